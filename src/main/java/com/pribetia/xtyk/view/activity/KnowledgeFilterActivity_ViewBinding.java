/*
 * Finds KnowledgeFilterActivity's back and done buttons and its web view by id, stores them in the
 * activity's fields and nulls them on unbind. Without a root view, lookups start at the window's
 * decor view, so the layout must already be set. Each lookup throws if the view is missing or has
 * another type. A second unbind() throws because the target is cleared first.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class KnowledgeFilterActivity_ViewBinding implements Unbinder {
  private KnowledgeFilterActivity target;

  @UiThread
  public KnowledgeFilterActivity_ViewBinding(KnowledgeFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeFilterActivity_ViewBinding(KnowledgeFilterActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_filter_back, "field 'rlBack'", RelativeLayout.class);
    target.rlDone = Utils.findRequiredViewAsType(source, R.id.rl_filter_done, "field 'rlDone'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_knowledge_filter, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rlDone = null;
    target.mWebView = null;
  }
}
