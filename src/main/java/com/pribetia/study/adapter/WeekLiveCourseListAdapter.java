/*
 * Turns a day's live-lesson records into rows showing the lesson name, a begin~end time and a
 * status badge. The badge's text, colours and background follow the lesson status code. The base
 * adapter builds each row from the layout set in the constructor and calls convert for each
 * position. ButterKnife fills the ItemViewHolder fields. Failures in convert are only logged, so a
 * bad record leaves its row partly filled.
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
import com.socks.library.KLog;

import java.text.ParseException;
import java.util.List;

/**
 * Describe:
 * 首页根据时间查询直播课程列表
 */

public class WeekLiveCourseListAdapter extends BaseQuickAdapter<LiveCourseListEntity.DataBean, WeekLiveCourseListAdapter.ItemViewHolder> {

    public WeekLiveCourseListAdapter(@Nullable List<LiveCourseListEntity.DataBean> data) {
        super(data);
        // The one-argument super constructor is given no row layout, so it is set here, before any
        // row is built.
        mLayoutResId = R.layout.study_course_item_week_list;
    }

    @Override
    protected void convert(ItemViewHolder holder, LiveCourseListEntity.DataBean item) {
        try {
            // Name and time colours are reset first because rows are reused, and only the 30 and
            // 50 branches recolour them.
            holder.tvCourseName.setTextColor(mContext.getResources().getColor(R.color.color_333333_document_1));
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_text_2));
            holder.tvCourseName.setText(item.getLiveCourseName());
            // Both ends are formatted by DateUtils.getHourMinutes and joined with "~".
            holder.tvTime.setText(DateUtils.getHourMinutes(item.getBeginTime()) + "~" + DateUtils.getHourMinutes(item.getEndTime()));
            // Status codes not listed fall to default, which leaves the badge text, colour and
            // background as the reused row last had them.
            switch (item.getLiveCourseStatus()) {
                case 20://未开播
                    // If the begin time cannot be parsed, the status view shows "未开播".
                    try {
                        // If getMinuteDifferenceFromNow returns 90 for a lesson today, the badge
                        // reads 未开播. For 45 or exactly 60 it reads 即将开播. A lesson on any other day
                        // reads 未开播 whatever the difference.
                        if (!DateUtils.isToday(item.getBeginTime()) || DateUtils.getMinuteDifferenceFromNow(item.getBeginTime()) > 60) {//直播课程学生端显示逻辑-未开播
                            holder.tvCourseState.setText("未开播");
                            holder.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_1));
                            holder.tvCourseState.setBackgroundResource(R.drawable.study_shape_will_live);
                        } else {//直播课程学生端显示逻辑-即将开播  课程开播前60分钟内 即开播前一小时
                            holder.tvCourseState.setText("即将开播");
                            holder.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_1));
                            holder.tvCourseState.setBackgroundResource(R.drawable.study_shape_will_live);
                        }
                    } catch (ParseException e) {
                        holder.tvCourseState.setText("未开播");
                        holder.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_1));
                        holder.tvCourseState.setBackgroundResource(R.drawable.study_shape_will_live);
                    }
                    break;
                case 30://直播中
                    // Live lessons also paint the name and time in the main colour, which the
                    // reset at the top of convert undoes for the next item that reuses this row.
                    holder.tvCourseState.setText("直播中");
                    holder.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_main));
                    holder.tvCourseState.setBackgroundResource(R.drawable.study_shape_living_course);
                    holder.tvCourseName.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_main));
                    holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_main));
                    break;
                case 25://课间休息
                    holder.tvCourseState.setText("课间休息");
                    holder.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_1));
                    holder.tvCourseState.setBackgroundResource(R.drawable.study_shape_will_live);
                    break;
                case 50://已结束
                    // A replay badge needs both playable status 10 and at least one resource. For
                    // example, status 10 with an empty resource list falls to 已结束.
                    if (item.getVideoPlayableStatus() == 10 && item.getLiveCourseResVos() != null && item.getLiveCourseResVos().size() > 0) {
                        holder.tvCourseState.setText("看录播");
                        holder.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_2));
                        holder.tvCourseState.setBackgroundResource(R.drawable.study_shape_radius_2_pool_red);
                    } else {
                        holder.tvCourseState.setText("已结束");
                        holder.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_text_2));
                        holder.tvCourseState.setBackgroundResource(R.drawable.study_shape_radius_2_pool_grey);
                        // Ended lessons without a replay grey out the name and time as well as the
                        // badge.
                        holder.tvCourseName.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                        holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    }
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            // Unlike the other list adapters, the error goes only to the log, with no toast.
            e.printStackTrace();
            KLog.e(e.toString());
        }
    }

    /**
     * 清空当前列表的所有的内容
     */
    public void removeAll() {
        // The list object stays the same and is only emptied, then every row is redrawn.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Its fields are set by ButterKnife.bind in the constructor, before convert uses them.
     */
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
}
