/*
 * Shows filter options as rows in item_my_question_answer_filter and highlights the row whose
 * layout position equals the selected index. The index starts at 0, so the first option stays
 * highlighted until setCurrentPosition picks another.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.Nullable;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.entity.QAFilterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 提问筛选适配器
 */
public class QAFilterAdapter extends BaseQuickAdapter<QAFilterEntity, BaseViewHolder> {
    /**
     * Compared with each row's layout position, so a value outside the list highlights nothing.
     */
    private int currentPosition = 0;


    public QAFilterAdapter(@Nullable List<QAFilterEntity> data) {
        super(data);
        this.mLayoutResId = R.layout.item_my_question_answer_filter;
    }

    @Override
    protected void convert(BaseViewHolder holder, QAFilterEntity bean) {
        holder.getLayoutPosition();
        holder.setText(R.id.tv_item,bean.getName());
        if (currentPosition==holder.getLayoutPosition()){
            holder.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.col_status1));
            holder.setBackgroundRes(R.id.tv_item,R.drawable.shape_common_filter_selected);
        }else {
            holder.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.color_bdbdbd_document_3));
            holder.setBackgroundRes(R.id.tv_item,R.drawable.shape_common_filter);
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Redraws every row, so the old highlight is removed and the new one is applied in the
        // same pass.
        notifyDataSetChanged();
    }
}
