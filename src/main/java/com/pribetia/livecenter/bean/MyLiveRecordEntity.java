/*
 * Wraps a list of the user's live records. Each holds the subject and course names, begin time,
 * the grade, live, course, section, speaker and subject codes, and a raw course JSON string. Every
 * field is a read-only String, so an absent value reads as null rather than as a default.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class MyLiveRecordEntity extends CommonEntity {
    private List<MyLiveRecordDetail> data;

    public List<MyLiveRecordDetail> getData() {
        return data;
    }

    public static class MyLiveRecordDetail implements Serializable {
        private String subjectName;
        private String liveCourseName;
        private String beginTime;
        private String gradeCode;
        private String liveCode;
        private String liveCourseCode;
        /**
         * Stored as plain text; this class never parses it.
         */
        private String liveCourseJson;
        private String sectionCode;
        private String speakerCode;
        private String subjectCode;

        public String getSubjectName() {
            return subjectName;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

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

        public String getSectionCode() {
            return sectionCode;
        }

        public String getSpeakerCode() {
            return speakerCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }
    }
}
