/*
 * Wraps a list of report entries, each giving a course's code and name, the live name, subject,
 * begin and end times and an int range. All fields are read-only here, so entries keep the values
 * they were filled with.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveReportListEntity extends CommonEntity {
    private List<ReportInfo> data;

    public List<ReportInfo> getData() {
        return data;
    }

    public static class ReportInfo implements Serializable {
        private String liveCourseCode;
        /**
         * Begin and end stay strings; nothing here parses or compares them.
         */
        private String beginTime;
        private String endTime;
        private String liveCourseName;
        private String liveName;
        /**
         * Reads 0 when not filled.
         */
        private int liveRange;
        private String subjectName;

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public String getLiveName() {
            return liveName;
        }

        public int getLiveRange() {
            return liveRange;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
