/*
 * Assigns SendResetPswMailSuccessActivity's two button fields from its layout. The one-argument
 * constructor searches from the window's decor view. unbind sets the fields back to null and
 * throws if it is called twice.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class SendResetPswMailSuccessActivity_ViewBinding implements Unbinder {
  private SendResetPswMailSuccessActivity target;

  @UiThread
  public SendResetPswMailSuccessActivity_ViewBinding(SendResetPswMailSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendResetPswMailSuccessActivity_ViewBinding(SendResetPswMailSuccessActivity target,
      View source) {
    this.target = target;

    // Fails with an exception that names the field if the id is missing or the view is not a
    // Button.
    target.btnGotoLogin = Utils.findRequiredViewAsType(source, R.id.btn_goto_login, "field 'btnGotoLogin'", Button.class);
    target.btnResetMail = Utils.findRequiredViewAsType(source, R.id.btn_resend_mail, "field 'btnResetMail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendResetPswMailSuccessActivity target = this.target;
    // Guards against a second unbind after the target reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGotoLogin = null;
    target.btnResetMail = null;
  }
}
