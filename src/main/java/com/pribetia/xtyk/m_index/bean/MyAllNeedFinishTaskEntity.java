/*
 * Models a reply that holds task lists: an envelope with a business code, message, success flag,
 * an opaque page value and a DataBean with three lists, one per task kind. ExerciseTaskVosBean,
 * LessonTaskVosBean and LiveTaskVosBean use the same twenty-one field names but type them
 * differently, so a field can be an int in one kind and an Object or String in another.
 * MultipleAllTaskEntity wraps single items from these lists into list rows. Nothing here validates
 * or converts values: every getter returns exactly what was last set.
 */
package com.pribetia.xtyk.m_index.bean;

import java.util.List;

public class MyAllNeedFinishTaskEntity {

    /**
     * bizCode and bizMsg are plain strings. Nothing here relates them to success, so callers must
     * check each value they rely on.
     */
    private String bizCode;
    private String bizMsg;
    /**
     * Defaults to false, so an envelope whose success was never set reads as a failure.
     */
    private boolean success;
    /**
     * This field is null until it is set, so callers of getData must handle null before they reach
     * any of the three lists.
     */
    private DataBean data;
    /**
     * Because the type is Object, any value is kept as it is. Callers must inspect its runtime
     * type before they cast it.
     */
    private Object page;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Holds one list per task kind. Each getter returns the stored list itself, not a copy, so
     * changes made through the returned list show up in this bean. A list that was never set is
     * null, not empty.
     */
    public static class DataBean {
        private List<ExerciseTaskVosBean> exerciseTaskVos;
        private List<LessonTaskVosBean> lessonTaskVos;
        private List<LiveTaskVosBean> liveTaskVos;

        public List<LessonTaskVosBean> getLessonTaskVos() {
            return lessonTaskVos;
        }

        public void setLessonTaskVos(List<LessonTaskVosBean> lessonTaskVos) {
            this.lessonTaskVos = lessonTaskVos;
        }

        public List<LiveTaskVosBean> getLiveTaskVos() {
            return liveTaskVos;
        }

        public void setLiveTaskVos(List<LiveTaskVosBean> liveTaskVos) {
            this.liveTaskVos = liveTaskVos;
        }
        public List<ExerciseTaskVosBean> getExerciseTaskVos() {
            return exerciseTaskVos;
        }

        public void setExerciseTaskVos(List<ExerciseTaskVosBean> exerciseTaskVos) {
            this.exerciseTaskVos = exerciseTaskVos;
        }

        /**
         * In the exercise kind, the exercise fields exerciseType, exerciseStudentId, flagRepeat,
         * allowLookAnswerMinutes, scenarioType, allowAnswerAfterDeadline and remainTime are ints,
         * and taskCode and submitType are Strings. startTime, taskType, coverPath and
         * classLessonId are Object.
         */
        public static class ExerciseTaskVosBean {

            /**
             * A primitive int defaults to 0 when it is never set, so an id of 0 at this level
             * cannot be told apart from a missing id.
             */
            private int taskId;
            private String taskCode;
            private String taskName;
            private String subjectName;
            /**
             * An Object-typed field stores whatever is assigned, including null, with no
             * conversion. A reader must check the runtime type before casting startTime, taskType,
             * coverPath or classLessonId.
             */
            private Object startTime;
            /**
             * deadLine and publishTime are held as text. Nothing here parses them into a time, so
             * any comparison or sorting by time needs the caller to parse them first.
             */
            private String deadLine;
            private Object taskType;
            private Object coverPath;
            /**
             * liveOrCourseOrExercise is an int in all three kinds. Nothing in these classes checks
             * it against the list that the item came from.
             */
            private int liveOrCourseOrExercise;
            private String publishTime;
            private int exerciseType;
            private Object classLessonId;
            private String submitType;
            private int exerciseStudentId;
            private String gradeCode;
            private String subjectCode;
            /**
             * These ints default to 0 when they are not supplied, so a missing
             * allowLookAnswerMinutes, scenarioType, allowAnswerAfterDeadline or remainTime reads
             * as 0 rather than as absent. Code that treats 0 as a real value cannot tell the two
             * cases apart.
             */
            private int flagRepeat;
            private int allowLookAnswerMinutes;
            private int scenarioType;
            private int allowAnswerAfterDeadline;
            private int remainTime;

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

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            /**
             * Returns Object, so the caller decides how to read the start time. In this kind the
             * value may be null.
             */
            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public String getDeadLine() {
                return deadLine;
            }

            public void setDeadLine(String deadLine) {
                this.deadLine = deadLine;
            }

            public Object getTaskType() {
                return taskType;
            }

            public void setTaskType(Object taskType) {
                this.taskType = taskType;
            }

            public Object getCoverPath() {
                return coverPath;
            }

            public void setCoverPath(Object coverPath) {
                this.coverPath = coverPath;
            }

            public int getLiveOrCourseOrExercise() {
                return liveOrCourseOrExercise;
            }

