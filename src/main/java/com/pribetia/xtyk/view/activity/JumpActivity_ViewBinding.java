/*
 * Binds JumpActivity's lvLoading field to the R.id.lv_loading view, using the window decor view as
 * the root by default, and nulls the field on unbind. A missing or mistyped view throws during
 * binding, and a second unbind() throws IllegalStateException.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.LVCircularJump;

public class JumpActivity_ViewBinding implements Unbinder {
  private JumpActivity target;

  @UiThread
  public JumpActivity_ViewBinding(JumpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JumpActivity_ViewBinding(JumpActivity target, View source) {
    this.target = target;

    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lvLoading'", LVCircularJump.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JumpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLoading = null;
  }
}
