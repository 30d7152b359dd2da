/*
 * The constructor runs with the fragment and its inflated root view, looks up nine views and
 * writes them straight into the fragment's fields, so no field is left null after binding. unbind
 * reverses this: it takes the stored target, forgets it, and then nulls every field it set, so the
 * fragment stops holding the views of a destroyed layout. The target field is the only state and
 * also marks whether the binding is still active, so unbind can run once per binding.
 */
package com.pribetia.xtyk.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

/**
 * ButterKnife binding for FindAccountUserMsgFragment: puts its views into their fields by id. A missing id or
 * another view type throws.
 */
public class FindAccountUserMsgFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private FindAccountUserMsgFragment target;

  @UiThread
  public FindAccountUserMsgFragment_ViewBinding(FindAccountUserMsgFragment target, View source) {
    this.target = target;

    target.rlSchool = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'rlSchool'", RelativeLayout.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'tvGradeName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means a second unbind call throws
    // IllegalStateException instead of clearing the fields again.
    FindAccountUserMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSchool = null;
    target.rlClass = null;
    target.btnNext = null;
    target.tvSchoolName = null;
    target.tvClassName = null;
    target.rlCode = null;
    target.etCode = null;
    target.tvGradeName = null;
    target.etName = null;
  }
}
