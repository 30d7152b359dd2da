/*
 * Binds ScanWithLessonIdActivity's views: it finds the back image, title and WebView in a source
 * view, assigns them to the activity's fields, and wires the back view's click to onViewClicked.
 * unbind clears those fields and the click listener, and may be called only once per binding.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.xtyk.R;

public class ScanWithLessonIdActivity_ViewBinding implements Unbinder {
  private ScanWithLessonIdActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131820841;

  @UiThread
  public ScanWithLessonIdActivity_ViewBinding(ScanWithLessonIdActivity target) {
    // Uses the activity's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanWithLessonIdActivity_ViewBinding(final ScanWithLessonIdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131820841 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObserveWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanWithLessonIdActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.webView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131820841.setOnClickListener(null);
    view2131820841 = null;
  }
}
