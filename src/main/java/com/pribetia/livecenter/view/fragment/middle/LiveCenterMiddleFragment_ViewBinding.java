/*
 * Looks up the fragment's indicator, pager and activity icon by id in the given view and assigns
 * them to its fields, and clears them again on unbind. Utils.findRequiredViewAsType fails with an
 * exception if a view is missing or of the wrong type.
 */
package com.pribetia.livecenter.view.fragment.middle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveCenterMiddleFragment_ViewBinding implements Unbinder {
  private LiveCenterMiddleFragment target;

  @UiThread
  public LiveCenterMiddleFragment_ViewBinding(LiveCenterMiddleFragment target, View source) {
    this.target = target;

    target.miMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_magic_indicator, "field 'miMagicIndicator'", MagicIndicator.class);
    target.vpLiveCenter = Utils.findRequiredViewAsType(source, R.id.vp_live_center, "field 'vpLiveCenter'", ViewPager.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCenterMiddleFragment target = this.target;
    // Unbinding works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a failure while clearing the fields still counts as unbound.
    this.target = null;

    target.miMagicIndicator = null;
    target.vpLiveCenter = null;
    target.ivActivity = null;
  }
}
