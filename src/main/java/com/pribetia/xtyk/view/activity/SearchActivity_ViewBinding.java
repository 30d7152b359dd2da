/*
 * Connects SearchActivity's annotated fields to views in its layout, and routes clicks on the
 * cancel text and the clear-keyword area to onViewClicked through debounced listeners. The
 * one-argument constructor uses the window's decor view as the root. unbind reverses all of this
 * and may be called only once.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131820948;

  private View view2131820947;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field if the view id is missing
    // or has the wrong type.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onViewClicked'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    view2131820948 = view;
    // Debounced so a rapid double tap on cancel calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcvSearchHistory'", RecyclerView.class);
    target.rcvSearchResult = Utils.findRequiredViewAsType(source, R.id.rcv_search_result, "field 'rcvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_res_search_clear_keyword, "field 'rlResSearchClearKeyword' and method 'onViewClicked'");
    target.rlResSearchClearKeyword = Utils.castView(view, R.id.rl_res_search_clear_keyword, "field 'rlResSearchClearKeyword'", RelativeLayout.class);
    view2131820947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchKeyword = null;
    target.tvSearchCancel = null;
    target.rcvSearchHistory = null;
    target.rcvSearchResult = null;
    target.rlResSearchClearKeyword = null;

    view2131820948.setOnClickListener(null);
    view2131820948 = null;
    view2131820947.setOnClickListener(null);
    view2131820947 = null;
  }
}
