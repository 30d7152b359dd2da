/*
 * Gives the base after-class exercise list its high school layout, colour, empty view and row
 * adapter through the overridden hooks. When the base class hands an exercise to startExercise,
 * this class opens LiveExerciseMiddleActivity, which is the same screen the middle school list
 * opens. The start method launches the list with a bare intent.
 */
package com.pribetia.livecenter.view.activity.high;

import android.content.Context;
import android.content.Intent;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.high.LiveExerciseListHighAdapter;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.view.activity.LiveTodoExerciseListActivity;
import com.pribetia.livecenter.view.activity.middle.LiveExerciseMiddleActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description:(高中) 课后检测列表界面
 */
public class LiveTodoExerciseListHighActivity extends LiveTodoExerciseListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_todo_exercise_high;
    }

    @Override
    protected int getColorId() {
        return R.color.studentres_color_high;
    }

    @Override
    protected int getEmptyViewId() {
        return R.layout.studentres_commom_empty_view_high;
    }

    @Override
    protected BaseQuickAdapter<LiveExerciseListEntity.LiveExercise, BaseViewHolder> createAdapter(List<LiveExerciseListEntity.LiveExercise> list) {
        // The list is passed straight to the adapter, so the adapter and the base class work on
        // the same list object.
        return new LiveExerciseListHighAdapter(list);
    }

    @Override
    protected void startExercise(LiveExerciseListEntity.LiveExercise liveExercise) {
        // The int flag is turned into a boolean here. Only a value of exactly 1 counts as done, so
        // 0, 2 or any other value opens the exercise as not done.
        LiveExerciseMiddleActivity.start(this, liveExercise.getLiveCourseCode(), liveExercise.getExerciseFlagDone() == 1,
                liveExercise.getLiveCode(), liveExercise.getLiveCourseName());
    }

    /**
     * The intent carries no extras, so the list screen gets nothing from its caller except the
     * context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveTodoExerciseListHighActivity.class));
    }
}
