/*
 * Response for the resource list queries in ResourceCenterBiz: getResourceList,
 * getRelevantResourceList and searchResource all return it. data holds one page of ResourceEntity
 * rows, and page holds the total count, from which a caller can tell whether more pages remain.
 */
package com.pribetia.resourcecenter.bean;

import java.util.List;

/**
 * 资源列表（共享资源、我的收藏、相关资源、搜索结果）
 */
public class ResourceListEntity extends CommonEntity {
    private List<ResourceEntity> data;
    private Page page;

    public List<ResourceEntity> getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }

    /**
     * 分页信息
     */
    public static class Page {
        /**
         * This is the total across all pages, not the size of data; for example, total 45 with
         * pageSize 20 means three pages of 20, 20 and 5.
         */
        private int total;

        public int getTotal() {
            return total;
        }
    }

    public static class ResourceEntity {
        private String resCode;
        private String resName;
        /**
         * resTypeL1 is an int here but a String in CenterListFilterConfig and in getDiscussList,
         * so callers convert between them.
         */
        private int resTypeL1;
        private String resTypeL2;
        private String suffix;
        private String coverPath;
        private long durationOrSize;
        private int browseCount;
        private String subjectName;
        private String makerCode;
        private String makerName;
        private String makerOrgName;
        private long operateTime;
        private int flagDelete;
        private int flagMyCreated;
        private int sysVersion;
        private int flagObjective;

        public String getResCode() {
            return resCode;
        }

        public String getResName() {
            return resName;
        }

        public int getResTypeL1() {
            return resTypeL1;
        }

        public String getResTypeL2() {
            return resTypeL2;
        }

        public String getSuffix() {
            return suffix;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public long getDurationOrSize() {
            return durationOrSize;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getMakerCode() {
            return makerCode;
        }

        public String getMakerName() {
            return makerName;
        }

        public String getMakerOrgName() {
            return makerOrgName;
        }

        public long getOperateTime() {
            return operateTime;
        }

        public int getFlagDelete() {
            return flagDelete;
        }

        public int getFlagMyCreated() {
            return flagMyCreated;
        }

        /**
         * This is the only setter in ResourceEntity, so flagMyCreated is the one field a caller
         * can change after parsing, for example to update a row in place.
         */
        public void setFlagMyCreated(int flagMyCreated) {
            this.flagMyCreated = flagMyCreated;
        }

        public int getSysVersion() {
            return sysVersion;
        }

        public int getFlagObjective() {
            return flagObjective;
        }
    }
}
