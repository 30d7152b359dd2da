/*
 * Binds the nine views of a pending-payment order row into the holder: organisation name, order
 * status, cover image, course name, time, lesson count, deadline tip, paid price and pay button.
 * unbind nulls every field and the stored target, so a second unbind throws.
 */
package com.pribetia.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.study.R;

public class ObligationListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ObligationListAdapter.ItemViewHolder target;

  @UiThread
  public ObligationListAdapter$ItemViewHolder_ViewBinding(
      ObligationListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. The layout must define all nine ids with the declared view types,
    // and a missing one stops the constructor partway, leaving earlier fields already set.
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.tvOrderPayPirce = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_pirce, "field 'tvOrderPayPirce'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObligationListAdapter.ItemViewHolder target = this.target;
    // target is nulled just below, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the holder keeps no view references
    // through this binding.
    target.tvOrgName = null;
    target.tvOrderStatus = null;
    target.ivCourseCover = null;
    target.tvCourseName = null;
    target.tvCourseTime = null;
    target.tvCourseCount = null;
    target.tvOrderTip = null;
    target.tvOrderPayPirce = null;
    target.tvPay = null;
  }
}
