/*
 * Binds each answer to a question into an item_qa_answer row, showing the author's name, role
 * badge, organization, time, content, like count and icon, best-answer badge, comment count,
 * avatar and up to three attachments. Whether the row belongs to the signed-in user decides which
 * of the adopt, report, delete and edit actions appear; this is found by comparing the commentator
 * code with the user code stored by PreferencesUtils. The asker check made in the constructor and
 * three question-state flags set from outside (solved, closed, answering) also feed that choice.
 * These values are read only inside convert, so a change shows only when rows are bound again.
 * Whole-row taps go to the ItemClickListener, while like, delete, edit and adopt taps go through
 * the base adapter's child-click listener.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.DateUtils;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.m_question.common.QAConstants;
import com.pribetia.xtyk.m_question.entity.QAAnswerEntity;
import com.pribetia.xtyk.view.activity.ReportActivity;
import com.pribetia.xtyk.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 答案列表
 */
public class QAAnswerAdapter extends BaseQuickAdapter<QAAnswerEntity.DataBean, BaseViewHolder> {

    /**
     * Receives a whole-row tap together with the bound answer; convert calls it directly, so it
     * must be non-null.
     */
    private ItemClickListener listener;
    private String creatorUserCode;
    /**
     * True when the question's creator is the signed-in user; it is worked out once in the
     * constructor, so it does not follow a later change of signed-in account.
     */
    private boolean isMyQuestion;

    /**
     * Holds only the attachment adapter of the row bound most recently; every row that has
     * attachments gets a fresh one.
     */
    private QAInsideResAdapter insideResAdapter;
    /**
     * isSolved hides the adopt button, isClose hides delete and edit, and isAnswer lets the user's
     * own answer be edited; all three stay false until their setters run.
     */
    private boolean isAnswer, isSolved, isClose;

