/*
 * Finds each view that MyCollectionHighFragment binds in the inflated layout, assigns it to the
 * matching field, and clears those fields again in unbind. The constructor throws when a required
 * view is missing or has the wrong type, and the field-name string identifies which one. unbind
 * may run only once, because it nulls target first and a second call then throws
 * IllegalStateException.
 */
package com.pribetia.resourcecenter.view.fragment.high;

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

public class MyCollectionHighFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private MyCollectionHighFragment target;

  @UiThread
  public MyCollectionHighFragment_ViewBinding(MyCollectionHighFragment target, View source) {
    this.target = target;

    target.btnGrade = Utils.findRequiredViewAsType(source, R.id.btn_grade, "field 'btnGrade'", DropdownButton.class);
    target.btnSubject = Utils.findRequiredViewAsType(source, R.id.btn_subject, "field 'btnSubject'", DropdownButton.class);
    target.btnCourse = Utils.findRequiredViewAsType(source, R.id.btn_course, "field 'btnCourse'", DropdownButton.class);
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
    MyCollectionHighFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a partly finished unbind cannot be repeated.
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
