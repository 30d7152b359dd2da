/*
 * Connects OrderDetailActivity's annotated fields to the views with the matching ids under a
 * source view, which is the window's decor view by default. Four of those views get debouncing
 * click listeners that forward to onViewClicked. unbind() later nulls every field and removes
 * those listeners. Binding has to happen after the layout is set, because each lookup requires the
 * view to exist.
 */
package com.pribetia.study.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.study.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * These four fields keep the clickable views so unbind() can remove their listeners after the
   * activity's fields are nulled.
   */
  private View view7f0c023b;

  private View view7f0c04b5;

  private View view7f0c0512;

  private View view7f0c02ca;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails at once if the id is missing from the layout. castView then checks
    // the view is an ImageView before the field is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0c023b = view;
    // A debouncing listener drops repeat clicks that arrive before the first is handled, so a
    // double tap does not open a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call. Each string names the field for
    // the error message when the lookup fails.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvOrderStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_status_desc, "field 'tvOrderStatusDesc'", TextView.class);
    target.tvOrderPayTip = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_tip, "field 'tvOrderPayTip'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.tvOrderPirceAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_pirce_amount, "field 'tvOrderPirceAmount'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderMakeTime = Utils.findRequiredViewAsType(source, R.id.tv_order_make_time, "field 'tvOrderMakeTime'", TextView.class);
    target.tvOrderPayWay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_way, "field 'tvOrderPayWay'", TextView.class);
    target.llPayWay = Utils.findRequiredViewAsType(source, R.id.ll_pay_way, "field 'llPayWay'", LinearLayout.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tvProductAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view7f0c0512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view7f0c04b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOrderUpdate = Utils.findRequiredViewAsType(source, R.id.rl_order_update, "field 'rlOrderUpdate'", RelativeLayout.class);
    target.tvRealPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_price, "field 'tvRealPayPrice'", TextView.class);
    target.rlRealPayPrice = Utils.findRequiredViewAsType(source, R.id.rl_real_pay_price, "field 'rlRealPayPrice'", RelativeLayout.class);
    target.tvOrderRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_reason, "field 'tvOrderRefundReason'", TextView.class);
    target.tvOrderRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_time, "field 'tvOrderRefundTime'", TextView.class);
    target.tvOrderRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_price, "field 'tvOrderRefundPrice'", TextView.class);
    target.llRefundCell = Utils.findRequiredViewAsType(source, R.id.ll_refund_cell, "field 'llRefundCell'", LinearLayout.class);
    target.llTitlePlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_title_placeholder, "field 'llTitlePlaceholder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_order_course, "field 'llOrderCourse' and method 'onViewClicked'");
    target.llOrderCourse = Utils.castView(view, R.id.ll_order_course, "field 'llOrderCourse'", LinearLayout.class);
    view7f0c02ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llTitle = null;
    target.tvOrderStatusDesc = null;
    target.tvOrderPayTip = null;
    target.tvOrgName = null;
    target.ivCourseCover = null;
    target.tvCourseName = null;
    target.tvCourseTime = null;
    target.tvCourseCount = null;
    target.tvOrderPirceAmount = null;
    target.tvOrderCode = null;
    target.tvOrderMakeTime = null;
    target.tvOrderPayWay = null;
    target.llPayWay = null;
    target.tvOrderPayTime = null;
    target.llPayTime = null;
    target.tvProductAmount = null;
    target.tvPay = null;
    target.tvDel = null;
    target.rlOrderUpdate = null;
    target.tvRealPayPrice = null;
    target.rlRealPayPrice = null;
    target.tvOrderRefundReason = null;
    target.tvOrderRefundTime = null;
    target.tvOrderRefundPrice = null;
    target.llRefundCell = null;
    target.llTitlePlaceholder = null;
    target.llOrderCourse = null;

    // Listeners are removed so the views no longer hold callbacks into the activity after
    // unbinding.
    view7f0c023b.setOnClickListener(null);
    view7f0c023b = null;
    view7f0c0512.setOnClickListener(null);
    view7f0c0512 = null;
    view7f0c04b5.setOnClickListener(null);
    view7f0c04b5 = null;
    view7f0c02ca.setOnClickListener(null);
    view7f0c02ca = null;
  }
}
