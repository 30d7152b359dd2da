/*
 * Wraps a list of live-plan items, each giving a course's begin time, its grade, live, course,
 * section and subject codes, its name, a raw course JSON string and two ints for status and range.
 * LivePlanAndSubjectEntity holds the inner class for its plan rows, and because that class is
 * Serializable, such rows can be serialised along with it.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LivePlanEntity extends CommonEntity {
    private List<LivePlanInfoDetail> data;

    public List<LivePlanInfoDetail> getData() {
        return data;
    }

    public static class LivePlanInfoDetail implements Serializable {
        private String beginTime;
        private String gradeCode;
        private String liveCode;
        private String liveCourseCode;
        /**
         * Kept as text; nothing in this class parses it.
         */
        private String liveCourseJson;
        private String liveCourseName;
        /**
         * Both ints read 0 when not filled, so a missing status or range looks the same as a real
         * 0.
         */
        private int liveCourseStatus;
        private int liveRange;
        private String sectionCode;
        private String subjectCode;
        private String subjectName;

        public String getBeginTime() {
            return beginTime;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public String getLiveCourseJson() {
            return liveCourseJson;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public int getLiveCourseStatus() {
            return liveCourseStatus;
        }

        public int getLiveRange() {
            return liveRange;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
