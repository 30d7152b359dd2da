/*
 * The constructor binds nine views of IndexFragment from the given root view, among them the
 * pull-to-refresh frame, the loading and offline bars and the empty view, and unbind releases
 * them. The binding keeps only the target reference; unbind first detaches it and then nulls each
 * field it assigned, so the fragment stops referencing views of a destroyed layout. Because the
 * fields are written directly from this class, IndexFragment has to declare them with at least
 * package visibility and with these exact types.
 */
package com.pribetia.xtyk.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * ButterKnife binding for IndexFragment: puts its views into their fields by id. A missing id or
 * another view type throws.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding was already released.
   */
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    target.ivQRScan = Utils.findRequiredViewAsType(source, R.id.iv_index_qrscan, "field 'ivQRScan'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_header_pic, "field 'ivAvatar'", ImageView.class);
    target.ptrIndex = Utils.findRequiredViewAsType(source, R.id.ptr_index, "field 'ptrIndex'", PtrClassicFrameLayout.class);
    target.rlLoadingBar = Utils.findRequiredViewAsType(source, R.id.rl_index_loading_bar, "field 'rlLoadingBar'", RelativeLayout.class);
    target.rlOfflineBar = Utils.findRequiredViewAsType(source, R.id.rl_index_offline_bar, "field 'rlOfflineBar'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_index_loading, "field 'ivLoading'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_index_level, "field 'tvRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // The check comes before anything is cleared, so a repeated unbind fails with an exception
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQRScan = null;
    target.ivAvatar = null;
    target.ptrIndex = null;
    target.rlLoadingBar = null;
    target.rlOfflineBar = null;
    target.ivLoading = null;
    target.emptyView = null;
    target.llPoints = null;
    target.tvRank = null;
  }
}
