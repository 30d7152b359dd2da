/*
 * Binds each live course of an album into a RecyclerView row. Each row shows the speaker, title,
 * play count, time range, circular avatar and a nested list of lectures. It also shows an action
 * button or status label chosen by the course status code, and four task panels (preparation,
 * live, doubt, exercise) styled by setStudyStatus. convert runs on every bind of a possibly
 * recycled holder, so it first resets the status views to hidden defaults and then shows only what
 * the current item needs. Taps on the preparation and exercise frames go to the adapter's child
 * click listener, and removeAll empties every row at once.
 */
package com.pribetia.livecenter.adapter.middle;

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
 * Row adapter over LiveCourseListEntity.DataBean items; the row layout is assigned in the
 * constructor instead of being passed to super.
 */
public class LiveCourseAlbumMiddleAdapter extends BaseQuickAdapter<LiveCourseListEntity.DataBean, BaseViewHolder> {
    /**
     * Course-level info supplied at construction and replaceable through setCourseInfo; it has the
     * type that checkLiveAvailable takes.
     */
    private LiveCourseInfoEntity.DataBean courseInfo;
    public LiveCourseAlbumMiddleAdapter(@Nullable List<LiveCourseListEntity.DataBean> data,LiveCourseInfoEntity.DataBean courseInfo) {
        super(data);
        // The super constructor used here takes no layout id, so the row layout is set directly on
        // mLayoutResId before any holder is created.
        mLayoutResId=R.layout.live_item_live_course_album_middle;
        this.courseInfo=courseInfo;
    }

    /**
     * BaseQuickAdapter calls this for every row bind, including rebinding a recycled holder, so
     * every view touched here must be set for each item; a null item leaves the holder as it was.
     */
    @Override
    protected void convert(BaseViewHolder holder, LiveCourseListEntity.DataBean item) {
        if (item==null){
            return;
        }
        holder.setText(R.id.tv_speaker,item.getSpeakerName());
        holder.setText(R.id.tv_live_course_title,item.getLiveCourseName());
        // setGone(id, true) makes a view VISIBLE and false makes it GONE; the play count is shown
        // by default here, and status 20 in the switch below hides it again.
        holder.setGone(R.id.tv_live_course_play_count,true);
        int playCount=item.getPlayCount();
        // Counts of 10000 and up are shown in units of ten thousand with at most one decimal, plus
        // the unit label: 12345 becomes 1.2345f, which "#.#" formats as "1.2", and 20000 gives
        // "2". Below that the raw count is shown and the unit label is removed, e.g. 9999 shows
        // "9999".
        if (playCount>=10000){
            DecimalFormat df = new DecimalFormat("#.#");
            String playCountText= df.format(playCount/10000f);
            holder.setText(R.id.tv_live_course_play_count,playCountText);
            holder.setGone(R.id.tv_unit,true);
        }else{
            holder.setText(R.id.tv_live_course_play_count,String.valueOf(playCount));
            holder.setGone(R.id.tv_unit,false);
        }
        // Reset the status icon, status text, action button and lecture list to hidden before the
        // per-item logic, so a recycled holder does not keep views shown for a previous course.
        // setVisible(false) makes a view INVISIBLE and keeps its space, while setGone removes it
        // from layout.
        holder.setGone(R.id.iv_live_course_status,false);

        holder.setVisible(R.id.tv_staus,false);
        holder.setVisible(R.id.ll_live_course_operation,false);
        holder.setGone(R.id.rcv_live_course_lecture_list,false);

        // These two frames report taps through the adapter's item-child click listener instead of
        // the whole-row click.
        holder.addOnClickListener(R.id.fl_live_course_pre_res);
        holder.addOnClickListener(R.id.fl_live_course_exercise);

        List<LiveCourseListEntity.DataBean.LiveCourseLecture> liveCourseLectureVos=item.getLiveCourseLectureVos();
        // The nested list is shown only when the course has at least one lecture; a null or empty
        // list leaves it gone from the reset above.
        if (liveCourseLectureVos!=null&&liveCourseLectureVos.size()>0){
            holder.setGone(R.id.rcv_live_course_lecture_list,true);
            RecyclerView rcv=holder.getView(R.id.rcv_live_course_lecture_list);
            rcv.setLayoutManager(new LinearLayoutManager(mContext));
            // A recycled holder reuses the same nested RecyclerView, so the bottom spacing
            // decoration is added only once; without the count check every rebind would stack one
            // more spacing.
            if (rcv.getItemDecorationCount() == 0) {
                rcv.addItemDecoration(new BottomItemDecoration(mContext.getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important3)));
            }
            // A new lecture adapter is built on every bind, so the nested list always shows the
            // current item's lectures and never the previous ones.
            rcv.setAdapter(new LiveCourseLectureMiddleAdapter(item.getLiveCourseLectureVos()));
        }

