/*
 * Response for a document resource lookup: data carries its code, name and file suffix. data is
 * null when the reply has no data field, since Gson leaves missing fields unset.
 */
package com.pribetia.resourcecenter.bean;

/**
 * 文档信息
 */
public class DocInfoEntity extends CommonEntity {
    private DocInfo data;

    public DocInfo getData() {
        return data;
    }

    public static class DocInfo {
        private String resCode;
        private String resName;
        private String suffix;

        public String getResCode() {
            return resCode;
        }

        public String getResName() {
            return resName;
        }

        public String getSuffix() {
            return suffix;
        }
    }
}
