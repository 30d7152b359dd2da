/*
 * Binds a list of lecture items to rows of the live_item_live_course_lecture_primary layout,
 * showing each item's content text in tv_lecture_name.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveCourseLectureAdapter extends BaseQuickAdapter<LiveCourseListEntity.DataBean.LiveCourseLecture, BaseViewHolder> {

    public LiveCourseLectureAdapter(@Nullable List<LiveCourseListEntity.DataBean.LiveCourseLecture> data) {
        super(R.layout.live_item_live_course_lecture_primary, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, LiveCourseListEntity.DataBean.LiveCourseLecture item) {
        if (item==null){
            return;
        }
       // Null or empty content is written as "", so a recycled row never keeps the text of the
       // item it showed before.
       holder.setText(R.id.tv_lecture_name,TextUtils.isEmpty(item.getContent())?"":item.getContent());
    }
}
