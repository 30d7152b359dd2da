/*
 * Binds question-and-answer entries to rows of the item_index_hot_qa layout. Each row shows the
 * question text, the reply count, a shortened subject name and a formatted question time. It also
 * shows a nested three-column grid of at most three attachments, drawn by IndexQaInsideAdapter. A
 * notice view is shown only when the adapter-wide noticeVisible flag is on and the entry's read
 * marker is 0. setNoticeVisible changes the flag but triggers no refresh, so rows already bound
 * keep their state until they are bound again.
 */
package com.pribetia.xtyk.m_index.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.CommonUtils;
import com.pribetia.xtyk.common.DateUtils;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotQaAdapter extends BaseQuickAdapter<MyQaEntity.DataBean.StudentAnswerVosBean, HotQaAdapter.ItemViewHolder> {

    /**
     * Replaced on each bind that has attachments, so it holds only the most recently bound row's
     * nested adapter.
     */
    private IndexQaInsideAdapter insideAdapter;

    private boolean noticeVisible = true;

    public HotQaAdapter(@Nullable List<MyQaEntity.DataBean.StudentAnswerVosBean> data) {
        super(data);
        // BaseQuickAdapter inflates rows from mLayoutResId, so it is set right after the super
        // call, before any row is created.
        mLayoutResId = R.layout.item_index_hot_qa;
    }

    @Override
    protected void convert(ItemViewHolder helper, MyQaEntity.DataBean.StudentAnswerVosBean item) {
        helper.tvQaTitle.setText(item.getQuestionContent());
        helper.tvAnswerNum.setText("回答：" + item.getReplyCount());
        helper.tvSubject.setText(CommonUtils.substringSubject(item.getSubjectName()));
        helper.tvDate.setText(DateUtils.getNormalTimeText(item.getQuestionTime()));
        List<MyQaEntity.DataBean.StudentAnswerVosBean.AttachmentBean> attachmentBeanList = item.getAttachmentBeanList();
        if (attachmentBeanList != null && attachmentBeanList.size() != 0) {
            // Only the first three attachments are shown. subList returns a view of the entry's
            // own list; for example, five attachments give indices 0 to 2.
            if (attachmentBeanList.size() > 3) {
                attachmentBeanList = attachmentBeanList.subList(0, 3);
            }
            helper.rcvQaRes.setVisibility(View.VISIBLE);
            // A fresh inner adapter and layout manager are set on every bind because a recycled
            // row may still hold another entry's attachments.
            insideAdapter = new IndexQaInsideAdapter(attachmentBeanList);
            helper.rcvQaRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            helper.rcvQaRes.setAdapter(insideAdapter);
        } else {
            // Hiding the grid for a null or empty list keeps a recycled row from showing the
            // previous entry's attachments.
            helper.rcvQaRes.setVisibility(View.GONE);
        }
        if (noticeVisible) {
            helper.vNotice.setVisibility(View.VISIBLE);
        } else {
            helper.vNotice.setVisibility(View.GONE);
        }
        // This check overrides the visibility set just above. The notice ends up visible only when
        // the flag is on and the read marker is 0; for example, flag on with marker 1 gives GONE.
        if (item.getStudentFlagReaded() == 0 && noticeVisible) {
            helper.vNotice.setVisibility(View.VISIBLE);
        } else {
            helper.vNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Does not call notify, so callers must refresh the list themselves for the change to show.
     */
    public void setNoticeVisible(boolean visible) {
        noticeVisible = visible;
    }

    /**
     * Row holder filled by ButterKnife from the ids below. The fields are package-visible so the
     * binding class in this package can assign and clear them.
     */
    public class ItemViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_qa_title)
        TextView tvQaTitle;
        @BindView(R.id.rcv_qa_res)
        RecyclerView rcvQaRes;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @BindView(R.id.v_notice)
        View vNotice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before convert first reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
