/*
 * Looks up ShareMedalActivity's six annotated views in its layout, assigns them to its fields, and
 * clears them again in unbind. No click listeners are set here; the popup's buttons are wired by
 * the activity itself.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class ShareMedalActivity_ViewBinding implements Unbinder {
  private ShareMedalActivity target;

  @UiThread
  public ShareMedalActivity_ViewBinding(ShareMedalActivity target) {
    // The decor view is the root, so setContentView must run first, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMedalActivity_ViewBinding(ShareMedalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the string names
    // the field for that error.
    target.ivMedalICon = Utils.findRequiredViewAsType(source, R.id.iv_share_medal_icon, "field 'ivMedalICon'", ImageView.class);
    target.medalClass = Utils.findRequiredViewAsType(source, R.id.tv_share_medal_class, "field 'medalClass'", TextView.class);
    target.medalGetDate = Utils.findRequiredViewAsType(source, R.id.tv_share_medal_date, "field 'medalGetDate'", TextView.class);
    target.medalName = Utils.findRequiredViewAsType(source, R.id.tv_share_medal_name, "field 'medalName'", TextView.class);
    target.medalDescribe = Utils.findRequiredViewAsType(source, R.id.tv_share_medal_describe, "field 'medalDescribe'", TextView.class);
    target.medalParent = Utils.findRequiredViewAsType(source, R.id.cl_share_medal_parent, "field 'medalParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMedalActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops them from holding views once the bindings are cleared.
    target.ivMedalICon = null;
    target.medalClass = null;
    target.medalGetDate = null;
    target.medalName = null;
    target.medalDescribe = null;
    target.medalParent = null;
  }
}
