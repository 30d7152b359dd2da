/*
 * Shows live course entries as rows that each display only the entry's course name in one
 * TextView. The constructor fixes the row layout, and ButterKnife fills the holder's field when a
 * holder is built. convert then writes the name for each position, and removeAll empties the
 * backing list and redraws.
 */
package com.pribetia.study.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.study.R;
import com.pribetia.study.entity.LiveCourseListInfoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程文档列表适配器
 */
public class LiveCourseDocListAdapter extends BaseQuickAdapter<LiveCourseListInfoEntity.DataBean, LiveCourseDocListAdapter.ItemViewHolder> {

    public LiveCourseDocListAdapter(@Nullable List<LiveCourseListInfoEntity.DataBean> data) {
        super(data);
        // Setting mLayoutResId after super(data) picks the layout the base adapter inflates for
        // every row.
        mLayoutResId = R.layout.study_item_live_course_doc;
    }

    @Override
    protected void convert(ItemViewHolder helper, LiveCourseListInfoEntity.DataBean item) {

        helper.tvDocTitle.setText(item.getLiveCourseName());
    }

    public class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_doc_title)
        TextView tvDocTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding here fills tvDocTitle before convert reads it.
            ButterKnife.bind(this, itemView);

        }
    }

    public void removeAll() {
        // mData is the list the base adapter holds, so clearing it also empties the caller's list
        // if that same list was passed in.
        mData.clear();
        notifyDataSetChanged();
    }
}
