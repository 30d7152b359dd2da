/*
 * Fills AllQaActivity's three view fields from the inflated layout and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one takes any root view.
 */
package com.pribetia.xtyk.m_index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class AllQaActivity_ViewBinding implements Unbinder {
  private AllQaActivity target;

  @UiThread
  public AllQaActivity_ViewBinding(AllQaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllQaActivity_ViewBinding(AllQaActivity target, View source) {
    this.target = target;

    // Each lookup finds the id and casts it to the given class, throwing if the view is missing or
    // of another type; the quoted field name appears in that error.
    target.rvAllQa = Utils.findRequiredViewAsType(source, R.id.rv_all_qa, "field 'rvAllQa'", RecyclerView.class);
    target.slRefresh = Utils.findRequiredViewAsType(source, R.id.sl_all_qa_refresh, "field 'slRefresh'", SwipeRefreshLayout.class);
    target.tvHomeMyQaTip = Utils.findRequiredViewAsType(source, R.id.tv_home_my_qa_tip, "field 'tvHomeMyQaTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllQaActivity target = this.target;
    // Clearing target on the first unbind makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllQa = null;
    target.slRefresh = null;
    target.tvHomeMyQaTip = null;
  }
}
