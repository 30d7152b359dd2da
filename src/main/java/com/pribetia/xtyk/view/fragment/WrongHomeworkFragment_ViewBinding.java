/*
 * Connects the @BindView fields of WrongHomeworkFragment to views found by their ids, and sets
 * them back to null on unbind.
 */
package com.pribetia.xtyk.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WrongHomeworkFragment_ViewBinding implements Unbinder {
  private WrongHomeworkFragment target;

  @UiThread
  public WrongHomeworkFragment_ViewBinding(WrongHomeworkFragment target) {
    // This form searches the screen's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongHomeworkFragment_ViewBinding(WrongHomeworkFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the message names the
    // field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.lvSubject = Utils.findRequiredViewAsType(source, R.id.lv_wrong_homework, "field 'lvSubject'", ListView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_wrong_homework, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.llGradePop = Utils.findRequiredViewAsType(source, R.id.ll_grade_type_select, "field 'llGradePop'", LinearLayout.class);
    target.mIvDropArrow = Utils.findRequiredViewAsType(source, R.id.iv_grade_type_arrow, "field 'mIvDropArrow'", ImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongHomeworkFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding no longer keeps the screen reachable.
    this.target = null;

    // Nulls exactly the seven fields the constructor set.
    target.ivBack = null;
    target.lvSubject = null;
    target.ptrFrameLayout = null;
    target.llGradePop = null;
    target.mIvDropArrow = null;
    target.tvGrade = null;
    target.ivEmpty = null;
  }
}
