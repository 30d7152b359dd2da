package com.pribetia.livecenter.adapter.middle;

import android.support.annotation.Nullable;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

/**
 * 类描述：预习列表
 */

public class LivePreStudyListMiddleAdapter extends BaseQuickAdapter<LiveExerciseListEntity.LiveExercise, BaseViewHolder> {

    public LivePreStudyListMiddleAdapter(@Nullable List<LiveExerciseListEntity.LiveExercise> data) {
        super(data);
        mLayoutResId = R.layout.live_item_live_todo_middle;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveExerciseListEntity.LiveExercise liveExercise) {
        helper.setGone(R.id.iv_img, false);
        helper.setText(R.id.tv_start, "开始预习");
        // A live range of 30 shows only the famous tag, 20 shows only the school tag, and other
        // values hide both.
        helper.setGone(R.id.tv_tag_famous, liveExercise.getLiveRange() == 30);
        helper.setGone(R.id.tv_tag_school, liveExercise.getLiveRange() == 20);
        helper.setText(R.id.tv_title, liveExercise.getLiveCourseName());
        helper.setText(R.id.tv_subject_plan, liveExercise.getSubjectName());
        // timeText stays empty if either DateUtils call throws ParseException. The row then shows
        // a blank state line instead of a partial time.
        String timeText = "";
        try {
            // The text is the month-day-hour-minute text, then "开播", then the weekday text in
            // parentheses after a space.
            timeText = DateUtils.getMonthDayHourMinutes(liveExercise.getBeginTime()) + "开播" + " (" + DateUtils.getWeekText(liveExercise.getBeginTime()) + ")";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int color = mContext.getResources().getColor(R.color.studentres_color_text_mv3);
        helper.setText(R.id.tv_live_state, timeText);
        helper.setTextColor(R.id.tv_live_state, color);
    }
}
