/*
 * Binds a sectioned list of the user's live content: a first header, then planListSize plan rows,
 * a second header showing before-class and after-class task counts, and further headers with type
 * 1 album rows. Both bind methods compare the adapter position with planListSize, so that count
 * must equal the number of plan rows placed directly after the first header. updateList sets the
 * data and that count together. The two task-count updaters change only the numbers drawn in the
 * second header, and every update redraws the whole list.
 */
package com.pribetia.livecenter.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import com.pribetia.livecenter.bean.MyLiveEntity;
import com.pribetia.livecenter.common.GlideRoundTransform;
import com.pribetia.livecenter.network.interface4view.IGenerateRecycleView;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.TimeDescriptionUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public class MyLiveAdapter extends BaseSectionQuickAdapter<MyLiveEntity, BaseViewHolder> {
    /**
     * Counts drawn into the second header, plus the number of plan rows that decides where that
     * header falls; all stay 0 until the update methods run.
     */
    private int beforeClassSize, afterClassSize, planListSize;
    private IGenerateRecycleView iGenerateRecycleView;

    public MyLiveAdapter(int layoutResId, int sectionHeadResId, IGenerateRecycleView iGenerateRecycleView) {
        // Starts with no data; mData is supplied later through updateList.
        super(layoutResId, sectionHeadResId, null);
        this.iGenerateRecycleView = iGenerateRecycleView;
    }

    /**
     * Picks the header layout purely by position: 0 is the plan header, planListSize + 1 is the
     * task-count header, and any other header position gets the history layout. For example, with
     * three plan rows the headers at 0 and 4 get the first two layouts and every later header gets
     * the third.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, MyLiveEntity item) {
        // Views are recycled, so the empty placeholder is hidden first and only the plan header
        // may show it again.
        helper.setGone(R.id.rl_empty, false);
        if (helper.getAdapterPosition() == 0) {//第一个标题是直播计划
            helper.itemView.setTag("tag_normal");
            helper.setGone(R.id.ll_check, false);
            // The placeholder shows only when no plan rows follow this header.
            helper.setGone(R.id.rl_empty, planListSize == 0);
            helper.setGone(R.id.tv_check_history, false);

        } else if (helper.getAdapterPosition() == planListSize + 1) {// 第二个标题显示课前、课后任务数
            helper.setGone(R.id.ll_check, true);
            // Sizes the count and the trailing unit differently: for 5 tasks the text is "5 个"
            // (length 3), so beforeEnd is 2; characters 0–1 ("5 ") get 20dp and character 2 gets
            // 12dp, with the true flag meaning sizes in dip.
            String beforeClass = String.format(Locale.CHINA, "%d 个", beforeClassSize);
            SpannableString beforeSpannableString = new SpannableString(beforeClass);
            int beforeStart = beforeClass.length();
            int beforeEnd = beforeStart - 1;
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            beforeSpannableString.setSpan(sizeSpan, 0, beforeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beforeSpannableString.setSpan(new AbsoluteSizeSpan(12, true), beforeEnd, beforeStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_pre_num, beforeSpannableString);

            // Same split as above, for the after-class count.
            String afterClass = String.format(Locale.CHINA, "%d 个", afterClassSize);
            SpannableString afterSpannableString = new SpannableString(afterClass);
            int afterStart = afterClass.length();
            int afterEnd = afterStart - 1;
            AbsoluteSizeSpan afterPerSpan = new AbsoluteSizeSpan(20, true);
            afterSpannableString.setSpan(afterPerSpan, 0, afterEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            afterSpannableString.setSpan(new AbsoluteSizeSpan(12, true), afterEnd, afterStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_after_num, afterSpannableString);

            helper.setGone(R.id.tv_check_history, false);
            // Taps on the two task areas reach the adapter's child-click listener, not the row
            // click listener.
            helper.addOnClickListener(R.id.rl_after_class);
            helper.addOnClickListener(R.id.rl_pre_class);

        } else {//添加直播历史区域
            helper.setGone(R.id.tv_check_history, true);
            helper.setGone(R.id.ll_check, false);
            helper.itemView.setTag("tag_recycleView");
            helper.addOnClickListener(R.id.tv_check_history);
        }
        // Every header layout shows the section title from the entity's header field.
        helper.setText(R.id.tv_title, item.header);
    }

    /**
     * Binds one row by item.t.getType(): type 0 is a plan row, type 1 is an album card or an empty
     * placeholder, and any other type is left untouched.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MyLiveEntity item) {
        // Plan rows sit at positions 1 through planListSize, so their spacing depends on where
        // they fall. A lone row gets 16dp padding all round and 107dp height; the first keeps 16dp
        // on top, the last keeps 16dp at the bottom, and middle rows use 8dp on both. Each 8dp of
        // padding removed takes 8dp off the height: with three rows, positions 1 and 3 get 99dp
        // and position 2 gets 91dp.
        if (planListSize != 0 && item.t.getType() == 0) {
            RelativeLayout rlType1 = helper.getView(R.id.rl_type1);
            if (planListSize == 1) {
                rlType1.setPadding(DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16));
                rlType1.getLayoutParams().height = DensityUtil.dip2px(mContext, 107);
                // requestLayout makes the changed LayoutParams height take effect; changing the
                // field alone does not re-measure the view.
                rlType1.requestLayout();

            } else if (helper.getAdapterPosition() == 1) {
                rlType1.setPadding(DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 8));
                rlType1.getLayoutParams().height = DensityUtil.dip2px(mContext, 99);
                rlType1.requestLayout();

            } else if (helper.getAdapterPosition() == planListSize) {
                rlType1.setPadding(DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 16));
                rlType1.getLayoutParams().height = DensityUtil.dip2px(mContext, 99);
                rlType1.requestLayout();

            } else {
                rlType1.setPadding(DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 8));
                rlType1.getLayoutParams().height = DensityUtil.dip2px(mContext, 91);
                rlType1.requestLayout();

            }
        }

        switch (item.t.getType()) {
            case 0:
                // A recycled view may have shown another row type, so every type-specific
                // container is set on each bind.
                helper.setGone(R.id.rl_type1, true);
                helper.setGone(R.id.ll_type2, false);
                helper.setGone(R.id.ll_type3, false);
                helper.setGone(R.id.iv_img, false);
                LivePlanEntity.LivePlanInfoDetail liveInfo = item.t.getLivePlanInfoDetail();
                // At most one of the two tags shows, chosen by the live range value; any other
                // value hides both.
                helper.setGone(R.id.tv_tag_famous, liveInfo.getLiveRange() == 30);
                helper.setGone(R.id.tv_tag_school, liveInfo.getLiveRange() == 20);
                helper.setText(R.id.tv_title, liveInfo.getLiveCourseName());
                helper.setText(R.id.tv_subject_plan, liveInfo.getSubjectName());
                // Stays empty if a date fails to parse, which leaves the status text blank while
                // the colour is still applied.
                String liveStartTime = "";
                switch (liveInfo.getLiveCourseStatus()) {
                    case 20://待上课
                        try {
                            String weekText = DateUtils.getWeekText(liveInfo.getBeginTime());
                            String beginTime = DateUtils.getMonthDayHourMinutes(liveInfo.getBeginTime());
                            liveStartTime = beginTime + "开播 (" + weekText + ")";
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        int color = mContext.getResources().getColor(R.color.live_color_869db3_assist_2);
                        helper.setText(R.id.tv_live_state, liveStartTime);
                        helper.setTextColor(R.id.tv_live_state, color);
                        break;

                    case 25:
                        helper.setText(R.id.tv_live_state, "课间休息");
                        helper.setTextColor(R.id.tv_live_state, mContext.getResources().getColor(R.color.live_color_869db3_assist_2));
                        break;

                    case 30:
                        helper.setText(R.id.tv_live_state, "直播中");
                        helper.setTextColor(R.id.tv_live_state, mContext.getResources().getColor(R.color.studentres_color_assist_1));
                        // The image view was hidden above for every plan row and is shown again
                        // only for this status.
                        helper.setGone(R.id.iv_img, true);
                        Glide.with(mContext).load(R.drawable.living_primary).into((ImageView) helper.getView(R.id.iv_img));
                        break;

                    // Unknown statuses clear the text and leave the text colour as it was.
                    default:
                        helper.setText(R.id.tv_live_state, "");
                        break;
                }
                break;

            case 1:
                helper.setGone(R.id.rl_type1, false);
                LiveAlbumEntity.LiveAlbumInfoEntity liveSubjectDetail = item.t.getLiveSubjectDetail();
                // A type 1 row without album detail becomes a 400dp empty-state block; the break
                // leaves the outer switch and skips the album binding.
                if (liveSubjectDetail == null) {
                    helper.setGone(R.id.ll_type2, false);
                    helper.setGone(R.id.ll_type3, true);
                    RelativeLayout rlEmptyType = helper.getView(R.id.ll_type3);
                    helper.setText(R.id.tv_empty_info, "没有符合条件的直播");
                    helper.setImageResource(R.id.iv_empty_view, R.drawable.nolive_img_primary);
                    rlEmptyType.getLayoutParams().height = DensityUtil.dip2px(mContext, 400);
                    rlEmptyType.requestLayout();
                    break;

                } else {
                    helper.setGone(R.id.ll_type2, true);
                    helper.setGone(R.id.ll_type3, false);
                    // The status colour is reset first because only some branches below set a
                    // highlight, and a recycled view would otherwise keep it.
                    helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_lv2));
                    helper.setGone(R.id.tv_tag_famous_2, liveSubjectDetail.getLiveRange() == 30);
                    helper.setGone(R.id.tv_tag_school_2, liveSubjectDetail.getLiveRange() == 20);
                    helper.setGone(R.id.iv_tag, false);
                    helper.setText(R.id.tv_live_title, "              " + liveSubjectDetail.getLiveName());
                    helper.setText(R.id.tv_subject, liveSubjectDetail.getSubjectName());
                    //获取播放数
                    String totalPlayNum = "";
                    int num = liveSubjectDetail.getTotalPlayNum();
                    // Counts above 10000 are shown in units of ten thousand with two decimals and
                    // the unit label visible, e.g. 12345 becomes "1.23". A count of 10000 or less
                    // is shown as is, with the unit hidden.
                    if (num > 10000) {
                        totalPlayNum = new DecimalFormat("0.00").format(num / 10000.f);
                        helper.setText(R.id.tv_total_num, totalPlayNum);
                        helper.setGone(R.id.tv_unit, true);
                    } else {
                        helper.setText(R.id.tv_total_num, String.valueOf(num));
                        helper.setGone(R.id.tv_unit, false);
                    }

                    // Computed up front but shown only when nothing is live now and at least one
                    // begin time is present.
                    String liveTip = TimeDescriptionUtils.getLiveTimeDescription(liveSubjectDetail.getFirstBeginTime(), liveSubjectDetail.getNextBeginTime(), liveSubjectDetail.getEndTime(), liveSubjectDetail.getNowLiveNum());
                    // Stays 0 if the end time fails to parse, which selects the "更新至" text below.
                    int minuteDiff = 0;
                    try {
                        minuteDiff = DateUtils.getMinuteDifferenceFromNow(liveSubjectDetail.getEndTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Order of precedence: a current live wins, then a known first or next begin
                    // time, then the total-lesson text chosen by the sign of minuteDiff.
                    if (liveSubjectDetail.getNowLiveNum() > 0) {//直播中
                        helper.setGone(R.id.iv_live_course_status, true);
                        helper.setText(R.id.tv_live_course_status, "直播中");
                        helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_assist_1));
                        Glide.with(mContext).load(R.drawable.living_primary).into((ImageView) helper.getView(R.id.iv_live_course_status));

                    } else if (!TextUtils.isEmpty(liveSubjectDetail.getFirstBeginTime()) || !TextUtils.isEmpty(liveSubjectDetail.getNextBeginTime())) {
                        helper.setGone(R.id.iv_live_course_status, false);
                        helper.setText(R.id.tv_live_course_status, liveTip);
                        // Only tips containing "即将" are highlighted; other tips keep the colour
                        // reset above.
                        if (!TextUtils.isEmpty(liveTip) && liveTip.contains("即将")) {
                            helper.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_assist_1));
                        }

                    } else {
                        // A negative difference shows "全N课"; zero or more shows "更新至N课", where N
                        // is the total lesson count.
                        if (minuteDiff < 0) {
                            helper.setGone(R.id.iv_live_course_status, false);
                            helper.setText(R.id.tv_live_course_status, "全" + liveSubjectDetail.getTotalNum() + "课");


                        } else {
                            helper.setGone(R.id.iv_live_course_status, false);
                            helper.setText(R.id.tv_live_course_status, "更新至" + liveSubjectDetail.getTotalNum() + "课");

                        }

                    }
                    // The cover path becomes a full URL, which is loaded centre-cropped with a
                    // rounded-corner transform; the loading image serves both as placeholder and
                    // on error.
                    String headUrl = HandleUrlUtils.getHeadUrl(mContext, liveSubjectDetail.getCoverPath());
                    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.studentres_common_img_loading_small).error(R.drawable.studentres_common_img_loading_small).transform(new GlideRoundTransform(mContext, 6));
                    Glide.with(mContext).load(headUrl).apply(options).into((ImageView) helper.getView(R.id.iv_live_cover));

                }

                break;

            default:
                break;
        }
    }

    /**
     * Replaces the list reference and the plan-row count together, because position checks in both
     * bind methods rely on them matching; size must count the plan rows directly after the first
     * header.
     */
    public void updateList(List<MyLiveEntity> newData, int size) {
        this.mData = newData;
        planListSize = size;
        notifyDataSetChanged();

    }

    /**
     * Changes only the before-class count but redraws every row, because the count is rendered
     * inside a header.
     */
    public void updateLiveBeforeClassTask(int size) {
        beforeClassSize = size;
        notifyDataSetChanged();

    }

    /**
     * Same as above, for the after-class count.
     */
    public void updateLiveAfterClassTask(int size) {
        afterClassSize = size;
        notifyDataSetChanged();

    }


}
