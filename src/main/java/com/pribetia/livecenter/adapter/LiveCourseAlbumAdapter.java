/*
 * Binds each live course of an album into one list row: title, play count, speaker, a nested
 * lecture list, the time range with its weekday, a round avatar and an action button picked by the
 * course status code. The BaseQuickAdapter base calls convert once per row. convert first resets
 * the views that later branches may show, fills the text, then calls setStudyStatus, which styles
 * the four task panels (preview resources, live, doubt, exercise) from the item's status fields.
 * courseInfo is set at construction, replaced by setCourseInfo and read by checkLiveAvailable.
 * removeAll empties the backing list and redraws.
 */
package com.pribetia.livecenter.adapter;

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
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.TimeDescriptionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

/**
 * Row adapter over LiveCourseListEntity.DataBean items; every row uses the single layout set in
 * the constructor, so all per-row state must be rewritten on each bind.
 */
public class LiveCourseAlbumAdapter extends BaseQuickAdapter<LiveCourseListEntity.DataBean, BaseViewHolder> {

    /**
     * Course-level record, as opposed to the per-row items; may be null, which checkLiveAvailable
     * treats as allowing live access.
     */
    private LiveCourseInfoEntity.DataBean courseInfo;

    /**
     * mLayoutResId is assigned after super(data) because the base class inflates rows from this
     * field, so it only has to be set before the first view holder is created.
     */
    public LiveCourseAlbumAdapter(@Nullable List<LiveCourseListEntity.DataBean> data, LiveCourseInfoEntity.DataBean courseInfo) {
        super(data);
        mLayoutResId = R.layout.live_item_live_course_album;
        this.courseInfo = courseInfo;
    }


