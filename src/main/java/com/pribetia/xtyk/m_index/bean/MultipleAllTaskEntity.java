/*
 * Wraps one row of a multi-type task list so that an adapter from the
 * BaseRecyclerViewAdapterHelper library can choose a layout through getItemType. A row carries a
 * heading (TaskTitleBean) or one of the three task beans from MyAllNeedFinishTaskEntity.DataBean,
 * along with a tag and a section-end flag. Nothing here ties the filled payload to itemType, so
 * whoever builds rows must set both so that they match.
 */
package com.pribetia.xtyk.m_index.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleAllTaskEntity implements MultiItemEntity {

    /**
     * These four codes are what getItemType reports to the adapter, so their values 0 to 3 must
     * stay distinct for rows to be told apart.
     */
    public static final int TITLE = 0;
    public static final int LIVE = 1;
    public static final int LESSON = 2;
    public static final int EXERCISE = 3;

    /**
     * Defaults to 0, which equals TITLE, so a row whose type is never set is reported as a heading
     * row.
     */
    private int itemType;

    private String tag;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    //是否为section的最后一个子节点
    private boolean isSectionLast;
    public boolean isSectionLast() {
        return isSectionLast;
    }
    public void setSectionLast(boolean sectionLast) {
        isSectionLast = sectionLast;
    }


    /**
     * All four payloads start as null and nothing clears the others when one is set. Row readers
     * should use the getter that matches itemType, because the remaining payloads may be null.
     */
    private MyAllNeedFinishTaskEntity.DataBean.LiveTaskVosBean liveTaskVosBean;
    private MyAllNeedFinishTaskEntity.DataBean.LessonTaskVosBean lessonTaskVosBean;
    private MyAllNeedFinishTaskEntity.DataBean.ExerciseTaskVosBean exerciseTaskVosBean;
    private TaskTitleBean taskTitleBean;

    public MyAllNeedFinishTaskEntity.DataBean.LiveTaskVosBean getLiveTaskVosBean() {
        return liveTaskVosBean;
    }

    public void setLiveTaskVosBean(MyAllNeedFinishTaskEntity.DataBean.LiveTaskVosBean liveTaskVosBean) {
        this.liveTaskVosBean = liveTaskVosBean;
    }

    public MyAllNeedFinishTaskEntity.DataBean.LessonTaskVosBean getLessonTaskVosBean() {
        return lessonTaskVosBean;
    }

    public void setLessonTaskVosBean(MyAllNeedFinishTaskEntity.DataBean.LessonTaskVosBean lessonTaskVosBean) {
        this.lessonTaskVosBean = lessonTaskVosBean;
    }

    public MyAllNeedFinishTaskEntity.DataBean.ExerciseTaskVosBean getExerciseTaskVosBean() {
        return exerciseTaskVosBean;
    }

    public void setExerciseTaskVosBean(MyAllNeedFinishTaskEntity.DataBean.ExerciseTaskVosBean exerciseTaskVosBean) {
        this.exerciseTaskVosBean = exerciseTaskVosBean;
    }

    public TaskTitleBean getTaskTitleBean() {
        return taskTitleBean;
    }

    public void setTaskTitleBean(TaskTitleBean taskTitleBean) {
        this.taskTitleBean = taskTitleBean;
    }

    //其绑定的实体类
    public static class TaskTitleBean{
        /**
         * The count is kept as text exactly as passed in; nothing here parses or checks it, so a
         * value like "3" and a value like "3 tasks" are both accepted.
         */
        public TaskTitleBean(String title, String taskCount) {
            this.title = title;
            this.taskCount = taskCount;
        }

        private String title;
        private String taskCount;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTaskCount() {
            return taskCount;
        }

        public void setTaskCount(String taskCount) {
            this.taskCount = taskCount;
        }
    }
}
