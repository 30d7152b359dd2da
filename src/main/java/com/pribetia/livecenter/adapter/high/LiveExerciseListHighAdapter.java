/*
 * Binds to-do exercise rows for recorded playback to the shared to-do layout. Each row shows the
 * course name, subject, a fixed "开始答题" (start answering) button label, range tags and the question
 * count.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

/**
 *  高中录播 回看待办适配器
 */

public class LiveExerciseListHighAdapter extends BaseQuickAdapter<LiveExerciseListEntity.LiveExercise, BaseViewHolder> {

    public LiveExerciseListHighAdapter(@Nullable List<LiveExerciseListEntity.LiveExercise> data) {
        super(data);
        mLayoutResId = R.layout.live_item_live_todo_high;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveExerciseListEntity.LiveExercise item) {
        //状态图标，默认不显示
        helper.setGone(R.id.iv_img,false);
        helper.setText(R.id.tv_start,"开始答题");
        // Range 30 shows only the famous tag and 20 only the school tag; any other value hides
        // both.
        helper.setGone(R.id.tv_tag_famous, item.getLiveRange() == 30);
        helper.setGone(R.id.tv_tag_school, item.getLiveRange() == 20);
        helper.setText(R.id.tv_title,item.getLiveCourseName());
        helper.setText(R.id.tv_subject_plan,item.getSubjectName());
        // A count of 12 gives "共12题". The colour is set on every bind so a recycled row never
        // keeps another state colour.
        helper.setText(R.id.tv_live_state,String.format(Locale.CHINA,"共%d题",item.getQuestionCount()));
        helper.setTextColor(R.id.tv_live_state,mContext.getResources().getColor(R.color.studentres_color_text_hv3));
    }
}
