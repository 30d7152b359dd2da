/*
 * Connects MyCollectionMiddleFragment's nine bound view fields to views looked up by id in a given
 * root view, and clears them again. The constructor does all lookups at once. It fails if an id is
 * missing or a view is of the wrong type, and the string argument names the field in that error.
 * unbind clears every field and the stored target, so a binding can be cleared only once.
 */
package com.pribetia.resourcecenter.view.fragment.middle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.resourcecenter.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

/**
 * Holds the fragment until unbind; a null target means the bindings are already cleared.
 */
public class MyCollectionMiddleFragment_ViewBinding implements Unbinder {
  private MyCollectionMiddleFragment target;

  @UiThread
  public MyCollectionMiddleFragment_ViewBinding(MyCollectionMiddleFragment target, View source) {
    this.target = target;

    target.btnGrade = Utils.findRequiredViewAsType(source, R.id.btn_grade, "field 'btnGrade'", DropdownButton.class);
    target.btnSubject = Utils.findRequiredViewAsType(source, R.id.btn_subject, "field 'btnSubject'", DropdownButton.class);
    target.btnCourse = Utils.findRequiredViewAsType(source, R.id.btn_course, "field 'btnCourse'", DropdownButton.class);
    // mask is looked up without a type check, because the field is a plain View.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.lvGrade = Utils.findRequiredViewAsType(source, R.id.lv_grade, "field 'lvGrade'", DropdownColumnView.class);
    target.lvSubject = Utils.findRequiredViewAsType(source, R.id.lv_subject, "field 'lvSubject'", DropdownColumnView.class);
    target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", DropdownColumnView.class);
    target.rcvResourceList = Utils.findRequiredViewAsType(source, R.id.rcv_share_resource, "field 'rcvResourceList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_share_resource, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionMiddleFragment target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the state already counts as unbound.
    this.target = null;

    target.btnGrade = null;
    target.btnSubject = null;
    target.btnCourse = null;
    target.mask = null;
    target.lvGrade = null;
    target.lvSubject = null;
    target.lvCourse = null;
    target.rcvResourceList = null;
    target.swipeRefresh = null;
  }
}
