/*
 * Shows one question with its answer list, and lets the viewer answer, like, adopt, edit or delete
 * answers and delete or report the question. Each resume and each pull-to-refresh asks
 * QADetailPresenter for the detail by doubtId. The presenter calls back onGetQADetail or
 * getDetailError. onGetQADetail fills the header, chapter and attachment lists, rebuilds the
 * more-menu and then requests page 1 of the answers, which arrive in onGetAnswerList. The answer
 * adapter is built lazily on the first detail because it needs the asker's user code. Action
 * results come back through public callbacks that reload the detail or the answer list, and
 * EventBus posts of QAChangeBus and LiveDoubtEvent tell other screens about changes.
 */
package com.pribetia.xtyk.m_question.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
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
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.views.activity.CommonAgentWebViewActivity;
import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.ChapterKnowledgePointCodeNameBean;
import com.pribetia.xtyk.bean.CommonPopDialogBean;
import com.pribetia.xtyk.bean.retrofit.TestInfoEntity;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.CommonUtils;
import com.pribetia.xtyk.common.DateUtils;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.m_question.adpter.QAAnswerAdapter;
import com.pribetia.xtyk.m_question.adpter.QADetailChapterAdapter;
import com.pribetia.xtyk.m_question.adpter.QAInsideResAdapter;
import com.pribetia.xtyk.m_question.common.QAConstants;
import com.pribetia.xtyk.m_question.entity.QAAnswerEntity;
import com.pribetia.xtyk.m_question.entity.QAChangeBus;
import com.pribetia.xtyk.m_question.presenter.QADetailPresenter;
import com.pribetia.xtyk.view.activity.DocDetailActivity;
import com.pribetia.xtyk.view.activity.PPTDetailActivity;
import com.pribetia.xtyk.view.activity.ReportActivity;
import com.pribetia.xtyk.view.activity.TestDetailActivity;
import com.pribetia.xtyk.widget.BottomMenuListDialog;
import com.pribetia.xtyk.widget.CommonPopDialog;
import com.pribetia.xtyk.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 问答详情
 */
public class QADetailNewActivity extends BaseAppActivity {

