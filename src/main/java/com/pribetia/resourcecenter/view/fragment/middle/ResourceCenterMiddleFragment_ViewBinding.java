/*
 * Finds the fragment's five views by id in the inflated root, checks each one's type, and assigns
 * it to the matching field. ButterKnife.bind in the fragment reaches this class by its name, and
 * the required lookups throw if a view is missing. unbind nulls all five fields and throws if the
 * bindings were already cleared.
 */
package com.pribetia.resourcecenter.view.fragment.middle;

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

public class ResourceCenterMiddleFragment_ViewBinding implements Unbinder {
  private ResourceCenterMiddleFragment target;

  @UiThread
  public ResourceCenterMiddleFragment_ViewBinding(ResourceCenterMiddleFragment target,
      View source) {
    this.target = target;

    target.tlResourceType = Utils.findRequiredViewAsType(source, R.id.tl_resource_center_type, "field 'tlResourceType'", MagicIndicator.class);
    target.vpResourceCenter = Utils.findRequiredViewAsType(source, R.id.vp_resource_center, "field 'vpResourceCenter'", ViewPager.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_resource_center_scan_res, "field 'ivScan'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_resource_center_search, "field 'ivSearch'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceCenterMiddleFragment target = this.target;
    // Clearing the target first means a second unbind throws here instead of nulling fields on a
    // fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views after unbind.
    target.tlResourceType = null;
    target.vpResourceCenter = null;
    target.ivScan = null;
    target.ivSearch = null;
    target.llTop = null;
  }
}
