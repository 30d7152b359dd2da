/*
 * Connects three views of a home task row to the fields of HomeIndexTaskAdapter.ItemViewHolder,
 * and unbind clears those fields again.
 */
package com.pribetia.xtyk.m_index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class HomeIndexTaskAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeIndexTaskAdapter.ItemViewHolder target;

  @UiThread
  public HomeIndexTaskAdapter$ItemViewHolder_ViewBinding(HomeIndexTaskAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and puts the quoted field name in the message.
    target.rlTask = Utils.findRequiredViewAsType(source, R.id.rl_home_task, "field 'rlTask'", RelativeLayout.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_home_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskEndTime = Utils.findRequiredViewAsType(source, R.id.tv_home_task_end_time, "field 'tvTaskEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexTaskAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTask = null;
    target.tvTaskName = null;
    target.tvTaskEndTime = null;
  }
}
