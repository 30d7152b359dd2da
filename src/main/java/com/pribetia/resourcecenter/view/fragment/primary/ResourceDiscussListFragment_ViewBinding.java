/*
 * Connects the fragment's rcvDiscussList field to its view: the constructor looks the RecyclerView
 * up by id in the source view, and unbind nulls the field once.
 */
package com.pribetia.resourcecenter.view.fragment.primary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.resourcecenter.R;

public class ResourceDiscussListFragment_ViewBinding implements Unbinder {
  private ResourceDiscussListFragment target;

  @UiThread
  public ResourceDiscussListFragment_ViewBinding(ResourceDiscussListFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or not a RecyclerView, naming the field in the message.
    target.rcvDiscussList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_live_playback_discuss_list, "field 'rcvDiscussList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceDiscussListFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvDiscussList = null;
  }
}
