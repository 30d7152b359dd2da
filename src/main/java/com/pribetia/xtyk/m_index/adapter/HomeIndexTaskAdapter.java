/*
 * Binds the home screen's list of recent unfinished tasks, where item type 0 is a task row and
 * item type 1 is a footer row that convert leaves as inflated. For task rows, the
 * getLiveOrCourseOrExercise value picks the background, the label's visibility, and whether the
 * start time or the deadline is passed to HandleTimeDescriptionUtil. ItemViewHolder binds three of
 * the row's views to fields through ButterKnife.
 */
package com.pribetia.xtyk.m_index.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_index.bean.MyRecentNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.common.HandleTimeDescriptionUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页待完成任务
 */
public class HomeIndexTaskAdapter extends BaseMultiItemQuickAdapter<MyRecentNeedFinishTaskEntity.DataBean, BaseViewHolder> {


    /**
     * Values of getLiveOrCourseOrExercise. They are unrelated to the item types 0 and 1 registered
     * in the constructor.
     */
    private static final int LIVE = 0;
    private static final int COURSE = 1;
    private static final int EXERCISE = 2;


    public HomeIndexTaskAdapter(@Nullable List<MyRecentNeedFinishTaskEntity.DataBean> data) {
        super(data);
        addItemType(0, R.layout.item_home_task);
        addItemType(1, R.layout.item_home_task_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRecentNeedFinishTaskEntity.DataBean item) {
        if (item.getItemType() == 0) {
            switch (item.getLiveOrCourseOrExercise()) {
                case LIVE:
                    // Live and exercise rows hide the shared label, so a recycled course row's
                    // label does not stay visible.
                    helper.setGone(R.id.tv_task_type, false);

                    helper.getView(R.id.rl_home_task).setBackground(mContext.getResources().getDrawable(R.drawable.home_img_live_bg));
                    // Live rows describe their start time, while course and exercise rows describe
                    // their deadline.
                    helper.setText(R.id.tv_home_task_end_time, HandleTimeDescriptionUtil.getDescription(item.getLiveOrCourseOrExercise(), item.getStartTime()));


                    break;
                case COURSE:

                    helper.setGone(R.id.tv_task_type, true);
                    // Course rows show "课前" for task type 11 and "课后" for 13, and clear the label
                    // otherwise.
                    if (item.getTaskType() == 11) {
                        helper.setText(R.id.tv_task_type, "课前");
                    } else if (item.getTaskType() == 13) {
                        helper.setText(R.id.tv_task_type, "课后");
                    } else {
                        helper.setText(R.id.tv_task_type, "");
                    }

                    helper.getView(R.id.rl_home_task).setBackground(mContext.getResources().getDrawable(R.drawable.home_img_class_bg));
                    helper.setText(R.id.tv_home_task_end_time, HandleTimeDescriptionUtil.getDescription(item.getLiveOrCourseOrExercise(), item.getDeadLine()));

                    break;
                case EXERCISE:

                    helper.setGone(R.id.tv_task_type, false);

                    helper.getView(R.id.rl_home_task).setBackground(mContext.getResources().getDrawable(R.drawable.home_img_homework_bg));
                    helper.setText(R.id.tv_home_task_end_time, HandleTimeDescriptionUtil.getDescription(item.getLiveOrCourseOrExercise(), item.getDeadLine()));


                    break;
            }
            // Set outside the switch, so every row of item type 0 gets its name, whatever its task
            // kind.
            helper.setText(R.id.tv_home_task_name, item.getTaskName());

        }

    }

    /**
     * Binds rl_home_task, tv_home_task_name and tv_home_task_end_time to fields when constructed,
     * while convert reaches its views by id through BaseViewHolder.
     */
    public class ItemViewHolder extends BaseViewHolder{

        @BindView(R.id.rl_home_task)
        RelativeLayout rlTask;
        @BindView(R.id.tv_home_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_home_task_end_time)
        TextView tvTaskEndTime;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
