package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * 习题
 */

public class LiveExerciseListAdapter extends BaseQuickAdapter<LiveExerciseListEntity.LiveExercise, BaseViewHolder>{

    public LiveExerciseListAdapter(@Nullable List<LiveExerciseListEntity.LiveExercise> data) {
        super(data);
        // Same row layout as LivePreStudyListAdapter; only the start label and the state line
        // differ.
        mLayoutResId= R.layout.live_item_live_todo;
    }
    @Override
    protected void convert(BaseViewHolder helper, LiveExerciseListEntity.LiveExercise liveExercise) {
        helper.setGone(R.id.iv_img, false);
        helper.setText(R.id.tv_start, "开始答题");
        // tv_tag_famous is shown only for liveRange 30 and tv_tag_school only for 20; any other
        // value hides both.
        helper.setGone(R.id.tv_tag_famous, liveExercise.getLiveRange()== 30);
        helper.setGone(R.id.tv_tag_school, liveExercise.getLiveRange() == 20);
        helper.setText(R.id.tv_title, liveExercise.getLiveCourseName());
        helper.setText(R.id.tv_subject_plan, liveExercise.getSubjectName());
        // The fixed locale keeps %d formatting independent of the device, so a count of 5 gives
        // "共5题".
        helper.setText(R.id.tv_live_state,String.format(Locale.CHINA,"共%d题", liveExercise.getQuestionCount()));
        helper.setTextColor(R.id.tv_live_state, mContext.getResources().getColor(R.color.live_color_869db3_assist_2));
    }
}
