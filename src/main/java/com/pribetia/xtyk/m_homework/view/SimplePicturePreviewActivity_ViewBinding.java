/*
 * Connects SimplePicturePreviewActivity's single pager field to its view, taking the root from the
 * window's decor view or a given view. The lookup fails on a missing or mismatched view, and
 * unbind clears the field once, throwing if called again.
 */
package com.pribetia.xtyk.m_homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class SimplePicturePreviewActivity_ViewBinding implements Unbinder {
  private SimplePicturePreviewActivity target;

  @UiThread
  public SimplePicturePreviewActivity_ViewBinding(SimplePicturePreviewActivity target) {
    // Must run after the content view is set so the pager id can be found under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimplePicturePreviewActivity_ViewBinding(SimplePicturePreviewActivity target, View source) {
    this.target = target;

    target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list_preview, "field 'rvPicList'", RecyclerViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplePicturePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPicList = null;
  }
}
