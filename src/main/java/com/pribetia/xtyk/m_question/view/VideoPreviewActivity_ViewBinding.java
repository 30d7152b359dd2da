/*
 * Fills VideoPreviewActivity's player and toolbar fields from the window's views and clears them
 * again on unbind; no click is bound, so unbind only nulls the two fields.
 */
package com.pribetia.xtyk.m_question.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.pribetia.xtyk.widget.VideoPlayer;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

/**
 * Binds the views of VideoPreviewActivity to its fields.
 */
public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  @UiThread
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
    this.target = target;

    // The id differs from the field name: player is bound to vv_ask_question_video_preview, and
    // that view must be the app's VideoPlayer class.
    target.player = Utils.findRequiredViewAsType(source, R.id.vv_ask_question_video_preview, "field 'player'", VideoPlayer.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreviewActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.toolbar = null;
  }
}
