/*
 * Connects QADetailNewActivity to its layout in one pass: each required view is looked up by id
 * and cast to the field's type, and six of the views also get a debounced click listener that
 * calls the activity's onViewClicked with the view clicked. The binding keeps those six views so
 * that unbind, called once, can null all twenty-nine activity fields and then detach the
 * listeners.
 */
package com.pribetia.xtyk.m_question.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pribetia.xtyk.widget.NoActionRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

/**
 * Binds the views of QADetailNewActivity to its fields and its clicks to onViewClicked.
 */
public class QADetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second release.
   */
  private QADetailNewActivity target;

  /**
   * Stored only so unbind can remove the listener; the activity's own field holds the same view.
   */
  private View rlOpenOtherMsgView;

  private View tvRelateResView;

  private View tvCloseOtherMsgView;

  private View tvModifyChapterView;

  private View tvAnswerSortView;

  private View btnAnswerView;

  @UiThread
  public QADetailNewActivity_ViewBinding(QADetailNewActivity target) {
    // The decor view as root lets the lookups reach the toolbar and every other view in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QADetailNewActivity_ViewBinding(final QADetailNewActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup; the copy stored in the matching field below keeps
    // each one for unbind.
    View view;
    // ivReturn and toolbarMore get no listener here, unlike the six clickable views below.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    // The Toolbar is the support-library class, so the layout must use that same class at this id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'toolbarMore'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTipFantastic = Utils.findRequiredViewAsType(source, R.id.tv_tip_fantastic, "field 'tvTipFantastic'", TextView.class);
    target.tvQaContent = Utils.findRequiredViewAsType(source, R.id.tv_qa_content, "field 'tvQaContent'", TextView.class);
    target.tvQaAnswer = Utils.findRequiredViewAsType(source, R.id.tv_qa_answer, "field 'tvQaAnswer'", TextView.class);
    target.rcvQaAnswer = Utils.findRequiredViewAsType(source, R.id.rcv_qa_answer, "field 'rcvQaAnswer'", RecyclerView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.llQADetailOtherMsg = Utils.findRequiredViewAsType(source, R.id.ll_qa_detail_other_msg, "field 'llQADetailOtherMsg'", LinearLayout.class);
    // Found as a plain View and then cast, so the checked type and the click source are the same
    // object.
    view = Utils.findRequiredView(source, R.id.rl_open_other_msg, "field 'rlOpenOtherMsg' and method 'onViewClicked'");
    target.rlOpenOtherMsg = Utils.castView(view, R.id.rl_open_other_msg, "field 'rlOpenOtherMsg'", RelativeLayout.class);
    rlOpenOtherMsgView = view;
    // The debouncing listener ignores a click that comes before an earlier debounced click has
    // been released on the main thread, so quick repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all six views, so it has only the passed view to tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUserMsg = Utils.findRequiredViewAsType(source, R.id.tv_user_msg, "field 'tvUserMsg'", TextView.class);
    target.tvDoubtType = Utils.findRequiredViewAsType(source, R.id.tv_doubt_type, "field 'tvDoubtType'", TextView.class);
    target.llRelateRes = Utils.findRequiredViewAsType(source, R.id.ll_relate_res, "field 'llRelateRes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_relate_res, "field 'tvRelateRes' and method 'onViewClicked'");
    target.tvRelateRes = Utils.castView(view, R.id.tv_relate_res, "field 'tvRelateRes'", TextView.class);
    tvRelateResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_other_msg, "field 'tvCloseOtherMsg' and method 'onViewClicked'");
    target.tvCloseOtherMsg = Utils.castView(view, R.id.tv_close_other_msg, "field 'tvCloseOtherMsg'", TextView.class);
    tvCloseOtherMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RelativeLayout.class);
    target.rcvChapter = Utils.findRequiredViewAsType(source, R.id.rcv_chapter, "field 'rcvChapter'", RecyclerView.class);
    // rcvQaRes is the app's NoActionRecyclerView, while rcvChapter and rcvQaAnswer are plain
    // RecyclerViews; each id must carry the matching class.
    target.rcvQaRes = Utils.findRequiredViewAsType(source, R.id.rcv_qa_res, "field 'rcvQaRes'", NoActionRecyclerView.class);
    target.tvTipFamousTeacher = Utils.findRequiredViewAsType(source, R.id.tv_tip_famous_teacher, "field 'tvTipFamousTeacher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_chapter, "field 'tvModifyChapter' and method 'onViewClicked'");
    target.tvModifyChapter = Utils.castView(view, R.id.tv_modify_chapter, "field 'tvModifyChapter'", TextView.class);
    tvModifyChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQaStatus = Utils.findRequiredViewAsType(source, R.id.tv_qa_status, "field 'tvQaStatus'", TextView.class);
    target.ivSolved = Utils.findRequiredViewAsType(source, R.id.iv_solved, "field 'ivSolved'", ImageView.class);
    target.tvAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_answer_number, "field 'tvAnswerNumber'", TextView.class);
    // The sort view is clickable and kept in tvAnswerSortView; what a click does is decided in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_answer_sort, "field 'tvAnswerSort' and method 'onViewClicked'");
    target.tvAnswerSort = Utils.castView(view, R.id.tv_answer_sort, "field 'tvAnswerSort'", TextView.class);
    tvAnswerSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is bound like any other view; its refresh listener is not set by this
    // binding.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // btnAnswer is the last binding, so a missing button id throws only after all the earlier
    // fields have been assigned.
    view = Utils.findRequiredView(source, R.id.btn_answer, "field 'btnAnswer' and method 'onViewClicked'");
    target.btnAnswer = Utils.castView(view, R.id.btn_answer, "field 'btnAnswer'", Button.class);
    btnAnswerView = view;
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
    QADetailNewActivity target = this.target;
    // Throws IllegalStateException when called again, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-nine fields are cleared; code in the activity that runs after unbind sees null
    // views.
    target.ivReturn = null;
    target.toolbar = null;
    target.toolbarMore = null;
    target.ivHead = null;
    target.tvTipFantastic = null;
    target.tvQaContent = null;
    target.tvQaAnswer = null;
    target.rcvQaAnswer = null;
    target.tvAnswerNum = null;
    target.llQADetailOtherMsg = null;
    // The clickable fields are nulled here too, while their listeners are removed through the
    // binding's own copies below.
    target.rlOpenOtherMsg = null;
    target.tvSubject = null;
    target.tvTime = null;
    target.tvUserMsg = null;
    target.tvDoubtType = null;
    target.llRelateRes = null;
    target.tvRelateRes = null;
    target.tvCloseOtherMsg = null;
    target.rlChapter = null;
    target.rcvChapter = null;
    target.rcvQaRes = null;
    target.tvTipFamousTeacher = null;
    target.tvModifyChapter = null;
    target.tvQaStatus = null;
    target.ivSolved = null;
    target.tvAnswerNumber = null;
    target.tvAnswerSort = null;
    target.swipeRefresh = null;
    target.btnAnswer = null;

    // Removing the listeners releases the anonymous classes that capture the activity, then the
    // stored views are dropped.
    rlOpenOtherMsgView.setOnClickListener(null);
    rlOpenOtherMsgView = null;
    tvRelateResView.setOnClickListener(null);
    tvRelateResView = null;
    tvCloseOtherMsgView.setOnClickListener(null);
    tvCloseOtherMsgView = null;
    tvModifyChapterView.setOnClickListener(null);
    tvModifyChapterView = null;
    tvAnswerSortView.setOnClickListener(null);
    tvAnswerSortView = null;
    btnAnswerView.setOnClickListener(null);
    btnAnswerView = null;
  }
}
