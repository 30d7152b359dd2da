/*
 * Connects AudioPlayActivity's three view fields and its back-button click to the layout, and
 * undoes this on unbind. The constructor looks up each id under the given root, stores the views
 * in the activity's fields and routes back clicks to onViewClicked. unbind clears all of it, and
 * it may be called only once.
 */
package com.pribetia.xtyk.m_homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.AudioView;

public class AudioPlayActivity_ViewBinding implements Unbinder {
  private AudioPlayActivity target;

  private View ivBackView;

  @UiThread
  public AudioPlayActivity_ViewBinding(AudioPlayActivity target) {
    // With no root given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioPlayActivity_ViewBinding(final AudioPlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops quick repeat taps, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mAudioView = Utils.findRequiredViewAsType(source, R.id.m_audio_view, "field 'mAudioView'", AudioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioPlayActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mAudioView = null;

    // Removing the listener ends the anonymous listener's hold on the captured activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
