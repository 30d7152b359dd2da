/*
 * Binds the seven views of MobileIsBindingedActivity's layout to the activity's fields, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as the search
 * root and passes it to the two-argument one, which looks up each view by id; unbind may run only
 * once per binding.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class MobileIsBindingedActivity_ViewBinding implements Unbinder {
  private MobileIsBindingedActivity target;

  @UiThread
  public MobileIsBindingedActivity_ViewBinding(MobileIsBindingedActivity target) {
    // The decor view is the window's top view, so every id in the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileIsBindingedActivity_ViewBinding(MobileIsBindingedActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view has
    // another class, so a layout change that drops or retypes a view fails at bind time.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.btnChangePhoneNum = Utils.findRequiredViewAsType(source, R.id.btn_change_phoneNum, "field 'btnChangePhoneNum'", Button.class);
    target.btnUnBundling = Utils.findRequiredViewAsType(source, R.id.btn_unBundling, "field 'btnUnBundling'", Button.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileIsBindingedActivity target = this.target;
    // target is cleared before the fields, so a second call sees null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvPhoneNum = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.btnChangePhoneNum = null;
    target.btnUnBundling = null;
    target.ivImage = null;
  }
}
