/*
 * Connects FilterNavigationDialog's annotated fields and click method to the views in its layout,
 * and undoes the link in unbind. The one-argument constructor searches the dialog window's decor
 * view, so it must run after setContentView. Each lookup is required, and the quoted descriptions
 * name the field or method in the error raised when an id is missing or has the wrong type. Both
 * buttons route to onViewClicked, which tells them apart by view id.
 */
package com.pribetia.xtyk.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class FilterNavigationDialog_ViewBinding implements Unbinder {
  private FilterNavigationDialog target;

  /**
   * Kept so unbind can detach the click listeners it attached.
   */
  private View resetFilterButtonView;
  private View completeButtonView;

  @UiThread
  public FilterNavigationDialog_ViewBinding(FilterNavigationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterNavigationDialog_ViewBinding(final FilterNavigationDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rcvTaskYearTerm = Utils.findRequiredViewAsType(source, R.id.rcv_task_year_term, "field 'rcvTaskYearTerm'", RecyclerView.class);
    target.llSection = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'llSection'", LinearLayout.class);
    target.rcvTaskSubject = Utils.findRequiredViewAsType(source, R.id.rcv_task_subject, "field 'rcvTaskSubject'", RecyclerView.class);
    target.llSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'llSubject'", LinearLayout.class);
    target.rcvTaskGrade = Utils.findRequiredViewAsType(source, R.id.rcv_task_grade, "field 'rcvTaskGrade'", RecyclerView.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'llClass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_filter, "field 'btnResetFilter' and method 'onViewClicked'");
    target.btnResetFilter = Utils.castView(view, R.id.btn_reset_filter, "field 'btnResetFilter'", Button.class);
    resetFilterButtonView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    completeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterNavigationDialog target = this.target;
    // A second unbind is an error; clearing target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog stop holding its views after unbinding.
    target.tvTitle = null;
    target.llTitle = null;
    target.rcvTaskYearTerm = null;
    target.llSection = null;
    target.rcvTaskSubject = null;
    target.llSubject = null;
    target.rcvTaskGrade = null;
    target.llClass = null;
    target.btnResetFilter = null;
    target.btnComplete = null;
    target.llBottomBar = null;

    // Removing the listeners drops their references back to the dialog.
    resetFilterButtonView.setOnClickListener(null);
    resetFilterButtonView = null;
    completeButtonView.setOnClickListener(null);
    completeButtonView = null;
  }
}
