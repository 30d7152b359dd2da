/*
 * Fills each row of a live-course list with the speaker, title, play count, time range and avatar.
 * It also shows a nested list of lectures, a four-cell task strip, and either an operation button
 * or a status label chosen by the item's course status code. convert first hides the optional
 * views, and then each branch shows only what its state needs, so a recycled row does not keep
 * another item's state. setStudyStatus fills the task strip, and each of its branches sets the
 * background, icon, colours and text of its cell. Taps on the pre-res and exercise frames go to
 * the adapter's child-click listener.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.common.BottomItemDecoration;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.livecenter.constant.LiveConstants;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.TimeDescriptionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

/**
 * 直播中心显示课程列表
 */
public class LiveCourseAlbumHighAdapter extends BaseQuickAdapter<LiveCourseListEntity.DataBean, BaseViewHolder> {

    /**
     * Course-level record given to the constructor and replaced through setCourseInfo. It is a
     * different type from the per-row list entries.
     */
    private LiveCourseInfoEntity.DataBean courseInfo;

    /**
     * This super constructor takes only the list, so the row layout id is written straight into
     * mLayoutResId. It must be set before any row view is created.
     */
    public LiveCourseAlbumHighAdapter(@Nullable List<LiveCourseListEntity.DataBean> data, LiveCourseInfoEntity.DataBean course) {
        super(data);
        mLayoutResId = R.layout.live_item_live_course_album_high;
        this.courseInfo = course;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.DataBean item) {
        // A null entry returns before any view is touched, so the row keeps whatever the previous
        // bind left in it.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_speaker, item.getSpeakerName());
        helper.setText(R.id.tv_live_course_title, item.getLiveCourseName());
        // The count is shown by default here. Status 20 in the switch below hides it again,
        // together with the unit label.
        helper.setGone(R.id.tv_live_course_play_count, true);
        int playCount = item.getPlayCount();
        // From 10000 up, the count is divided by 10000 and shown beside the unit label. For
        // example, 12345 becomes 1.2345, which the "#.#" pattern prints as "1.2", and 20000 prints
        // as "2" because the pattern drops a trailing zero. Below 10000, for example 9999, the raw
        // number is shown and the unit is hidden.
        if (playCount >= 10000) {
            DecimalFormat df = new DecimalFormat("#.#");
            String currentPlayCount = df.format(playCount / 10000f);
            helper.setText(R.id.tv_live_course_play_count, currentPlayCount);
            helper.setGone(R.id.tv_unit, true);
        } else {
            helper.setText(R.id.tv_live_course_play_count, String.valueOf(playCount));
            helper.setGone(R.id.tv_unit, false);
        }
        // These resets run on every bind, before the status branches. The branches only turn views
        // on, so without the resets a recycled row would keep the status icon, button or label of
        // an earlier item.
        helper.setGone(R.id.iv_live_course_status, false);
        helper.setVisible(R.id.ll_live_course_operation, false);
        helper.setVisible(R.id.tv_staus, false);
        helper.setGone(R.id.rcv_live_course_lecture_list,false);
        // Registers these two frames as child-click targets, so taps on them reach the adapter's
        // item-child-click listener instead of the row click.
        helper.addOnClickListener(R.id.fl_live_course_pre_res);
        helper.addOnClickListener(R.id.fl_live_course_exercise);
        //设置讲次列表
        List<LiveCourseListEntity.DataBean.LiveCourseLecture> lectures = item.getLiveCourseLectureVos();
        // With a null or empty lecture list, the nested list stays hidden by the reset above.
        if (lectures != null && lectures.size() > 0) {
            helper.setGone(R.id.rcv_live_course_lecture_list, true);
            RecyclerView rcvLectures = helper.getView(R.id.rcv_live_course_lecture_list);
            // Each bind makes a new layout manager and a new LiveCourseLectureHighAdapter, so the
            // nested list always shows exactly this item's lectures.
            rcvLectures.setLayoutManager(new LinearLayoutManager(mContext));
            // The row views are reused across binds, so the 6dp bottom spacing is added only when
            // none is attached yet. Without this check, each rebind would add another decoration
            // and the gaps would grow.
            if (rcvLectures.getItemDecorationCount() == 0) {
                rcvLectures.addItemDecoration(new BottomItemDecoration(DensityUtil.dip2px(mContext, 6)));
            }
            LiveCourseLectureHighAdapter adapter = new LiveCourseLectureHighAdapter(item.getLiveCourseLectureVos());
            rcvLectures.setAdapter(adapter);
        }
        // If either time fails to parse, the time text is cleared so a recycled row shows no
        // stale range.
        try {
            // Builds text such as "<range> (<weekday>)", where the range comes from the begin and
            // end times and the weekday from the begin time. Both helpers can throw
            // ParseException, which the catch below handles.
            String rangeText = TimeDescriptionUtils.getLiveAlbumRange(item.getBeginTime(), item.getEndTime()) + " (" + DateUtils.getWeekText(item.getBeginTime()) + ")";
            helper.setText(R.id.tv_live_course_time, rangeText);
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_live_course_time, "");
        }
        String teacher_img = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getAvatarsImg());
        // The avatar uses the same drawable for the placeholder and the error image, is cropped to
        // a circle and skips the cache. The URL is first rewritten by HandleUrlUtils from the
        // item's avatar path.
        BztImageLoader.Builder builder = new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .useCircleCrop()
                .disableCache()
                .into((ImageView) helper.getView(R.id.iv_live_course_speaker_avatar));
        BztImageLoader imageLoader = builder.build();
        imageLoader.load(teacher_img);
        // The task strip is filled before the switch. It uses its own set of views, so the order
        // of the two steps does not change what either one shows.
        setStudyStatus(helper, item);
        //获取课程状态并显示等
        int liveCourseStatus = item.getLiveCourseStatus();
        // Only codes 20, 30, 25 and 50 change the header area. Any other code keeps the reset
        // state: no operation button, no status text and no status icon, with the play count still
        // shown.
        switch (liveCourseStatus) {
            case 20:
                // Status 20 hides the play count and unit set earlier in this bind.
                helper.setGone(R.id.tv_live_course_play_count, false);
                helper.setGone(R.id.tv_unit, false);
                //计算开课时间
                try {
                    long minuteDifferenceFromNow = DateUtils.getMinuteDifferenceFromNow(item.getBeginTime());
                    // Any difference up to 60, including zero or a negative value, shows the white
                    // "进入直播" button. A larger value shows the grey "未开播" label instead.
                    if (minuteDifferenceFromNow <= 60) {
                        helper.setVisible(R.id.ll_live_course_operation, true);
                        helper.setText(R.id.tv_live_course_operation, "进入直播");
                        helper.setTextColor(R.id.tv_live_course_operation, mContext.getResources().getColor((R.color.studentres_color_white)));
                        helper.setBackgroundRes(R.id.ll_live_course_operation, R.drawable.live_shape_enter_live_high);
                    } else {
                        helper.setVisible(R.id.tv_staus, true);
                        helper.setText(R.id.tv_staus, "未开播");
                        helper.setTextColor(R.id.tv_staus, mContext.getResources().getColor((R.color.studentres_color_text_hv3)));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    helper.setVisible(R.id.tv_staus, true);
                    helper.setText(R.id.tv_staus, "未开播");
                    helper.setTextColor(R.id.tv_staus, mContext.getResources().getColor((R.color.studentres_color_text_hv3)));
                }

                break;
            case 30:
                // Status 30 shows the status icon with the living_w drawable, loaded without asGif
                // as the task strip does. It also shows the same enter-live button as status 20.
                helper.setGone(R.id.iv_live_course_status, true);
                Glide.with(mContext)
                        .load(R.drawable.living_w)
                        .into((ImageView) helper.getView(R.id.iv_live_course_status));
                helper.setVisible(R.id.ll_live_course_operation, true);
                helper.setText(R.id.tv_live_course_operation, "进入直播");
                helper.setTextColor(R.id.tv_live_course_operation, mContext.getResources().getColor((R.color.studentres_color_white)));
                helper.setBackgroundRes(R.id.ll_live_course_operation, R.drawable.live_shape_enter_live_high);
                break;
            // Status 25 shows the button with the "课间休息" label and the same background as the
            // enter-live button.
            case 25:
                helper.setVisible(R.id.ll_live_course_operation, true);
                helper.setText(R.id.tv_live_course_operation, "课间休息");
                helper.setTextColor(R.id.tv_live_course_operation, mContext.getResources().getColor((R.color.studentres_color_white)));
                helper.setBackgroundRes(R.id.ll_live_course_operation, R.drawable.live_shape_enter_live_high);
                break;
            case 50:
                helper.setVisible(R.id.ll_live_course_operation, true);
                // For status 50, a playable status of 10 gives the "观看录播" label, and any other
                // value gives "录播生成中". Both use the watch-record background instead of the
                // enter-live one.
                if (item.getVideoPlayableStatus() == 10) {
                    helper.setText(R.id.tv_live_course_operation, "观看录播");
                } else {
                    helper.setText(R.id.tv_live_course_operation, "录播生成中");
                }
                helper.setTextColor(R.id.tv_live_course_operation, mContext.getResources().getColor((R.color.studentres_color_white)));
                helper.setBackgroundRes(R.id.ll_live_course_operation, R.drawable.live_shape_watch_record_high);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the four task cells (pre-res, live, doubt, exercise) one after another. Each branch
     * writes every property its cell shows, so no value from a recycled row survives.
     */
    private void setStudyStatus(BaseViewHolder helper, LiveCourseListEntity.DataBean item) {
        if (item == null) {
            return;
        }
        // Any pre-study status other than 10 falls to the locked "未布置" cell. With status 10, only
        // a done flag of exactly 1 counts as finished.
        if (item.getPrevStudyStatus() == 10) {//已布置
            if (item.getPrevStudyFlagDone() == 1) {//已完成
                helper.setBackgroundRes(R.id.ll_live_course_pre_res, R.drawable.live_shape_course_album_task_status_3_stroke_high);
                helper.setImageResource(R.id.iv_live_course_pre_res_status,R.drawable.studentres_icon_live_task_2_high);
                helper.setTextColor(R.id.tv_live_course_pre_res_title, mContext.getResources().getColor((R.color.studentres_color_high)));
                helper.setTextColor(R.id.tv_live_course_pre_res_status, mContext.getResources().getColor((R.color.studentres_color_high)));
                helper.setText(R.id.tv_live_course_pre_res_status, "已完成");
            } else {
                helper.setBackgroundRes(R.id.ll_live_course_pre_res, R.drawable.live_shape_course_album_task_status_3_stroke_high);
                helper.setImageResource(R.id.iv_live_course_pre_res_status,R.drawable.live_wait_to_finish);
                helper.setTextColor(R.id.tv_live_course_pre_res_title, mContext.getResources().getColor((R.color.studentres_color_high)));
                helper.setTextColor(R.id.tv_live_course_pre_res_status, mContext.getResources().getColor((R.color.studentres_color_high)));
                helper.setText(R.id.tv_live_course_pre_res_status, "未完成");
            }
        } else {
            helper.setBackgroundRes(R.id.ll_live_course_pre_res, R.drawable.live_shape_course_album_task_status_3_stroke_not_arrange_high);
            helper.setImageResource(R.id.iv_live_course_pre_res_status,R.drawable.live_project_img_locked);
            helper.setTextColor(R.id.tv_live_course_pre_res_title, mContext.getResources().getColor((R.color.studentres_color_text_hv4)));
            helper.setTextColor(R.id.tv_live_course_pre_res_status, mContext.getResources().getColor((R.color.studentres_color_text_hv4)));
            helper.setText(R.id.tv_live_course_pre_res_status, "未布置");
        }
        // The live cell is chosen first by course status. 30 shows the animated frame and hides
        // the static icon, 25 shows the waiting icon, and 50 shows the play icon. Any other code
        // is decided by the start time.
        if (item.getLiveCourseStatus() == 30) {
            helper.setBackgroundRes(R.id.ll_live_course_live, R.drawable.live_shape_course_album_task_status_3_stroke_high);
            // The animated frame and the static icon are switched as a pair in every branch, so
            // exactly one of them is visible.
            helper.setGone(R.id.fl_live_course_live_going,true);
            helper.setGone(R.id.iv_live_course_live_status,false);
            Glide.with(mContext).asGif()
                    .load(R.drawable.living_w)
                    .into((ImageView) helper.getView(R.id.iv_live_course_live_going));
            helper.setTextColor(R.id.tv_live_course_live_title, mContext.getResources().getColor((R.color.studentres_color_high)));
            helper.setTextColor(R.id.tv_live_course_live_status, mContext.getResources().getColor((R.color.studentres_color_high)));
            helper.setText(R.id.tv_live_course_live_status, "进行中");
        } else if (item.getLiveCourseStatus() == 25) {
            helper.setBackgroundRes(R.id.ll_live_course_live, R.drawable.live_shape_course_album_task_status_3_stroke_high);
            helper.setGone(R.id.fl_live_course_live_going,false);
            helper.setGone(R.id.iv_live_course_live_status,true);
            helper.setImageResource(R.id.iv_live_course_live_status,R.drawable.live_project_img_waiting);
            helper.setTextColor(R.id.tv_live_course_live_title, mContext.getResources().getColor((R.color.studentres_color_high)));
            helper.setTextColor(R.id.tv_live_course_live_status, mContext.getResources().getColor((R.color.studentres_color_high)));
            helper.setText(R.id.tv_live_course_live_status, "课间休息");
        } else if (item.getLiveCourseStatus() == 50) {
            helper.setBackgroundRes(R.id.ll_live_course_live, R.drawable.live_shape_course_album_task_status_3_stroke_high);
            helper.setGone(R.id.fl_live_course_live_going,false);
            helper.setGone(R.id.iv_live_course_live_status,true);
            helper.setImageResource(R.id.iv_live_course_live_status,R.drawable.live_project_img_play);
            helper.setTextColor(R.id.tv_live_course_live_title, mContext.getResources().getColor((R.color.studentres_color_high)));
            helper.setTextColor(R.id.tv_live_course_live_status, mContext.getResources().getColor((R.color.studentres_color_high)));
            helper.setText(R.id.tv_live_course_live_status, "已结束");
        } else {
            try {
                long minuteDifferenceFromNow = DateUtils.getMinuteDifferenceFromNow(item.getBeginTime());
                // The upcoming state needs a difference greater than 0 and at most 60. For
                // example, 30 gives "即将开播", while 0, a negative value or 61 gives the locked "未开播"
                // cell. This is narrower than the check for status 20 in convert, which also
                // accepts zero and negative values.
                if (minuteDifferenceFromNow <= 60 && minuteDifferenceFromNow > 0) {
                    helper.setBackgroundRes(R.id.ll_live_course_live, R.drawable.live_shape_course_album_task_status_3_stroke_high);
                    helper.setGone(R.id.fl_live_course_live_going,false);
                    helper.setGone(R.id.iv_live_course_live_status,true);
                    helper.setImageResource(R.id.iv_live_course_live_status,R.drawable.live_project_img_waiting);
                    helper.setTextColor(R.id.tv_live_course_live_title, mContext.getResources().getColor((R.color.studentres_color_high)));
                    helper.setTextColor(R.id.tv_live_course_live_status, mContext.getResources().getColor((R.color.studentres_color_high)));
                    helper.setText(R.id.tv_live_course_live_status, "即将开播");
                } else {
                    helper.setBackgroundRes(R.id.ll_live_course_live, R.drawable.live_shape_course_album_task_status_3_stroke_not_arrange_high);
                    helper.setGone(R.id.fl_live_course_live_going,false);
                    helper.setGone(R.id.iv_live_course_live_status,true);
                    helper.setImageResource(R.id.iv_live_course_live_status,R.drawable.live_project_img_locked);
                    helper.setTextColor(R.id.tv_live_course_live_title, mContext.getResources().getColor((R.color.studentres_color_text_hv4)));
                    helper.setTextColor(R.id.tv_live_course_live_status, mContext.getResources().getColor((R.color.studentres_color_text_hv4)));
                    helper.setText(R.id.tv_live_course_live_status, "未开播");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                helper.setBackgroundRes(R.id.ll_live_course_live, R.drawable.live_shape_course_album_task_status_3_stroke_not_arrange_high);
                helper.setGone(R.id.fl_live_course_live_going,false);
                helper.setGone(R.id.iv_live_course_live_status,true);
                helper.setImageResource(R.id.iv_live_course_live_status,R.drawable.live_project_img_locked);
                helper.setTextColor(R.id.tv_live_course_live_title, mContext.getResources().getColor((R.color.studentres_color_text_hv4)));
                helper.setTextColor(R.id.tv_live_course_live_status, mContext.getResources().getColor((R.color.studentres_color_text_hv4)));
                helper.setText(R.id.tv_live_course_live_status, "未开播");
            }
        }
        // Doubt status 0 shows the locked "未开始" cell, 10 shows the animated "进行中" cell, and any
        // other value shows "已结束" with the play icon.
        if (item.getDoubtStatus() == 0) {
            helper.setBackgroundRes(R.id.ll_live_course_doubt, R.drawable.live_shape_course_album_task_status_3_stroke_not_arrange_high);
            helper.setGone(R.id.fl_live_course_doubt_going,false);
            helper.setGone(R.id.iv_live_course_doubt_status,true);
            helper.setImageResource(R.id.iv_live_course_doubt_status,R.drawable.live_project_img_locked);
            helper.setTextColor(R.id.tv_live_course_doubt_title, mContext.getResources().getColor((R.color.studentres_color_text_hv4)));
            helper.setTextColor(R.id.tv_live_course_doubt_status, mContext.getResources().getColor((R.color.studentres_color_text_hv4)));
            helper.setText(R.id.tv_live_course_doubt_status, "未开始");

        } else if (item.getDoubtStatus() == 10) {
            helper.setBackgroundRes(R.id.ll_live_course_doubt, R.drawable.live_shape_course_album_task_status_3_stroke_high);
            helper.setGone(R.id.fl_live_course_doubt_going,true);
            helper.setGone(R.id.iv_live_course_doubt_status,false);
            Glide.with(mContext).asGif()
                    .load(R.drawable.living_w)
                    .into((ImageView) helper.getView(R.id.iv_live_course_doubt_going));
            helper.setTextColor(R.id.tv_live_course_doubt_title, mContext.getResources().getColor((R.color.studentres_color_high)));
            helper.setTextColor(R.id.tv_live_course_doubt_status, mContext.getResources().getColor((R.color.studentres_color_high)));
            helper.setText(R.id.tv_live_course_doubt_status, "进行中");
        } else {
            helper.setBackgroundRes(R.id.ll_live_course_doubt, R.drawable.live_shape_course_album_task_status_3_stroke_high);
            helper.setGone(R.id.fl_live_course_doubt_going,false);
            helper.setGone(R.id.iv_live_course_doubt_status,true);
            helper.setImageResource(R.id.iv_live_course_doubt_status,R.drawable.live_project_img_play);
            helper.setTextColor(R.id.tv_live_course_doubt_title, mContext.getResources().getColor((R.color.studentres_color_high)));
            helper.setTextColor(R.id.tv_live_course_doubt_status, mContext.getResources().getColor((R.color.studentres_color_high)));
            helper.setText(R.id.tv_live_course_doubt_status, "已结束");
        }
        // Exercise status 0 always shows "未布置". For any other value, the done or not-done state is
        // shown only when the course status is 50. Otherwise the cell stays locked as "未开始", even
        // if the exercise is already done.
        if (item.getExerciseStatus() == 0) {
            helper.setBackgroundRes(R.id.ll_live_course_exercise, R.drawable.live_shape_course_album_task_status_3_stroke_not_arrange_high);
            helper.setImageResource(R.id.iv_live_course_exercise_status, R.drawable.live_project_img_locked);
            helper.setTextColor(R.id.tv_live_course_exercise_title, mContext.getResources().getColor((R.color.studentres_color_text_hv4)));
            helper.setTextColor(R.id.tv_live_course_exercise_status, mContext.getResources().getColor((R.color.studentres_color_text_hv4)));
            helper.setText(R.id.tv_live_course_exercise_status, "未布置");
        } else if (item.getLiveCourseStatus() == 50) {
            // Only a done flag of exactly 1 counts as finished. Every other value shows "未完成".
            if (item.getExerciseFlagDone() == 1) {//已完成
                helper.setBackgroundRes(R.id.ll_live_course_exercise, R.drawable.live_shape_course_album_task_status_3_stroke_high);
                helper.setImageResource(R.id.iv_live_course_exercise_status, R.drawable.studentres_icon_live_task_2_high);
                helper.setTextColor(R.id.tv_live_course_exercise_title, mContext.getResources().getColor((R.color.studentres_color_high)));
                helper.setTextColor(R.id.tv_live_course_exercise_status, mContext.getResources().getColor((R.color.studentres_color_high)));
                helper.setText(R.id.tv_live_course_exercise_status, "已完成");
            } else {
                helper.setBackgroundRes(R.id.ll_live_course_exercise, R.drawable.live_shape_course_album_task_status_3_stroke_high);
                helper.setImageResource(R.id.iv_live_course_exercise_status, R.drawable.live_wait_to_finish);
                helper.setTextColor(R.id.tv_live_course_exercise_title, mContext.getResources().getColor((R.color.studentres_color_high)));
                helper.setTextColor(R.id.tv_live_course_exercise_status, mContext.getResources().getColor((R.color.studentres_color_high)));
                helper.setText(R.id.tv_live_course_exercise_status, "未完成");
            }
        } else {
            helper.setBackgroundRes(R.id.ll_live_course_exercise, R.drawable.live_shape_course_album_task_status_3_stroke_not_arrange_high);
            helper.setImageResource(R.id.iv_live_course_exercise_status, R.drawable.live_project_img_locked);
            helper.setTextColor(R.id.tv_live_course_exercise_title, mContext.getResources().getColor((R.color.studentres_color_text_hv4)));
            helper.setTextColor(R.id.tv_live_course_exercise_status, mContext.getResources().getColor((R.color.studentres_color_text_hv4)));
            helper.setText(R.id.tv_live_course_exercise_status, "未开始");
        }
    }

    /**
     * 检查直播是否可用
     */
    private boolean checkLiveAvailable(LiveCourseInfoEntity.DataBean item) {
        // A null record counts as available.
        if (item == null) {
            return true;
        }
        //加入方式为0或1时需已报名
        if (item.getJoinType() == 0) {
            // Join types 0 and 1 return false unless the sign status equals LIVE_SIGN_YES. Any
            // other join type returns true without looking at the sign status.
            if (item.getSignStatus() != LiveConstants.LIVE_SIGN_YES) {
                return false;
            }
        } else if (item.getJoinType() == 1) {
            if (item.getSignStatus() != LiveConstants.LIVE_SIGN_YES) {
                return false;
            }
        }
        return true;
    }

    /**
     * Swaps the stored course record without triggering a refresh.
     */
    public void setCourseInfo(LiveCourseInfoEntity.DataBean teacherInfo) {
        this.courseInfo = teacherInfo;
    }

    /**
     * Empties the adapter's data list and redraws the whole list, leaving zero rows.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
