/*
 * Connects LiveCenterHighFragment's three view fields to the views in its inflated layout. The
 * constructor finds each view by id and assigns it to the matching field, and fails if a view is
 * missing or has the wrong type. unbind sets those fields back to null.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveCenterHighFragment_ViewBinding implements Unbinder {
  private LiveCenterHighFragment target;

  @UiThread
  public LiveCenterHighFragment_ViewBinding(LiveCenterHighFragment target, View source) {
    this.target = target;

    target.miMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_magic_indicator, "field 'miMagicIndicator'", MagicIndicator.class);
    target.vpLiveCenter = Utils.findRequiredViewAsType(source, R.id.vp_live_center, "field 'vpLiveCenter'", ViewPager.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCenterHighFragment target = this.target;
    // Clearing target on the first call means a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miMagicIndicator = null;
    target.vpLiveCenter = null;
    target.ivActivity = null;
  }
}
