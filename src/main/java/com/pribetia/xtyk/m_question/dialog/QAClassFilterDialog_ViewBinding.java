/*
 * Connects QAClassFilterDialog's fields to the views in its layout and sends clicks on the reset
 * and complete buttons to its onViewClicked; unbind undoes both. The constructor looks each view
 * up by id in the source view and fails at once if a required one is missing or has another class.
 * unbind may run only once; afterwards the dialog's bound fields are null and both buttons have no
 * listener.
 */
package com.pribetia.xtyk.m_question.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.pribetia.xtyk.widget.ListViewForScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

/**
 * Binds the views of QAClassFilterDialog to its fields and its clicks to onViewClicked.
 */
public class QAClassFilterDialog_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value there means unbind has already run.
   */
  private QAClassFilterDialog target;

  /**
   * Kept so that unbind can remove the click listener even after it has set the dialog's own
   * button field to null.
   */
  private View btnQaResetView;

  private View btnCompleteView;

  @UiThread
  public QAClassFilterDialog_ViewBinding(QAClassFilterDialog target) {
    // Searches the dialog window's decor view, so binding has to happen after the dialog's layout
    // is in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QAClassFilterDialog_ViewBinding(final QAClassFilterDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is of another class; the quoted text names the field
    // in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvQaResourceType = Utils.findRequiredViewAsType(source, R.id.rcv_qa_resourceType, "field 'rcvQaResourceType'", RecyclerView.class);
    target.rcvQaSolveStatus = Utils.findRequiredViewAsType(source, R.id.rcv_qa_solve_status, "field 'rcvQaSolveStatus'", RecyclerView.class);
    target.rcvQaClass = Utils.findRequiredViewAsType(source, R.id.rcv_qa_class, "field 'rcvQaClass'", RecyclerView.class);
    target.rcvQaSubject = Utils.findRequiredViewAsType(source, R.id.rcv_qa_subject, "field 'rcvQaSubject'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.lvChapter = Utils.findRequiredViewAsType(source, R.id.lv_chapter, "field 'lvChapter'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_qa_reset, "field 'btnQaReset' and method 'onViewClicked'");
    target.btnQaReset = Utils.castView(view, R.id.btn_qa_reset, "field 'btnQaReset'", Button.class);
    btnQaResetView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its pending re-enable has run,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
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
    QAClassFilterDialog target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvQaResourceType = null;
    target.rcvQaSolveStatus = null;
    target.rcvQaClass = null;
    target.rcvQaSubject = null;
    target.llTitle = null;
    target.lvChapter = null;
    target.btnQaReset = null;
    target.btnComplete = null;
    target.llBottomBar = null;

    // Removing the listeners leaves the buttons with no callback that still refers to the dialog
    // after unbind.
    btnQaResetView.setOnClickListener(null);
    btnQaResetView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
