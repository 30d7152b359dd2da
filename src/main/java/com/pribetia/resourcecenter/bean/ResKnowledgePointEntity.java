/*
 * Response with two levels: each DataBean is one knowledge point series with its code and name,
 * and its own data list holds that series' points. Each point repeats kpSerialCode, so it can be
 * traced back to its series without the outer object.
 */
package com.pribetia.resourcecenter.bean;

import java.util.List;

/**
 * 知识点列表：每个知识点体系下是它的知识点
 */
public class ResKnowledgePointEntity extends CommonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String kpSerialCode;
        private String kpSerialName;
        /**
         * This has the same field name as the outer data list but a different element type; Gson
         * maps each by its own declared type.
         */
        private List<childDataBean> data;

        public String getKpSerialCode() {
            return kpSerialCode;
        }

        public String getKpSerialName() {
            return kpSerialName;
        }

        public List<childDataBean> getData() {
            return data;
        }

        /**
         * The lower-case class name is kept as is. Gson matches by field name, not class name, so
         * renaming the class would not change parsing.
         */
        public static class childDataBean {
            private int level;
            private String code;
            private String pcode;
            private String kpSerialCode;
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

            public String getKpSerialCode() {
                return kpSerialCode;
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
