/*
 * Sets the three view fields of ReportMiddleDialog from a root view and nulls them again in
 * unbind.
 */
package com.pribetia.livecenter.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

/**
 * Fills the three annotated ReportMiddleDialog fields from its window. Each lookup throws if the view is
 * missing or has another type.
 */
public class ReportMiddleDialog_ViewBinding implements Unbinder {
  private ReportMiddleDialog target;

  @UiThread
  public ReportMiddleDialog_ViewBinding(ReportMiddleDialog target) {
    // The root is the dialog window's decor view, so the constructor must set the layout before
    // binding. ReportMiddleDialog does this before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportMiddleDialog_ViewBinding(ReportMiddleDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportMiddleDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the dialog no longer holds its views
    // after unbinding.
    this.target = null;

    target.ivClose = null;
    target.rcvContent = null;
    target.tvCommit = null;
  }
}
