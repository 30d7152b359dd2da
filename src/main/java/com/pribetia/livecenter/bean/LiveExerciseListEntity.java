/*
 * Wraps a list of exercise entries for live courses, each giving the course codes and name, its
 * subject, begin time, question count, a range value and two done flags. Every field is read-only
 * here: values come in when the object is filled and the shown code never changes them.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveExerciseListEntity extends CommonEntity {
    private List<LiveExercise> data;

    public List<LiveExercise> getData() {
        return data;
    }

    public static class LiveExercise implements Serializable {
        private int exerciseFlagDone;
        private String beginTime;
        private String liveCode;
        private String liveCourseCode;
        private String liveCourseName;
        /**
         * Ints default to 0 when not filled, so a missing range, count or flag reads as 0.
         */
        private int liveRange;
        private int prevStudyFlagDone;
        private int questionCount;
        private String subjectName;

        public int getExerciseFlagDone() {
            return exerciseFlagDone;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public int getLiveRange() {
            return liveRange;
        }

        public int getPrevStudyFlagDone() {
            return prevStudyFlagDone;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
