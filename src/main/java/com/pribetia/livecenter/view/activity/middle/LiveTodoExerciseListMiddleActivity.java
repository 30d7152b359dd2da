/*
 * Gives the base after-class exercise list its middle school layout, colour, empty view and row
 * adapter through the overridden hooks. When the base class hands an exercise to startExercise,
 * this class opens the middle school exercise screen with that exercise's course data.
 */
package com.pribetia.livecenter.view.activity.middle;

import android.content.Context;
import android.content.Intent;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.middle.LiveExerciseListMiddleAdapter;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.view.activity.LiveTodoExerciseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description:(初中) 课后检测列表界面
 */
public class LiveTodoExerciseListMiddleActivity extends LiveTodoExerciseListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_todo_exercise_middle;
    }

    @Override
    protected int getColorId() {
        return R.color.studentres_color_middle;
    }

    @Override
    protected int getEmptyViewId() {
        return R.layout.studentres_commom_empty_view_middle;
    }

    @Override
    protected BaseQuickAdapter<LiveExerciseListEntity.LiveExercise, BaseViewHolder> createAdapter(List<LiveExerciseListEntity.LiveExercise> list) {
        // The list is passed straight to the adapter, so the adapter and the base class work on
        // the same list object.
        return new LiveExerciseListMiddleAdapter(list);
    }

    @Override
    protected void startExercise(LiveExerciseListEntity.LiveExercise liveExercise) {
        // Only an exercise flag of exactly 1 opens the exercise as done. Every other value,
        // including 0, opens it as not done.
        LiveExerciseMiddleActivity.start(this, liveExercise.getLiveCourseCode(), liveExercise.getExerciseFlagDone() == 1,
                liveExercise.getLiveCode(), liveExercise.getLiveCourseName());
    }

    /**
     * The intent carries no extras, so the list screen gets nothing from its caller except the
     * context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveTodoExerciseListMiddleActivity.class));
    }
}
