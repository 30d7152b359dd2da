/*
 * Finds the seven views of the medal detail screen by id, three image views and four text views,
 * and stores them in MyMedalDetailActivity's fields share, cancel, medalName, medalGetDate,
 * medalDescribe, medalClass and medalKind. unbind nulls them and may run only once.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class MyMedalDetailActivity_ViewBinding implements Unbinder {
  private MyMedalDetailActivity target;

  @UiThread
  public MyMedalDetailActivity_ViewBinding(MyMedalDetailActivity target) {
    // With no root given, the window's decor view is searched, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMedalDetailActivity_ViewBinding(MyMedalDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if its id is missing under source or the view
    // is not of the stated class.
    target.share = Utils.findRequiredViewAsType(source, R.id.iv_my_medal_detail_share, "field 'share'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.iv_my_medal_detail_back, "field 'cancel'", ImageView.class);
    target.medalName = Utils.findRequiredViewAsType(source, R.id.tv_my_medal_detail_name, "field 'medalName'", TextView.class);
    target.medalGetDate = Utils.findRequiredViewAsType(source, R.id.tv_my_medal_detail_date, "field 'medalGetDate'", TextView.class);
    target.medalDescribe = Utils.findRequiredViewAsType(source, R.id.tv_my_medal_detail_describe, "field 'medalDescribe'", TextView.class);
    target.medalClass = Utils.findRequiredViewAsType(source, R.id.tv_my_medal_detail_class, "field 'medalClass'", TextView.class);
    target.medalKind = Utils.findRequiredViewAsType(source, R.id.iv_medal_kind, "field 'medalKind'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMedalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    this.target = null;

    target.share = null;
    target.cancel = null;
    target.medalName = null;
    target.medalGetDate = null;
    target.medalDescribe = null;
    target.medalClass = null;
    target.medalKind = null;
  }
}
