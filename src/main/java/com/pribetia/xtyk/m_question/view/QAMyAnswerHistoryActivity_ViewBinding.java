/*
 * Binds the answer-history screen's tab strip, pager and back icon from a view tree into the
 * activity's fields, and sends back-icon clicks to the activity's onViewClicked. The constructor
 * must run after the layout is inflated, because each lookup throws if its id is missing or has
 * the wrong type. unbind clears those fields and the listener, and it may be called only once.
 */
package com.pribetia.xtyk.m_question.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class QAMyAnswerHistoryActivity_ViewBinding implements Unbinder {
  private QAMyAnswerHistoryActivity target;

  private View ivBackView;

  @UiThread
  public QAMyAnswerHistoryActivity_ViewBinding(QAMyAnswerHistoryActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QAMyAnswerHistoryActivity_ViewBinding(final QAMyAnswerHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.tlQaMyAnswerHistory = Utils.findRequiredViewAsType(source, R.id.tl_qa_my_answer_history, "field 'tlQaMyAnswerHistory'", TabLayout.class);
    target.vpQaMyAnswerHistory = Utils.findRequiredViewAsType(source, R.id.vp_qa_my_answer_history, "field 'vpQaMyAnswerHistory'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept here because unbind nulls target.ivBack but still needs this view to remove its click
    // listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QAMyAnswerHistoryActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlQaMyAnswerHistory = null;
    target.vpQaMyAnswerHistory = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
