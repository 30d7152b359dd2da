/*
 * Binds views from LiveDocHaveDownloadActivity's layout into its fields, ButterKnife style, and
 * sends clicks on four of them to its onViewClicked method. The constructor finds each view under
 * a root view and casts it to its field type. It also keeps the four clickable views in private
 * fields. unbind nulls the activity's fields and detaches those listeners, and may run only once
 * per binding.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveDocHaveDownloadActivity_ViewBinding implements Unbinder {
  private LiveDocHaveDownloadActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the next three View fields do the
   * same for the edit text, select-all box and delete button.
   */
  private View viewIvBack;

  private View viewTvEdit;

  private View viewCbSelectAll;

  private View viewBtnDelete;

  @UiThread
  public LiveDocHaveDownloadActivity_ViewBinding(LiveDocHaveDownloadActivity target) {
    // The decor view is the lookup root, so setContentView must already have run and every id must
    // exist in the current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDocHaveDownloadActivity_ViewBinding(final LiveDocHaveDownloadActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description if the id is
    // absent, so a layout missing any id fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the next
    // frame. All four bindings call the same onViewClicked and pass in the clicked view, which is
    // the only way to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding are found and cast in one call; a view of the wrong type fails
    // the cast here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStopAll = Utils.findRequiredViewAsType(source, R.id.tv_stop_all, "field 'tvStopAll'", TextView.class);
    target.rcvDoc = Utils.findRequiredViewAsType(source, R.id.rcv_doc, "field 'rcvDoc'", RecyclerView.class);
    target.ivStartOrStop = Utils.findRequiredViewAsType(source, R.id.iv_start_or_stop, "field 'ivStartOrStop'", ImageView.class);
    target.llStartOrStopAll = Utils.findRequiredViewAsType(source, R.id.ll_start_or_stop_all, "field 'llStartOrStopAll'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
    viewCbSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocHaveDownloadActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.tvStopAll = null;
    target.rcvDoc = null;
    target.ivStartOrStop = null;
    target.llStartOrStopAll = null;
    target.llEdit = null;
    target.cbSelectAll = null;
    target.btnDelete = null;

    // Removing each listener drops the anonymous class, which holds the captured activity, from
    // the view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewCbSelectAll.setOnClickListener(null);
    viewCbSelectAll = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