    public QAAnswerAdapter(@NonNull Context context, @Nullable List<QAAnswerEntity.DataBean> data, @NonNull String creatorUserCode,ItemClickListener listener) {
        super(data);
        this.creatorUserCode = creatorUserCode;
        // An empty creator code never counts as the asker, so adopt is never offered when the code
        // is missing.
        if (!TextUtils.isEmpty(creatorUserCode) && creatorUserCode.equals(PreferencesUtils.getUserCode(context))) {//相等则为本人
            isMyQuestion = true;
        } else {
            isMyQuestion = false;
        }
        this.listener = listener;
        // The base adapter inflates this layout for every row; it is set here because the
        // one-argument super constructor takes no layout id.
        this.mLayoutResId = R.layout.item_qa_answer;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QAAnswerEntity.DataBean item) {
        String name = "";
        if (TextUtils.isEmpty(item.getCommentatorName())) {
            name = "未知";
        } else {
            name = item.getCommentatorName();
        }
        // Missing organization, grade and subject become empty strings, so later concatenation
        // never shows "null".
        String orgName = TextUtils.isEmpty(item.getCommentatorOrgName()) ? "" : item.getCommentatorOrgName(); //机构
        String gradeName = TextUtils.isEmpty(item.getGradeName()) ? "" : item.getGradeName(); //学段
        String subjectName = TextUtils.isEmpty(item.getSubjectName()) ? "" : item.getSubjectName();//学科

        //此人是否是本人
        if (TextUtils.isEmpty(item.getCommentatorCode()) || TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext)) || !item.getCommentatorCode().equals(PreferencesUtils.getUserCode(mContext))) {
            // Answers by others land in this branch, and so does any answer when the commentator
            // code or the signed-in code is empty. Report is offered, delete and edit are hidden,
            // and adopt appears only to the asker while the question is unsolved.
            if (isSolved == false&&isMyQuestion) {//提问未解决，并且是提问者本人
                helper.setGone(R.id.tv_qa_answer_adopt, true);
            } else {
                helper.setGone(R.id.tv_qa_answer_adopt, false);
            }
            helper.setText(R.id.tv_name, name);
            helper.setGone(R.id.tv_qa_report, true);
            helper.setGone(R.id.tv_qa_answer_delete, false);
            helper.setGone(R.id.tv_qa_answer_edit, false);
        } else {
            // The user's own answer never shows report or adopt.
            helper.setGone(R.id.tv_qa_report, false);
            helper.setGone(R.id.tv_qa_answer_adopt, false);
            //判断是否可以编辑或删除 ，（提问关闭不可编辑/删除）
            if (isClose==false){
                helper.setGone(R.id.tv_qa_answer_delete, true);
                // Edit needs both an open question and the answering state, while delete needs
                // only an open question.
                if (isAnswer==true) {//当前状态回答中可删除编辑
                    helper.setGone(R.id.tv_qa_answer_edit, true);
                }
            }else {
                helper.setGone(R.id.tv_qa_answer_delete, false);
                helper.setGone(R.id.tv_qa_answer_edit, false);
            }
            // Appends the full-width marker and colors its three characters; for example the name
            // "AB" gives "AB（我）" of length 5, so the span covers indexes 2 to 5.
            String name1 = name + "（我）";
            SpannableString spannableString = new SpannableString(name1);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
            spannableString.setSpan(greenSpan, name1.length() - 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_name, spannableString);
        }

        // A null or zero solve flag means this is not the adopted answer; any other value shows
        // the best-answer badge.
        if (item.getFlagSolve()==null||item.getFlagSolve()==0){
            helper.setGone(R.id.iv_best_answer,false);
        }else {
            helper.setGone(R.id.iv_best_answer,true);
        }


        // Grade and subject text is cleared first and refilled only for students, so a recycled
        // row never keeps an earlier student's text. Any role other than teacher or student sets
        // the drawable to 0, leaving the image loader with no fallback picture.
        int drawable = R.drawable.img_boy1_photo;//教师、学生使用默认头像，其他角色无默认头像
        helper.setText(R.id.tv_grade_subject, "");
        if (item.getCommentatorRole() == QAConstants.ROLE_TEACHER) {
            helper.setGone(R.id.tv_tip, true);
            helper.setText(R.id.tv_tip, "教师");
            helper.setTextColor(R.id.tv_tip, mContext.getResources().getColor(R.color.col_2196f3));
            helper.setBackgroundRes(R.id.tv_tip, R.drawable.shape_tip_blue);
        } else if (item.getCommentatorRole() == QAConstants.ROLE_STUDENT) {
            helper.setGone(R.id.tv_tip, true);
            helper.setText(R.id.tv_tip, "学生");
            helper.setText(R.id.tv_grade_subject, gradeName + subjectName);
            helper.setTextColor(R.id.tv_tip, mContext.getResources().getColor(R.color.txt_color_20B928));
            helper.setBackgroundRes(R.id.tv_tip, R.drawable.shape_tip_green);
        } else {
            helper.setGone(R.id.tv_tip, false);
            drawable = 0;
        }
        // The comment count is the size of the nested follow-up list, and a null list shows as "0
        // 评论".
        helper.setText(R.id.tv_comment_num,  item.getGoOnAnswerListVos()==null?"0 评论":item.getGoOnAnswerListVos().size() + " 评论");
        helper.setText(R.id.tv_org_name, orgName);
        helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getCommentTime()));
        helper.setText(R.id.tv_answer_content,  item.getComment());
        // A null like count shows as "0".
        helper.setText(R.id.tv_good_num, item.getGoodCount() == null ? "0" : item.getGoodCount() + "");
        // Loads the avatar circle-cropped, with caching disabled, from the URL that HandleUrlUtils
        // builds out of the stored image path.
        new BztImageLoader.Builder(mContext)
                .useCircleCrop()
                .disableCache()
                .placeHolder(drawable)
                .error(drawable)
                .into((ImageView) helper.getView(R.id.iv_head))
                .build()
                .load(HandleUrlUtils.getHeadUrl(item.getCommentatorAvatarsImg()));

        // A zero like flag shows the unliked icon; any other value shows the selected one.
        helper.setImageResource(R.id.iv_good, item.getFlagGood() == 0 ? R.drawable.comment_icon_like : R.drawable.asks_comment_icon_like_selected);
        // Report opens ReportActivity with the literal "21", the answer id as text, the content
        // and the commentator code; the comment adapter passes "22" in its place.
        helper.getView(R.id.tv_qa_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.start(mContext,"21",item.getAnswerId()+"",item.getComment(),item.getCommentatorCode());
            }
        });
        // At most three attachments are shown in a three-column grid, and the full list is handed
        // over as well. For example, five attachments give a three-item subList plus all five; the
        // subList is a view backed by the answer's own list.
        NoActionRecyclerView rcv_qa_res = (NoActionRecyclerView) helper.getView(R.id.rcv_qa_res);
        if (item.getDoubtAttachmentVos() == null || item.getDoubtAttachmentVos().size()==0) {
            rcv_qa_res.setVisibility(View.GONE);
        } else {
            List<QAInsideResBean> beans = item.getDoubtAttachmentVos();
            List<QAInsideResBean> totalBeans = item.getDoubtAttachmentVos();
            if (totalBeans.size() > 3) {
                beans = totalBeans.subList(0, 3);
            }else {
                beans = totalBeans;
            }
            rcv_qa_res.setVisibility(View.VISIBLE);
            insideResAdapter = new QAInsideResAdapter(beans,totalBeans);
            // The second argument 1 is StaggeredGridLayoutManager.VERTICAL.
            rcv_qa_res.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
            rcv_qa_res.setAdapter(insideResAdapter);
        }


        // These taps reach the base adapter's OnItemChildClickListener along with the view id, so
        // the host tells like, delete, edit and adopt apart by id.
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.tv_qa_answer_delete);
        helper.addOnClickListener(R.id.tv_qa_answer_edit);
        helper.addOnClickListener(R.id.tv_qa_answer_adopt);
        // Rebinding replaces the listener, so a tap always reports the item now bound to this
        // holder.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    /**
     * Callback for a tap anywhere on an answer row.
     */
    public interface ItemClickListener {
        void onItemClick(QAAnswerEntity.DataBean bean);
    }

    public boolean isClose() {
        return isClose;
    }

    /**
     * The setters only store the flag; the list must be refreshed, for example with
     * notifyDataSetChanged, before visible rows change.
     */
    public void setClose(boolean close) {
        isClose = close;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public void setSolved(boolean solved) {
        isSolved = solved;
    }

    public boolean isSolved() {
        return isSolved;
    }
}
