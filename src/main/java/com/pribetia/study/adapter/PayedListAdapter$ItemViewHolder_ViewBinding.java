/*
 * Fills the seven view fields of a paid-order row holder from the row's view, then later clears
 * them. The constructor looks up each field by its layout id and expected class, so a missing or
 * wrongly typed view fails while binding rather than at first use. unbind drops the stored holder
 * before clearing its fields, so each binding can be cleared only once.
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

public class PayedListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private PayedListAdapter.ItemViewHolder target;

  @UiThread
  public PayedListAdapter$ItemViewHolder_ViewBinding(PayedListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used to describe the view in the failure message if the lookup
    // fails.
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.tvOrderPayPirce = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_pirce, "field 'tvOrderPayPirce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayedListAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrgName = null;
    target.tvOrderStatus = null;
    target.ivCourseCover = null;
    target.tvCourseName = null;
    target.tvCourseTime = null;
    target.tvCourseCount = null;
    target.tvOrderPayPirce = null;
  }
}
