/*
 * Assigns the AudioView to the holder's field by id and clears it on unbind. unbind also drops the
 * target, so a second call throws IllegalStateException.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.AudioView;

public class AudioViewHolder_ViewBinding implements Unbinder {
  private AudioViewHolder target;

  @UiThread
  public AudioViewHolder_ViewBinding(AudioViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or has another type, so the item layout must
    // contain an AudioView with this id.
    target.avRecord = Utils.findRequiredViewAsType(source, R.id.av_record, "field 'avRecord'", AudioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avRecord = null;
  }
}
