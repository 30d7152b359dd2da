/*
 * Binds question-and-answer list rows from QADetailBean: avatar, asker line, subject, time, answer
 * count, content and status badges, plus a nested three-column grid of up to three attachments.
 * isMyAnswer, fixed at construction, picks the comment time over the question time.
 * isShowOrgAndGrade adds the organization and grade to the asker line on rows bound after it is
 * set. Clicks on the answer button reach the adapter's item-child click listener.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.CommonUtils;
import com.pribetia.xtyk.common.DateUtils;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.m_question.common.QAConstants;
import com.pribetia.xtyk.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QAAdapter extends BaseQuickAdapter<QADetailBean, BaseViewHolder> {
    /**
     * Replaced with a new adapter on every bind that has attachments, so it refers only to the
     * most recently bound row's grid.
     */
    private QAInsideResAdapter insideResAdapter;
    private boolean isMyAnswer;

    public boolean isShowOrgAndGrade() {
        return isShowOrgAndGrade;
    }

    public void setShowOrgAndGrade(boolean showOrgAndGrade) {
        isShowOrgAndGrade = showOrgAndGrade;
    }

    private boolean isShowOrgAndGrade;
    public QAAdapter(@Nullable List<QADetailBean> data, boolean isMyAnswer) {
        super(data);
        this.isMyAnswer = isMyAnswer;
        mLayoutResId = R.layout.item_qa;
    }

    @Override
    protected void convert(BaseViewHolder helper, QADetailBean item) {
        // BaseViewHolder.setGone shows the view when the flag is true and sets it GONE otherwise;
        // here the tag shows only for rows with a live course code and flagPush 2.
        helper.setGone(R.id.tv_doubt_type, !TextUtils.isEmpty(item.getLiveCourseCode()) && item.getFlagPush()==2);
        new BztImageLoader.Builder(mContext)
                .useCircleCrop()
                .disableCache()
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .into((ImageView) helper.getView(R.id.iv_head))
                .build()
                .load(HandleUrlUtils.getHeadUrl(item.getAvatarsImg()));
        // A missing name shows as "未知"; org and grade each carry a leading full-width comma, so
        // the line reads name，org，grade and empty parts leave no stray comma.
        String userName = TextUtils.isEmpty(item.getUserName()) ? "未知" : item.getUserName();
        // 如果机构不存在，则不显示
        String org = TextUtils.isEmpty(item.getOrgName()) ? "" : "，" + item.getOrgName();
        // 如果年级不存在，则不显示
        String grade = TextUtils.isEmpty(item.getGradeName()) ? "" : "，" + item.getGradeName();
        helper.setText(R.id.tv_subject, CommonUtils.substringSubject(item.getSubjectName()));
        helper.setText(R.id.tv_time, DateUtils.getTimeText(isMyAnswer?item.getCommentTime():item.getQuestionTime()));
        helper.setText(R.id.tv_answer_num,  item.getAnswerNum() == null ? "0 回答" : item.getAnswerNum() + " 回答");
        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        // Cleared on each bind so a recycled row keeps no earlier status text.
        helper.setText(R.id.tv_qa_status, "");

        // The "（我）" marker is added only when both the row's user code and the stored one are
        // non-empty and equal.
        if (!TextUtils.isEmpty(item.getUserCode()) && !TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext)) && item.getUserCode().equals(PreferencesUtils.getUserCode(mContext))) {
            String me = "（我）";
            SpannableString value = null;
            if (isShowOrgAndGrade) {
                value = new SpannableString(userName + me + org + grade);
                // The span covers just the marker: for a four-character name it runs from 4 to 7,
                // the marker's three characters, leaving org and grade uncolored.
                value.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), (userName + me).length() - me.length(), (userName + me).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                value = new SpannableString(userName + me);
                value.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), (userName + me).length() - me.length(), (userName + me).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_user_msg, value);
        } else {
            helper.setText(R.id.tv_user_msg, isShowOrgAndGrade ? userName + org + grade : userName);
        }
        // The flag fields are boxed Integers, so each is null-checked before comparing with 1.
        if (item.getFlagSolve() != null && item.getFlagSolve() == 1) {
            helper.setGone(R.id.iv_solved, true);
        } else {
            helper.setGone(R.id.iv_solved, false);
        }
        if (item.getQuestionStatus() != null && item.getQuestionStatus() == QAConstants.QA_STATUS_RETURN) {

            helper.setGone(R.id.iv_return, true);
        } else {
            helper.setGone(R.id.iv_return, false);
        }
        if (item.getFlagPerfect() != null && item.getFlagPerfect() == 1) {
            helper.setGone(R.id.tv_tip_fantastic, true);
        } else {
            helper.setGone(R.id.tv_tip_fantastic, false);
        }

        boolean isSolved = item.getFlagSolve() != null && item.getFlagSolve() == 1;
        boolean isFantastic = item.getFlagPerfect() != null && item.getFlagPerfect() == 1;
        // The answer button hides once flagSolve or flagPerfect is 1.
        helper.setGone(R.id.tv_qa_answer, !isSolved && !isFantastic);
        // Registers the answer button so its clicks go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_qa_answer);

        NoActionRecyclerView rcvQaRes = helper.getView(R.id.rcv_qa_res);
        if (item.getDoubtAttachmentVos() == null || item.getDoubtAttachmentVos().size() == 0) {
            rcvQaRes.setVisibility(View.GONE);
        } else {

            // 最多展示三个资源
            List<QAInsideResBean> newMedias = item.getDoubtAttachmentVos();
            List<QAInsideResBean> totalSourceList = item.getDoubtAttachmentVos();
            // subList is a view of the first three, so with five attachments three show while the
            // full five still go to the inner adapter as its second argument.
            if(newMedias.size()>3){
                newMedias = newMedias.subList(0,3);
            }
            rcvQaRes.setVisibility(View.VISIBLE);
            insideResAdapter = new QAInsideResAdapter(newMedias,totalSourceList);
            // Each bind builds a fresh three-column vertical staggered grid and adapter for the
            // nested list.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL);
            rcvQaRes.setLayoutManager(staggeredGridLayoutManager);
            rcvQaRes.setAdapter(insideResAdapter);
        }
    }
}
