/*
 * Lists filter options of one generic type and highlights the option at currentPosition. Grade
 * items show the grade name joined directly to the term name, subject items show their name, and
 * an item of any other type gets an empty label. setCurrentPosition redraws every row so the old
 * highlight is cleared.
 */
package com.pribetia.xtyk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_synccourse.entity.GradeEntity;
import com.pribetia.xtyk.m_synccourse.entity.SubjectEntity;

import java.util.List;

/**
 * 筛选项（年级学期或学科），当前选中的一项高亮
 */
public class StudyFilterAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Starts at 0, so the first option is highlighted until setCurrentPosition is called; it is
     * compared with each row's layout position.
     */
    private int currentPosition;

    public StudyFilterAdapter(List<T> data) {
        super(R.layout.item_study_filter, data);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        String text = "";
        if (item instanceof GradeEntity.DataBean) {
            GradeEntity.DataBean grade = (GradeEntity.DataBean) item;
            // No separator is added, so grade name "A" and term name "B" show as "AB", and a null
            // part prints as "null".
            text = grade.getGradeName() + grade.getTermName();
        } else if (item instanceof SubjectEntity.DataBean) {
            text = ((SubjectEntity.DataBean) item).getName();
        }
        helper.setText(R.id.tv_filter_name, text);
        helper.getView(R.id.tv_filter_name).setSelected(helper.getLayoutPosition() == currentPosition);
    }
}
