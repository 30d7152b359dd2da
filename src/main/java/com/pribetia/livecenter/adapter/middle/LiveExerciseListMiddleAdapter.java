package com.pribetia.livecenter.adapter.middle;

import android.support.annotation.Nullable;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * 类描述：直播习题列表
 */

public class LiveExerciseListMiddleAdapter extends BaseQuickAdapter<LiveExerciseListEntity.LiveExercise, BaseViewHolder> {

    public LiveExerciseListMiddleAdapter(@Nullable List<LiveExerciseListEntity.LiveExercise> data) {
        super(data);
        mLayoutResId = R.layout.live_item_live_todo_middle;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveExerciseListEntity.LiveExercise liveExercise) {
        helper.setGone(R.id.iv_img, false);
        helper.setText(R.id.tv_start, "开始答题");
        // A live range of 30 shows only the famous tag, 20 shows only the school tag, and any
        // other value hides both.
        helper.setGone(R.id.tv_tag_famous, liveExercise.getLiveRange() == 30);
        helper.setGone(R.id.tv_tag_school, liveExercise.getLiveRange() == 20);
        helper.setText(R.id.tv_title, liveExercise.getLiveCourseName());
        helper.setText(R.id.tv_subject_plan, liveExercise.getSubjectName());
        // The count is formatted into "共%d题", so 5 questions display as "共5题".
        helper.setText(R.id.tv_live_state, String.format(Locale.CHINA, "共%d题", liveExercise.getQuestionCount()));
        helper.setTextColor(R.id.tv_live_state, mContext.getResources().getColor(R.color.studentres_color_text_mv3));
    }
}
