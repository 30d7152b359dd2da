/*
 * Fills the close and relogin view fields of JumpNoPermissionDialog by looking up ids in its
 * window, and sets them back to null on unbind. Unbind works only once.
 */
package com.pribetia.livecenter.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class JumpNoPermissionDialog_ViewBinding implements Unbinder {
  private JumpNoPermissionDialog target;

  @UiThread
  public JumpNoPermissionDialog_ViewBinding(JumpNoPermissionDialog target) {
    // Views are looked up in the decor view, so the dialog's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JumpNoPermissionDialog_ViewBinding(final JumpNoPermissionDialog target, View source) {
    this.target = target;
    // Each lookup throws if the view is missing or has a different type. The quoted text names the
    // field in that error.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvRelogin = Utils.findRequiredViewAsType(source, R.id.tv_relogin, "field 'tvRelogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JumpNoPermissionDialog target = this.target;
    // A second unbind throws. After the first one, both of the dialog's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvRelogin = null;
  }
}
