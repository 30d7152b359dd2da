/*
 * Holds a list of live-course rows: the outer object wraps a list of DataBean items, and each
 * DataBean carries one course's times, codes, names, counters and int status flags, plus a nested
 * list of lecture texts. Values come in through fields that have no setters, except for begin
 * time, grade, live, course, section and subject codes, course JSON and course status, which
 * callers may overwrite after the object is built. DataBean and its lecture items implement
 * Serializable, so a row and its lecture list can travel as one serialised object.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveCourseListEntity extends CommonEntity {
    /**
     * Null until assigned; getData hands back this same list rather than a copy, so a caller that
     * changes it changes the entity.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A field that is never filled keeps its Java default: null for the strings and the lecture
     * list, 0 for the int counters and flags. A 0 here therefore cannot be told apart from an
     * absent value.
     */
    public static class DataBean implements Serializable {
        private String avatarsImg;
        private String beginTime;
        private String coverPath;
        private int doubtStatus;
        private String endTime;
        private int exerciseFlagDone;
        private int exerciseStatus;
        private int flagAssistant;
        private String gradeCode;
        private String gradeName;
        private int joinType;
        private String liveCode;
        private String liveCourseCode;
        /**
         * Kept as a raw String; nothing in this class parses it.
         */
        private String liveCourseJson;
        /**
         * For a DataBean to serialise, this must hold a serialisable List implementation, and its
         * element type LiveCourseLecture is Serializable for the same reason.
         */
        private List<LiveCourseLecture> liveCourseLectureVos;
        private String liveCourseName;
        private int liveCourseStatus;
        private int playCount;
        private int prevStudyFlagDone;
        private int prevStudyStatus;
        private String sectionCode;
        private int signStatus;
        private String speakerCode;
        private String speakerName;
        private String subjectCode;
        private String subjectName;
        private int totalNum;
        private int totalPlayNum;
        private int videoPlayableStatus;

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public String getBeginTime() {
            return beginTime;
        }

        /**
         * Patches the row in place; a copy made earlier, for example by serialising the row, keeps
         * the old value.
         */
        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public int getDoubtStatus() {
            return doubtStatus;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExerciseFlagDone() {
            return exerciseFlagDone;
        }

        public int getExerciseStatus() {
            return exerciseStatus;
        }

        public int getFlagAssistant() {
            return flagAssistant;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public String getGradeName() {
            return gradeName;
        }

        public int getJoinType() {
            return joinType;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public void setLiveCode(String liveCode) {
            this.liveCode = liveCode;
        }

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public void setLiveCourseCode(String liveCourseCode) {
            this.liveCourseCode = liveCourseCode;
        }

        public String getLiveCourseJson() {
            return liveCourseJson;
        }

        public void setLiveCourseJson(String liveCourseJson) {
            this.liveCourseJson = liveCourseJson;
        }

        public List<LiveCourseLecture> getLiveCourseLectureVos() {
            return liveCourseLectureVos;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public int getLiveCourseStatus() {
            return liveCourseStatus;
        }

        /**
         * Changes only this object; nothing here tells a list that shows the row that it has
         * changed.
         */
        public void setLiveCourseStatus(int liveCourseStatus) {
            this.liveCourseStatus = liveCourseStatus;
        }

        public int getPlayCount() {
            return playCount;
        }

        public int getPrevStudyFlagDone() {
            return prevStudyFlagDone;
        }

        public int getPrevStudyStatus() {
            return prevStudyStatus;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public String getSpeakerCode() {
            return speakerCode;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPlayNum() {
            return totalPlayNum;
        }

        public int getVideoPlayableStatus() {
            return videoPlayableStatus;
        }

        /**
         * Keeps only the content text of each lecture; it has no setter, so it stays null unless
         * filled when the object is built.
         */
        public static class LiveCourseLecture implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
