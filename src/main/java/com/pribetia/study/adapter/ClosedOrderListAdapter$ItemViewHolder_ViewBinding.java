/*
 * Connects an order row holder to its layout: the constructor finds eight views by id in the
 * source view and stores them in the holder's fields, and unbind drops those references again.
 * Each binding object can be unbound only once, and a second unbind call throws.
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

public class ClosedOrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private ClosedOrderListAdapter.ItemViewHolder target;

  @UiThread
  public ClosedOrderListAdapter$ItemViewHolder_ViewBinding(ClosedOrderListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the layout lacks the id or the
    // view is not of the given type.
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.tvOrderPayPirce = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_pirce, "field 'tvOrderPayPirce'", TextView.class);
    target.tvDelOrder = Utils.findRequiredViewAsType(source, R.id.tv_del_order, "field 'tvDelOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClosedOrderListAdapter.ItemViewHolder target = this.target;
    // The target is read and cleared before the fields, so a second call finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrgName = null;
    target.tvOrderStatus = null;
    target.ivCourseCover = null;
    target.tvCourseName = null;
    target.tvCourseTime = null;
    target.tvCourseCount = null;
    target.tvOrderPayPirce = null;
    target.tvDelOrder = null;
  }
}
