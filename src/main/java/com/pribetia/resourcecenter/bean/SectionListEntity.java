/*
 * Response listing school sections as code and name pairs. Unlike the grade and subject lists,
 * entries carry no sectionCode since they are the sections.
 */
package com.pribetia.resourcecenter.bean;

import java.util.List;

/**
 * 学段列表
 */
public class SectionListEntity extends CommonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;
        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
