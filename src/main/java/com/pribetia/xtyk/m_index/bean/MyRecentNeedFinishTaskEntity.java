/*
 * Holds the outcome fields and a list of task rows, each carrying ids, times, type codes and
 * answering options for one task. The row class implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, whose multi-type adapters call getItemType on each row to pick
 * the view type it is drawn with. itemType is a plain field filled like the others, so a row shows
 * the type given by the reply or by setItemType, and 0 when neither sets it.
 */
package com.pribetia.xtyk.m_index.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MyRecentNeedFinishTaskEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private List<DataBean> data;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Both MultiItemEntity and Serializable, so the same row can feed a multi-type adapter and be
     * serialized whole.
     */
    public static class DataBean implements MultiItemEntity, Serializable {
        /**
         * Backs getItemType; it is stored, not computed from taskType or liveOrCourseOrExercise,
         * so changing those fields leaves the view type as it was.
         */
        private int itemType;
        private int liveOrCourseOrExercise;
        private int taskType;
        private int taskId;
        private String taskCode;
        private String taskName;
        /**
         * startTime and deadLine stay unparsed Strings, so comparing them with the current time
         * needs parsing first.
         */
        private String startTime;
        private String deadLine;
        private int submitType;
        /**
         * exerciseStudentId, classLessonId and studentDoubtId are separate int ids, each 0 when
         * the reply omits it, so 0 can't be told from an absent id.
         */
        private int exerciseStudentId;
        private int exerciseType;
        /**
         * A String here, while FileHomeworkListService sends gradeCode as an int, so moving it
         * between the two needs conversion; subjectCode is a String in both.
         */
        private String gradeCode;
        private String subjectCode;
        private int flagRepeat;
        /**
         * allowLookAnswerMinutes, remainTime and allowAnswerAfterDeadline are plain ints copied as
         * given; nothing here computes, limits or counts them down.
         */
        private int allowLookAnswerMinutes;
        private int scenarioType;
        private int remainTime;
        private int allowAnswerAfterDeadline;
        private int classLessonId;
        private int studentDoubtId;

        /**
         * The adapter calls this for each row, and each value returned needs a layout registered
         * in that adapter.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getLiveOrCourseOrExercise() {
            return liveOrCourseOrExercise;
        }

        public void setLiveOrCourseOrExercise(int liveOrCourseOrExercise) {
            this.liveOrCourseOrExercise = liveOrCourseOrExercise;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getDeadLine() {
            return deadLine;
        }

        public void setDeadLine(String deadLine) {
            this.deadLine = deadLine;
        }

        public int getSubmitType() {
            return submitType;
        }

        public void setSubmitType(int submitType) {
            this.submitType = submitType;
        }

        public int getExerciseStudentId() {
            return exerciseStudentId;
        }

        public void setExerciseStudentId(int exerciseStudentId) {
            this.exerciseStudentId = exerciseStudentId;
        }

        public int getExerciseType() {
            return exerciseType;
        }

        public void setExerciseType(int exerciseType) {
            this.exerciseType = exerciseType;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public int getFlagRepeat() {
            return flagRepeat;
        }

        public void setFlagRepeat(int flagRepeat) {
            this.flagRepeat = flagRepeat;
        }

        public int getAllowLookAnswerMinutes() {
            return allowLookAnswerMinutes;
        }

        public void setAllowLookAnswerMinutes(int allowLookAnswerMinutes) {
            this.allowLookAnswerMinutes = allowLookAnswerMinutes;
        }

        public int getScenarioType() {
            return scenarioType;
        }

        public void setScenarioType(int scenarioType) {
            this.scenarioType = scenarioType;
        }

        public int getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(int remainTime) {
            this.remainTime = remainTime;
        }

        public int getAllowAnswerAfterDeadline() {
            return allowAnswerAfterDeadline;
        }

        public void setAllowAnswerAfterDeadline(int allowAnswerAfterDeadline) {
            this.allowAnswerAfterDeadline = allowAnswerAfterDeadline;
        }

        public int getClassLessonId() {
            return classLessonId;
        }

        public void setClassLessonId(int classLessonId) {
            this.classLessonId = classLessonId;
        }

        public int getStudentDoubtId() {
            return studentDoubtId;
        }

        public void setStudentDoubtId(int studentDoubtId) {
            this.studentDoubtId = studentDoubtId;
        }
    }
}

