/*
 * Response carrying one live album's details in DataBean: schedule strings, cover, grade, section
 * and subject codes with their names, a notice, counts and flags. Its speakers and linked admin
 * classes come as nested lists. There are only getters here; no setter or constructor in this code
 * sets the fields.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveCourseInfoEntity extends CommonEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int applyRange;
        /**
         * beginTime and endTime are kept as strings; nothing here parses them.
         */
        private String beginTime;
        private String coverPath;
        private String endTime;
        private int existNum;
        /**
         * The only boxed field, so it can be null, while the int flags and counts read 0 when
         * unset.
         */
        private Integer flagRecordAccess;
        private int flagSelfGrade;
        private String gradeCode;
        private String gradeName;
        private int joinType;
        /**
         * The nested lists are returned as stored, not copied, and hold null when never set.
         */
        private List<LiveAdminClassRel> liveAdminClassRelVos;
        private String liveCode;
        private String liveName;
        private String liveNotice;
        private int liveRange;
        private List<LiveSpeakerDetail> liveSpeakerVos;
        private int maxApplyNum;
        private String sectionCode;
        private int signNum;
        private int signStatus;
        private String subjectCode;
        private String subjectName;
        private int totalNum;
        private int totalPlayNum;

        public int getApplyRange() {
            return applyRange;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExistNum() {
            return existNum;
        }

        /**
         * Returning Integer keeps a null value; assigning the result to an int throws
         * NullPointerException.
         */
        public Integer getFlagRecordAccess() {
            return flagRecordAccess;
        }

        public int getFlagSelfGrade() {
            return flagSelfGrade;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public String getGradeName() {
            return gradeName;
        }

        public int getJoinType() {
            return joinType;
        }

        public List<LiveAdminClassRel> getLiveAdminClassRelVos() {
            return liveAdminClassRelVos;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public String getLiveName() {
            return liveName;
        }

        public String getLiveNotice() {
            return liveNotice;
        }

        public int getLiveRange() {
            return liveRange;
        }

        public List<LiveSpeakerDetail> getLiveSpeakerVos() {
            return liveSpeakerVos;
        }

        public int getMaxApplyNum() {
            return maxApplyNum;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public int getSignNum() {
            return signNum;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public String getSubjectCode() {
            return subjectCode;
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

        /**
         * One speaker, with an avatar image, a name and a title.
         */
        public static class LiveSpeakerDetail implements Serializable {
            private String avatarsImg;
            private String speakerName;
            private String title;

            public String getAvatarsImg() {
                return avatarsImg;
            }

            public String getSpeakerName() {
                return speakerName;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Only an admin class's name is kept.
         */
        public static class LiveAdminClassRel implements Serializable {
            private String adminClassName;

            public String getAdminClassName() {
                return adminClassName;
            }
        }
    }
}
