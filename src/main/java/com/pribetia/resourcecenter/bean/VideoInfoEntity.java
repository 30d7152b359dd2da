/*
 * Response for an audio or video resource, returned by ResourceCenterBiz.getVideoInfo. data
 * carries its name, description, cover, two play paths, counts, like and favorite flags, maker,
 * and the linked grades, subjects and chapters. ResGrade and ResSubject are name-only holders for
 * those links.
 */
package com.pribetia.resourcecenter.bean;

import java.util.List;

/**
 * 视频（音视频资源）详情
 */
public class VideoInfoEntity extends CommonEntity {
    private VideoDetail data;

    public VideoDetail getData() {
        return data;
    }

    public static class VideoDetail {
        private String resName;
        private String resDesc;
        private String coverPath;
        /**
         * These are two separate paths, so a caller picks one; neither falls back to the other
         * here.
         */
        private String lowPath;
        private String highPath;
        private int browseCount;
        private int goodCount;
        /**
         * These are ints, not booleans. After goodResource or favoriteResource succeed, the parsed
         * values stay as received, since the class has no setters.
         */
        private int flagGood;
        private int flagFavorite;
        private String makerName;
        private String makerOrgName;
        /**
         * Gson leaves these lists null when the reply omits them, so check for null before
         * iterating.
         */
        private List<ResGrade> relResGradeList;
        private List<ResSubject> relResSubjectList;
        private List<ResourcePackageDetailEntity.ResTbcDetail> relResTbcList;

        public String getResName() {
            return resName;
        }

        public String getResDesc() {
            return resDesc;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public String getLowPath() {
            return lowPath;
        }

        public String getHighPath() {
            return highPath;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public int getFlagGood() {
            return flagGood;
        }

        public int getFlagFavorite() {
            return flagFavorite;
        }

        public String getMakerName() {
            return makerName;
        }

        public String getMakerOrgName() {
            return makerOrgName;
        }

        public List<ResGrade> getRelResGradeList() {
            return relResGradeList;
        }

        public List<ResSubject> getRelResSubjectList() {
            return relResSubjectList;
        }

        public List<ResourcePackageDetailEntity.ResTbcDetail> getRelResTbcList() {
            return relResTbcList;
        }
    }

    public static class ResGrade {
        private String gradeName;

        public String getGradeName() {
            return gradeName;
        }
    }

    public static class ResSubject {
        private String subjectName;

        public String getSubjectName() {
            return subjectName;
        }
    }
}