    /**
     * Runs on every bind, including rebinding a recycled row, so each view this method may show or
     * hide is first put back to a known default before the status branches below decide its final
     * state.
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.DataBean item) {
        // A null item leaves the row exactly as it was last bound; no reset is done.
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_live_course_title, item.getLiveCourseName());
        // The play count is shown by default; only the not-started branch (status 20) hides it
        // again.
        helper.setGone(R.id.tv_live_course_play_count, true);
        int count = item.getPlayCount();
        // At 10000 or more the count is divided by 10000 and formatted with at most one decimal,
        // and tv_unit is shown next to it. For example, 12345 becomes 1.2345 and shows "1.2";
        // 15000 shows "1.5"; exactly 10000 shows "1". Below that, for example 9999, the plain
        // number is shown and tv_unit is hidden.
        if (count >= 10000) {
            String playCountText = new DecimalFormat("#.#").format(count / 10000f);
            helper.setText(R.id.tv_live_course_play_count, playCountText);
            helper.setGone(R.id.tv_unit, true);
        } else {
            helper.setText(R.id.tv_live_course_play_count, String.valueOf(count));
            helper.setGone(R.id.tv_unit, false);
        }

        // These four resets stop a recycled row from keeping the button, status label, status icon
        // or lecture list of the item it showed before; the switch and lecture check below turn
        // them back on only where they apply.
        helper.setVisible(R.id.ll_live_course_operation, false);
        helper.setVisible(R.id.tv_staus, false);
        helper.setGone(R.id.iv_live_course_status, false);
        helper.setGone(R.id.rcv_live_course_lecture_list, false);
        // Taps on these two frames go to the adapter's child-click listener rather than the row
        // click, so the screen using this adapter handles them by view id.
        helper.addOnClickListener(R.id.fl_live_course_pre_res);
        helper.addOnClickListener(R.id.fl_live_course_exercise);

        helper.setText(R.id.tv_speaker, item.getSpeakerName());
        List<LiveCourseListEntity.DataBean.LiveCourseLecture> lectureList = item.getLiveCourseLectureVos();
        // The nested list is shown only when the item has at least one lecture; null or empty
        // leaves it hidden by the reset above.
        if (lectureList != null && lectureList.size() > 0) {
            helper.setGone(R.id.rcv_live_course_lecture_list, true);
            RecyclerView rcv = helper.getView(R.id.rcv_live_course_lecture_list);
            // A new layout manager and a new LiveCourseLectureAdapter are attached on every bind,
            // so the nested list always shows the current item's lectures even in a recycled row.
            rcv.setLayoutManager(new LinearLayoutManager(mContext));
            // The recycled RecyclerView keeps its decorations between binds, so the spacing
            // decoration is added only when none is present; adding it on every bind would stack
            // the gaps.
            if (rcv.getItemDecorationCount() == 0) {
                rcv.addItemDecoration(new BottomItemDecoration(mContext.getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important3)));
            }
            rcv.setAdapter(new LiveCourseLectureAdapter(item.getLiveCourseLectureVos()));
        }
        // If either time cannot be parsed, the time text is cleared so a recycled row shows no
        // stale range.
        try {
            // Text has the form "range (weekday)". Both TimeDescriptionUtils and DateUtils may
            // throw ParseException on the begin or end time strings, which lands in the catch
            // below.
            helper.setText(R.id.tv_live_course_time, TimeDescriptionUtils.getLiveAlbumRange(item.getBeginTime(), item.getEndTime()) + " (" + DateUtils.getWeekText(item.getBeginTime()) + ")");
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_live_course_time, "");
        }
        // The avatar URL is resolved through HandleUrlUtils, then loaded as a circle crop with
        // caching disabled. The same drawable serves as both placeholder and error image, so a
        // failed or missing URL still shows a default face.
        String url = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getAvatarsImg());
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .useCircleCrop()
                .disableCache()
                .into(helper.<ImageView>getView(R.id.iv_live_course_speaker_avatar))
                .build()
                .load(url);
        // Runs after the shared fields so that the task panels are styled from the same item
        // before the status switch sets the action button.
        setStudyStatus(helper, item);

        // Only codes 50, 30, 25 and 20 change the row here. Any other status keeps the defaults
        // from above: no action button, no status label, no live icon, and the play count visible.
        switch (item.getLiveCourseStatus()) {
            // finished
            case 50:
                helper.setVisible(R.id.ll_live_course_operation, true);
                // For a finished course, videoPlayableStatus 10 gives the "watch recording" label.
                // Any other value shows that the recording is still being generated, with the same
                // yellow button styling.
                if (item.getVideoPlayableStatus() == 10) {
                    helper.setText(R.id.tv_live_course_operation, "观看录播");
                } else {
                    helper.setText(R.id.tv_live_course_operation, "录播生成中");
                }
                helper.setTextColor(R.id.tv_live_course_operation, mContext.getResources().getColor(R.color.studentres_color_status3_text));
                helper.setBackgroundRes(R.id.ll_live_course_operation, R.drawable.studentres_btn_yellow_s);
                break;

            // live now
            case 30:
                // The live icon view is made visible and given the living_w drawable, and the red
                // button offers entry to the live session.
                helper.setGone(R.id.iv_live_course_status, true);
                Glide.with(mContext).load(R.drawable.living_w).into((ImageView) helper.getView(R.id.iv_live_course_status));
                helper.setVisible(R.id.ll_live_course_operation, true);
                helper.setText(R.id.tv_live_course_operation, "进入直播");
                helper.setTextColor(R.id.tv_live_course_operation, mContext.getResources().getColor(R.color.studentres_color_white));
                helper.setBackgroundRes(R.id.ll_live_course_operation, R.drawable.studentres_btn_red_s);
                break;

            // break between lessons
            case 25:
                // The break state reuses the red live-button styling with a break label; the
                // status icon stays hidden.
                helper.setVisible(R.id.ll_live_course_operation, true);
                helper.setText(R.id.tv_live_course_operation, "课间休息");
                helper.setTextColor(R.id.tv_live_course_operation, mContext.getResources().getColor(R.color.studentres_color_white));
                helper.setBackgroundRes(R.id.ll_live_course_operation, R.drawable.studentres_btn_red_s);
                break;

            // not started yet
            case 20:
                // Before the course starts, the play count and its unit are hidden.
                helper.setGone(R.id.tv_live_course_play_count, false);
                helper.setGone(R.id.tv_unit, false);
                try {
                    // If DateUtils.getMinuteDifferenceFromNow for the begin time is at most 60,
                    // the red enter-live button is shown. This includes zero and negative results;
                    // for example, 45 shows the button and 90 shows the grey not-started label
                    // instead.
                    if (DateUtils.getMinuteDifferenceFromNow(item.getBeginTime()) <= 60) {
                        helper.setVisible(R.id.ll_live_course_operation, true);
                        helper.setText(R.id.tv_live_course_operation, "进入直播");
                        helper.setTextColor(R.id.tv_live_course_operation, mContext.getResources().getColor(R.color.studentres_color_white));
                        helper.setBackgroundRes(R.id.ll_live_course_operation, R.drawable.studentres_btn_red_s);
                    }else{
                        helper.setVisible(R.id.tv_staus, true);
                        helper.setText(R.id.tv_staus, "未开播");
                        helper.setTextColor(R.id.tv_staus, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    helper.setVisible(R.id.tv_staus, true);
                    helper.setText(R.id.tv_staus, "未开播");
                    helper.setTextColor(R.id.tv_staus, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
                }
                break;
        }

    }


    /**
     * Styles the four task panels of one row. Each panel is fully rewritten in every branch
     * (background, icon, text colors and status text), so a recycled row never keeps another
     * item's panel state. Only the live panel depends on the clock.
     */
    private void setStudyStatus(BaseViewHolder helper, LiveCourseListEntity.DataBean item) {
        if (item == null) {
            return;
        }

        // The preview panel is active only when prevStudyStatus is 10. There, prevStudyFlagDone
        // above 0 gives the done look and 0 or less gives the highlighted to-do look. Any other
        // prevStudyStatus shows the grey not-assigned look.
        if (item.getPrevStudyStatus() == 10) {
            if (item.getPrevStudyFlagDone() > 0) {
                helper.setBackgroundRes(R.id.ll_live_course_pre_res, R.drawable.studentres_bg_live_task_1);
                helper.setImageResource(R.id.iv_live_course_pre_res_status, R.drawable.studentres_icon_live_task_2);
                helper.setTextColor(R.id.tv_live_course_pre_res_title, mContext.getResources().getColor(R.color.studentres_color_text_lv1));
                helper.setTextColor(R.id.tv_live_course_pre_res_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
                helper.setText(R.id.tv_live_course_pre_res_status, "已完成");
            } else {
                helper.setBackgroundRes(R.id.ll_live_course_pre_res, R.drawable.studentres_bg_live_task_2);
                helper.setImageResource(R.id.iv_live_course_pre_res_status, R.drawable.studentres_icon_live_task_1);
                helper.setTextColor(R.id.tv_live_course_pre_res_title, mContext.getResources().getColor(R.color.studentres_color_white));
                helper.setTextColor(R.id.tv_live_course_pre_res_status, mContext.getResources().getColor(R.color.studentres_color_white));
                helper.setText(R.id.tv_live_course_pre_res_status, "未完成");
            }
        } else {
            helper.setBackgroundRes(R.id.ll_live_course_pre_res, R.drawable.studentres_bg_live_task_1);
            helper.setImageResource(R.id.iv_live_course_pre_res_status, R.drawable.studentres_icon_live_task_4);
            helper.setTextColor(R.id.tv_live_course_pre_res_title, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
            helper.setTextColor(R.id.tv_live_course_pre_res_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
            helper.setText(R.id.tv_live_course_pre_res_status, "未布置");
        }

        // The live panel follows liveCourseStatus. For 30, the animated frame is shown and the
        // static icon hidden, with living_w loaded as a GIF. For 25 and 50, the static icon is
        // shown with break or ended styling. Every other code goes to the time check below.
        if (item.getLiveCourseStatus() == 30) {
            helper.setBackgroundRes(R.id.ll_live_course_live, R.drawable.studentres_bg_live_task_2);
            helper.setGone(R.id.fl_live_course_live_going, true);
            helper.setGone(R.id.iv_live_course_live_status, false);
            Glide.with(mContext).asGif().load(R.drawable.living_w).into((ImageView) helper.getView(R.id.iv_live_course_live_going));
            helper.setTextColor(R.id.tv_live_course_live_title, mContext.getResources().getColor(R.color.studentres_color_white));
            helper.setTextColor(R.id.tv_live_course_live_status, mContext.getResources().getColor(R.color.studentres_color_white));
            helper.setText(R.id.tv_live_course_live_status, "进行中");
        } else if (item.getLiveCourseStatus() == 25) {
            helper.setBackgroundRes(R.id.ll_live_course_live, R.drawable.studentres_bg_live_task_2);
            helper.setGone(R.id.fl_live_course_live_going, false);
            helper.setGone(R.id.iv_live_course_live_status, true);
            helper.setImageResource(R.id.iv_live_course_live_status, R.drawable.studentres_icon_live_task_1);
            helper.setTextColor(R.id.tv_live_course_live_title, mContext.getResources().getColor(R.color.studentres_color_white));
            helper.setTextColor(R.id.tv_live_course_live_status, mContext.getResources().getColor(R.color.studentres_color_white));
            helper.setText(R.id.tv_live_course_live_status, "课间休息");
        } else if (item.getLiveCourseStatus() == 50) {
            helper.setBackgroundRes(R.id.ll_live_course_live, R.drawable.studentres_bg_live_task_1);
            helper.setGone(R.id.fl_live_course_live_going, false);
            helper.setGone(R.id.iv_live_course_live_status, true);
            helper.setImageResource(R.id.iv_live_course_live_status, R.drawable.studentres_icon_live_task_5);
            helper.setTextColor(R.id.tv_live_course_live_title, mContext.getResources().getColor(R.color.studentres_color_text_lv1));
            helper.setTextColor(R.id.tv_live_course_live_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
            helper.setText(R.id.tv_live_course_live_status, "已结束");
        } else {
            try {
                // The panel is highlighted as starting soon only when the minute difference is
                // above 0 and at most 60. For example, 45 is highlighted, while 0, any negative
                // value and 61 all get the grey not-started look. This window is narrower than the
                // at-most-60 test that convert uses for its button.
                if (DateUtils.getMinuteDifferenceFromNow(item.getBeginTime())<= 60 && DateUtils.getMinuteDifferenceFromNow(item.getBeginTime())>0) {
                    helper.setBackgroundRes(R.id.ll_live_course_live, R.drawable.studentres_bg_live_task_2);
                    helper.setGone(R.id.fl_live_course_live_going, false);
                    helper.setGone(R.id.iv_live_course_live_status, true);
                    helper.setImageResource(R.id.iv_live_course_live_status, R.drawable.studentres_icon_live_task_1);
                    helper.setTextColor(R.id.tv_live_course_live_title, mContext.getResources().getColor(R.color.studentres_color_white));
                    helper.setTextColor(R.id.tv_live_course_live_status, mContext.getResources().getColor(R.color.studentres_color_white));
                    helper.setText(R.id.tv_live_course_live_status, "即将开播");
                }else{
                    helper.setBackgroundRes(R.id.ll_live_course_live, R.drawable.studentres_bg_live_task_1);
                    helper.setGone(R.id.fl_live_course_live_going, false);
                    helper.setGone(R.id.iv_live_course_live_status, true);
                    helper.setImageResource(R.id.iv_live_course_live_status, R.drawable.studentres_icon_live_task_4);
                    helper.setTextColor(R.id.tv_live_course_live_title, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
                    helper.setTextColor(R.id.tv_live_course_live_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
                    helper.setText(R.id.tv_live_course_live_status, "未开播");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                helper.setBackgroundRes(R.id.ll_live_course_live, R.drawable.studentres_bg_live_task_1);
                helper.setGone(R.id.fl_live_course_live_going, false);
                helper.setGone(R.id.iv_live_course_live_status, true);
                helper.setImageResource(R.id.iv_live_course_live_status, R.drawable.studentres_icon_live_task_4);
                helper.setTextColor(R.id.tv_live_course_live_title, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
                helper.setTextColor(R.id.tv_live_course_live_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
                helper.setText(R.id.tv_live_course_live_status, "未开播");
            }
        }

        // doubtStatus 0 gives not started and 10 gives in progress with the animated frame. Any
        // other value, including unexpected codes, is styled as ended.
        if (item.getDoubtStatus() == 0) {
            helper.setBackgroundRes(R.id.ll_live_course_doubt, R.drawable.studentres_bg_live_task_1);
            helper.setGone(R.id.fl_live_course_doubt_going, false);
            helper.setGone(R.id.iv_live_course_doubt_status, true);
            helper.setImageResource(R.id.iv_live_course_doubt_status, R.drawable.studentres_icon_live_task_4);
            helper.setTextColor(R.id.tv_live_course_doubt_title, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
            helper.setTextColor(R.id.tv_live_course_doubt_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
            helper.setText(R.id.tv_live_course_doubt_status, "未开始");
        } else if (item.getDoubtStatus() == 10) {
            helper.setBackgroundRes(R.id.ll_live_course_doubt, R.drawable.studentres_bg_live_task_2);
            helper.setGone(R.id.fl_live_course_doubt_going, true);
            helper.setGone(R.id.iv_live_course_doubt_status, false);
            Glide.with(mContext).asGif().load(R.drawable.living_w).into((ImageView) helper.getView(R.id.iv_live_course_doubt_going));
            helper.setTextColor(R.id.tv_live_course_doubt_title, mContext.getResources().getColor(R.color.studentres_color_white));
            helper.setTextColor(R.id.tv_live_course_doubt_status, mContext.getResources().getColor(R.color.studentres_color_white));
            helper.setText(R.id.tv_live_course_doubt_status, "进行中");
        } else {
            helper.setBackgroundRes(R.id.ll_live_course_doubt, R.drawable.studentres_bg_live_task_1);
            helper.setGone(R.id.fl_live_course_doubt_going, false);
            helper.setGone(R.id.iv_live_course_doubt_status, true);
            helper.setImageResource(R.id.iv_live_course_doubt_status, R.drawable.studentres_icon_live_task_5);
            helper.setTextColor(R.id.tv_live_course_doubt_title, mContext.getResources().getColor(R.color.studentres_color_text_lv1));
            helper.setTextColor(R.id.tv_live_course_doubt_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
            helper.setText(R.id.tv_live_course_doubt_status, "已结束");
        }

        // exerciseStatus 0 always shows not assigned, whatever the course status. Otherwise, done
        // or not-done is shown only once the course has ended (status 50), based on
        // exerciseFlagDone above 0. Any other course status shows not started.
        if (item.getExerciseStatus() == 0) {
            helper.setBackgroundRes(R.id.ll_live_course_exercise, R.drawable.studentres_bg_live_task_1);
            helper.setImageResource(R.id.iv_live_course_exercise_status, R.drawable.studentres_icon_live_task_4);
            helper.setTextColor(R.id.tv_live_course_exercise_title, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
            helper.setTextColor(R.id.tv_live_course_exercise_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
            helper.setText(R.id.tv_live_course_exercise_status, "未布置");
        } else if (item.getLiveCourseStatus() == 50) {
            if (item.getExerciseFlagDone() > 0) {
                helper.setBackgroundRes(R.id.ll_live_course_exercise, R.drawable.studentres_bg_live_task_1);
                helper.setImageResource(R.id.iv_live_course_exercise_status, R.drawable.studentres_icon_live_task_2);
                helper.setTextColor(R.id.tv_live_course_exercise_title, mContext.getResources().getColor(R.color.studentres_color_text_lv1));
                helper.setTextColor(R.id.tv_live_course_exercise_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
                helper.setText(R.id.tv_live_course_exercise_status, "已完成");
            } else {
                helper.setBackgroundRes(R.id.ll_live_course_exercise, R.drawable.studentres_bg_live_task_2);
                helper.setImageResource(R.id.iv_live_course_exercise_status, R.drawable.studentres_icon_live_task_1);
                helper.setTextColor(R.id.tv_live_course_exercise_title, mContext.getResources().getColor(R.color.studentres_color_white));
                helper.setTextColor(R.id.tv_live_course_exercise_status, mContext.getResources().getColor(R.color.studentres_color_white));
                helper.setText(R.id.tv_live_course_exercise_status, "未完成");
            }
        } else {
            helper.setBackgroundRes(R.id.ll_live_course_exercise, R.drawable.studentres_bg_live_task_1);
            helper.setImageResource(R.id.iv_live_course_exercise_status, R.drawable.studentres_icon_live_task_4);
            helper.setTextColor(R.id.tv_live_course_exercise_title, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
            helper.setTextColor(R.id.tv_live_course_exercise_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
            helper.setText(R.id.tv_live_course_exercise_status, "未开始");
        }
    }


    /**
     * Returns whether the given course allows entering the live session. Null course info allows
     * it. Join types 0 and 1 both allow it only when signStatus equals
     * LiveConstants.LIVE_SIGN_YES.
     */
    private boolean checkLiveAvailable(LiveCourseInfoEntity.DataBean courseInfo) {
        if (courseInfo == null) {
            return true;
        }

        if (courseInfo.getJoinType() == 0) {
            if (courseInfo.getSignStatus() == LiveConstants.LIVE_SIGN_YES.intValue()) {
                return true;
            }

        } else if (courseInfo.getJoinType() == 1) {
            if (courseInfo.getSignStatus() == LiveConstants.LIVE_SIGN_YES.intValue()) {
                return true;
            }

        } else {
            // any other join type needs no sign-up
            return true;
        }

        // Reached only for join type 0 or 1 when the sign status is not LIVE_SIGN_YES.
        return false;

    }


    /**
     * Only replaces the stored reference. No notify call is made, so rows already on screen are
     * not rebound by this method.
     */
    public void setCourseInfo(LiveCourseInfoEntity.DataBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    /**
     * Clears the adapter's data list in place and redraws every row, leaving the list empty until
     * new data is set.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
