/*
 * Finds the fragment's tab bar, pager, scan and search buttons and top bar in the given view by id
 * and assigns them to the fragment's fields. unbind sets all five fields back to null. A second
 * unbind throws, because the first one cleared the target reference.
 */
package com.pribetia.resourcecenter.view.fragment.primary;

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

public class ResourceCenterPrimaryFragment_ViewBinding implements Unbinder {
  private ResourceCenterPrimaryFragment target;

  @UiThread
  public ResourceCenterPrimaryFragment_ViewBinding(ResourceCenterPrimaryFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view found has a different type.
    target.tlResourceType = Utils.findRequiredViewAsType(source, R.id.tl_resource_center_type, "field 'tlResourceType'", MagicIndicator.class);
    target.vpResourceCenter = Utils.findRequiredViewAsType(source, R.id.vp_resource_center, "field 'vpResourceCenter'", ViewPager.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_resource_center_scan_res, "field 'ivScan'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_resource_center_search, "field 'ivSearch'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceCenterPrimaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlResourceType = null;
    target.vpResourceCenter = null;
    target.ivScan = null;
    target.ivSearch = null;
    target.llTop = null;
  }
}
