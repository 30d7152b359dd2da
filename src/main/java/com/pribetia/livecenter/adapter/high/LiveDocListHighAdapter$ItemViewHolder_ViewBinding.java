/*
 * Fills the four view fields of a LiveDocListHighAdapter.ItemViewHolder from its item view and
 * clears them again on unbind. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveDocListHighAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LiveDocListHighAdapter.ItemViewHolder target;

  @UiThread
  public LiveDocListHighAdapter$ItemViewHolder_ViewBinding(
      LiveDocListHighAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // naming the field in the message.
    target.ivDocCover = Utils.findRequiredViewAsType(source, R.id.iv_doc_cover, "field 'ivDocCover'", ImageView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.tvDocDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_doc_download_status, "field 'tvDocDownloadStatus'", TextView.class);
    target.tvDocSize = Utils.findRequiredViewAsType(source, R.id.tv_doc_size, "field 'tvDocSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocListHighAdapter.ItemViewHolder target = this.target;
    // Because target is set to null on the next line, a second unbind call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDocCover = null;
    target.tvDocName = null;
    target.tvDocDownloadStatus = null;
    target.tvDocSize = null;
  }
}
