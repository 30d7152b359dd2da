/*
 * Binds a flat list of MultipleAllTaskEntity rows into a RecyclerView, where each row is a section
 * title, a live task, a lesson task or an exercise task, chosen by its item type. The constructor
 * maps each type to a layout, and convert reads the matching bean from the entity and fills in the
 * texts, the cover, a time description and a divider. Live and lesson rows get a fallback cover
 * from getLessonCover using subject and grade code, and load a remote cover over it when a cover
 * path exists. Exercise rows only use the subject-based image from getHomeworkCover. Every view a
 * row sets is written in both branches of its check, so a recycled view does not keep text from
 * its previous row.
 */
package com.pribetia.xtyk.m_index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.m_index.bean.MultipleAllTaskEntity;
import com.pribetia.xtyk.m_index.bean.MyAllNeedFinishTaskEntity;
import com.pribetia.xtyk.m_index.common.HandleTimeDescriptionUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The item type each MultipleAllTaskEntity reports selects both the layout registered in the
 * constructor and the branch taken in convert.
 */
public class AllTaskAdapter extends BaseMultiItemQuickAdapter<MultipleAllTaskEntity, BaseViewHolder> {


    /**
     * Context used for resources, for the server URL preference and for the image loader.
     */
    private Context mContext;


    public AllTaskAdapter(Context context, List<MultipleAllTaskEntity> data) {
        super(data);
        this.mContext = context;
        // Live and lesson share one layout, so both branches set the tv_task_type visibility.
        addItemType(MultipleAllTaskEntity.TITLE, R.layout.item_all_task_list_section_title);
        // LIVE and LESSON rows inflate the same layout. Only EXERCISE uses item_all_task_homework,
        // whose cover is set from a local drawable rather than loaded from a path.
        addItemType(MultipleAllTaskEntity.LIVE, R.layout.item_all_task_lesson);
        addItemType(MultipleAllTaskEntity.LESSON, R.layout.item_all_task_lesson);
        addItemType(MultipleAllTaskEntity.EXERCISE, R.layout.item_all_task_homework);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultipleAllTaskEntity item) {
        // Switches on the holder's view type, which matches the entity's item type. A type outside
        // the four cases leaves the row unbound.
        switch (helper.getItemViewType()) {
            case MultipleAllTaskEntity.TITLE:

                //标题

                MultipleAllTaskEntity.TaskTitleBean titleBean = item.getTaskTitleBean();

                // The null-bean and empty-text checks are made separately for title and count, so
                // a bean with a title but no count clears only the count view.
                if (titleBean!=null&&!TextUtils.isEmpty(titleBean.getTitle())) {
                    helper.setText(R.id.tv_all_task_list_section_title_name, titleBean.getTitle());

                }else {
                    helper.setText(R.id.tv_all_task_list_section_title_name,"");
                }

                if (titleBean!=null&&!TextUtils.isEmpty(titleBean.getTaskCount())) {

                    helper.setText(R.id.tv_all_task_list_section_title_count, titleBean.getTaskCount());

                }else {
                    helper.setText(R.id.tv_all_task_list_section_title_count,"");
                }

                break;
            case MultipleAllTaskEntity.LIVE:

                //直播

                final MyAllNeedFinishTaskEntity.DataBean.LiveTaskVosBean liveTaskDataBean = item.getLiveTaskVosBean();
                //判断使用默认封面还是缩略图
                int liveDefaultCover=getLessonCover(liveTaskDataBean.getSubjectName(),liveTaskDataBean.getGradeCode()==null?null:liveTaskDataBean.getGradeCode().toString());
                // When a cover path exists, the loader shows the subject and grade fallback both
                // as placeholder and on error. When there is no path, the fallback drawable is set
                // directly, so the image left in a recycled view is replaced.
                if (!TextUtils.isEmpty(liveTaskDataBean.getCoverPath())) {
                    //使用缩略图
                    String subCover = liveTaskDataBean.getCoverPath();
                    // A relative path is prefixed with the uploaded-file server URL read from
                    // preferences, which defaults to empty text. For example, "/img/a.png" becomes
                    // that URL followed by "/img/a.png". A path already starting with http, which
                    // includes https, is used as it is.
                    if (!subCover.startsWith("http")) {
                        subCover = PreferencesUtils.getServerUrlUploaded(mContext, "") + subCover;
                    }
                    new BztImageLoader.Builder(mContext)
                            .error(liveDefaultCover)
                            .placeHolder(liveDefaultCover)
                            .centerCrop()
                            .into((ImageView) helper.getView(R.id.iv_cover))
                            .build()
                            .load(subCover);
                } else {
                    //使用默认封面
                    ((ImageView) helper.getView(R.id.iv_cover)).setImageDrawable(mContext.getResources().getDrawable(liveDefaultCover));
                }


                // Live rows have no before-class or after-class label, so the shared tv_task_type
                // view is hidden. setGone(id, false) hides a view and setGone(id, true) shows it.
                helper.setGone(R.id.tv_task_type, false);

                if (!TextUtils.isEmpty(liveTaskDataBean.getSubjectName())) {

                    helper.setText(R.id.tv_subject, liveTaskDataBean.getSubjectName());

                } else {
                    // A missing subject becomes a single space, while a missing title below
                    // becomes empty text.
                    helper.setText(R.id.tv_subject, " ");
                }
                if (!TextUtils.isEmpty(liveTaskDataBean.getTaskName())) {
                    helper.setText(R.id.tv_title, liveTaskDataBean.getTaskName());

                } else {
                    helper.setText(R.id.tv_title, "");
                }
                // Live rows describe their start time, whereas lesson and exercise rows pass their
                // deadline. An empty start time or an empty description leaves the time blank
                // here.
                if (!TextUtils.isEmpty(liveTaskDataBean.getStartTime())) {
                    String time = HandleTimeDescriptionUtil.getDescription(liveTaskDataBean.getLiveOrCourseOrExercise(), liveTaskDataBean.getStartTime());
                    if (!TextUtils.isEmpty(time)) {
                        helper.setText(R.id.tv_time, time);
                    } else {
                        helper.setText(R.id.tv_time, "");
                    }

                } else {
                    helper.setText(R.id.tv_time, "");
                }

                // The divider is hidden on the row that isSectionLast marks as the end of its
                // section, and shown on every other row.
                if (item.isSectionLast()) {
                    helper.setGone(R.id.split, false);
                } else {
                    helper.setGone(R.id.split, true);
                }

                break;
            case MultipleAllTaskEntity.LESSON:

                //课程


                final MyAllNeedFinishTaskEntity.DataBean.LessonTaskVosBean lessonTaskDataBean = item.getLessonTaskVosBean();

                //判断使用默认封面还是缩略图
                int lessonDefaultCover=getLessonCover(lessonTaskDataBean.getSubjectName(),lessonTaskDataBean.getGradeCode()==null?null:lessonTaskDataBean.getGradeCode().toString());

                // Lesson rows show the label: task type 11 writes "课前", 13 writes "课后", and any
                // other value clears the text.
                helper.setGone(R.id.tv_task_type, true);
                if (lessonTaskDataBean.getTaskType() == 11) {
                    helper.setText(R.id.tv_task_type, "课前");
                } else if (lessonTaskDataBean.getTaskType() == 13) {
                    helper.setText(R.id.tv_task_type, "课后");
                } else {
                    helper.setText(R.id.tv_task_type, "");
                }

                // Uses the same cover rule as the live branch, with the fallback taken from this
                // lesson's subject and grade.
                if (!TextUtils.isEmpty(lessonTaskDataBean.getCoverPath())) {
                    //使用缩略图
                    String subCover = lessonTaskDataBean.getCoverPath();
                    if (!subCover.startsWith("http")) {
                        subCover = PreferencesUtils.getServerUrlUploaded(mContext, "") + subCover;
                    }
                    new BztImageLoader.Builder(mContext)
                            .error(lessonDefaultCover)
                            .placeHolder(lessonDefaultCover)
                            .centerCrop()
                            .into((ImageView) helper.getView(R.id.iv_cover))
                            .build()
                            .load(subCover);
                } else {
                    //使用默认封面
                    ((ImageView) helper.getView(R.id.iv_cover)).setImageDrawable(mContext.getResources().getDrawable(lessonDefaultCover));
                }
                if (!TextUtils.isEmpty(lessonTaskDataBean.getSubjectName())) {

                    helper.setText(R.id.tv_subject, lessonTaskDataBean.getSubjectName());

                } else {
                    helper.setText(R.id.tv_subject, " ");
                }
                if (!TextUtils.isEmpty(lessonTaskDataBean.getTaskName())) {
                    helper.setText(R.id.tv_title, lessonTaskDataBean.getTaskName());
                } else {
                    helper.setText(R.id.tv_title, "");
                }

                // Unlike live rows, a lesson with no deadline, or with an empty description, shows
                // the text "未设置截止时间" instead of staying blank.
                if (!TextUtils.isEmpty(lessonTaskDataBean.getDeadLine())) {

                    String time = HandleTimeDescriptionUtil.getDescription(lessonTaskDataBean.getLiveOrCourseOrExercise(), lessonTaskDataBean.getDeadLine());
                    if (!TextUtils.isEmpty(time)) {
                        helper.setText(R.id.tv_time, time);

                    } else {
                        helper.setText(R.id.tv_time, "未设置截止时间");
                    }

                } else {
                    helper.setText(R.id.tv_time, "未设置截止时间");

                }

                if (item.isSectionLast()) {
                    helper.setGone(R.id.split, false);
                } else {
                    helper.setGone(R.id.split, true);
                }

                break;
            case MultipleAllTaskEntity.EXERCISE:

                //练习


                MyAllNeedFinishTaskEntity.DataBean.ExerciseTaskVosBean exerciseTaskDataBean = item.getExerciseTaskVosBean();

                // Each exercise field has its own null check on the bean. A null bean still binds
                // the default cover, an empty title, a hidden flag and the no-deadline text.
                if(exerciseTaskDataBean!=null&&!TextUtils.isEmpty(exerciseTaskDataBean.getSubjectName())){
                    helper.setImageResource(R.id.iv_cover,getHomeworkCover(exerciseTaskDataBean.getSubjectName()));

                }else {
                    // Passes an empty string rather than null, because a switch on a null String
                    // throws NullPointerException. An empty subject falls through to the default
                    // cover.
                    helper.setImageResource(R.id.iv_cover,getHomeworkCover(""));
                }
                if(exerciseTaskDataBean!=null&&!TextUtils.isEmpty(exerciseTaskDataBean.getTaskName())){
                    helper.setText(R.id.tv_title,exerciseTaskDataBean.getTaskName());

                }else {
                    helper.setText(R.id.tv_title,"");
                }
                // Exercise type 1 shows the file-homework flag. Any other type, or a null bean,
                // hides it.
                if(exerciseTaskDataBean!=null&&exerciseTaskDataBean.getExerciseType()==1){
                    //显示文件作业标记
                    helper.setGone(R.id.tv_flag_file_homework,true);
                }else {
                    helper.setGone(R.id.tv_flag_file_homework,false);

                }

                // Same deadline handling as lesson rows: a missing deadline or an empty
                // description shows the no-deadline text.
                if (exerciseTaskDataBean!=null&&!TextUtils.isEmpty(exerciseTaskDataBean.getDeadLine())) {

                    String time = HandleTimeDescriptionUtil.getDescription(exerciseTaskDataBean.getLiveOrCourseOrExercise(), exerciseTaskDataBean.getDeadLine());
                    if (!TextUtils.isEmpty(time)) {
                        helper.setText(R.id.tv_time, time);

                    } else {
                        helper.setText(R.id.tv_time, "未设置截止时间");
                    }

                } else {
                    helper.setText(R.id.tv_time, "未设置截止时间");

                }
                // Hides the divider on the last row of the section, as the live and lesson
                // branches do.
                if(item.isSectionLast()){
                    helper.setGone(R.id.split,false);
                }else {
                    helper.setGone(R.id.split,true);
                }

                break;
        }

    }

