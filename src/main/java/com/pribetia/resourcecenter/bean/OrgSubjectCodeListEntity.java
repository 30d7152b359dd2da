/*
 * Response listing subjects; each DataBean has a code, a name and its sectionCode. A caller can
 * use that to narrow subjects to a chosen section.
 */
package com.pribetia.resourcecenter.bean;

import java.util.List;

/**
 * 学科列表
 */
public class OrgSubjectCodeListEntity extends CommonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;
        private String sectionCode;

        public String getSectionCode() {
            return sectionCode;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
