/*
 * Binds LiveCenterFragment's three view fields by id from the inflated root when constructed, and
 * clears them again in unbind.
 */
package com.pribetia.livecenter.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveCenterFragment_ViewBinding implements Unbinder {
  private LiveCenterFragment target;

  @UiThread
  public LiveCenterFragment_ViewBinding(LiveCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the field
    // name in the message identifies which one.
    target.miMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_magic_indicator, "field 'miMagicIndicator'", MagicIndicator.class);
    target.vpLiveCenter = Utils.findRequiredViewAsType(source, R.id.vp_live_center, "field 'vpLiveCenter'", ViewPager.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCenterFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miMagicIndicator = null;
    target.vpLiveCenter = null;
    target.ivActivity = null;
  }
}
