/*
 * Binds the activity's six view fields: each is looked up by id in the source view, which defaults
 * to the window's decor view, and must exist with the given type. unbind sets them all back to
 * null and releases the activity.
 */
package com.pribetia.xtyk.m_index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class AllTaskActivity_ViewBinding implements Unbinder {
  private AllTaskActivity target;

  @UiThread
  public AllTaskActivity_ViewBinding(AllTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllTaskActivity_ViewBinding(AllTaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when a view is missing or has another
    // type, so a layout without one of these ids fails at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvClassify = Utils.findRequiredViewAsType(source, R.id.rcv_all_task_classify, "field 'rcvClassify'", RecyclerView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_all_task_content, "field 'rcvContent'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTaskActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rcvClassify = null;
    target.rcvContent = null;
    target.llContent = null;
    target.emptyView = null;
  }
}
