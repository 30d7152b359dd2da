/*
 * Response carrying the current live lecture: its begin time, name, status, code and a JSON text.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;

public class CurrentLiveInfoEntity extends CommonEntity {
    private CurrentLiveInfoDetail data;

    public CurrentLiveInfoDetail getData() {
        return data;
    }

    public static class CurrentLiveInfoDetail implements Serializable {
        /**
         * Kept as the server's string; nothing here parses it.
         */
        private String beginTime;
        private String liveCourseName;
        private int liveCourseStatus;
        private String liveCourseCode;
        /**
         * Left as raw JSON text, so any parsing is up to the reader.
         */
        private String liveCourseJson;

        public String getBeginTime() {
            return beginTime;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public int getLiveCourseStatus() {
            return liveCourseStatus;
        }

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public String getLiveCourseJson() {
            return liveCourseJson;
        }
    }
}
