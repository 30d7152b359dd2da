/*
 * Binds preview-task rows to the shared to-do layout with a fixed "开始预习" (start preview) button
 * label. Each row shows range tags, course name, subject and a grey line built from the begin
 * time: a date and time text, "开播", then the weekday in parentheses.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

/**
 * 高中录播 预习列表适配器
 */


public class LivePreStudyListHighAdapter extends BaseQuickAdapter<LiveExerciseListEntity.LiveExercise, BaseViewHolder> {

    public LivePreStudyListHighAdapter(@Nullable List<LiveExerciseListEntity.LiveExercise> data) {
        super(data);
        mLayoutResId = R.layout.live_item_live_todo_high;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveExerciseListEntity.LiveExercise item) {
        //状态图标，默认不显示
        helper.setGone(R.id.iv_img,false);
        // Only the button label differs from the exercise list bound to the same layout.
        helper.setText(R.id.tv_start,"开始预习");
        // Range 30 shows the famous tag and 20 the school tag; other values hide both.
        helper.setGone(R.id.tv_tag_famous, item.getLiveRange() == 30);
        helper.setGone(R.id.tv_tag_school, item.getLiveRange() == 20);
        helper.setText(R.id.tv_title,item.getLiveCourseName());
        helper.setText(R.id.tv_subject_plan,item.getSubjectName());

        String courseStatus = "";
        // If either date call cannot parse the begin time, the whole line stays empty and no
        // partial text is shown.
        try {
            courseStatus = DateUtils.getMonthDayHourMinutes(item.getBeginTime()) + "开播" + " (" + DateUtils.getWeekText(item.getBeginTime()) + ")";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The grey is applied on every bind so a recycled row keeps no earlier colour.
        int colorGrayV3 = mContext.getResources().getColor(R.color.studentres_color_text_hv3);
        helper.setText(R.id.tv_live_state,courseStatus);
        helper.setTextColor(R.id.tv_live_state,colorGrayV3);
    }
}
