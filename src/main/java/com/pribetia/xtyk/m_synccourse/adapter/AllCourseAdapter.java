/*
 * Binds lesson beans to a RecyclerView: a null entry in the list stands for the loading footer
 * row, and every other entry becomes a lesson card. Each card shows a cover loaded from the
 * upload-server prefix plus the thumbnail path, the lesson name, and a grade/term/subject line. It
 * also shows two status blocks, one for the pre-class task and one for the after-class task, each
 * chosen from a finish-rate string and begin/end time strings checked through DateUtils. A block
 * is one of: no task, not started, completed, or a donut progress ring with a deadline label built
 * by getEndStatusText and coloured by getEndStatusTextColor. Tapping a card posts a
 * CourseEntityEvent on the default EventBus, except when the pre-class task has not started, which
 * shows a toast instead. The list reference is shared with callers through setList and getList,
 * and addFoot/removeFoot keep the footer as the last entry only if no items are added in between.
 */
package com.pribetia.xtyk.m_synccourse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.DateUtils;
import com.pribetia.xtyk.common.DefaultCoverUtils;
import com.pribetia.xtyk.m_synccourse.entity.LessonListEntity;
import com.pribetia.xtyk.m_synccourse.event.CourseEntityEvent;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.wangjie.wheelview.WheelView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class AllCourseAdapter extends RecyclerView.Adapter {
    /**
     * View types: getItemViewType returns TYPE_FOOTER for a null list entry and TYPE_Normal for
     * everything else.
     */
    private static final int TYPE_Normal = 0;
    private static final int TYPE_FOOTER = 1;
    private Context context;
    /**
     * The list passed in is kept by reference, not copied, so addList, addFoot and removeFoot
     * change the caller's list too; it may hold one null placeholder for the footer.
     */
    private ArrayList<LessonListEntity.LessonBean> list;
    private View.OnClickListener listener;

    public AllCourseAdapter(Context context, ArrayList<LessonListEntity.LessonBean> list, View.OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_FOOTER inflates the lesson card layout.
        if (viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_course_idle, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer needs no binding; its layout is shown as inflated.
        if (holder instanceof FooterViewHolder) {

        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // position is the adapter position at bind time; the click listeners below capture
            // this same value and look the bean up again when tapped.
            LessonListEntity.LessonBean itemdData = list.get(position);

            String realUrl = getRealUrl(itemdData.getLessonThumbnailPath());
            // The same subject/grade-based default cover serves as both placeholder and error
            // image, so a failed load still shows a cover.
            int defaultRes = DefaultCoverUtils.getLessonCover(itemdData.getSubjectName(),
                    itemdData.getGradeCode());
            new BztImageLoader.Builder(context).placeHolder(defaultRes)
                    .error(defaultRes).into(itemHolder.cover).build().load(realUrl);

            itemHolder.lessonName.setText(itemdData.getLessonName());
            // A termCode of "1" appends 上; any other value, including null, appends 下. For
            // example, grade name "三年级", termCode "1" and subject "语文" give "三年级上 语文".
            itemHolder.gradeWithSubject.setText(itemdData.getGradeName() + (Objects.equals(itemdData.getTermCode(), "1") ? "上" : "下") + " "
                    + itemdData.getSubjectName());

            String beforeFinishRate = itemdData.getBeforeFinishRate();
            String afterFinishRate = itemdData.getAfterFinishRate();

            String studyTimeBegin = itemdData.getStudyTimeBegin();
            String studyTimeEnd = itemdData.getStudyTimeEnd();

            String afterClassTimeBegin = itemdData.getAfterClassTimeBegin();
            String afterClassTimeEnd = itemdData.getAfterClassTimeEnd();

            // Logs the four time strings under WheelView's tag at error level; this has no effect
            // on what is bound.
            Log.e(WheelView.TAG, "onBindViewHolder:课前before " + studyTimeBegin);
            Log.e(WheelView.TAG, "onBindViewHolder:课前end " + studyTimeEnd);

            Log.e(WheelView.TAG, "onBindViewHolder:课后before " + afterClassTimeBegin);
            Log.e(WheelView.TAG, "onBindViewHolder:课后end" + afterClassTimeEnd);

            // Both status labels are made visible first because holders are recycled and an
            // earlier bind may have hidden them; the branches below hide them again when no
            // deadline text applies.
            itemHolder.tvBeforeStatus.setVisibility(View.VISIBLE);
            itemHolder.tvAfterStatus.setVisibility(View.VISIBLE);

            // 课前
            if (beforeFinishRate == null) {  // 无任务
                // A null pre-class finish rate means there is no task. The card still opens the
                // lesson on tap, so the after-class state does not block it.
                itemHolder.progressBefore.setVisibility(View.GONE);
                itemHolder.ivBefore.setVisibility(View.VISIBLE);

                itemHolder.ivBefore.setImageResource(R.drawable.wurenwu);

                itemHolder.tvBeforeStatus.setText("无任务");
                itemHolder.tvBeforeStatus.setTextColor(context.getResources().getColor(R.color.text_gray));

                // The listener rebuilds a CourseEntity from the bean at tap time and posts it;
                // subscribers on the default EventBus receive the CourseEntityEvent.
                itemHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LessonListEntity.LessonBean itemdData = getItemData(position);
                        CourseEntity courseEntity = new CourseEntity();
                        convertToCourseEntity(itemdData, courseEntity);
                        EventBus.getDefault().post(new CourseEntityEvent(courseEntity));
                    }
                });

            } else {  // 有任务
                // notStarted stays false when the begin time is null or cannot be parsed, so such
                // tasks are treated as already started and fall into the finish-rate branch.
                boolean notStarted = false;
                try {
                    if (studyTimeBegin != null) {
                        // A negative difference is treated as the begin time not yet reached.
                        if (DateUtils.getTimeDifferenceFromNow(studyTimeBegin) < 0) {
                            // 未开始
                            notStarted = true;
                        } else {
                            notStarted = false;
                        }
                    }
                } catch (ParseException e) {
                    // A parse failure is only logged; the task is then shown as started.
                    e.printStackTrace();
                }

                if (notStarted) {  // 未开始
                    itemHolder.progressBefore.setVisibility(View.GONE);
                    itemHolder.ivBefore.setVisibility(View.VISIBLE);

                    itemHolder.ivBefore.setImageResource(R.drawable.weikaishi);
                    itemHolder.tvBeforeStatus.setText("未开始");
                    itemHolder.tvBeforeStatus.setTextColor(context.getResources().getColor(R.color.text_gray));

                    // A not-yet-started pre-class task replaces the card's tap action with a
                    // toast, so no event is posted.
                    itemHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.shortToast(v.getContext(), "未到课前预习开始时间");
                        }
                    });


                } else { // 已开始

                    itemHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LessonListEntity.LessonBean itemData = getItemData(position);
                            CourseEntity courseEntity = new CourseEntity();
                            convertToCourseEntity(itemData, courseEntity);
                            EventBus.getDefault().post(new CourseEntityEvent(courseEntity));
                        }
                    });

                    // The rate must be an integer string such as "45"; a value like "45.5" or ""
                    // makes Integer.valueOf throw NumberFormatException during binding.
                    int finishRate = Integer.valueOf(beforeFinishRate);
                    // Buckets: 100 or more shows the completed icon; 1 to 99 shows a green ring at
                    // that value; 0 or below shows a grey ring at 0. For example, "45" gives a
                    // green ring at 45 and "100" gives the completed icon.
                    if (finishRate >= 100) {  // 已完成
                        itemHolder.progressBefore.setVisibility(View.GONE);
                        itemHolder.ivBefore.setVisibility(View.VISIBLE);

                        itemHolder.ivBefore.setImageResource(R.drawable.wangcheng);
                        itemHolder.tvBeforeStatus.setText("已完成");
                        itemHolder.tvBeforeStatus.setTextColor(context.getResources().getColor(R.color.common_green));

                    } else if (finishRate > 0 && finishRate < 100) { // 进行中
                        itemHolder.progressBefore.setVisibility(View.VISIBLE);
                        itemHolder.ivBefore.setVisibility(View.GONE);

                        itemHolder.progressBefore.setTextColor(context.getResources().getColor(R.color.common_green));
                        itemHolder.progressBefore.setProgress(finishRate);

                        // Without an end time there is no deadline to describe, so the label is
                        // hidden.
                        if (studyTimeEnd == null) {
                            itemHolder.tvBeforeStatus.setVisibility(View.GONE);
                        } else {
                            // Text and colour are computed separately, and each parses the end
                            // time again.
                            String endStatusText = getEndStatusText(studyTimeEnd);
                            int endStatusTextColor = getEndStatusTextColor(studyTimeEnd);

                            // getEndStatusText returns null when the end time cannot be parsed;
                            // the label is hidden in that case.
                            if (endStatusText != null) {
                                itemHolder.tvBeforeStatus.setVisibility(View.VISIBLE);

                                itemHolder.tvBeforeStatus.setText(endStatusText);
                                itemHolder.tvBeforeStatus.setTextColor(endStatusTextColor);
                            } else {
                                itemHolder.tvBeforeStatus.setVisibility(View.GONE);
                            }
                        }

                    } else {  // 未开始
                        // Reached for a rate of 0 or below: a grey ring at 0 with the same
                        // deadline-label handling as the in-progress case.
                        itemHolder.progressBefore.setVisibility(View.VISIBLE);
                        itemHolder.ivBefore.setVisibility(View.GONE);

                        itemHolder.progressBefore.setTextColor(context.getResources().getColor(R.color.text_gray));
                        itemHolder.progressBefore.setProgress(0);

                        if (studyTimeEnd == null) {
                            itemHolder.tvBeforeStatus.setVisibility(View.GONE);
                        } else {
                            String endStatusText = getEndStatusText(studyTimeEnd);
                            int endStatusTextColor = getEndStatusTextColor(studyTimeEnd);

                            if (endStatusText != null) {
                                itemHolder.tvBeforeStatus.setVisibility(View.VISIBLE);

                                itemHolder.tvBeforeStatus.setText(endStatusText);
                                itemHolder.tvBeforeStatus.setTextColor(endStatusTextColor);
                            } else {
                                itemHolder.tvBeforeStatus.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            // 课后
            if (afterFinishRate == null) { // 无任务
                // The after-class block mirrors the pre-class one but sets no click listener, so
                // the card's tap action depends only on the pre-class state.
                itemHolder.progressAfter.setVisibility(View.GONE);
                itemHolder.ivAfter.setVisibility(View.VISIBLE);
                itemHolder.ivAfter.setImageResource(R.drawable.wurenwu);

                itemHolder.tvAfterStatus.setText("无任务");
                itemHolder.tvAfterStatus.setTextColor(context.getResources().getColor(R.color.text_gray));

            } else { // 有任务

                // As with the pre-class task, a null or unparsable after-class begin time leaves
                // notStarted false.
                boolean notStarted = false;
                try {
                    if (afterClassTimeBegin != null) {
                        if (DateUtils.getTimeDifferenceFromNow(afterClassTimeBegin) < 0) {
                            // 未开始
                            notStarted = true;
                        } else {
                            notStarted = false;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (notStarted) {  // 未开始
                    itemHolder.progressAfter.setVisibility(View.GONE);
                    itemHolder.ivAfter.setVisibility(View.VISIBLE);

                    itemHolder.ivAfter.setImageResource(R.drawable.weikaishi);
                    itemHolder.tvAfterStatus.setText("未开始");
                    itemHolder.tvAfterStatus.setTextColor(context.getResources().getColor(R.color.text_gray));


                } else { // 已开始

                    // Same integer-string requirement as the pre-class rate: a non-integer string
                    // throws NumberFormatException here.
                    int finishRate = Integer.valueOf(afterFinishRate);
                    if (finishRate >= 100) {  // 已完成
                        itemHolder.progressAfter.setVisibility(View.GONE);
                        itemHolder.ivAfter.setVisibility(View.VISIBLE);

                        itemHolder.ivAfter.setImageResource(R.drawable.wangcheng);
                        itemHolder.tvAfterStatus.setText("已完成");
                        itemHolder.tvAfterStatus.setTextColor(context.getResources().getColor(R.color.common_green));

                    } else if (finishRate > 0) { // 有进展，未完成
                        // Rates of 100 or more were handled above, so this branch covers 1 to 99,
                        // for example "30" gives a green ring at 30.
                        itemHolder.progressAfter.setVisibility(View.VISIBLE);
                        itemHolder.ivAfter.setVisibility(View.GONE);

                        itemHolder.progressAfter.setTextColor(context.getResources().getColor(R.color.common_green));
                        itemHolder.progressAfter.setProgress(finishRate);

                        if (afterClassTimeEnd == null) {
                            itemHolder.tvAfterStatus.setVisibility(View.GONE);
                        } else {
                            String endStatusText = getEndStatusText(afterClassTimeEnd);
                            int endStatusTextColor = getEndStatusTextColor(afterClassTimeEnd);
                            if (endStatusText != null) {
                                itemHolder.tvAfterStatus.setVisibility(View.VISIBLE);

                                itemHolder.tvAfterStatus.setText(endStatusText);
                                itemHolder.tvAfterStatus.setTextColor(endStatusTextColor);
                            } else {
                                itemHolder.tvAfterStatus.setVisibility(View.GONE);
                            }

                        }

                    } else {
                        // A rate of 0 or below gives a grey ring at 0; the deadline label follows
                        // the same rules as above.
                        itemHolder.progressAfter.setVisibility(View.VISIBLE);
                        itemHolder.ivAfter.setVisibility(View.GONE);

                        itemHolder.progressAfter.setTextColor(context.getResources().getColor(R.color.text_gray));
                        itemHolder.progressAfter.setProgress(0);

                        if (afterClassTimeEnd == null) {
                            itemHolder.tvAfterStatus.setVisibility(View.GONE);
                        } else {
                            String endStatusText = getEndStatusText(afterClassTimeEnd);
                            int endStatusTextColor = getEndStatusTextColor(afterClassTimeEnd);
                            if (endStatusText != null) {
                                itemHolder.tvAfterStatus.setVisibility(View.VISIBLE);

                                itemHolder.tvAfterStatus.setText(endStatusText);
                                itemHolder.tvAfterStatus.setTextColor(endStatusTextColor);
                            } else {
                                itemHolder.tvAfterStatus.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies five fields into the event payload. The subject code goes through Integer.parseInt,
     * so a null or non-numeric code throws at tap time rather than at bind time.
     */
    private void convertToCourseEntity(LessonListEntity.LessonBean itemdData, CourseEntity courseEntity) {
        courseEntity.setLessonId(itemdData.getLessonId());
        courseEntity.setLessonName(itemdData.getLessonName());
        courseEntity.setClassLessonId(itemdData.getClassLessonId());
        courseEntity.setSubjectCode(Integer.parseInt(itemdData.getSubjectCode()));
        courseEntity.setSubjectName(itemdData.getSubjectName());
    }

    // 计算图片的完整URL
    private String getRealUrl(String path) {
        // The prefix comes from preferences with "" as the default and is concatenated with the
        // path as is, for example prefix "P/" and path "a.png" give "P/a.png"; a null path appends
        // the text "null".
        String urlUploadHead = PreferencesUtils.getServerUrlUploaded(context, "");
        return urlUploadHead + path;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the footer placeholder added by addFoot.
        if (list.get(position) == null) {
            return TYPE_FOOTER;
        }
        return TYPE_Normal;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference outright; later addList and addFoot calls modify the list passed
     * here.
     */
    public void setList(ArrayList<LessonListEntity.LessonBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends after whatever is last; if the footer null is still present it ends up in the
     * middle, so removeFoot before addList keeps the footer last.
     */
    public void addList(ArrayList<LessonListEntity.LessonBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the null placeholder and reports it at the new last index, for example 10 items put
     * the footer at index 10.
     */
    public void addFoot() {
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    public void removeFoot() {
        // Removes the last entry whether or not it is the footer. After removal, size equals the
        // old last index, so notifyItemRemoved(list.size()) reports the right row, for example 11
        // entries become 10 and row 10 is reported; an empty list makes remove(-1) throw.
        list.remove(list.size() - 1);
        notifyItemRemoved(list.size());
    }

    /**
     * Returns null at the footer position.
     */
    public LessonListEntity.LessonBean getItemData(int position) {
        return list.get(position);
    }

    /**
     * Holds the card's views, looked up once per holder so rebinding only sets values.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView lessonName;
        TextView gradeWithSubject;

        private DonutProgress progressBefore;
        private ImageView ivBefore;
        private TextView tvBeforeStatus;

        private DonutProgress progressAfter;
        private ImageView ivAfter;
        private TextView tvAfterStatus;

        RelativeLayout rlItem;

        public ItemViewHolder(View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.iv_lesson_cover);
            lessonName = itemView.findViewById(R.id.tv_lesson_name);
            gradeWithSubject = itemView.findViewById(R.id.tv_gradeWithSubject);

            progressBefore = itemView.findViewById(R.id.progress_before);
            ivBefore = itemView.findViewById(R.id.iv_before);
            tvBeforeStatus = itemView.findViewById(R.id.tv_before_status);

            progressAfter = itemView.findViewById(R.id.progress_after);
            ivAfter = itemView.findViewById(R.id.iv_after);
            tvAfterStatus = itemView.findViewById(R.id.tv_after_status);

            rlItem = itemView.findViewById(R.id.rl_item);
        }
    }

    /**
     * Holder for the loading footer row.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressbar);
        }
    }


    /**
     * Builds the deadline label by comparing the end time with now. A non-negative time difference
     * means the deadline has passed: it gives "昨天已截止" for yesterday, otherwise the month-day text
     * plus "已截止". Upcoming deadlines within 3 days show today/tomorrow or a weekday with the
     * hour-minute text. Those 4 to 7 days away show only the weekday, with 下 added when it is not
     * the same week. Anything further shows the month-day within the same year, otherwise the full
     * date. On ParseException the label is null.
     */
    private String getEndStatusText(String lessonEndTime) {

        String endStatusText = null;
        try {
            if (DateUtils.getTimeDifferenceFromNow(lessonEndTime) >= 0) {
                if (DateUtils.IsYesterday(lessonEndTime)) {
                    endStatusText = "昨天已截止";
                } else {
                    endStatusText = DateUtils.getTextMonthDayFormat(lessonEndTime) + "已截止";
                }
            } else if (DateUtils.getDayDifferenceFromNow(lessonEndTime) <= 3) {
                // Reached only for deadlines still ahead with a day difference of 3 or less; today
                // and tomorrow take priority over the weekday wording.
                if (DateUtils.isToday(lessonEndTime)) {
                    endStatusText = "今天" + DateUtils.getHourMinuteTimeText(lessonEndTime) + "截止";
                } else if (DateUtils.isTomorrow(lessonEndTime)) {
                    endStatusText = "明天" + DateUtils.getHourMinuteTimeText(lessonEndTime) + "截止";
                } else {
                    //距离现在之间不超过3天且在同一周内
                    if (DateUtils.isSameWeek(lessonEndTime)) {
                        endStatusText = DateUtils.getWeekText(lessonEndTime) + DateUtils.getHourMinuteTimeText(lessonEndTime) + "截止";
                    } else {
                        endStatusText = "下" + DateUtils.getWeekText(lessonEndTime) + DateUtils.getHourMinuteTimeText(lessonEndTime) + "截止";
                    }
                }
            } else if (DateUtils.getDayDifferenceFromNow(lessonEndTime) > 3 && DateUtils.getDayDifferenceFromNow(lessonEndTime) <= 7) {
                //距离现在3到7天之间
                if (DateUtils.isSameWeek(lessonEndTime)) {
                    endStatusText = DateUtils.getWeekText(lessonEndTime) + "截止";
                } else {
                    endStatusText = "下" + DateUtils.getWeekText(lessonEndTime) + "截止";
                }
            } else {
                // Covers every remaining case not caught above, such as a day difference greater
                // than 7.
                if (DateUtils.isSameYear(lessonEndTime)) {
                    endStatusText = DateUtils.getTextMonthDayFormat(lessonEndTime) + "截止";
                } else {
                    endStatusText = DateUtils.getTextDateFormat(lessonEndTime) + "截止";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endStatusText;
    }

    /**
     * Uses the same time-difference test as getEndStatusText: the grey colour for deadlines
     * already passed and orange for upcoming ones. The red colour stays only when parsing fails.
     */
    private int getEndStatusTextColor(String lessonEndTime) {

        int color = context.getResources().getColor(R.color.col_status_red);
        try {
            if (DateUtils.getTimeDifferenceFromNow(lessonEndTime) >= 0) {
                color = context.getResources().getColor(R.color.color_bdbdbd_document_3);
            } else {
                color = context.getResources().getColor(R.color.col_status_orange);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return color;
    }


    /**
     * Returns the live list, footer placeholder included, not a copy.
     */
    public ArrayList<LessonListEntity.LessonBean> getList() {
        return list;
    }
}
