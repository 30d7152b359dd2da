/*
 * Connects QADetailActivity to its layout: seven fields are filled from the window's views, and
 * three of them, the back, more and send views, forward clicks to the activity's onViewClicked.
 * The three clickable views are also kept here so unbind can remove their listeners once, after
 * nulling the fields.
 */
package com.pribetia.xtyk.m_question.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.pribetia.widgets.commonWebView.ObserveWebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

/**
 * Binds the views of QADetailActivity to its fields and its clicks to onViewClicked.
 */
public class QADetailActivity_ViewBinding implements Unbinder {
  private QADetailActivity target;

  private View ivBackView;

  private View ivMoreView;

  private View tvSendPopView;

  @UiThread
  public QADetailActivity_ViewBinding(QADetailActivity target) {
    // Uses the decor view as the search root, so every view of the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QADetailActivity_ViewBinding(final QADetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQaDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_qa_detail_title, "field 'tvQaDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wvQaDetail must be an ObserveWebView in the layout; any other class makes the typed lookup
    // throw.
    target.wvQaDetail = Utils.findRequiredViewAsType(source, R.id.wv_qa_detail, "field 'wvQaDetail'", ObserveWebView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // Field and id names differ: the field tvSend is bound to the id tv_send_pop, and the stored
    // view takes the id's name.
    view = Utils.findRequiredView(source, R.id.tv_send_pop, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send_pop, "field 'tvSend'", TextView.class);
    tvSendPopView = view;
    // Debounced like the other clicks, which keeps a quick double tap on send from firing
    // onViewClicked twice in a row.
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
    QADetailActivity target = this.target;
    // Guards against a second unbind: the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvQaDetailTitle = null;
    target.ivMore = null;
    target.wvQaDetail = null;
    target.etContent = null;
    target.llComment = null;
    target.tvSend = null;

    // Detaching the listeners drops their reference to the activity held through the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvSendPopView.setOnClickListener(null);
    tvSendPopView = null;
  }
}
