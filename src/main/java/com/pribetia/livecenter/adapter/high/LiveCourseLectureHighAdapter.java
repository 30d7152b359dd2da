/*
 * Shows each lecture of a course as a single text row, used as the nested list inside each course
 * row of LiveCourseAlbumHighAdapter.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播课程讲次列表
 */
public class LiveCourseLectureHighAdapter extends BaseQuickAdapter<LiveCourseListEntity.DataBean.LiveCourseLecture, BaseViewHolder> {
    public LiveCourseLectureHighAdapter(@Nullable List<LiveCourseListEntity.DataBean.LiveCourseLecture> data) {
        super(R.layout.live_item_live_course_lecture_high, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveCourseListEntity.DataBean.LiveCourseLecture item) {
        if (item == null) {
            return;
        }
        // A null or empty lecture content is written as "". The text is always overwritten, so a
        // recycled row does not keep the previous lecture's name.
        holder.setText(R.id.tv_lecture_name, TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
    }
}
