/*
 * Binds each of the user's questions into a card: subject, ask time, answer count, content and
 * latest answer time, plus solved, excellent, returned and red-dot markers driven by nullable
 * flags. Delete and answer taps are registered as child clicks, to be handled by the adapter's
 * child click listener. Attachments appear in a nested three-column grid of at most three cells.
 * The grid's QAInsideResAdapter also receives the full attachment list, so image preview covers
 * all the question's images.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.CommonUtils;
import com.pribetia.xtyk.common.DateUtils;
import com.pribetia.xtyk.m_question.common.QAConstants;
import com.pribetia.xtyk.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的答疑
 */
public class QAMyQaAdapter extends BaseQuickAdapter<QADetailBean, BaseViewHolder> {

    private QAInsideResAdapter insideResAdapter;

    public QAMyQaAdapter(@Nullable List<QADetailBean> data) {
        super(data);
        mLayoutResId = R.layout.item_my_qa;
    }

    @Override
    protected void convert(BaseViewHolder helper, QADetailBean item) {

        // The type label shows only when a live course code is present and flagPush equals 2.
        helper.setGone(R.id.tv_doubt_type, !TextUtils.isEmpty(item.getLiveCourseCode()) && item.getFlagPush() == 2);
        helper.setText(R.id.tv_subject, CommonUtils.substringSubject(item.getSubjectName()));
        helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getQuestionTime()) + " 提问");
        // A null answer count is shown as "0".
        helper.setText(R.id.tv_answer_num, item.getAnswerNum() == null ? "0" : item.getAnswerNum() + "");
        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        // The latest-answer suffix is appended only when a comment time exists; otherwise the view
        // is set to empty text.
        helper.setText(R.id.tv_last_answer_time, TextUtils.isEmpty(item.getCommentTime()) ? ""
                : "，最新回答：" + DateUtils.getTimeText(item.getCommentTime()));

        // The Integer flags are null-checked before comparison, so a null flag counts as unset
        // instead of failing on unboxing.
        if (item.getFlagSolve() != null && item.getFlagSolve() == 1) {
            helper.setGone(R.id.iv_solved, true);
        } else {
            helper.setGone(R.id.iv_solved, false);
        }

        if (item.getFlagPerfect() != null && item.getFlagPerfect() == 1) {
            helper.setGone(R.id.tv_tip_fantastic, true);
        } else {
            helper.setGone(R.id.tv_tip_fantastic, false);
        }

        // A returned question shows the return icon and the delete button and greys the card.
        // Every other status restores white, so a recycled card does not stay grey.
        if (item.getQuestionStatus() != null && item.getQuestionStatus() == QAConstants.QA_STATUS_RETURN) {
            helper.setGone(R.id.iv_return, true);
            helper.setGone(R.id.tv_qa_delete, true);
            helper.getView(R.id.ll_item_view).setBackgroundColor(mContext.getResources().
                    getColor(R.color.col_un_enable_bg));
        } else {
            helper.setGone(R.id.iv_return, false);
            helper.setGone(R.id.tv_qa_delete, false);
            helper.getView(R.id.ll_item_view).setBackgroundColor(mContext.getResources().
                    getColor(R.color.col_white));
        }
        helper.setGone(R.id.v_notice, item.getFlagRedSpot() != null && item.getFlagRedSpot() == 1);

        helper.addOnClickListener(R.id.tv_qa_delete); // 删除事件
        helper.addOnClickListener(R.id.tv_qa_answer); // 回答事件

        NoActionRecyclerView rcvRes = helper.getView(R.id.rcv_qa_res);
        // A null or empty attachment list hides the grid entirely.
        if (item.getDoubtAttachmentVos() == null || item.getDoubtAttachmentVos().size() == 0) {
            rcvRes.setVisibility(View.GONE);
        } else {
            List<QAInsideResBean> allList = item.getDoubtAttachmentVos();
            List<QAInsideResBean> wholeData = item.getDoubtAttachmentVos(); // 全部的数据
            // subList is a view of the first three items, while wholeData still holds the full
            // list. For example, five attachments give a three-cell grid, but the image gallery
            // uses all five to find images.
            if (allList.size() > 3) {
                allList = allList.subList(0, 3);
            }
            rcvRes.setVisibility(View.VISIBLE);
            // A new inner adapter is created on every bind, and the field keeps only the one from
            // the most recent bind.
            insideResAdapter = new QAInsideResAdapter(allList, wholeData);
            rcvRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            rcvRes.setAdapter(insideResAdapter);
        }

    }

}
