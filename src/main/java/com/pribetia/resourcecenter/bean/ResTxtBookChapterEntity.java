/*
 * Response with two levels: each DataBean is one textbook with its tbCode and tbName, and its own
 * data list holds that book's chapters. Each chapter repeats tbCode, so it can be tied back to its
 * book on its own.
 */
package com.pribetia.resourcecenter.bean;

import java.util.List;

/**
 * 教材章节列表：每本教材下是它的章节
 */
public class ResTxtBookChapterEntity extends CommonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String tbCode;
        private String tbName;
        /**
         * This shares the name data with the outer list but holds childDataBean entries; Gson
         * parses each by its declared type.
         */
        private List<childDataBean> data;

        public String getTbCode() {
            return tbCode;
        }

        public String getTbName() {
            return tbName;
        }

        public List<childDataBean> getData() {
            return data;
        }

        /**
         * Gson binds by field names, so the lower-case class name has no effect on parsing.
         */
        public static class childDataBean {
            private int level;
            private String code;
            private String pcode;
            private String tbCode;
            private String name;
            private String fullName;

            public int getLevel() {
                return level;
            }

            public String getCode() {
                return code;
            }

            public String getPcode() {
                return pcode;
            }

            public String getTbCode() {
                return tbCode;
            }

            public String getName() {
                return name;
            }

            public String getFullName() {
                return fullName;
            }
        }
    }
}