        // The time text is the begin-end range plus the weekday of the begin time. On a parse
        // failure the text is cleared.
        try {
            // Both helpers parse the begin time; if either throws, the text is cleared so a
            // recycled row does not keep the previous course's time.
            holder.setText(R.id.tv_live_course_time, TimeDescriptionUtils.getLiveAlbumRange(item.getBeginTime(), item.getEndTime()) + " (" + DateUtils.getWeekText(item.getBeginTime()) + ")");
        } catch (ParseException e) {
            e.printStackTrace();
            holder.setText(R.id.tv_live_course_time,"");
        }
        String headimg=item.getAvatarsImg();
        // The raw avatar URL is passed through HandleUrlUtils before loading; the same default
        // portrait serves as placeholder and error image, and the loader is built with circle crop
        // and cache disabled.
        headimg=HandleUrlUtils.getQaCenterOldImgUrl(mContext,headimg);
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .useCircleCrop()
                .disableCache()
                .into((ImageView) holder.getView(R.id.iv_live_course_speaker_avatar))
                .build()
                .load(headimg);


        // The task panels are styled first; the switch below then sets the status icon, status
        // text and action button, which are views that setStudyStatus never touches, so the two
        // steps do not overwrite each other.
        setStudyStatus(holder,item);
        // Only status codes 20, 25, 30 and 50 are handled; any other code keeps the hidden
        // defaults set above, leaving just the play count and unit logic visible.
        switch (item.getLiveCourseStatus()){
            // Status 20 hides the play count and unit. When getMinuteDifferenceFromNow for the
            // begin time is at most 60, including zero or negative values, the red enter-live
            // button appears; e.g. 45 shows the button, while 90 shows the grey not-started label
            // instead.
            case 20:
                holder.setGone(R.id.tv_live_course_play_count,false);
                holder.setGone(R.id.tv_unit,false);

                try {
                    if (DateUtils.getMinuteDifferenceFromNow(item.getBeginTime())<=60){
                        holder.setVisible(R.id.ll_live_course_operation,true);
                        holder.setText(R.id.tv_live_course_operation,"进入直播");
                        holder.setTextColor(R.id.tv_live_course_operation,mContext.getResources().getColor(R.color.studentres_color_white));
                        holder.setBackgroundRes(R.id.ll_live_course_operation,R.drawable.studentres_btn_red_s_middle);
                    }else{
                        holder.setVisible(R.id.tv_staus,true);
                        holder.setText(R.id.tv_staus,"未开播");
                        holder.setTextColor(R.id.tv_staus,mContext.getResources().getColor(R.color.studentres_color_text_mv4));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.setVisible(R.id.tv_staus,true);
                    holder.setText(R.id.tv_staus,"未开播");
                    holder.setTextColor(R.id.tv_staus,mContext.getResources().getColor(R.color.studentres_color_text_mv4));
                }
                break;
            // Status 25 shows the red action button labelled as a class break, with no status icon
            // and no time check.
            case 25:
                holder.setVisible(R.id.ll_live_course_operation,true);
                holder.setText(R.id.tv_live_course_operation,"课间休息");
                holder.setTextColor(R.id.tv_live_course_operation,mContext.getResources().getColor(R.color.studentres_color_white));
                holder.setBackgroundRes(R.id.ll_live_course_operation,R.drawable.studentres_btn_red_s_middle);
                break;
            // Status 30 shows the status icon, loading the living_w drawable with Glide, together
            // with the red enter-live button.
            case 30:
                holder.setGone(R.id.iv_live_course_status,true);
                Glide.with(mContext).load(R.drawable.living_w).into((ImageView) holder.getView(R.id.iv_live_course_status));
                holder.setVisible(R.id.ll_live_course_operation,true);
                holder.setText(R.id.tv_live_course_operation,"进入直播");
                holder.setTextColor(R.id.tv_live_course_operation,mContext.getResources().getColor(R.color.studentres_color_white));
                holder.setBackgroundRes(R.id.ll_live_course_operation,R.drawable.studentres_btn_red_s_middle);
                break;
            // Status 50 shows the watch-recording label on the yellow background only when
            // getVideoPlayableStatus is 10; any other value shows the recording-being-generated
            // label on a different yellow drawable. The white text color is applied after both
            // branches.
            case 50:
                holder.setVisible(R.id.ll_live_course_operation,true);
                if (item.getVideoPlayableStatus()==10){
                    holder.setText(R.id.tv_live_course_operation,"观看录播");
                    holder.setBackgroundRes(R.id.ll_live_course_operation,R.drawable.studentres_btn_yellow_s_middle);
                }else{
                    holder.setText(R.id.tv_live_course_operation,"录播生成中");
                    holder.setBackgroundRes(R.id.ll_live_course_operation,R.drawable.btn_yellow2_s);
                }
                holder.setTextColor(R.id.tv_live_course_operation,mContext.getResources().getColor(R.color.studentres_color_white));
                break;
        }
    }