    /**
     * Maps a subject name to its exercise cover. Unlisted names, including the empty string, keep
     * tongyongfengmian. The argument must be non-null, since the String switch would throw on
     * null.
     */
    private int getHomeworkCover(String subject){

        int defaultCover=R.drawable.tongyongfengmian;

        switch (subject) {
            case "语文":
                defaultCover=R.drawable.yuwen;

                break;
            case "数学":
                defaultCover=R.drawable.shuxue;

                break;
            case "英语":
                defaultCover=R.drawable.yingyu;

                break;
            case "物理":
                defaultCover=R.drawable.wuli;

                break;
            case "化学":
                defaultCover=R.drawable.huaxue;

                break;
            case "生物":
                defaultCover=R.drawable.shengwu;

                break;
            case "地理":
                defaultCover=R.drawable.dili;

                break;
            case "政治":
                defaultCover=R.drawable.zhengzhi;

                break;
            case "历史":
                defaultCover=R.drawable.lishi;

                break;

        }
        return defaultCover;
    }


    /**
     * Chooses a fallback cover from the subject and the first character of the grade code. Codes
     * starting with 1 or 2 give the primary variant, 4 the senior variant, and anything else,
     * including null or empty, the middle variant. For example, "数学" with grade code "41" returns
     * senior_math, and with "3" or null it returns middle_math.
     */
    private int getLessonCover(String subject,String gradeCode){

        // The start value is also the result for primary codes in the physics, chemistry, biology,
        // geography, politics and history cases, since those cases assign nothing for primary
        // codes.
        int cover=R.drawable.primary_default;
        // A null subject is tested first because switching on it would throw. An empty but
        // non-null subject reaches the switch's default branch instead, which gives the same
        // covers as this grade-only chain.
        if(subject==null){
            //没有科目
            if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("1")){
                //小学
                cover=R.drawable.primary_default;
            }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("2")){
                //小学
                cover=R.drawable.primary_default;
            }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("3")){
                //初中
                cover=R.drawable.middle_default;
            }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("4")){
                //高中
                cover=R.drawable.senior_default;
            }else {
                //暂时找不到年级的话，先显示初中
                cover=R.drawable.middle_default;
            }
        }else {
            // Each subject case tests the same prefixes in order. The third test catches empty
            // codes and any code not starting with 4, so only a code starting with 4 reaches the
            // senior branch.
            switch (subject) {
                case "语文":
                    if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("1")){
                        //小学
                        cover = R.drawable.primary_chinese;

                    }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("2")){
                        //小学
                        cover = R.drawable.primary_chinese;

                    }else if(TextUtils.isEmpty(gradeCode)||!gradeCode.startsWith("4")){
                        //初中，找不到年级时也显示初中
                        cover = R.drawable.middle_chinese;


                    }else {
                        //高中
                        cover = R.drawable.senior_chinese;

                    }



                    break;
                case "数学":

                    if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("1")){
                        //小学
                        cover = R.drawable.primary_math;

                    }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("2")){
                        //小学
                        cover = R.drawable.primary_math;

                    }else if(TextUtils.isEmpty(gradeCode)||!gradeCode.startsWith("4")){
                        //初中，找不到年级时也显示初中
                        cover = R.drawable.middle_math;


                    }else {
                        //高中
                        cover = R.drawable.senior_math;

                    }


                    break;
                case "英语":


                    if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("1")){
                        //小学
                        cover = R.drawable.primary_english;

                    }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("2")){
                        //小学
                        cover = R.drawable.primary_english;

                    }else if(TextUtils.isEmpty(gradeCode)||!gradeCode.startsWith("4")){
                        //初中，找不到年级时也显示初中
                        cover = R.drawable.middle_english;


                    }else {
                        //高中
                        cover = R.drawable.senior_english;

                    }



                    break;
                case "物理":


                    // For this subject the primary-code branches assign nothing, so primary codes
                    // return primary_default.
                    if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("1")){
                        //小学：保留默认封面

                    }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("2")){
                        //小学：保留默认封面

                    }else if(TextUtils.isEmpty(gradeCode)||!gradeCode.startsWith("4")){
                        //初中，找不到年级时也显示初中
                        cover = R.drawable.middle_physics;


                    }else {
                        //高中
                        cover = R.drawable.senior_physics;

                    }



                    break;
                case "化学":


                    if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("1")){
                        //小学：保留默认封面

                    }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("2")){
                        //小学：保留默认封面

                    }else if(TextUtils.isEmpty(gradeCode)||!gradeCode.startsWith("4")){
                        //初中，找不到年级时也显示初中
                        cover = R.drawable.middle_chemistry;


                    }else {
                        //高中
                        cover = R.drawable.senior_chemistry;

                    }



                    break;
                case "生物":


                    if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("1")){
                        //小学：保留默认封面

                    }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("2")){
                        //小学：保留默认封面

                    }else if(TextUtils.isEmpty(gradeCode)||!gradeCode.startsWith("4")){
                        //初中，找不到年级时也显示初中
                        cover = R.drawable.middle_biology;


                    }else {
                        //高中
                        cover = R.drawable.senior_biology;

                    }



                    break;
                case "地理":


                    if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("1")){
                        //小学：保留默认封面

                    }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("2")){
                        //小学：保留默认封面

                    }else if(TextUtils.isEmpty(gradeCode)||!gradeCode.startsWith("4")){
                        //初中，找不到年级时也显示初中
                        cover = R.drawable.middle_geography;


                    }else {
                        //高中
                        cover = R.drawable.senior_geography;

                    }



                    break;
                case "政治":


                    if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("1")){
                        //小学：保留默认封面

                    }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("2")){
                        //小学：保留默认封面

                    }else if(TextUtils.isEmpty(gradeCode)||!gradeCode.startsWith("4")){
                        //初中，找不到年级时也显示初中
                        cover = R.drawable.middle_politics;


                    }else {
                        //高中
                        cover = R.drawable.senior_politics;

                    }



                    break;
                case "历史":


                    if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("1")){
                        //小学：保留默认封面

                    }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("2")){
                        //小学：保留默认封面

                    }else if(TextUtils.isEmpty(gradeCode)||!gradeCode.startsWith("4")){
                        //初中，找不到年级时也显示初中
                        cover = R.drawable.middle_history;


                    }else {
                        //高中
                        cover = R.drawable.senior_history;

                    }



                    break;
                // Unlisted subjects get the generic cover for their grade band, matching the
                // result for a null subject.
                default:
                    //其他科目
                    if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("1")){
                        //小学
                        cover = R.drawable.primary_default;

                    }else if(!TextUtils.isEmpty(gradeCode)&&gradeCode.startsWith("2")){
                        //小学
                        cover = R.drawable.primary_default;

                    }else if(TextUtils.isEmpty(gradeCode)||!gradeCode.startsWith("4")){
                        //初中，找不到年级时也显示初中
                        cover = R.drawable.middle_default;


                    }else {
                        //高中
                        cover = R.drawable.senior_default;

                    }

                    break;
            }
        }


        // Returns a drawable resource id. Callers use it both as the loader's placeholder and
        // error image and as a directly set drawable.
        return cover;

    }
}
