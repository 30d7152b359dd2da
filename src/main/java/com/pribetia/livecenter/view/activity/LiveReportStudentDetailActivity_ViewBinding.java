/*
 * Binds LiveReportStudentDetailActivity's web view, back icon and title bar and sends back-icon
 * clicks to onViewClicked; unbind undoes both.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import com.pribetia.widgets.commonWebView.ObserveWebView;

public class LiveReportStudentDetailActivity_ViewBinding implements Unbinder {
  private LiveReportStudentDetailActivity target;

  private View ivBackView;

  @UiThread
  public LiveReportStudentDetailActivity_ViewBinding(LiveReportStudentDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveReportStudentDetailActivity_ViewBinding(final LiveReportStudentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type; the quoted text
    // names the field in the error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_report_student_detail, "field 'mWebView'", ObserveWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveReportStudentDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.ivBack = null;
    target.llTitle = null;

    // Removing the listener drops the view's reference to this binding and its target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
