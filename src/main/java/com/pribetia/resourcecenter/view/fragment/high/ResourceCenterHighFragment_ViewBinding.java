/*
 * Connects the five view fields of ResourceCenterHighFragment to views in an inflated layout. The
 * constructor finds each view by id and casts it to its field's type, and unbind sets the same
 * fields back to null. unbind works once: the stored target is cleared on the first call, so a
 * second call throws.
 */
package com.pribetia.resourcecenter.view.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.resourcecenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ResourceCenterHighFragment_ViewBinding implements Unbinder {
  private ResourceCenterHighFragment target;

  @UiThread
  public ResourceCenterHighFragment_ViewBinding(ResourceCenterHighFragment target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the quoted field if the id is missing from the
    // layout or the view has a different type.
    target.tlResourceType = Utils.findRequiredViewAsType(source, R.id.tl_resource_center_type, "field 'tlResourceType'", MagicIndicator.class);
    target.vpResourceCenter = Utils.findRequiredViewAsType(source, R.id.vp_resource_center, "field 'vpResourceCenter'", ViewPager.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_resource_center_scan_res, "field 'ivScan'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_resource_center_search, "field 'ivSearch'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceCenterHighFragment target = this.target;
    // The target is cleared just below, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlResourceType = null;
    target.vpResourceCenter = null;
    target.ivScan = null;
    target.ivSearch = null;
    target.llTop = null;
  }
}
