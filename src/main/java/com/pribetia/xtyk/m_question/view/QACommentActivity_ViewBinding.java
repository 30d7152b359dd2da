/*
 * Connects QACommentActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's field, and routes the clicks of eight views to the activity's single
 * onViewClicked, which tells them apart by the view passed in. The binding keeps its own reference
 * to each clickable view so that unbind can detach the listeners later. unbind may run once, after
 * which the activity's view fields are null.
 */
package com.pribetia.xtyk.m_question.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.pribetia.xtyk.widget.InputView;
import com.pribetia.xtyk.widget.NoActionRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

/**
 * Binds the views of QACommentActivity to its fields and its clicks to onViewClicked.
 */
public class QACommentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings were already released.
   */
  private QACommentActivity target;

  private View ivCloseView;

  private View tvCommentView;

  private View tvQaReportView;

  private View llGoodView;

  private View llLikeView;

  private View tvQaEditView;

  private View tvQaDeleteView;

  private View tvCheckOriginalQuesView;

  /**
   * Searches the activity's whole window by using its decor view as the root.
   */
  @UiThread
  public QACommentActivity_ViewBinding(QACommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from the layout or the view has the wrong type, and
   * the quoted text names the field or method in that error.
   */
  @UiThread
  public QACommentActivity_ViewBinding(final QACommentActivity target, View source) {
    this.target = target;

    View view;
    // A field added here needs a matching null line in unbind, and a click binding also needs its
    // own stored View and a listener removal.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // Found once as a plain View and then cast, so the same object serves the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops a click that arrives before its previous click has been
    // released on the main thread, so a fast double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so onViewClicked sees which of the eight bound views fired.
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvGradeSubject = Utils.findRequiredViewAsType(source, R.id.tv_grade_subject, "field 'tvGradeSubject'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mInputView and rcvQaRes use the app's own InputView and NoActionRecyclerView types, so the
    // layout must declare those classes at these ids or the cast check throws.
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.m_input_view, "field 'mInputView'", InputView.class);
    target.rcvQaRes = Utils.findRequiredViewAsType(source, R.id.rcv_qa_res, "field 'rcvQaRes'", NoActionRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qa_report, "field 'tvQaReport' and method 'onViewClicked'");
    target.tvQaReport = Utils.castView(view, R.id.tv_qa_report, "field 'tvQaReport'", TextView.class);
    tvQaReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBestAnswer = Utils.findRequiredViewAsType(source, R.id.iv_best_answer, "field 'ivBestAnswer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_good, "field 'llGood' and method 'onViewClicked'");
    target.llGood = Utils.castView(view, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    llGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.llSelfModify = Utils.findRequiredViewAsType(source, R.id.ll_self_modify, "field 'llSelfModify'", LinearLayout.class);
    target.tvCommentGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_good_num, "field 'tvCommentGoodNum'", TextView.class);
    target.ivCommentGood = Utils.findRequiredViewAsType(source, R.id.iv_comment_good, "field 'ivCommentGood'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBottomBar is bound as a RelativeLayout; changing its tag in the layout to another type
    // breaks this lookup when the binding is built.
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
    // Edit, delete and check-original views get a listener but no activity field; only this
    // binding holds them.
    view = Utils.findRequiredView(source, R.id.tv_qa_edit, "method 'onViewClicked'");
    tvQaEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qa_delete, "method 'onViewClicked'");
    tvQaDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_original_ques, "method 'onViewClicked'");
    tvCheckOriginalQuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is nulled on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared while the views below are still nulled
    // through the local.
    QACommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // check them first.
    target.ivHead = null;
    target.ivClose = null;
    target.tvName = null;
    target.tvTip = null;
    target.tvGradeSubject = null;
    target.tvOrgName = null;
    target.tvTime = null;
    target.tvAnswerContent = null;
    target.tvCommentNum = null;
    target.rcvComment = null;
    target.tvComment = null;
    target.mInputView = null;
    target.rcvQaRes = null;
    target.tvTitle = null;
    target.tvQaReport = null;
    target.ivBestAnswer = null;
    target.llGood = null;
    target.ivGood = null;
    target.tvGoodNum = null;
    target.llSelfModify = null;
    target.tvCommentGoodNum = null;
    target.ivCommentGood = null;
    target.llLike = null;
    target.rlBottomBar = null;

    // Listeners are removed because each anonymous listener captures the activity; leaving them
    // would keep the activity reachable from its views.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvQaReportView.setOnClickListener(null);
    tvQaReportView = null;
    llGoodView.setOnClickListener(null);
    llGoodView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    tvQaEditView.setOnClickListener(null);
    tvQaEditView = null;
    tvQaDeleteView.setOnClickListener(null);
    tvQaDeleteView = null;
    tvCheckOriginalQuesView.setOnClickListener(null);
    tvCheckOriginalQuesView = null;
  }
}
