/*
 * Connects SelectAllCourseFragment's annotated fields and click handler to the views under a given
 * root view. The constructor finds each required view by id, casts it to the field's type, and
 * routes clicks on the back and search icons through debouncing listeners to onViewClicked. unbind
 * reverses this by clearing the fragment's view fields and both click listeners, and it may be
 * called only once.
 */
package com.pribetia.study.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.study.R;

public class SelectAllCourseFragment_ViewBinding implements Unbinder {
  private SelectAllCourseFragment target;

  /**
   * Kept so that unbind can detach the click listener set on the back icon.
   */
  private View ivBackView;

  private View ivSearchView;

  @UiThread
  public SelectAllCourseFragment_ViewBinding(final SelectAllCourseFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method needing this view, for the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlActivitySelectCourse = Utils.findRequiredViewAsType(source, R.id.srl_activity_select_course, "field 'srlActivitySelectCourse'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAllCourseFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSearch = null;
    target.llTitle = null;
    target.recyclerView = null;
    target.srlActivitySelectCourse = null;

    // Removing the listeners stops the views from holding callbacks that reference the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