    public static final int QA_DETAIL_CODE = 1;
    /**
     * Intent extra key for the question id; setUpData reads it with a default of 0, and start()
     * writes it.
     */
    public static final String DOUBT_ID = "doubt_id";
    public static final String CREATOR_USER_CODE = "creatorUserCode";
    public static final String IS_SHOW_RECORD = "isShowRecord";//是否显示是视频资源问答 true:是  false否

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_more)
    ImageView toolbarMore;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_tip_fantastic)
    TextView tvTipFantastic;
    @BindView(R.id.tv_qa_content)
    TextView tvQaContent;
    @BindView(R.id.tv_qa_answer)
    TextView tvQaAnswer;
    @BindView(R.id.rcv_qa_answer)
    RecyclerView rcvQaAnswer;
    @BindView(R.id.tv_answer_num)
    TextView tvAnswerNum;
    @BindView(R.id.ll_qa_detail_other_msg)
    LinearLayout llQADetailOtherMsg;
    @BindView(R.id.rl_open_other_msg)
    RelativeLayout rlOpenOtherMsg;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_user_msg)
    TextView tvUserMsg;
    @BindView(R.id.tv_doubt_type)
    TextView tvDoubtType;
    @BindView(R.id.ll_relate_res)
    LinearLayout llRelateRes;
    @BindView(R.id.tv_relate_res)
    TextView tvRelateRes;
    @BindView(R.id.tv_close_other_msg)
    TextView tvCloseOtherMsg;
    @BindView(R.id.rl_chapter)
    RelativeLayout rlChapter;
    @BindView(R.id.rcv_chapter)
    RecyclerView rcvChapter;
    @BindView(R.id.rcv_qa_res)
    NoActionRecyclerView rcvQaRes;
    @BindView(R.id.tv_tip_famous_teacher)
    TextView tvTipFamousTeacher;
    @BindView(R.id.tv_modify_chapter)
    TextView tvModifyChapter;
    @BindView(R.id.tv_qa_status)
    TextView tvQaStatus;
    @BindView(R.id.iv_solved)
    ImageView ivSolved;
    @BindView(R.id.tv_answer_number)
    TextView tvAnswerNumber;
    @BindView(R.id.tv_answer_sort)
    TextView tvAnswerSort;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.btn_answer)
    Button btnAnswer;

    /**
     * Null until the first successful detail, when initAnswerListRecyclerView creates it; the
     * refresh listener checks for null to know whether a detail has loaded.
     */
    private QAAnswerAdapter adapter;
    /**
     * Backing list shared with the adapter: onGetAnswerList changes it in place and resetFlag
     * hands the same instance back to the adapter, so notifyDataSetChanged is enough to redraw.
     */
    private List<QAAnswerEntity.DataBean> list;
    private int doubtId;
    /**
     * Read from the "isTeacherAsk" extra, which start() does not put, so launches through start()
     * leave it false; when true, the avatar falls back to the teacher image and setUpPop hides the
     * more menu.
     */
    private boolean isTeacherAsk;//true老师问，false学生问
    private boolean isShowRecord;//true是视频资源中的问答，false不是
    /**
     * Stays null until setUpPop builds it for a question not asked by a teacher; setMoreOnClick
     * tests for null before showing it.
     */
    private CommonPopDialog commonPopDialog;
    private List<CommonPopDialogBean> dialogBeanList;
    private QADetailPresenter presenter;
    /**
     * One-based page for the answer request: raised before a load-more request, lowered again by
     * loadMoreFail and put back to 1 by resetFlag.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private QADetailChapterAdapter chapterAdapter;
    /**
     * Same instance the chapter adapter holds, so onGetQADetail clears and refills it rather than
     * replacing it.
     */
    private List<QADetailBean.DoubtChapterRelVosBean> chapterList;
    private QAInsideResAdapter resAdapter;
    /**
     * Same instance the attachment adapter holds; refilled in place on every detail load.
     */
    private List<QAInsideResBean> insideResList;
    private int orderType = 11;//11按回答时间排序（默认），21按点赞数排序
    /**
     * Latest detail, assigned in onGetQADetail and read later by the click handlers, setUpPop,
     * setDocType and setTestInfo, which therefore need a detail to have loaded.
     */
    private QADetailBean entity;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_qa_detail_new, "问答详情", true, 0);
    }

    @Override
    protected void setUpView() {
        // Binding has to come before initView, which configures the bound views.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the front, so changes made in the answer, edit or comment
        // screens show up when they close; doubtId comes from setUpData.
        swipeRefresh.setRefreshing(true);
        getDetail();
    }

    /**
     * 初始化View
     */
    private void initView() {
        tvQaContent.setMaxLines(999);
        tvQaAnswer.setVisibility(View.GONE);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        //初始化章节列表
        chapterList = new ArrayList<>();
        chapterAdapter = new QADetailChapterAdapter(chapterList);
        chapterAdapter.bindToRecyclerView(rcvChapter);
        rcvChapter.setLayoutManager(new LinearLayoutManager(mContext));
        rcvChapter.setAdapter(chapterAdapter);
        // Turns off the list's own nested scrolling so it moves with the enclosing scroll view
        // rather than separately.
        rcvChapter.setNestedScrollingEnabled(false);

        //初始化内部资源
        insideResList = new ArrayList<>();
        resAdapter = new QAInsideResAdapter(insideResList, true, insideResList);
        rcvQaRes.setClickAble(true);
        rcvQaRes.setAdapter(resAdapter);
        // Attachments show as a three-column vertical staggered grid.
        rcvQaRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The presenter reports results back through this activity's public methods, such as
        // onGetQADetail, onGetAnswerList and deleteAnswerSuccess.
        presenter = new QADetailPresenter(this);
    }

    /**
     * 初始化回答列表recyclerView
     */
    private void initAnswerListRecyclerView() {
        // Called from onGetQADetail only after this.entity is assigned, because the adapter is
        // given the asker's user code from it.
        list = new ArrayList<>();
        adapter = new QAAnswerAdapter(this, list, entity.getUserCode(), new QAAnswerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(QAAnswerEntity.DataBean bean) {
                // Comment screen gets true when the question is marked perfect or closed (flag
                // equal to 1); a null flag counts as not set.
                boolean canOperate = (entity.getFlagPerfect() != null && entity.getFlagPerfect() == 1) || (entity.getFlagClose() != null && entity.getFlagClose() == 1);

                QACommentActivity.start(QADetailNewActivity.this, bean, canOperate, entity);
            }
        });
        adapter.bindToRecyclerView(rcvQaAnswer);
        adapter.setAnswer(true);
        rcvQaAnswer.setLayoutManager(new LinearLayoutManager(mContext));
        rcvQaAnswer.setAdapter(adapter);
        rcvQaAnswer.setNestedScrollingEnabled(false);
        // Each load-more request moves to the next page first; if it fails, loadMoreFail steps
        // pageNo back so a retry asks for the same page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getAnswerList(true);
            }
        }, rcvQaAnswer);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped answer is read from the adapter's current data at the clicked
                // position.
                final QAAnswerEntity.DataBean qaAnswerEntity = (QAAnswerEntity.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_qa_answer_delete://删除回答
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("是否确定删除？")
                                .positiveText("确定")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The loading dialog opened here is closed by
                                        // deleteAnswerSuccess or by onFail().
                                        showLoadingDialog();
                                        presenter.qaDeleteAnswer(qaAnswerEntity.getAnswerId());
                                    }
                                }).show();
                        break;
                    case R.id.tv_qa_answer_edit://修改回答
                        // The answer id is passed as a string together with the current text and
                        // attachment list, so the edit screen starts from what is shown.
                        ModifyAnswerActivity.start(QADetailNewActivity.this, "" + qaAnswerEntity.getAnswerId(), qaAnswerEntity.getComment(),
                                (ArrayList) qaAnswerEntity.getDoubtAttachmentVos(),
                                null,entity);
                        break;
                    case R.id.tv_qa_answer_adopt://采纳答案
                        // On success adoptSuccess reloads the detail, which updates the solved
                        // mark, the answer button and the answer list.
                        presenter.adoptAnswer(qaAnswerEntity.getDoubtId(), qaAnswerEntity.getAnswerId());
                        break;
                    case R.id.ll_like:
                        // A flagGood of 0 sends a like; any other value cancels the like.
                        // onLikeModifySuccess then reloads the list from page 1.
                        if (qaAnswerEntity.getFlagGood() == 0) {
                            presenter.qaLike(qaAnswerEntity.getAnswerId());
                        } else {
                            presenter.qaCancelList(qaAnswerEntity.getAnswerId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化监听事件
     */
    private void initEvent() {
        // With a detail already loaded, pulling resets paging and reloads both the detail and the
        // first page of answers.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Until a detail has loaded there is no answer list; the detail load builds it.
                if (adapter == null) {
                    getDetail();
                    return;
                }
                resetFlag();
                getDetail();
                getAnswerList(false);
            }
        });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // A missing extra leaves doubtId at 0, which is still sent to the presenter as is.
        doubtId = getIntent().getIntExtra(DOUBT_ID, 0);
        isTeacherAsk = getIntent().getBooleanExtra("isTeacherAsk", false);
        isShowRecord = getIntent().getBooleanExtra(IS_SHOW_RECORD, false);
    }

    /**
     * Puts paging back to the first page and hands the shared list back to the adapter; for
     * example, after loading pages 1 to 3, pageNo is 3 and the next non-load-more request asks for
     * page 1 again.
     */
    private void resetFlag() {
        pageNo = 1;
        adapter.setNewData(list);
    }

    /**
     * Shows the pull spinner only for first-page loads; a load-more request relies on the
     * adapter's footer instead.
     */
    private void getAnswerList(boolean isLoadMore) {
        if (!isLoadMore) {
            swipeRefresh.setRefreshing(true);
        }
        // Sends the current page, page size of 10 and sort order, so a change of orderType takes
        // effect on the next call.
        presenter.getAnswerList(isLoadMore, doubtId, pageNo, pageSize, orderType);
    }

    /**
     * 获取问答详情
     */
    private void getDetail() {
        presenter.getDetail(doubtId);
    }

    /**
     * Network failure path: closes both the loading dialog and the pull spinner before the toast.
     */
    public void onFail() {
        dismissLoadingDialog();
        swipeRefresh.setRefreshing(false);
        netErrorToast();
    }

    /**
     * Stops the spinner and shows the server message, but does not close the loading dialog.
     */
    public void onFail(String msg) {
        swipeRefresh.setRefreshing(false);
        shortToast(msg);
    }

    /**
     * 获取详情成功
     *
     * @param entity
     */
    public void onGetQADetail(final QADetailBean entity) {
        if (entity.getQuestionStatus() == QAConstants.QA_STATUS_RETURN) {//问题已退回：questionStatus=5，则提示“该问题已被退回，无法查看！”，点击确认直接关闭该页面，返回问答列表页；
            new MaterialDialog.Builder(mContext)
                    .title("提示")
                    .content("该问题已被退回，无法查看！")
                    .positiveText("确认")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Goes through deleteQuesSuccess so that listening screens drop the
                            // question before this page closes.
                            deleteQuesSuccess(doubtId);
                        }
                    })
                    .cancelable(false)
                    .show();
            // Stops before the detail is stored, the adapter built or answers requested, so a
            // returned question shows nothing behind the dialog.
            return;
        }
        // Tells subscribers about the freshly loaded detail, using event code 4 together with the
        // detail object.
        EventBus.getDefault().post(new QAChangeBus(4,entity));
        // Loads the asker's avatar into a circle with caching turned off; the placeholder and
        // error image depend on isTeacherAsk.
        new BztImageLoader.Builder(mContext)
                .useCircleCrop()
                .disableCache()
                .useCircleCrop()
                .placeHolder(isTeacherAsk ? R.drawable.common_img_teacher : R.drawable.common_img_student)
                .error(isTeacherAsk ? R.drawable.common_img_teacher : R.drawable.common_img_student)
                .into(ivHead).build().load(HandleUrlUtils.getHeadUrl(entity.getAvatarsImg()));
        // The entity has to be stored before the adapter is built, since
        // initAnswerListRecyclerView reads its user code; the adapter is created once and reused
        // on later loads.
        this.entity = entity;
        if (entity != null && adapter == null) {
            initAnswerListRecyclerView();
        }
        String userName;
        if (TextUtils.isEmpty(entity.getUserName())) {
            userName = "未知";
        } else {
            userName = entity.getUserName();
        }
        // Organization and grade are each prefixed with a full-width comma when present, giving
        // for example "未知，A校，七年级"; a missing part adds nothing.
        String orgText = TextUtils.isEmpty(entity.getOrgName()) ? "" : "，" + entity.getOrgName();
        String gradeText = TextUtils.isEmpty(entity.getGradeName()) ? "" : "，" + entity.getGradeName();

        tvQaContent.setText(TextUtils.isEmpty(entity.getQuestionContent()) ? "" : entity.getQuestionContent());
        tvSubject.setText(CommonUtils.substringSubject(entity.getSubjectName()));
        tvTime.setText(DateUtils.getTimeText(entity.getCreateTime()));

        //是否是我的问答
        if (!TextUtils.isEmpty(entity.getUserCode()) && !TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext)) && entity.getUserCode().equals(PreferencesUtils.getUserCode(mContext))) {
            userName = userName + "（我）";
            SpannableString spannableString = new SpannableString(userName + orgText + gradeText);
            // The span colors the last three characters, which are exactly the "（我）" suffix: for
            // "未知（我）", length 5, it covers characters 2 to 5.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), userName.length() - 3, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvUserMsg.setText(spannableString);
        } else {
            tvUserMsg.setText(userName + orgText + gradeText);
        }

        // The type label appears only when opened in video-resource mode, the question has a live
        // course code, and flagPush equals 2.
        if (isShowRecord && (!TextUtils.isEmpty(entity.getLiveCourseCode())) && entity.getFlagPush() == 2) {
            tvDoubtType.setVisibility(View.VISIBLE);
        } else {
            tvDoubtType.setVisibility(View.GONE);
        }
        tvAnswerNum.setText("");
        // Flags are Integer objects; null is treated the same as not set.
        boolean isSolved = entity.getFlagSolve() != null && entity.getFlagSolve() == 1;
        boolean isPerfect = entity.getFlagPerfect() != null && entity.getFlagPerfect() == 1;
        btnAnswer.setVisibility(isPerfect ? View.GONE : View.VISIBLE);//回答按钮是否显示
        ivSolved.setVisibility(isSolved ? View.VISIBLE : View.GONE);
        tvTipFantastic.setVisibility(isPerfect ? View.VISIBLE : View.GONE);
        // Final rule for the answer button: hidden once the question is solved or perfect, shown
        // otherwise; this overrides the visibility set a few lines earlier.
        if (isSolved || isPerfect) {
            btnAnswer.setVisibility(View.GONE);
        } else {
            btnAnswer.setVisibility(View.VISIBLE);
        }
        // The adapter is told the solved state separately from the closed state, where closed
        // means solved or perfect.
        adapter.setSolved(isSolved);
        adapter.setClose(isSolved || isPerfect);
        chapterList.clear();
        if (entity.getDoubtChapterRelVos() != null) {
            chapterList.addAll(entity.getDoubtChapterRelVos());
        }
        chapterAdapter.notifyDataSetChanged();

        insideResList.clear();
        if (entity.getDoubtAttachmentVos() != null) {
            insideResList.addAll(entity.getDoubtAttachmentVos());
        }
        resAdapter.notifyDataSetChanged();

        // Marks the question as read, sending its id as a string.
        presenter.updateFlagRead("" + entity.getDoubtId());
        tvRelateRes.setText(TextUtils.isEmpty(entity.getResName()) ? "" : entity.getResName());

        // The extra-info panel starts collapsed on every load; the expand row appears only if
        // there is a related resource code or at least one chapter.
        llQADetailOtherMsg.setVisibility(View.GONE);
        rlOpenOtherMsg.setVisibility(View.GONE);
        if ((!TextUtils.isEmpty(entity.getResCode())) || (entity.getDoubtChapterRelVos() != null && entity.getDoubtChapterRelVos().size() != 0)) {
            rlOpenOtherMsg.setVisibility(View.VISIBLE);
            // Inside the panel, the resource row and the chapter block are each shown only when
            // their own data exists.
            llRelateRes.setVisibility(TextUtils.isEmpty(entity.getResCode()) ? View.GONE : View.VISIBLE);
            if (entity.getDoubtChapterRelVos() == null || entity.getDoubtChapterRelVos().size() == 0) {
                rlChapter.setVisibility(View.GONE);
            } else {
                rlChapter.setVisibility(View.VISIBLE);
            }
        } else {
            llQADetailOtherMsg.setVisibility(View.GONE);
            rlOpenOtherMsg.setVisibility(View.GONE);
        }
        // The menu is rebuilt on every detail load so its options follow the latest flags, and
        // then the answers are reloaded from page 1 in the current order.
        setUpPop();
        resetFlag();
        getAnswerList(false);
    }

    /**
     * 获取回答列表Success
     *
     * @param isLoadMore
     * @param entity
     */
    public void onGetAnswerList(boolean isLoadMore, QAAnswerEntity entity) {
        // The spinner stops whatever the outcome, including a null result.
        swipeRefresh.setRefreshing(false);
        if (entity != null) {
            if (isLoadMore) {
                // Worked example with a total of 25 and pages of 10: pages 2 and 3 are appended
                // (10 < 25, 20 < 25), giving 25; after that an empty page, or any page once 25 >=
                // 25, ends loading.
                if (entity.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    // The size is checked before adding, so a page that arrives after the total is
                    // reached is dropped rather than appended.
                    if (adapter.getData().size() >= entity.getPage().getTotal()) {
                        adapter.loadMoreEnd(false);
                    } else {
                        list.addAll(entity.getData());
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                // A first-page result replaces the whole list, which keeps a sort change or
                // refresh from mixing in old items.
                list.clear();
                list.addAll(entity.getData());
            }
        } else {
            // A null result empties the list, so the screen shows no answers rather than stale
            // ones.
            list.clear();
        }

        adapter.notifyDataSetChanged();
        // The count label uses the server total, not the number of loaded items; without a total
        // it shows zero.
        if (entity != null && entity.getPage() != null && entity.getPage().getTotal() != null) {
            tvAnswerNumber.setText((entity.getPage().getTotal())+"个回答");
        } else {
            tvAnswerNumber.setText("0个回答");
        }
    }

    public void loadMoreFail() {
        // Undoes the increment made in onLoadMoreRequested so the next attempt asks for the same
        // page.
        pageNo--;
        adapter.loadMoreFail();
    }

    @Override
    protected void setMoreOnClick(View view) {
        super.setMoreOnClick(view);
        // Until setUpPop has run for a question not asked by a teacher there is no menu to show,
        // so the user gets a wait message instead.
        if (commonPopDialog == null) {
            shortToast("页面初始化中，请稍后再试");
            return;
        }
        commonPopDialog.show();
    }

    /**
     * After a like or unlike the list is reloaded from page 1 so counts and like states come from
     * the server.
     */
    public void onLikeModifySuccess() {
        resetFlag();
        getAnswerList(false);
    }

    /**
     * 采纳回答Success
     */
    public void adoptSuccess() {
        // Reloads the detail, which in turn reloads the answer list.
        getDetail();
    }

    /**
     * 退回成功
     */
    public void returnSuccess() {
        // Closes the page directly; unlike deleteQuesSuccess, it posts no QAChangeBus event.
        shortToast("退回成功");
        finish();
    }

    /**
     * 关闭成功
     */
    public void closeSuccess() {
        shortToast("关闭成功");
        // Reloads the detail so the closed state changes the buttons and the adapter.
        getDetail();
    }

    public void onLikeModifyFail() {
        shortToast("操作失败");
    }

    public void deleteAnswerSuccess() {
        dismissLoadingDialog();
        shortToast("删除成功");
        // Tells listeners about the question, identified by its id as a string with code 2, before
        // reloading the detail and its answers.
        EventBus.getDefault().post(new LiveDoubtEvent(String.valueOf(doubtId), 2));
        getDetail();
    }

    /**
     * 获取详情失败
     *
     * @param msg
     */
    public void getDetailError(final String msg) {
        swipeRefresh.setRefreshing(false);
        // The dialog cannot be cancelled, so the user must confirm, and confirming always leaves
        // the page.
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content(TextUtils.isEmpty(msg) ? "" : msg)
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // A message containing the deleted-question text is routed through
                        // deleteQuesSuccess so the list is notified; any other error just closes
                        // the page.
                        if (!TextUtils.isEmpty(msg) && msg.contains("问题已被删除")) {
                            deleteQuesSuccess(doubtId);
                        } else {
                            finish();
                        }
                    }
                })
                .cancelable(false)
                .show();

    }

    /**
     * 设置此问答相关资源类型
     *
     * @param type
     */
    public void setDocType(int type, String resName) {
        // Opens the related resource using the resource code from the current detail: type 2 goes
        // to the PPT screen and every other type goes to the document screen.
        dismissLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("res_code", entity.getResCode());
        bundle.putString("res_name", resName);
        Intent intent;
        if (type == 2) {
            intent = new Intent(mContext, PPTDetailActivity.class);
        } else {
            intent = new Intent(mContext, DocDetailActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 设置此问答相关习题信息
     *
     * @param dataBean 此问答相关的习题信息
     */
    public void setTestInfo(TestInfoEntity.DataBean dataBean) {
        dismissLoadingDialog();

        // Passes the test name, system version and objective flag from the result, with the
        // resource code taken from the current detail.
        Bundle bundle = new Bundle();
        bundle.putString("res_code", entity.getResCode());
        bundle.putString("res_name", dataBean.getTestName());
        bundle.putInt("biz_version", dataBean.getSysVersion());
        bundle.putInt("flag_Objective", dataBean.getFlagObjective());

        Intent intent = new Intent(mContext, TestDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void setBestSuccess(boolean isBest) {

    }

    /**
     * 问题删除或退回后通知列表并关闭页面
     *
     * @param doubtId
     */
    public void deleteQuesSuccess(final int doubtId) {
        // Posts code 3 with the question id so listening lists remove it, then closes this page.
        EventBus.getDefault().post(new QAChangeBus(3, doubtId));
        finish();
    }

    /**
     * Launches the page with the question id and the video-resource flag; the teacher-ask extra is
     * not set here.
     */
    public static void start(Context context, int doubtId, boolean isShowRecord) {
        Intent intent = new Intent(context, QADetailNewActivity.class);
        intent.putExtra(DOUBT_ID, doubtId);
        intent.putExtra(IS_SHOW_RECORD, isShowRecord);
        context.startActivity(intent);
    }


    @OnClick({R.id.rl_open_other_msg, R.id.btn_answer, R.id.tv_answer_sort, R.id.tv_relate_res, R.id.tv_modify_chapter, R.id.tv_close_other_msg})
    public void onViewClicked(View view) {
        // Expand and collapse swap the extra-info panel and its expand row, so only one of the two
        // is visible at a time.
        switch (view.getId()) {
            case R.id.rl_open_other_msg://展示剩余信息
                llQADetailOtherMsg.setVisibility(View.VISIBLE);
                rlOpenOtherMsg.setVisibility(View.GONE);
                break;
            case R.id.tv_answer_sort://排序
                BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
                // Shows the current order highlighted with a tap that does nothing; choosing the
                // other order switches orderType between 11 and 21, updates the label and reloads
                // from page 1.
                if (orderType == 11) {
                    builder.addItem("按回答时间排序", getResources().getColor(R.color.colorPrimary), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).addItem("按点赞数排序", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            orderType = 21;
                            tvAnswerSort.setText("按点赞数排序");
                            resetFlag();
                            getAnswerList(false);
                        }
                    });
                } else {
                    builder.addItem("按回答时间排序", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            orderType = 11;
                            tvAnswerSort.setText("按回答时间排序");
                            resetFlag();
                            getAnswerList(false);
                        }
                    }).addItem("按点赞数排序", getResources().getColor(R.color.colorPrimary), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
                builder.addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                builder.build().show(getSupportFragmentManager());
                break;
            case R.id.btn_answer:
                //回答问答
                MyAnswerActivity.start(this, "" + doubtId, "", "0",entity);
                break;
            case R.id.tv_relate_res://关联资源
                // With neither a resource type nor a link path there is nothing to open, so the
                // user only gets a toast.
                if(entity.getResTypeL1()==null&&TextUtils.isEmpty(entity.getLinkPath())){
                    shortToast("未知的资源类型");
                    return;
                }
                // 50 builds a local single-question page with the question code and the account as
                // the session parameter. 90, or no type with a link path, opens the stored link path
                // as is. All other types go to the preview screen with a relative path and the type.
                switch (entity.getResTypeL1() == null ? 90 : entity.getResTypeL1()){
                    case 50://试题预览
                        String url = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/singleQuestion.html?questionCode=" + entity.getResCode() + "&_sessionid4pad_=" + PreferencesUtils.getAccount(mContext);
                        CommonAgentWebViewActivity.startActivity((Activity) mContext,url);
                        break;
                    case 90://链接资源
                        String videoUrl= entity.getLinkPath();
                        CommonAgentWebViewActivity.startActivity((Activity) mContext,videoUrl);
                        break;
                    default:
                        String webUrl="resource/resPreview.html?resCode=" + entity.getResCode() + "&resTypeL1=" + entity.getResTypeL1() + "&_sessionid4pad_=" + PreferencesUtils.getAccount(mContext);
                        ResPreviewActivity.start(mContext,webUrl,entity.getResTypeL1());
                        break;
                }
                break;
            case R.id.tv_modify_chapter://修改章节
                ArrayList<ChapterKnowledgePointCodeNameBean> selectedList = new ArrayList<>();
                for (QADetailBean.DoubtChapterRelVosBean bean : chapterList) {
                    selectedList.add(new ChapterKnowledgePointCodeNameBean(bean.getTbcCode(), bean.getTbcName()));
                }
                break;
            case R.id.tv_close_other_msg://关闭展示剩余信息
                llQADetailOtherMsg.setVisibility(View.GONE);
                rlOpenOtherMsg.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the more-menu from the current detail: hidden for teacher questions; the owner gets
     * delete unless the question is perfect, when the icon is hidden; everyone else gets report.
     */
    private void setUpPop() {
        if (isTeacherAsk) {
            toolbarMore.setVisibility(View.GONE);
            return;
        }

        // A new list and dialog are made on every call, so the options follow the latest flags.
        dialogBeanList = new ArrayList<>();
        //是否是我的问答
        if (!TextUtils.isEmpty(entity.getUserCode()) && !TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext)) && entity.getUserCode().equals(PreferencesUtils.getUserCode(mContext))) {
            if (entity.getFlagPerfect() != null && entity.getFlagPerfect() == 1) {
                toolbarMore.setVisibility(View.GONE);
            } else {
                dialogBeanList.add(new CommonPopDialogBean(R.drawable.more_icon_delete_question, "删除问题", 4));
            }
        } else {
            dialogBeanList.add(new CommonPopDialogBean(R.drawable.more_icon_report_question, "举报问题", 5));
        }

        commonPopDialog = new CommonPopDialog(mContext, dialogBeanList, new CommonPopDialog.OnItemClickListener() {
            @Override
            public void onClick(CommonPopDialogBean bean) {
                // Each menu type maps to one presenter call; return and delete ask for
                // confirmation first.
                switch (bean.getType()) {
                    case 1://精华回答
                        presenter.qaSetBest(entity.getDoubtId());
                        break;
                    case 2://取消精华回答
                        presenter.qaCancelSetBest(entity.getDoubtId());
                        break;
                    case 3://退回问题
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("是否确认退回？")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        presenter.qaReturn(entity.getDoubtId());
                                    }
                                })
                                .show();
                        break;
                    case 4://删除问题
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("是否确认删除？")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        presenter.qaDelete(entity.getDoubtId());
                                    }
                                })
                                .show();
                        break;
                    case 5://举报问题
                        // Opens the report screen with category "20", the question id, its text
                        // and the asker's user code.
                        ReportActivity.start(mContext, "20", "" + doubtId, entity.getQuestionContent(), entity.getUserCode());
                        break;
                }
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        // Any open loading dialog is closed first, so at most one is held in loadingDialog; the
        // new one cannot be cancelled and shows an indeterminate spinner.
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content("加载中，请稍候")
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // Safe to call when no dialog was ever shown, because it checks for null and for
        // visibility first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Holds the current loading dialog between showLoadingDialog and dismissLoadingDialog.
     */
    protected MaterialDialog loadingDialog;
}
