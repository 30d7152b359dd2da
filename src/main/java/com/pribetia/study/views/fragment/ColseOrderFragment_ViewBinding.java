/*
 * Fills the order fragment's RecyclerView and SwipeRefreshLayout fields from the given root view
 * when constructed, failing if either view is missing; unbind clears both fields.
 */
package com.pribetia.study.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.study.R;

public class ColseOrderFragment_ViewBinding implements Unbinder {
  private ColseOrderFragment target;

  @UiThread
  public ColseOrderFragment_ViewBinding(ColseOrderFragment target, View source) {
    this.target = target;

    target.rcvOrder = Utils.findRequiredViewAsType(source, R.id.rcv_order, "field 'rcvOrder'", RecyclerView.class);
    target.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColseOrderFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOrder = null;
    target.srlOrder = null;
  }
}
