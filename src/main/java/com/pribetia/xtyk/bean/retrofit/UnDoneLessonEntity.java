/*
 * Holds the reply of a count query: a success flag read through isSuccess() and a nested Data
 * object with four int counters, for published lessons, published exercises, marked exercises and
 * questions, each with a getter and setter.
 */
package com.pribetia.xtyk.bean.retrofit;

/*
 * 未完成课程数量接口返回实体类
 */

public class UnDoneLessonEntity {

    /**
     * Nothing in this class assigns success and there is no setter, so it stays false unless
     * something writes the field directly, such as reflection-based deserialization.
     */
    private boolean success;
    public Data data;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Data is a non-static inner class, so building one by hand needs an enclosing
     * UnDoneLessonEntity instance; any counter left unset reads as 0.
     */
    public class Data {

        private int publishLessonsCount;
        private int publishExerciseCount;
        private int markExerciseCount;
        private int questionCount;

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public int getPublishLessonsCount() {
            return publishLessonsCount;
        }

        public void setPublishLessonsCount(int publishLessonsCount) {
            this.publishLessonsCount = publishLessonsCount;
        }

        public int getMarkExerciseCount() {
            return markExerciseCount;
        }

        public void setMarkExerciseCount(int markExerciseCount) {
            this.markExerciseCount = markExerciseCount;
        }

        public int getPublishExerciseCount() {
            return publishExerciseCount;
        }

        public void setPublishExerciseCount(int publishExerciseCount) {
            this.publishExerciseCount = publishExerciseCount;
        }
    }
}
