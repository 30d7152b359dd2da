/*
 * Lists the chapters linked to a question as rows in item_qa_detail_chapter, each showing its
 * one-based position and its chapter name.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.Nullable;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.xtyk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QADetailChapterAdapter extends BaseQuickAdapter<QADetailBean.DoubtChapterRelVosBean, BaseViewHolder> {
    public QADetailChapterAdapter(@Nullable List<QADetailBean.DoubtChapterRelVosBean> data) {
        super(data);
        this.mLayoutResId = R.layout.item_qa_detail_chapter;
    }

    @Override
    protected void convert(BaseViewHolder holder, QADetailBean.DoubtChapterRelVosBean bean) {
        // The expression is evaluated left to right, so the addition runs before the string
        // conversion: position 0 shows "1", not "01".
        holder.setText(R.id.tv_position, holder.getLayoutPosition() + 1 + "");
        holder.setText(R.id.tv_chapter_name, bean.getTbcName());
    }
}
