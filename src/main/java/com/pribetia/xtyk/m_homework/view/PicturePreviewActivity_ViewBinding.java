/*
 * Binds PicturePreviewActivity's single field rvPicList to the RecyclerViewPager with id
 * rv_pic_list_preview and clears it on unbind. The one-argument constructor searches the window's
 * decor view, and the lookup fails if that view is missing or of another type. The stored target
 * marks the binding as live, so unbind works only once.
 */
package com.pribetia.xtyk.m_homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  @UiThread
  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target, View source) {
    this.target = target;

    target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list_preview, "field 'rvPicList'", RecyclerViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePreviewActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPicList = null;
  }
}
