/*
 * Binds the title bar, more icon, avatar image and back icon of MyHeadPortraitActivity by id,
 * searching under the decor view unless another root is given, and nulls them in unbind.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class MyHeadPortraitActivity_ViewBinding implements Unbinder {
  private MyHeadPortraitActivity target;

  @UiThread
  public MyHeadPortraitActivity_ViewBinding(MyHeadPortraitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHeadPortraitActivity_ViewBinding(MyHeadPortraitActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when its id is missing under source or the
    // view has another class.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHeadPortraitActivity target = this.target;
    // target is cleared first, so a repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.ivMore = null;
    target.ivHeadPortrait = null;
    target.ivBack = null;
  }
}
