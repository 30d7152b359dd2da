/*
 * Binds the seven annotated views of LiveDocListActivity into its fields by resource id and sets
 * them back to null on unbind.
 */
package com.pribetia.livecenter.view.activity.primary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveDocListActivity_ViewBinding implements Unbinder {
  private LiveDocListActivity target;

  @UiThread
  public LiveDocListActivity_ViewBinding(LiveDocListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDocListActivity_ViewBinding(LiveDocListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.rcvLiveDocList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_live_doc_list, "field 'rcvLiveDocList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.in_emptyView, "field 'emptyView'", RelativeLayout.class);
    target.ivLiveDocTitle = Utils.findRequiredViewAsType(source, R.id.iv_live_doc_title, "field 'ivLiveDocTitle'", TextView.class);
    target.llLiveDocTitle = Utils.findRequiredViewAsType(source, R.id.ll_live_doc_title, "field 'llLiveDocTitle'", LinearLayout.class);
    target.ivLivePlaybackBack = Utils.findRequiredViewAsType(source, R.id.iv_live_playback_back, "field 'ivLivePlaybackBack'", ImageView.class);
    target.ivEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'ivEmptyView'", ImageView.class);
    target.tvEmptyInfo = Utils.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmptyInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocListActivity target = this.target;
    // unbind works only once; because target is cleared below, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLiveDocList = null;
    target.emptyView = null;
    target.ivLiveDocTitle = null;
    target.llLiveDocTitle = null;
    target.ivLivePlaybackBack = null;
    target.ivEmptyView = null;
    target.tvEmptyInfo = null;
  }
}
