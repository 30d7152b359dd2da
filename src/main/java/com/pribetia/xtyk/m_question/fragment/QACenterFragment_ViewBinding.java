/*
 * Binds QACenterFragment's layout views to its fields and sends clicks on the search icon, history
 * icon, filter text and ask button to the fragment's onViewClicked. Each of those four views is
 * found as a plain View, cast into the fragment field, kept in this object and given a debounced
 * listener. The tab layout and pager are bound as fields only. unbind may run once: it nulls the
 * six fields and then removes the four listeners through the references kept here.
 */
package com.pribetia.xtyk.m_question.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class QACenterFragment_ViewBinding implements Unbinder {
  private QACenterFragment target;

  /**
   * One reference is kept per clickable view, because unbind nulls the fragment's fields before it
   * removes the listeners.
   */
  private View ivQaSearchView;

  private View ivMyQaHistoryView;

  private View tvQaIndexFilterView;

  private View btnAskQuestionView;

  @UiThread
  public QACenterFragment_ViewBinding(final QACenterFragment target, View source) {
    this.target = target;

    View view;
    // The failure description names both the field and the click method, so a missing id reports
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.iv_qa_search, "field 'ivQaSearch' and method 'onViewClicked'");
    target.ivQaSearch = Utils.castView(view, R.id.iv_qa_search, "field 'ivQaSearch'", ImageView.class);
    ivQaSearchView = view;
    // A quick repeat tap is dropped until the previous click's re-enable has run, so for example a
    // double tap on search starts SearchActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_qa_history, "field 'ivMyQaHistory' and method 'onViewClicked'");
    target.ivMyQaHistory = Utils.castView(view, R.id.iv_my_qa_history, "field 'ivMyQaHistory'", ImageView.class);
    ivMyQaHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab layout has no click handler, so it is not stored here and unbind only nulls its
    // field.
    target.tlQaIndex = Utils.findRequiredViewAsType(source, R.id.tl_qa_index, "field 'tlQaIndex'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qa_index_filter, "field 'tvQaIndexFilter' and method 'onViewClicked'");
    target.tvQaIndexFilter = Utils.castView(view, R.id.tv_qa_index_filter, "field 'tvQaIndexFilter'", TextView.class);
    tvQaIndexFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpQaIndex = Utils.findRequiredViewAsType(source, R.id.vp_qa_index, "field 'vpQaIndex'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_ask_question, "field 'btnAskQuestion' and method 'onViewClicked'");
    target.btnAskQuestion = Utils.castView(view, R.id.btn_ask_question, "field 'btnAskQuestion'", ImageButton.class);
    btnAskQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QACenterFragment target = this.target;
    // this.target is the only live flag, so calling unbind a second time throws instead of
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQaSearch = null;
    target.ivMyQaHistory = null;
    target.tlQaIndex = null;
    target.tvQaIndexFilter = null;
    target.vpQaIndex = null;
    target.btnAskQuestion = null;

    // Removing each listener releases its captured fragment reference. This has to use the stored
    // views because the fragment's own fields are already null.
    ivQaSearchView.setOnClickListener(null);
    ivQaSearchView = null;
    ivMyQaHistoryView.setOnClickListener(null);
    ivMyQaHistoryView = null;
    tvQaIndexFilterView.setOnClickListener(null);
    tvQaIndexFilterView = null;
    btnAskQuestionView.setOnClickListener(null);
    btnAskQuestionView = null;
  }
}
