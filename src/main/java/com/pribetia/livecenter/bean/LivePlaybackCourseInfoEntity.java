/*
 * Wraps one playback course's details: cover, name, codes, play count, an average score and int
 * flags for comment and for the exercise and pre-study steps. The detail object is read-only here
 * and Serializable, so once filled it can be passed on whole.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;

public class LivePlaybackCourseInfoEntity extends CommonEntity {
    private LivePlaybackDetail data;

    public LivePlaybackDetail getData() {
        return data;
    }

    public static class LivePlaybackDetail implements Serializable {
        private String coverPath;
        /**
         * A float, so a score such as 4.5 keeps its fraction; it reads 0.0 when not filled.
         */
        private float avgScore;
        private int flagComment;
        private String liveCourseName;
        private int playCount;
        private int exerciseFlagDone;
        private String liveCode;
        private String liveCourseCode;
        private int prevStudyFlagDone;

        public String getCoverPath() {
            return coverPath;
        }

        public float getAvgScore() {
            return avgScore;
        }

        public int getFlagComment() {
            return flagComment;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public int getPlayCount() {
            return playCount;
        }

        public int getExerciseFlagDone() {
            return exerciseFlagDone;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public int getPrevStudyFlagDone() {
            return prevStudyFlagDone;
        }
    }
}