            public void setLiveOrCourseOrExercise(int liveOrCourseOrExercise) {
                this.liveOrCourseOrExercise = liveOrCourseOrExercise;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            /**
             * Returns a primitive, so the result is never null. It is 0 if the value was never
             * set.
             */
            public int getExerciseType() {
                return exerciseType;
            }

            public void setExerciseType(int exerciseType) {
                this.exerciseType = exerciseType;
            }

            public Object getClassLessonId() {
                return classLessonId;
            }

            public void setClassLessonId(Object classLessonId) {
                this.classLessonId = classLessonId;
            }

            public String getSubmitType() {
                return submitType;
            }

            public void setSubmitType(String submitType) {
                this.submitType = submitType;
            }

            public int getExerciseStudentId() {
                return exerciseStudentId;
            }

            public void setExerciseStudentId(int exerciseStudentId) {
                this.exerciseStudentId = exerciseStudentId;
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

            public int getAllowAnswerAfterDeadline() {
                return allowAnswerAfterDeadline;
            }

            public void setAllowAnswerAfterDeadline(int allowAnswerAfterDeadline) {
                this.allowAnswerAfterDeadline = allowAnswerAfterDeadline;
            }

            /**
             * Returns a primitive int, unlike the lesson and live kinds, where the same getter
             * returns Object. Code that is shared across kinds must handle both.
             */
            public int getRemainTime() {
                return remainTime;
            }

            public void setRemainTime(int remainTime) {
                this.remainTime = remainTime;
            }
        }

        /**
         * In the lesson kind, taskType and classLessonId are ints and coverPath, gradeCode and
         * subjectCode are Strings. taskCode, startTime, submitType and every exercise-related
         * field are Object, so any of these that were never set are null.
         */
        public static class LessonTaskVosBean {

            private int taskId;
            /**
             * taskCode is Object here but a String in the exercise and live kinds, so reading it
             * as text needs a type check or a String.valueOf call.
             */
            private Object taskCode;
            private String taskName;
            private String subjectName;
            private Object startTime;
            private String deadLine;
            private int taskType;
            private String coverPath;
            private int liveOrCourseOrExercise;
            private String publishTime;
            private Object exerciseType;
            /**
             * classLessonId is an int only in this kind; the other two kinds store it as Object. A
             * missing value here reads as 0, not as null.
             */
            private int classLessonId;
            private Object submitType;
            /**
             * These exercise-related names match the exercise kind but are Object here, so unset
             * values are null instead of 0.
             */
            private Object exerciseStudentId;
            private String gradeCode;
            private String subjectCode;
            private Object flagRepeat;
            private Object allowLookAnswerMinutes;
            private Object scenarioType;
            private Object allowAnswerAfterDeadline;
            private Object remainTime;

            public int getTaskId() {
                return taskId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            /**
             * Returns Object, not String, so callers cannot treat the result as text without
             * checking its type first.
             */
            public Object getTaskCode() {
                return taskCode;
            }

            public void setTaskCode(Object taskCode) {
                this.taskCode = taskCode;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public String getDeadLine() {
                return deadLine;
            }

            public void setDeadLine(String deadLine) {
                this.deadLine = deadLine;
            }

            /**
             * Returns a primitive int that defaults to 0. In the exercise kind the same getter
             * returns Object.
             */
            public int getTaskType() {
                return taskType;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }

            public String getCoverPath() {
                return coverPath;
            }

            public void setCoverPath(String coverPath) {
                this.coverPath = coverPath;
            }

            public int getLiveOrCourseOrExercise() {
                return liveOrCourseOrExercise;
            }

            public void setLiveOrCourseOrExercise(int liveOrCourseOrExercise) {
                this.liveOrCourseOrExercise = liveOrCourseOrExercise;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public Object getExerciseType() {
                return exerciseType;
            }

            public void setExerciseType(Object exerciseType) {
                this.exerciseType = exerciseType;
            }

            /**
             * The return type int means a missing id reads as 0, which is different from the null
             * a live or exercise item returns from the same getter.
             */
            public int getClassLessonId() {
                return classLessonId;
            }

            public void setClassLessonId(int classLessonId) {
                this.classLessonId = classLessonId;
            }

            public Object getSubmitType() {
                return submitType;
            }

            public void setSubmitType(Object submitType) {
                this.submitType = submitType;
            }

            public Object getExerciseStudentId() {
                return exerciseStudentId;
            }

            public void setExerciseStudentId(Object exerciseStudentId) {
                this.exerciseStudentId = exerciseStudentId;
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

            public Object getFlagRepeat() {
                return flagRepeat;
            }

            public void setFlagRepeat(Object flagRepeat) {
                this.flagRepeat = flagRepeat;
            }

            public Object getAllowLookAnswerMinutes() {
                return allowLookAnswerMinutes;
            }

            public void setAllowLookAnswerMinutes(Object allowLookAnswerMinutes) {
                this.allowLookAnswerMinutes = allowLookAnswerMinutes;
            }

            public Object getScenarioType() {
                return scenarioType;
            }

            public void setScenarioType(Object scenarioType) {
                this.scenarioType = scenarioType;
            }

            public Object getAllowAnswerAfterDeadline() {
                return allowAnswerAfterDeadline;
            }

            public void setAllowAnswerAfterDeadline(Object allowAnswerAfterDeadline) {
                this.allowAnswerAfterDeadline = allowAnswerAfterDeadline;
            }

            /**
             * Returns Object, which may be null. Casting it to Integer and unboxing a null throws
             * a NullPointerException, so check for null first.
             */
            public Object getRemainTime() {
                return remainTime;
            }

            public void setRemainTime(Object remainTime) {
                this.remainTime = remainTime;
            }
        }

        /**
         * The live kind is the only one that stores startTime as a String. Its gradeCode and
         * subjectCode are Object here, while the other two kinds hold them as Strings.
         */
        public static class LiveTaskVosBean {

            private int taskId;
            private String taskCode;
            private String taskName;
            private String subjectName;
            /**
             * startTime is held as unparsed text, in the same way as deadLine and publishTime.
             * Time handling is left to the caller.
             */
            private String startTime;
            private String deadLine;
            /**
             * taskType is an int here and in the lesson kind, but Object in the exercise kind.
             */
            private int taskType;
            private String coverPath;
            private int liveOrCourseOrExercise;
            private String publishTime;
            private Object exerciseType;
            private Object classLessonId;
            private Object submitType;
            private Object exerciseStudentId;
            /**
             * gradeCode and subjectCode are Object in this kind, so they are null when unset and
             * need a type check before string use.
             */
            private Object gradeCode;
            private Object subjectCode;
            /**
             * These exercise-related values are all Object in this kind, so unset values are null
             * rather than 0.
             */
            private Object flagRepeat;
            private Object allowLookAnswerMinutes;
            private Object scenarioType;
            private Object allowAnswerAfterDeadline;
            private Object remainTime;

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

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            /**
             * Returns String, unlike the Object that the lesson and exercise kinds return for the
             * same name.
             */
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

            public int getTaskType() {
                return taskType;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }

            public String getCoverPath() {
                return coverPath;
            }

            public void setCoverPath(String coverPath) {
                this.coverPath = coverPath;
            }

            public int getLiveOrCourseOrExercise() {
                return liveOrCourseOrExercise;
            }

            public void setLiveOrCourseOrExercise(int liveOrCourseOrExercise) {
                this.liveOrCourseOrExercise = liveOrCourseOrExercise;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public Object getExerciseType() {
                return exerciseType;
            }

            public void setExerciseType(Object exerciseType) {
                this.exerciseType = exerciseType;
            }

            public Object getClassLessonId() {
                return classLessonId;
            }

            public void setClassLessonId(Object classLessonId) {
                this.classLessonId = classLessonId;
            }

            public Object getSubmitType() {
                return submitType;
            }

            public void setSubmitType(Object submitType) {
                this.submitType = submitType;
            }

            public Object getExerciseStudentId() {
                return exerciseStudentId;
            }

            public void setExerciseStudentId(Object exerciseStudentId) {
                this.exerciseStudentId = exerciseStudentId;
            }

            /**
             * Returns Object here, while the other two kinds return a String for gradeCode.
             */
            public Object getGradeCode() {
                return gradeCode;
            }

            public void setGradeCode(Object gradeCode) {
                this.gradeCode = gradeCode;
            }

            public Object getSubjectCode() {
                return subjectCode;
            }

            public void setSubjectCode(Object subjectCode) {
                this.subjectCode = subjectCode;
            }

            public Object getFlagRepeat() {
                return flagRepeat;
            }

            public void setFlagRepeat(Object flagRepeat) {
                this.flagRepeat = flagRepeat;
            }

            public Object getAllowLookAnswerMinutes() {
                return allowLookAnswerMinutes;
            }

            public void setAllowLookAnswerMinutes(Object allowLookAnswerMinutes) {
                this.allowLookAnswerMinutes = allowLookAnswerMinutes;
            }

            public Object getScenarioType() {
                return scenarioType;
            }

            public void setScenarioType(Object scenarioType) {
                this.scenarioType = scenarioType;
            }

            public Object getAllowAnswerAfterDeadline() {
                return allowAnswerAfterDeadline;
            }

            public void setAllowAnswerAfterDeadline(Object allowAnswerAfterDeadline) {
                this.allowAnswerAfterDeadline = allowAnswerAfterDeadline;
            }

            /**
             * Returns Object, which may be null. Unboxing it without a null check throws a
             * NullPointerException, unlike the exercise kind, whose int getter never returns null.
             */
            public Object getRemainTime() {
                return remainTime;
            }

            public void setRemainTime(Object remainTime) {
                this.remainTime = remainTime;
            }
        }
    }
}
