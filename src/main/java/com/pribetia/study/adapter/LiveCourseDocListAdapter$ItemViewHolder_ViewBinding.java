/*
 * Wires the document-list row holder's title TextView from the row view and releases it again. The
 * constructor looks the view up by id, and unbind clears it, so each binding can be unbound only
 * once.
 */
package com.pribetia.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.study.R;

public class LiveCourseDocListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LiveCourseDocListAdapter.ItemViewHolder target;

  @UiThread
  public LiveCourseDocListAdapter$ItemViewHolder_ViewBinding(
      LiveCourseDocListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row view has no tv_doc_title or it is not a TextView.
    target.tvDocTitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_title, "field 'tvDocTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCourseDocListAdapter.ItemViewHolder target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDocTitle = null;
  }
}
