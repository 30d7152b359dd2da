/*
 * Renders a sectioned live list in which each MyLiveEntity is either a section header
 * (convertHead) or an item (convert). The layout assumes one header at position 0, then
 * planListSize plan items (type 0), then a header showing the before-class and after-class task
 * counts, followed by further sections. Callers must set the rows and planListSize together
 * through updateList; the two task counts arrive separately through the updateLive methods. Each
 * of these update methods redraws the whole list. Type 1 items show an album card, or a tall
 * empty-state row when the album detail is null.
 */
package com.pribetia.livecenter.adapter.high;

import android.text.SpannableString;
import android.text.Spanned;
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

public class MyLiveHighAdapter extends BaseSectionQuickAdapter<MyLiveEntity, BaseViewHolder> {

    private IGenerateRecycleView iGenerateRecycleView;
    /**
     * Task counts shown in the second header. Both stay 0, rendering as "0 个", until the matching
     * updateLive method is called.
     */
    private int beforeClassSize;
    private int afterClassSize;
    /**
     * Number of plan items placed directly after the first header. It must match the list given to
     * updateList, or header variants and plan paddings land on the wrong rows.
     */
    private int planListSize;

    public MyLiveHighAdapter(int layoutResId, int sectionHeadResId, IGenerateRecycleView iGenerateRecycleView) {
        // No data is given here, so rows appear only after updateList supplies them.
        super(layoutResId, sectionHeadResId, null);
        this.iGenerateRecycleView = iGenerateRecycleView;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyLiveEntity item) {
        // View holders are recycled, so the empty view is hidden first; only the position-0 header
        // may show it again.
        helper.setGone(R.id.rl_empty, false);
        if (helper.getAdapterPosition() == 0) {
            helper.itemView.setTag("tag_normal");
            helper.setGone(R.id.ll_check, false);
            // The empty-state view appears under the first header only when there are no plans.
            helper.setGone(R.id.rl_empty, planListSize == 0);
            helper.setGone(R.id.tv_check_history, false);
        } else if (helper.getAdapterPosition() == planListSize + 1) {
            helper.setGone(R.id.ll_check, true);
            // For a size of 5 this gives "5 个", of length 3. Indices 0 to 2, the digits and the
            // space, get 24dp; the last character gets 14dp.
            String beforeNum = String.format(Locale.CHINA, "%d 个", beforeClassSize);
            SpannableString spannableStringBefore = new SpannableString(beforeNum);
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(24, true);
            int length1 = beforeNum.length();
            spannableStringBefore.setSpan(absoluteSizeSpan1, 0, length1 - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(14, true);
            spannableStringBefore.setSpan(absoluteSizeSpan2, length1 - 1, length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_pre_num, spannableStringBefore);

            String afterNum = String.format(Locale.CHINA, "%d 个", afterClassSize);
            SpannableString spannableStringAfter = new SpannableString(afterNum);
            AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(24, true);
            int length2 = afterNum.length();
            spannableStringAfter.setSpan(absoluteSizeSpan3, 0, length2 - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan4 = new AbsoluteSizeSpan(14, true);
            spannableStringAfter.setSpan(absoluteSizeSpan4, length2 - 1, length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_after_num, spannableStringAfter);
            helper.setGone(R.id.tv_check_history, false);
            // Registering these views routes their taps to the base adapter's child-click
            // listener, so the host decides what they open.
            helper.addOnClickListener(R.id.rl_after_class);
            helper.addOnClickListener(R.id.rl_pre_class);
        } else {
            helper.setGone(R.id.ll_check, false);
            helper.itemView.setTag("tag_recycleView");
            helper.setGone(R.id.tv_check_history, true);
            helper.addOnClickListener(R.id.tv_check_history);
        }
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyLiveEntity item) {
        // Plan rows are sized by their place in the plan block, and always reset because holders
        // are recycled. The content area stays 70dp in every case: a single row is 94 − 12 − 12,
        // the first row 88 − 12 − 6, the last row 88 − 6 − 12, and a middle row 82 − 6 − 6.
        if (planListSize != 0 && item.t.getType() == 0) {
            RelativeLayout rlType1 = holder.getView(R.id.rl_type1);
            if (planListSize == 1) {
                rlType1.setPadding(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12));
                rlType1.getLayoutParams().height = DensityUtil.dip2px(mContext, 94);
                rlType1.requestLayout();
            } else if (holder.getAdapterPosition() == 1) {
                rlType1.setPadding(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 6));
                rlType1.getLayoutParams().height = DensityUtil.dip2px(mContext, 88);
                rlType1.requestLayout();
            } else if (holder.getAdapterPosition() == planListSize) {
                rlType1.setPadding(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12));
                rlType1.getLayoutParams().height = DensityUtil.dip2px(mContext, 88);
                rlType1.requestLayout();
            } else {
                rlType1.setPadding(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 6));
                rlType1.getLayoutParams().height = DensityUtil.dip2px(mContext, 82);
                rlType1.requestLayout();
            }
        }
        // Only types 0 and 1 are handled; other types leave the recycled holder's views as they
        // were.
        switch (item.t.getType()) {
            case 0:
                LivePlanEntity.LivePlanInfoDetail livePlanInfoDetail1 = item.t.getLivePlanInfoDetail();
                holder.setGone(R.id.rl_type1, true);
                holder.setGone(R.id.ll_type2, false);
                holder.setGone(R.id.ll_type3, false);
                // The live animation is hidden by default and re-shown only for status 30 below.
                holder.setGone(R.id.iv_img, false);
                // A live range of 30 shows the famous tag and 20 shows the school tag; any other
                // value hides both.
                holder.setGone(R.id.tv_tag_famous, livePlanInfoDetail1.getLiveRange() == 30);
                holder.setGone(R.id.tv_tag_school, livePlanInfoDetail1.getLiveRange() == 20);
                holder.setText(R.id.tv_title, livePlanInfoDetail1.getLiveCourseName());
                holder.setText(R.id.tv_subject_plan, livePlanInfoDetail1.getSubjectName());
                int liveCourseStatus = livePlanInfoDetail1.getLiveCourseStatus();
                int textColor1;
                // 30: live now, 20: not started yet, 25: break between lessons
                switch (liveCourseStatus) {
                    case 30:
                        holder.setText(R.id.tv_live_state, "直播中");
                        textColor1 = mContext.getResources().getColor(R.color.studentres_color_warn_error);
                        holder.setTextColor(R.id.tv_live_state, textColor1);
                        holder.setGone(R.id.iv_img, true);
                        Glide.with(mContext).load(R.drawable.living_high).into((ImageView) holder.getView(R.id.iv_img));
                        break;
                    case 20:
                        // If the begin time fails to parse, the label falls back to this empty
                        // string.
                        String timeDes = "";
                        try {
                            // Builds month-day hour:minute, then "开播" (starts), then the weekday
                            // in parentheses, all derived from the same begin time.
                            timeDes = DateUtils.getMonthDayHourMinutes(livePlanInfoDetail1.getBeginTime()) + "开播" + " (" + DateUtils.getWeekText(livePlanInfoDetail1.getBeginTime()) + ")";
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        textColor1 = mContext.getResources().getColor(R.color.studentres_color_text_hv3);
                        holder.setText(R.id.tv_live_state, timeDes);
                        holder.setTextColor(R.id.tv_live_state, textColor1);
                        break;
                    case 25:
                        holder.setText(R.id.tv_live_state, "课间休息");
                        textColor1 = mContext.getResources().getColor(R.color.studentres_color_text_hv3);
                        holder.setTextColor(R.id.tv_live_state, textColor1);

                        break;
                    // For unknown statuses the label is cleared, but its color is left unchanged.
                    default:
                        holder.setText(R.id.tv_live_state, "");
                        break;
                }
                break;
            case 1:
                LiveAlbumEntity.LiveAlbumInfoEntity liveAlbum = item.t.getLiveSubjectDetail();
                holder.setGone(R.id.rl_type1, false);

                // A null album detail turns the row into a 400dp-tall "no matching live"
                // placeholder instead of a card.
                if (liveAlbum == null) {
                    holder.setGone(R.id.ll_type2, false);
                    holder.setGone(R.id.ll_type3, true);

                    RelativeLayout llType3 = (RelativeLayout) holder.getView(R.id.ll_type3);
                    holder.setText(R.id.tv_empty_info, "没有符合条件的直播");
                    holder.setImageResource(R.id.iv_empty_view, R.drawable.nolive_img_high);

                    llType3.getLayoutParams().height = DensityUtil.dip2px(mContext, 400);
                    llType3.requestLayout();
                } else {
                    holder.setGone(R.id.ll_type2, true);
                    holder.setGone(R.id.ll_type3, false);


                    // The default color is set before the branches, because only some branches
                    // turn it red and a recycled holder may still be red.
                    holder.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_text_hv3));

                    holder.setGone(R.id.tv_tag_famous_2, liveAlbum.getLiveRange() == 30);
                    holder.setGone(R.id.tv_tag_school_2, liveAlbum.getLiveRange() == 20);
                    holder.setText(R.id.tv_live_title, "                " + liveAlbum.getLiveName());
                    holder.setText(R.id.tv_subject, liveAlbum.getSubjectName());

                    int totalPlayNum = liveAlbum.getTotalPlayNum();
                    // Counts above 10000 are shown in units of ten thousand with two decimals, and
                    // the unit label appears. For example, 12345 shows as "1.23". Exactly 10000
                    // shows as "10000".
                    if (totalPlayNum > 10000) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        String num = df.format(totalPlayNum / 10000.0f);
                        holder.setText(R.id.tv_total_num, num);
                        holder.setGone(R.id.tv_unit, true);
                    } else {
                        holder.setText(R.id.tv_total_num, String.valueOf(totalPlayNum));
                        holder.setGone(R.id.tv_unit, false);
                    }

                    // The description is computed up front, but only the final branch uses it.
                    String description = TimeDescriptionUtils.getLiveTimeDescription(liveAlbum.getFirstBeginTime(), liveAlbum.getNextBeginTime(), liveAlbum.getEndTime(), liveAlbum.getNowLiveNum());

                    // If the end time fails to parse, minute stays 0, which is not negative, so
                    // the "更新至" (updated to) text is chosen.
                    int minute = 0;
                    try {
                        minute = DateUtils.getMinuteDifferenceFromNow(liveAlbum.getEndTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The checks run in a fixed order. Any course live now wins. Next, if both
                    // begin times are empty, the count reads "全N课" (all N lessons) when the end
                    // time has passed, that is when minute is negative, and "更新至N课" otherwise.
                    // Failing both, the text is the time description, shown in red when it
                    // contains "即将" (soon).
                    if (liveAlbum.getNowLiveNum() > 0) {
                        holder.setGone(R.id.iv_live_course_status, true);
                        holder.setText(R.id.tv_live_course_status, "直播中");
                        holder.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_warn_error));
                        Glide.with(mContext).load(R.drawable.living_high).into((ImageView) holder.getView(R.id.iv_live_course_status));

                    } else if (TextUtils.isEmpty(liveAlbum.getFirstBeginTime()) && TextUtils.isEmpty(liveAlbum.getNextBeginTime())) {
                        if (minute < 0) {
                            holder.setGone(R.id.iv_live_course_status, false);
                            holder.setText(R.id.tv_live_course_status, "全" + liveAlbum.getTotalNum() + "课");
                        } else {
                            holder.setGone(R.id.iv_live_course_status, false);
                            holder.setText(R.id.tv_live_course_status, "更新至" + liveAlbum.getTotalNum() + "课");
                        }

                    } else {
                        holder.setGone(R.id.iv_live_course_status, false);
                        holder.setText(R.id.tv_live_course_status, description);

                        if (!TextUtils.isEmpty(description) && description.contains("即将")) {
                            holder.setTextColor(R.id.tv_live_course_status, mContext.getResources().getColor(R.color.studentres_color_warn_error));
                        }
                    }


                    // The stored cover path is turned into a full URL first. The image is then
                    // center-cropped with corners rounded by 6 and falls back to the loading
                    // drawable on error.
                    String coverUrl = HandleUrlUtils.getHeadUrl(mContext, liveAlbum.getCoverPath());
                    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.studentres_common_img_loading_small)
                            .error(R.drawable.studentres_common_img_loading_small)
                            .transform(new GlideRoundTransform(mContext, 6));
                    Glide.with(mContext).load(coverUrl)
                            .apply(options)
                            .into((ImageView) holder.getView(R.id.iv_live_cover));

                }
                break;
        }
    }

    /**
     * The given list is set as the backing data by reference, and planListSize must describe that
     * same list before the redraw.
     */
    public void updateList(List<MyLiveEntity> myLiveEntities, int planListSize) {
        mData = myLiveEntities;
        this.planListSize = planListSize;
        notifyDataSetChanged();
    }

    /**
     * The whole list is redrawn, although only the task-count header shows this value.
     */
    public void updateLiveBeforeClassTask(int size) {
        beforeClassSize = size;
        notifyDataSetChanged();
    }

    public void updateLiveAfterClassTask(int size) {
        afterClassSize = size;
        notifyDataSetChanged();
    }
}
