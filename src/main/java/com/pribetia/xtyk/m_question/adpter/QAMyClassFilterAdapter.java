/*
 * Shows class names as a filter row with one highlighted entry. setCurrentPosition stores the
 * selected index and redraws the whole list. convert compares each holder's layout position with
 * that index and picks either the white-on-selected style or the plain style.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.annotation.Nullable;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.StudentClassEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QAMyClassFilterAdapter extends BaseQuickAdapter<StudentClassEntity.DataBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first class is highlighted at first. A position outside the list
     * highlights nothing.
     */
    private int currentPosition = 0;

    public QAMyClassFilterAdapter(@Nullable List<StudentClassEntity.DataBean> data) {
        super(data);
        mLayoutResId = R.layout.item_my_question_answer_filter;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentClassEntity.DataBean item) {

        int index = helper.getLayoutPosition();

        helper.setText(R.id.tv_item, item.getTeachingClassName());

        if (currentPosition == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.col_white));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.shape_my_qa_filter_selected);
        } else {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.col_text3));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.shape_my_qa_filter);
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // A full refresh is needed because both the previously selected row and the new one must
        // restyle.
        notifyDataSetChanged();
    }
}
