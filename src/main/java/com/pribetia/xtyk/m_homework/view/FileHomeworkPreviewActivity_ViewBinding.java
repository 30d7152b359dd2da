/*
 * Binds FileHomeworkPreviewActivity's five view fields to the layout. Clicks on the back button
 * and on the check classmate text are routed to onViewClicked, which receives the clicked view so
 * the activity can switch on its id. unbind reverses this once: it nulls the fields and detaches
 * both click listeners.
 */
package com.pribetia.xtyk.m_homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.InputView;

public class FileHomeworkPreviewActivity_ViewBinding implements Unbinder {
  private FileHomeworkPreviewActivity target;

  /**
   * The clicked views are also kept here so that unbind can still detach their listeners after
   * nulling the activity's fields.
   */
  private View ivBackView;

  private View tvCheckClassmateView;

  @UiThread
  public FileHomeworkPreviewActivity_ViewBinding(FileHomeworkPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileHomeworkPreviewActivity_ViewBinding(final FileHomeworkPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so quick repeat taps reach onViewClicked only once; p0 is the tapped view, and
    // its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_file_homework_preview_title, "field 'tvTitle'", TextView.class);
    target.wvPreview = Utils.findRequiredViewAsType(source, R.id.wv_file_homework_preview, "field 'wvPreview'", ObserveWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_file_homework_check_classmate, "field 'tvCheckClassmate' and method 'onViewClicked'");
    target.tvCheckClassmate = Utils.castView(view, R.id.tv_file_homework_check_classmate, "field 'tvCheckClassmate'", TextView.class);
    tvCheckClassmateView = view;
    // Same handler as the back button; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.m_input_view, "field 'mInputView'", InputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileHomeworkPreviewActivity target = this.target;
    // Throws on a repeat unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.wvPreview = null;
    target.tvCheckClassmate = null;
    target.mInputView = null;

    // Detaching the listeners ends the anonymous listeners' hold on the captured activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCheckClassmateView.setOnClickListener(null);
    tvCheckClassmateView = null;
  }
}
