/*
 * Wraps a list of code and name pairs; each pair is Serializable and read-only, and either part
 * reads null when not filled.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectEntity extends CommonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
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
