/*
 * Lists the live courses scheduled in a month. Each row shows the name, an hour-minute time range
 * and a status badge chosen from the course's numeric status. convert first resets the name and
 * time colours to their defaults. A switch on the status then sets the badge text, colour and
 * background and may recolour the name and time. removeAll clears the backing list and refreshes
 * the whole list.
 */
package com.pribetia.study.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.study.R;
import com.pribetia.study.entity.LiveCourseListEntity;
import com.pribetia.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

/**
 * 按月查询——当月直播安排课程列表
 */
public class MonthLiveCourseListAdapter extends BaseQuickAdapter<LiveCourseListEntity.DataBean, MonthLiveCourseListAdapter.ItemViewHolder> {

    public MonthLiveCourseListAdapter(@Nullable List<LiveCourseListEntity.DataBean> data) {
        super(data);
        mLayoutResId = R.layout.study_course_item_course_list;
    }

    @Override
    protected void convert(ItemViewHolder helper, LiveCourseListEntity.DataBean item) {
        // Colours are reset before the switch because rows are recycled. A row last styled as live
        // or ended would otherwise keep its highlighted or grey name and time.
        helper.tvCourseName.setTextColor(mContext.getResources().getColor(R.color.color_333333_document_1));
        helper.tvTime.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_text_2));

        helper.tvCourseName.setText(item.getLiveCourseName());
        // Both times go through DateUtils.getHourMinutes and are joined with "~".
        helper.tvTime.setText(DateUtils.getHourMinutes(item.getBeginTime()) + "~" + DateUtils.getHourMinutes(item.getEndTime()));

        // A status other than 20, 25, 30 or 50 matches no case. The badge then keeps the text,
        // colour and background from the row's previous binding.
        switch (item.getLiveCourseStatus()) {
            // 未开播
            case 20:
                // Today and at most 60 minutes from the difference check shows 即将开播. Any other day
                // or a larger difference shows 未开播. Both use the same colour and background. A
                // ParseException shows 未开播.
                try {
                    // For example, a course beginning today with a difference of 45 shows 即将开播. A
                    // difference of 61 shows 未开播.
                    if (DateUtils.isToday(item.getBeginTime())
                            && DateUtils.getMinuteDifferenceFromNow(item.getBeginTime()) <= 60) {
                        helper.tvCourseState.setText("即将开播");
                        helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_1));
                        helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_will_live);
                    } else {
                        helper.tvCourseState.setText("未开播");
                        helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_1));
                        helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_will_live);
                    }
                } catch (ParseException e) {
                    helper.tvCourseState.setText("未开播");
                    helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_1));
                    helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_will_live);
                }
                break;
            // 课间休息
            case 25:
                // The break-time badge uses the same colour and background as the not-started
                // cases, and leaves the name and time at their defaults.
                helper.tvCourseState.setText("课间休息");
                helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_1));
                helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_will_live);
                break;
            // 直播中
            case 30:
                helper.tvCourseState.setText("直播中");
                // The live case is the only one that switches the name and time to the main
                // colour, overriding the defaults set above.
                helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_main));
                helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_living_course);
                helper.tvCourseName.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_main));
                helper.tvTime.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_main));
                break;
            // 已结束，录播可播放时显示“看录播”
            case 50:
                // The recording badge needs playable status 10 and at least one resource. For
                // example, status 10 with an empty list falls to 已结束.
                if (item.getVideoPlayableStatus() == 10 &&
                        item.getLiveCourseResVos() != null && item.getLiveCourseResVos().size() > 0) {
                    helper.tvCourseState.setText("看录播");
                    helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_2));
                    helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_radius_2_pool_red);
                } else {
                    helper.tvCourseState.setText("已结束");
                    helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_text_2));
                    helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_radius_2_pool_grey);
                    // Ended rows without a recording grey out the name and time as well as the
                    // badge.
                    helper.tvCourseName.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    helper.tvTime.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }
                break;
        }
    }


    public class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_state)
        TextView tvCourseState;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 删除全部
     *
     */
    public void removeAll() {
        // Empties the backing list and redraws every row.
        mData.clear();
        notifyDataSetChanged();
    }
}
