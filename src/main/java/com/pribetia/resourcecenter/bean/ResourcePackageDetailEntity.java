/*
 * Response for a resource package's detail; data holds its code, name, first-level type, maker and
 * description. ResTbcDetail and ResKpDetail are name-only holders reused by BasicInfoEntity, and
 * ResTbcDetail also by VideoInfoEntity.
 */
package com.pribetia.resourcecenter.bean;

/**
 * 资源包详情，以及资源关联的章节、知识点
 */
public class ResourcePackageDetailEntity extends CommonEntity {
    private PackageDetail data;

    public PackageDetail getData() {
        return data;
    }

    public static class PackageDetail {
        private String resCode;
        private String resName;
        /**
         * This is an int, as in ResourceEntity, matching the int parameter of
         * ResourceCenterBiz.goodResource and favoriteResource.
         */
        private int resTypeL1;
        private String makerCode;
        private String makerName;
        private String resDesc;

        public String getResCode() {
            return resCode;
        }

        public String getResName() {
            return resName;
        }

        public int getResTypeL1() {
            return resTypeL1;
        }

        public String getMakerCode() {
            return makerCode;
        }

        public String getMakerName() {
            return makerName;
        }

        public String getResDesc() {
            return resDesc;
        }
    }

    /**
     * 关联的章节
     */
    public static class ResTbcDetail {
        private String tbcName;

        public String getTbcName() {
            return tbcName;
        }
    }

    /**
     * 关联的知识点
     */
    public static class ResKpDetail {
        private String kpName;

        public String getKpName() {
            return kpName;
        }
    }
}