    /**
     * Styles four task panels from the item's status fields: preparation, live, doubt and
     * exercise. Every branch sets its panel's background, title and status text colors and status
     * text, so a recycled holder takes on the current item's look whatever it showed before.
     */
    private void setStudyStatus(BaseViewHolder holder,LiveCourseListEntity.DataBean item) {
         // Same null guard as in convert; the panels are then left untouched.
         if (item==null){
             return;
         }
        // Preparation panel: status 10 means assigned, and getPrevStudyFlagDone then decides, 1
        // giving the outlined done style and any other value the highlighted undone style. Any
        // status other than 10 gives the outlined not-assigned style.
        if (item.getPrevStudyStatus()==10){
            if (item.getPrevStudyFlagDone()==1){
                holder.setBackgroundRes(R.id.ll_live_course_pre_res,R.drawable.live_shape_course_album_task_status_3_stroke_middle);
                holder.setImageResource(R.id.iv_live_course_pre_res_status,R.drawable.studentres_icon_live_task_2_middle);
                holder.setTextColor(R.id.tv_live_course_pre_res_title,mContext.getResources().getColor(R.color.studentres_color_middle));
                holder.setTextColor(R.id.tv_live_course_pre_res_status,mContext.getResources().getColor(R.color.studentres_color_text_gray_middle));
                holder.setText(R.id.tv_live_course_pre_res_status,"已完成");

            }else{
                holder.setBackgroundRes(R.id.ll_live_course_pre_res,R.drawable.studentres_bg_live_task_2_middle);
                holder.setImageResource(R.id.iv_live_course_pre_res_status,R.drawable.studentres_icon_live_task_1_middle);
                holder.setTextColor(R.id.tv_live_course_pre_res_title,mContext.getResources().getColor(R.color.studentres_color_white));
                holder.setTextColor(R.id.tv_live_course_pre_res_status,mContext.getResources().getColor(R.color.studentres_color_white));
                holder.setText(R.id.tv_live_course_pre_res_status,"未完成");
            }
        }else{
            holder.setBackgroundRes(R.id.ll_live_course_pre_res,R.drawable.live_shape_course_album_task_status_3_stroke_middle);
            holder.setImageResource(R.id.iv_live_course_pre_res_status,R.drawable.studentres_icon_live_task_4_middle);
            holder.setTextColor(R.id.tv_live_course_pre_res_title,mContext.getResources().getColor(R.color.studentres_color_middle));
            holder.setTextColor(R.id.tv_live_course_pre_res_status,mContext.getResources().getColor(R.color.studentres_color_text_gray_middle));
            holder.setText(R.id.tv_live_course_pre_res_status,"未布置");
        }

        // The live panel follows the course status. Only status 30 shows the animated frame and
        // plays living_w as a GIF there; every other status hides that frame and shows a static
        // icon in its place.
        if (item.getLiveCourseStatus()==30){
            holder.setBackgroundRes(R.id.ll_live_course_live,R.drawable.studentres_bg_live_task_2_middle);

            holder.setGone(R.id.fl_live_course_live_going,true);
            holder.setGone(R.id.iv_live_course_live_status,false);

            Glide.with(mContext).asGif().load(R.drawable.living_w).into((ImageView) holder.getView(R.id.iv_live_course_live_going));

            holder.setTextColor(R.id.tv_live_course_live_title,mContext.getResources().getColor(R.color.studentres_color_white));
            holder.setTextColor(R.id.tv_live_course_live_status,mContext.getResources().getColor(R.color.studentres_color_white));
            holder.setText(R.id.tv_live_course_live_status,"进行中");

        }else if (item.getLiveCourseStatus()==25){//课间休息
            holder.setBackgroundRes(R.id.ll_live_course_live,R.drawable.studentres_bg_live_task_2_middle);

            holder.setGone(R.id.fl_live_course_live_going,false);
            holder.setGone(R.id.iv_live_course_live_status,true);
            holder.setImageResource(R.id.iv_live_course_live_status,R.drawable.studentres_icon_live_task_1_middle);

            holder.setTextColor(R.id.tv_live_course_live_title,mContext.getResources().getColor(R.color.studentres_color_white));
            holder.setTextColor(R.id.tv_live_course_live_status,mContext.getResources().getColor(R.color.studentres_color_white));
            holder.setText(R.id.tv_live_course_live_status,"课间休息");

        }else if (item.getLiveCourseStatus()==50){
            //已结束
            holder.setBackgroundRes(R.id.ll_live_course_live,R.drawable.live_shape_course_album_task_status_3_stroke_middle);

            holder.setGone(R.id.fl_live_course_live_going,false);
            holder.setGone(R.id.iv_live_course_live_status,true);
            holder.setImageResource(R.id.iv_live_course_live_status,R.drawable.studentres_icon_live_task_5_middle);

            holder.setTextColor(R.id.tv_live_course_live_title,mContext.getResources().getColor(R.color.studentres_color_middle));
            holder.setTextColor(R.id.tv_live_course_live_status,mContext.getResources().getColor(R.color.studentres_color_text_gray_middle));
            holder.setText(R.id.tv_live_course_live_status,"已结束");

        }else{ //未开始
            // For course statuses other than 30, 25 and 50, the panel is highlighted as upcoming
            // only when the minute difference is above 0 and at most 60. For example, 30 gives the
            // upcoming style, while 0, a negative value or 90 gives the grey not-started style.
            try {
                if (DateUtils.getMinuteDifferenceFromNow(item.getBeginTime())<=60&&DateUtils.getMinuteDifferenceFromNow(item.getBeginTime())>0){
                    //开课之前一小时

                    holder.setBackgroundRes(R.id.ll_live_course_live,R.drawable.studentres_bg_live_task_2_middle);

                    holder.setGone(R.id.fl_live_course_live_going,false);
                    holder.setGone(R.id.iv_live_course_live_status,true);
                    holder.setImageResource(R.id.iv_live_course_live_status,R.drawable.studentres_icon_live_task_1_middle);

                    holder.setTextColor(R.id.tv_live_course_live_title,mContext.getResources().getColor(R.color.studentres_color_white));
                    holder.setTextColor(R.id.tv_live_course_live_status,mContext.getResources().getColor(R.color.studentres_color_white));
                    holder.setText(R.id.tv_live_course_live_status,"即将开播");
                }else{
                    //未开始
                    holder.setBackgroundRes(R.id.ll_live_course_live,R.drawable.live_shape_course_album_task_status_3_stroke_middle);

                    holder.setGone(R.id.fl_live_course_live_going,false);
                    holder.setGone(R.id.iv_live_course_live_status,true);
                    holder.setImageResource(R.id.iv_live_course_live_status,R.drawable.studentres_icon_live_task_4_middle);

                    holder.setTextColor(R.id.tv_live_course_live_title,mContext.getResources().getColor(R.color.studentres_color_middle));
                    holder.setTextColor(R.id.tv_live_course_live_status,mContext.getResources().getColor(R.color.studentres_color_text_gray_middle));
                    holder.setText(R.id.tv_live_course_live_status,"未开播");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                holder.setBackgroundRes(R.id.ll_live_course_live,R.drawable.live_shape_course_album_task_status_3_stroke_middle);

                holder.setGone(R.id.fl_live_course_live_going,false);
                holder.setGone(R.id.iv_live_course_live_status,true);
                holder.setImageResource(R.id.iv_live_course_live_status,R.drawable.studentres_icon_live_task_4_middle);

                holder.setTextColor(R.id.tv_live_course_live_title,mContext.getResources().getColor(R.color.studentres_color_middle));
                holder.setTextColor(R.id.tv_live_course_live_status,mContext.getResources().getColor(R.color.studentres_color_text_gray_middle));
                holder.setText(R.id.tv_live_course_live_status,"未开播");
            }
        }

        // Doubt panel: 0 is not started, 10 is in progress with the animated GIF frame shown and
        // the static icon gone, and every other value is shown as ended.
        if (item.getDoubtStatus()==0){
            holder.setBackgroundRes(R.id.ll_live_course_doubt,R.drawable.live_shape_course_album_task_status_3_stroke_middle);

            holder.setGone(R.id.fl_live_course_doubt_going,false);
            holder.setGone(R.id.iv_live_course_doubt_status,true);
            holder.setImageResource(R.id.iv_live_course_doubt_status,R.drawable.studentres_icon_live_task_4_middle);

            holder.setTextColor(R.id.tv_live_course_doubt_title,mContext.getResources().getColor(R.color.studentres_color_middle));
            holder.setTextColor(R.id.tv_live_course_doubt_status,mContext.getResources().getColor(R.color.studentres_color_text_gray_middle));
            holder.setText(R.id.tv_live_course_doubt_status,"未开始");

        }else if (item.getDoubtStatus()==10){
            //进行中

            holder.setBackgroundRes(R.id.ll_live_course_doubt,R.drawable.studentres_bg_live_task_2_middle);
            holder.setGone(R.id.fl_live_course_doubt_going,true);
            holder.setGone(R.id.iv_live_course_doubt_status,false);
            Glide.with(mContext).asGif().load(R.drawable.living_w).into((ImageView) holder.getView(R.id.iv_live_course_doubt_going));

            holder.setTextColor(R.id.tv_live_course_doubt_title,mContext.getResources().getColor(R.color.studentres_color_white));
            holder.setTextColor(R.id.tv_live_course_doubt_status,mContext.getResources().getColor(R.color.studentres_color_white));
            holder.setText(R.id.tv_live_course_doubt_status,"进行中");

        }else{
            //已结束

            holder.setBackgroundRes(R.id.ll_live_course_doubt,R.drawable.live_shape_course_album_task_status_3_stroke_middle);

            holder.setGone(R.id.fl_live_course_doubt_going,false);
            holder.setGone(R.id.iv_live_course_doubt_status,true);
            holder.setImageResource(R.id.iv_live_course_doubt_status,R.drawable.studentres_icon_live_task_5_middle);

            holder.setTextColor(R.id.tv_live_course_doubt_title,mContext.getResources().getColor(R.color.studentres_color_middle));
            holder.setTextColor(R.id.tv_live_course_doubt_status,mContext.getResources().getColor(R.color.studentres_color_text_gray_middle));
            holder.setText(R.id.tv_live_course_doubt_status,"已结束");
        }

        // Exercise panel: status 0 is not assigned. Any other status shows not started until the
        // course status is 50, and then getExerciseFlagDone decides, 1 giving the outlined done
        // style and anything else the highlighted undone style. E.g. exercise status 10 on a
        // course at status 30 shows not started; on a course at 50 with flag 0 it shows undone.
        if (item.getExerciseStatus()==0){
            //未布置
            holder.setBackgroundRes(R.id.ll_live_course_exercise,R.drawable.live_shape_course_album_task_status_3_stroke_middle);
            holder.setImageResource(R.id.iv_live_course_exercise_status,R.drawable.studentres_icon_live_task_4_middle);

            holder.setTextColor(R.id.tv_live_course_exercise_title,mContext.getResources().getColor(R.color.studentres_color_middle));
            holder.setTextColor(R.id.tv_live_course_exercise_status,mContext.getResources().getColor(R.color.studentres_color_text_gray_middle));
            holder.setText(R.id.tv_live_course_exercise_status,"未布置");
        }else if (item.getLiveCourseStatus()!=50){
            //直播未结束，练习未开始
            holder.setBackgroundRes(R.id.ll_live_course_exercise,R.drawable.live_shape_course_album_task_status_3_stroke_middle);
            holder.setImageResource(R.id.iv_live_course_exercise_status,R.drawable.studentres_icon_live_task_4_middle);
            holder.setTextColor(R.id.tv_live_course_exercise_title,mContext.getResources().getColor(R.color.studentres_color_middle));
            holder.setTextColor(R.id.tv_live_course_exercise_status,mContext.getResources().getColor(R.color.studentres_color_text_gray_middle));
            holder.setText(R.id.tv_live_course_exercise_status,"未开始");

        }else{
            if (item.getExerciseFlagDone()==1){
                //已完成
                holder.setBackgroundRes(R.id.ll_live_course_exercise,R.drawable.live_shape_course_album_task_status_3_stroke_middle);
                holder.setImageResource(R.id.iv_live_course_exercise_status,R.drawable.studentres_icon_live_task_2_middle);
                holder.setTextColor(R.id.tv_live_course_exercise_title,mContext.getResources().getColor(R.color.studentres_color_middle));
                holder.setTextColor(R.id.tv_live_course_exercise_status,mContext.getResources().getColor(R.color.studentres_color_text_gray_middle));
                holder.setText(R.id.tv_live_course_exercise_status,"已完成");

            }else{
                //未完成
                holder.setBackgroundRes(R.id.ll_live_course_exercise,R.drawable.studentres_bg_live_task_2_middle);
                holder.setImageResource(R.id.iv_live_course_exercise_status,R.drawable.studentres_icon_live_task_1_middle);
                holder.setTextColor(R.id.tv_live_course_exercise_title,mContext.getResources().getColor(R.color.studentres_color_white));
                holder.setTextColor(R.id.tv_live_course_exercise_status,mContext.getResources().getColor(R.color.studentres_color_white));
                holder.setText(R.id.tv_live_course_exercise_status,"未完成");
            }
        }


    }

    //判断直播是否可用
    private boolean checkLiveAvailable(LiveCourseInfoEntity.DataBean data) {
        // A null course counts as available. Join types 0 and 1 both require getSignStatus to
        // equal LiveConstants.LIVE_SIGN_YES, and any other join type is available without that
        // check.
        boolean isAvailable;
        if (data == null) {
            return true;
        }
        if (data.getJoinType() == 0) {
            //如果已经签到就可以进入，否则不能进入
            if (data.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
                isAvailable = true;
            } else {
                isAvailable = false;
            }

        } else if (data.getJoinType() == 1) {
            //如果已经签到就可以进入，否则不能进入
            if (data.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
                isAvailable = true;
            } else {
                isAvailable = false;
            }
        } else {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Replaces the stored course info without calling notifyDataSetChanged, so rows already bound
     * are not redrawn by this call.
     */
    public void setCourseInfo(LiveCourseInfoEntity.DataBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    /**
     * Empties the list the adapter binds from, then notifies the RecyclerView so every row
     * disappears in one refresh.
     */
    public void removeAll(){
        mData.clear();
        notifyDataSetChanged();
    }
}
