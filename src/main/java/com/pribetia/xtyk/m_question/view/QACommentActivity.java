/*
 * Shows one answer to a question, with its follow-up comments and attachments, in a dialog-styled
 * screen where the user can reply, like, edit, delete or report. start() puts the answer, the
 * question detail and a flag into the intent, and onCreate binds views, reads them in init(),
 * builds both lists and asks the presenter for the comment info. The presenter answers through
 * onGetCommentInfo, replySuccess, likeSuccess, deleteAnswerSuccess or onFail. Every success
 * callback except deleting the shown answer reloads through getInfo(), as do both EventBus events,
 * so the screen is always redrawn from a fresh server copy. qaCommentEntity stays null until the
 * first load returns.
 */
package com.pribetia.xtyk.m_question.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.DateUtils;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.m_question.adpter.QACommentAdapter;
import com.pribetia.xtyk.m_question.adpter.QAInsideResAdapter;
import com.pribetia.xtyk.m_question.common.QAConstants;
import com.pribetia.xtyk.m_question.dialog.QACheckOriginalQuesDialog;
import com.pribetia.xtyk.m_question.entity.QAAnswerEntity;
import com.pribetia.xtyk.m_question.entity.QAChangeBus;
import com.pribetia.xtyk.m_question.entity.QACommentEntity;
import com.pribetia.xtyk.m_question.entity.bean.QAUpdateAnswerEvent;
import com.pribetia.xtyk.m_question.presenter.QACommentPresenter;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.xtyk.view.activity.ReportActivity;
import com.pribetia.xtyk.widget.InputView;
import com.pribetia.xtyk.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QACommentActivity extends BaseActivity {


    /**
     * Intent keys shared by start() and init(); IS_COMMENT_ABLE is read into isClose, and true
     * hides the bottom bar.
     */
    public static final String QA_DETAILA = "qa_detail";
    public static final String QA_ANSWER_ENTITY = "qa_answer_entity";
    public static final String IS_COMMENT_ABLE = "is_comment_able";
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_grade_subject)
    TextView tvGradeSubject;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_answer_content)
    TextView tvAnswerContent;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    @BindView(R.id.rcv_comment)
    RecyclerView rcvComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.m_input_view)
    InputView mInputView;
    @BindView(R.id.rcv_qa_res)
    NoActionRecyclerView rcvQaRes;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_qa_report)
    TextView tvQaReport;
    @BindView(R.id.iv_best_answer)
    ImageView ivBestAnswer;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.iv_good)
    ImageView ivGood;
    @BindView(R.id.tv_good_num)
    TextView tvGoodNum;
    @BindView(R.id.ll_self_modify)
    LinearLayout llSelfModify;

    private QACommentAdapter adapter;
    protected MaterialDialog loadingDialog;
    private QACommentPresenter presenter;

    /**
     * Backing list of the comment adapter; it is cleared and refilled in place because the adapter
     * keeps this same reference.
     */
    private List<QACommentEntity.DataBean.GoOnAnswerListVosBean> list;
    /**
     * Answer passed in the intent; its ids drive loading, replying and reporting, even after newer
     * data has been fetched.
     */
    private QAAnswerEntity.DataBean dataBean;
    private QADetailBean qaDetail;
    private QAInsideResAdapter insideResAdapter;
    private List<QAInsideResBean> resBeanList;

    /**
     * Latest server copy of the answer; null until onGetCommentInfo first runs, so click handlers
     * that read it must wait for that load.
     */
    private QACommentEntity.DataBean qaCommentEntity;
    private boolean isClose;
    @BindView(R.id.tv_comment_good_num)
    TextView tvCommentGoodNum;
    @BindView(R.id.iv_comment_good)
    ImageView ivCommentGood;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;
    /**
     * Set only in initAnswerInfo when the current user wrote the answer, so for other users it
     * keeps its default of false.
     */
    private boolean isSolvered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qa_comment);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so events stop reaching a destroyed screen.
        EventBus.getDefault().register(this);
        // init() must run first, because initEvent() uses the adapter and presenter that init()
        // creates.
        init();
        initEvent();
    }


    /**
     * A reply posted elsewhere changes the comment list, so the whole answer is refetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(QAChangeBus event) {
        getInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAnswer(QAUpdateAnswerEvent event) {
        getInfo();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after finish() so closing plays the same animation pair that start() uses on
        // opening.
        overridePendingTransition(R.anim.dialog_qa_in, R.anim.dialog_qa_out);
    }

    private void initEvent() {
        // Submitting sends the trimmed text as a follow-up to this answer; the loading dialog
        // shown here is dismissed by replySuccess or onFail.
        mInputView.setCallBack(new InputView.OnInputCallBack() {
            @Override
            public void onInput(String text) {
                showLoadingDialog();
                presenter.qaSaveAnswer(dataBean.getDoubtId(), dataBean.getAnswerId(), text.trim(), "", 0);
                tvComment.setText("");
            }

            @Override
            public void onDismiss() {

            }
        });
        // Handles taps on buttons inside comment rows; delete passes false so deleteAnswerSuccess
        // reloads the list instead of closing the screen.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QACommentEntity.DataBean.GoOnAnswerListVosBean qaAnswerEntity = (QACommentEntity.DataBean.GoOnAnswerListVosBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_qa_answer_delete:
                        new MaterialDialog.Builder(mContext)
                                .title("提示").content("是否确定删除？")
                                .positiveText("确定").negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                        showLoadingDialog();
                                        presenter.qaDeleteAnswer(false, qaAnswerEntity.getAnswerId());
                                    }
                                }).show();
                        break;
                    case R.id.ll_like:
                        // A flagGood of 0 means the user has not liked this comment yet, so the
                        // tap likes it; any other value cancels the like.
                        if (qaAnswerEntity.getFlagGood() == 0) {
                            presenter.like(qaAnswerEntity.getAnswerId());
                        } else {
                            presenter.cancelLike(qaAnswerEntity.getAnswerId());
                        }
                        break;
                }
            }
        });
    }

    private void init() {
        // A high line cap so the full answer text is shown instead of being cut short.
        tvAnswerContent.setMaxLines(999);
        dataBean = (QAAnswerEntity.DataBean) getIntent().getSerializableExtra(QA_ANSWER_ENTITY);
        isClose = getIntent().getBooleanExtra(IS_COMMENT_ABLE, false);
        qaDetail = (QADetailBean) getIntent().getSerializableExtra(QA_DETAILA);
        list = new ArrayList<>();
        // Each flag is true only when the question's value is non-null and equals 1, so a missing
        // value counts as not solved or not perfect.
        adapter = new QACommentAdapter(list,qaDetail.getFlagSolve()!=null&&qaDetail.getFlagSolve()==1,qaDetail.getFlagPerfect()!=null&&qaDetail.getFlagPerfect()==1);
        adapter.bindToRecyclerView(rcvComment);
        rcvComment.setLayoutManager(new LinearLayoutManager(mContext));
        rcvComment.setAdapter(adapter);
        rcvComment.setNestedScrollingEnabled(false);

        resBeanList = new ArrayList<>();
        insideResAdapter = new QAInsideResAdapter(resBeanList, true,resBeanList);
        // Attachments are laid out in a vertical staggered grid three columns wide.
        rcvQaRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvQaRes.setAdapter(insideResAdapter);
        rcvQaRes.setClickAble(true);
        rcvQaRes.setNestedScrollingEnabled(false);

        presenter = new QACommentPresenter(this);
        // isClose true hides the input bar, so no reply can be written from this screen.
        rlBottomBar.setVisibility(isClose?View.GONE:View.VISIBLE);
        getInfo();
    }


    /**
     * Fills the answer header from qaCommentEntity, so it may only run after a load has set that
     * field.
     */
    private void initAnswerInfo() {
        String name = TextUtils.isEmpty(qaCommentEntity.getCommentatorName()) ? "未知" : qaCommentEntity.getCommentatorName();
        String orgName = (TextUtils.isEmpty(qaCommentEntity.getCommentatorOrgName()) ? "" : qaCommentEntity.getCommentatorOrgName());
        String grade = (TextUtils.isEmpty(qaCommentEntity.getGradeName()) ? "" : qaCommentEntity.getGradeName());
        String subject = (TextUtils.isEmpty(qaCommentEntity.getSubjectName()) ? "" : qaCommentEntity.getSubjectName());
        // The answer counts as the user's own only when both codes are non-empty and equal;
        // otherwise the report button shows and editing is hidden.
        if(!TextUtils.isEmpty(qaCommentEntity.getCommentatorCode())
                && !TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext))&&qaCommentEntity.getCommentatorCode().equals(PreferencesUtils.getUserCode(mContext))){
            // The three-character suffix is colored by starting the span at length minus 3; for
            // "未知" the text is "未知（我）", length 5, so characters 2 to 5 are colored.
            String nameStr = name+"（我）";
            SpannableString spanStr = new SpannableString(nameStr);
            spanStr.setSpan(new ForegroundColorSpan(
                            mContext.getResources().getColor(R.color.colorPrimary)),nameStr.length()-3,
                            spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(spanStr);
            tvQaReport.setVisibility(View.GONE);
            setSolvered(qaDetail.getFlagSolve() != null && qaDetail.getFlagSolve() == 1);
            // Edit and delete controls show only when the question is neither marked perfect nor
            // solved; either flag hides them.
            llSelfModify.setVisibility(qaDetail.getFlagPerfect()!=null&&qaDetail.getFlagPerfect()==1?View.GONE:(isSolvered?View.GONE:View.VISIBLE));
        }else{
            tvName.setText(name);
            tvQaReport.setVisibility(View.VISIBLE);
            llSelfModify.setVisibility(View.GONE);
        }
        // Stays 0 when the role is neither teacher nor student, so the image loader gets no
        // placeholder or error image then.
        int headRes = 0;
        if (qaCommentEntity.getCommentatorRole() == QAConstants.ROLE_TEACHER) {//教师
            headRes = R.drawable.img_boy1_photo;
            tvTip.setText("教师");
            tvTip.setTextColor(mContext.getResources().getColor(R.color.col_2196f3));
            tvTip.setBackgroundResource(R.drawable.shape_tip_blue);
        } else if (qaCommentEntity.getCommentatorRole() == QAConstants.ROLE_STUDENT) {//学生
            headRes = R.drawable.img_boy1_photo;
            tvTip.setText("学生");
            tvTip.setTextColor(mContext.getResources().getColor(R.color.txt_color_20B928));
            tvTip.setBackgroundResource(R.drawable.shape_tip_green);
            // Grade and subject are set only for students; for other roles the view keeps whatever
            // text it already had.
            tvGradeSubject.setText(grade+subject);
        }
        new BztImageLoader.Builder(mContext).useCircleCrop().disableCache().placeHolder(headRes).
                error(headRes).into(ivHead).build().load(HandleUrlUtils.getHeadUrl(qaCommentEntity.getCommentatorAvatarsImg()));
        tvOrgName.setText(orgName);
        tvTime.setText(DateUtils.getTimeText(qaCommentEntity.getCommentTime()));
        tvAnswerContent.setText(qaCommentEntity.getComment());
        // A null count is shown as "0" in both like counters.
        tvCommentGoodNum.setText((qaCommentEntity.getGoodCount() == null ? "0" : qaCommentEntity.getGoodCount() + ""));
        tvGoodNum.setText((qaCommentEntity.getGoodCount() == null ? "0" : qaCommentEntity.getGoodCount() + ""));
        // A null flag is treated like 0, and both like icons switch together.
        if (qaCommentEntity.getFlagGood() == null || qaCommentEntity.getFlagGood() == 0) {
            ivCommentGood.setImageResource(R.drawable.asks_comment_icon_like_5);
            ivGood.setImageResource(R.drawable.asks_comment_icon_like);
        } else {
            ivCommentGood.setImageResource(R.drawable.comment_icon_like_selected_5);
            ivGood.setImageResource(R.drawable.asks_comment_icon_like_selected);
        }

        // The best-answer badge follows this answer's own flagSolve, not the question-level flag
        // used above.
        if (qaCommentEntity.getFlagSolve() == null || qaCommentEntity.getFlagSolve() == 0) {
            ivBestAnswer.setVisibility(View.GONE);
        } else {
            ivBestAnswer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Always fetches by the answer id from the intent, so it works before qaCommentEntity exists.
     */
    private void getInfo() {
        presenter.getCommentInfo(dataBean.getAnswerId());
    }


    /**
     * Replaces both lists in place, then redraws the header last because initAnswerInfo reads the
     * qaCommentEntity set here; three comments give the title "3条评论".
     */
    public void onGetCommentInfo(QACommentEntity.DataBean data) {
        qaCommentEntity = data;
        list.clear();
        list.addAll(data.getGoOnAnswerListVos());
        adapter.notifyDataSetChanged();
        resBeanList.clear();
        resBeanList.addAll(data.getDoubtAttachmentVos());
        insideResAdapter.notifyDataSetChanged();
        tvTitle.setText(list.size() + "条评论");
        initAnswerInfo();
    }

    /**
     * The sent text is cleared and the input hidden before reloading, so the new comment appears
     * in the refreshed list.
     */
    public void replySuccess() {
        mInputView.clearContent();
        mInputView.setInputVisible(View.GONE);
        dismissLoadingDialog();
        getInfo();
    }

    /**
     * Shared failure path for presenter requests; it only closes the loading dialog and tells the
     * user to try again later.
     */
    public void onFail() {
        dismissLoadingDialog();
        ToastUtil.shortToast(mContext, "连接失败，请稍后再试");
    }

    /**
     * Liking shows no loading dialog, so success only reloads to pick up the new count and flag.
     */
    public void likeSuccess() {
        getInfo();
    }

    /**
     * isCurrent is true when the shown answer itself was deleted, which closes the screen; a
     * deleted comment row only refreshes the list.
     */
    public void deleteAnswerSuccess(boolean isCurrent) {
        dismissLoadingDialog();
        ToastUtil.shortToast(mContext, "删除成功");
        if (isCurrent) {
            finish();
        } else {
            getInfo();
        }
    }


    /**
     * Clicks on the screen's own views; edit and delete read qaCommentEntity and so depend on a
     * finished load.
     */
    @OnClick({R.id.iv_close, R.id.tv_qa_edit, R.id.tv_qa_delete, R.id.tv_qa_report
            , R.id.tv_comment, R.id.ll_good, R.id.ll_like, R.id.tv_check_original_ques})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_original_ques:
                new QACheckOriginalQuesDialog(mContext, qaDetail).show();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_qa_edit:
                // Opens the editor with the loaded answer's id as text, its comment and its
                // attachments, cast to ArrayList, plus the question detail.
                ModifyAnswerActivity.start(mContext,qaCommentEntity.getAnswerId()+"",qaCommentEntity.getComment(),
                        (ArrayList<QAInsideResBean>) qaCommentEntity.getDoubtAttachmentVos(),null,qaDetail);
                break;
            case R.id.tv_qa_delete:
                new MaterialDialog.Builder(mContext)
                        .title("提示").content("是否确定删除？")
                        .positiveText("确定").negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                showLoadingDialog();
                                presenter.qaDeleteAnswer(true, qaCommentEntity.getAnswerId());
                            }
                        }).show();
                break;
            case R.id.tv_qa_report:
                // Reports the answer using the intent's copy, passing the fixed type code "21",
                // the answer id as text, the comment and the author code.
                ReportActivity.start(mContext, "21",dataBean.getAnswerId()+"",dataBean.getComment(),dataBean.getCommentatorCode());
                break;
            case R.id.tv_comment:
                showInputBar();
                break;
            case R.id.ll_good:
            // The null guard lets an early tap do nothing instead of failing before the first
            // load.
            case R.id.ll_like:
                // Nothing to like until the comment info has loaded.
                if (qaCommentEntity == null) {
                    break;
                }
                if (qaCommentEntity.getFlagGood() == null || qaCommentEntity.getFlagGood() == 0) {
                    presenter.like(qaCommentEntity.getAnswerId());
                } else {
                    presenter.cancelLike(qaCommentEntity.getAnswerId());
                }
                break;
        }
    }

    private void showInputBar() {
        // Caps the reply input at 200 before the bar is shown.
        mInputView.setContentMaxEms(200);
        mInputView.setInputVisible(View.VISIBLE);
    }


    /**
     * The answer and question detail go in a Bundle, while the flag is a plain extra read back as
     * IS_COMMENT_ABLE with a default of false.
     */
    public static void start(Activity activity, @NonNull QAAnswerEntity.DataBean entity, @NonNull boolean isClose, QADetailBean qaDetailBean) {
        Intent intent = new Intent(activity, QACommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(QA_ANSWER_ENTITY, entity);
        bundle.putSerializable(QA_DETAILA, qaDetailBean);
        intent.putExtras(bundle);
        intent.putExtra(IS_COMMENT_ABLE, isClose);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.dialog_qa_in, R.anim.dialog_qa_out);
    }


    public boolean isSolvered() {
        return isSolvered;
    }

    public void setSolvered(boolean solvered) {
        isSolvered = solvered;
    }
}
