package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

/**
 * 预习
 */

public class LivePreStudyListAdapter extends BaseQuickAdapter<LiveExerciseListEntity.LiveExercise, BaseViewHolder>{
    public LivePreStudyListAdapter(@Nullable List<LiveExerciseListEntity.LiveExercise> data) {
        super(data);
        // Same row layout as LiveExerciseListAdapter.
        mLayoutResId= R.layout.live_item_live_todo;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveExerciseListEntity.LiveExercise liveExercise) {
        helper.setGone(R.id.iv_img, false);
        helper.setText(R.id.tv_start, "开始预习");
        helper.setGone(R.id.tv_tag_famous, liveExercise.getLiveRange()== 30);
        helper.setGone(R.id.tv_tag_school, liveExercise.getLiveRange() == 20);
        helper.setText(R.id.tv_title, liveExercise.getLiveCourseName());
        helper.setText(R.id.tv_subject_plan, liveExercise.getSubjectName());
        // If parsing the begin time throws ParseException, liveTime stays empty, so the state line
        // is blank and the row still binds.
        String liveTime = "";
        try {
            liveTime = String.format("%s开播 (%s)", DateUtils.getMonthDayHourMinutes(liveExercise.getBeginTime()), DateUtils.getWeekText(liveExercise.getBeginTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Same assist color that LiveExerciseListAdapter uses for its state line.
        int color = mContext.getResources().getColor(R.color.live_color_869db3_assist_2);

        helper.setText(R.id.tv_live_state, liveTime);
        helper.setTextColor(R.id.tv_live_state, color);
    }
}
