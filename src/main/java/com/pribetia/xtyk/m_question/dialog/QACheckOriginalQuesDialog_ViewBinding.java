/*
 * Connects the question dialog's fields to the views of its layout and routes taps on the close
 * icon to its onViewClicked method, while unbind reverses this. Lookups use the required variants,
 * which throw an exception naming the field when a view is missing. The close view is kept so that
 * its listener can be detached later.
 */
package com.pribetia.xtyk.m_question.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class QACheckOriginalQuesDialog_ViewBinding implements Unbinder {
  private QACheckOriginalQuesDialog target;

  private View ivCloseView;

  @UiThread
  public QACheckOriginalQuesDialog_ViewBinding(QACheckOriginalQuesDialog target) {
    // Without an explicit root, views are looked up in the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QACheckOriginalQuesDialog_ViewBinding(final QACheckOriginalQuesDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQuesContent = Utils.findRequiredViewAsType(source, R.id.tv_ques_content, "field 'tvQuesContent'", TextView.class);
    target.rcvQuesRes = Utils.findRequiredViewAsType(source, R.id.rcv_ques_res, "field 'rcvQuesRes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QACheckOriginalQuesDialog target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvQuesContent = null;
    target.rcvQuesRes = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
