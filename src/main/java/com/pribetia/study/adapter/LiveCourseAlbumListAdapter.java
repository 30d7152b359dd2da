/*
 * Fills live lesson rows with the lesson name, a date and time line and a state badge chosen from
 * the lesson status code. The badge logic matches LiveCalendarCourseAdapter. The time text
 * differs: it carries month and day, the weekday and the begin~end range, and its parsing can
 * fail. Name and time colors are reset on each bind before the status case can override them.
 */
package com.pribetia.study.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.study.R;
import com.pribetia.study.entity.LiveCourseListInfoEntity;
import com.pribetia.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

public class LiveCourseAlbumListAdapter
        extends BaseQuickAdapter<LiveCourseListInfoEntity.DataBean, LiveCourseAlbumListAdapter.ItemViewHolder> {

    public LiveCourseAlbumListAdapter(@Nullable List<LiveCourseListInfoEntity.DataBean> data) {
        super(data);
        mLayoutResId = R.layout.study_course_item_album_list;

    }

    @Override
    protected void convert(ItemViewHolder helper, LiveCourseListInfoEntity.DataBean item) {

        // Defaults are restored first because status 30 turns these views to the main color and an
        // ended lesson without replay turns them grey, and a recycled row would otherwise keep
        // those colors.
        helper.tvCourseName.setTextColor(mContext.getResources().getColor(R.color.color_333333_document_1));
        helper.tvTime.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_text_2));


        helper.tvCourseName.setText(item.getLiveCourseName());


        // If parsing fails, the time view is cleared, and the status below is still
        // set.
        try {
            // The text is the month-day text, the weekday text in parentheses with a space on each
            // side, then the begin and end hour-minute values joined by "~".
            helper.tvTime.setText(DateUtils.getTextMonthToDayFormat(item.getBeginTime())
                    + " (" + DateUtils.getWeekText(item.getBeginTime()) + ") "
                    + DateUtils.getHourMinutes(item.getBeginTime()) + "~"
                    + DateUtils.getHourMinutes(item.getEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.tvTime.setText("");
        }


        /** 20:直播预告（未开始）；25：课间休息；30:直播中；50:已结束 */
        switch (item.getLiveCourseStatus()) {
            // Not started: the soon label is chosen only when the begin time is today and
            // getMinuteDifferenceFromNow returns at most 60; for example 45 gives "即将开播", while 61
            // or another day gives "未开播". Both labels share the same color and background.
            case 20:

                // On a ParseException the state view shows the not-started label.
                try {
                    if (DateUtils.isToday(item.getBeginTime()) && DateUtils.getMinuteDifferenceFromNow(item.getBeginTime()) <= 60) {
                        helper.tvCourseState.setText("即将开播");
                        helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_1));
                        helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_will_live);
                    } else {
                        helper.tvCourseState.setText("未开播");
                        helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_1));
                        helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_will_live);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    helper.tvCourseState.setText("未开播");
                    helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_1));
                    helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_will_live);
                }


                break;

            // Live: the badge, name and time all switch to the main color, which is why every bind
            // resets the name and time colors first.
            case 30:

                helper.tvCourseState.setText("直播中");
                helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_main));
                helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_living_course);
                helper.tvCourseName.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_main));
                helper.tvTime.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_main));


                break;

            // A break between lessons uses the not-started style with its own label.
            case 25:

                helper.tvCourseState.setText("课间休息");
                helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_1));
                helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_will_live);

                break;

            // Ended: the replay badge needs playable status 10 and at least one resource entry; a
            // null or empty resource list leads to the ended badge, which also greys the name and
            // time.
            case 50:
                /** 可自由回放标志：10-是*/
                if (item.getVideoPlayableStatus() == 10 && item.getLiveCourseResVos() != null && item.getLiveCourseResVos().size() > 0) {

                    helper.tvCourseState.setText("看录播");
                    helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_assist_2));
                    helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_radius_2_pool_red);

                } else {
                    helper.tvCourseState.setText("已结束");
                    helper.tvCourseState.setTextColor(mContext.getResources().getColor(R.color.studentres_color_xtyk_text_2));
                    helper.tvCourseState.setBackgroundResource(R.drawable.study_shape_radius_2_pool_grey);

                    helper.tvCourseName.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    helper.tvTime.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }
                // Status codes other than these four match no case, so the badge keeps whatever
                // text and style an earlier bind gave this row.
                break;

        }

    }

    /**
     * 清空数据
     */
    public void removeAll() {
        // Clears the data list and notifies a full change, so the list shows no rows.
        mData.clear();
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_state)
        TextView tvCourseState;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ItemViewHolder(View view) {
            super(view);
            // ButterKnife fills the three annotated fields here, so convert can use them directly.
            ButterKnife.bind(this, view);
        }

    }

}
