/*
 * Binds the account text view and the login button into a FindAccountSuccessFragment, failing on a
 * missing id; unbind nulls both fields and releases the target.
 */
package com.pribetia.xtyk.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class FindAccountSuccessFragment_ViewBinding implements Unbinder {
  private FindAccountSuccessFragment target;

  @UiThread
  public FindAccountSuccessFragment_ViewBinding(FindAccountSuccessFragment target, View source) {
    this.target = target;

    // Cast to TextView because loadData sets its text.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.btnToLogin = Utils.findRequiredViewAsType(source, R.id.btn_to_login, "field 'btnToLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAccountSuccessFragment target = this.target;
    // A null target means unbind already ran, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.btnToLogin = null;
  }
}
