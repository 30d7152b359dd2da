/*
 * Holds a subject-list reply: a success flag, bizMsg and a list of DataBean entries, each with a
 * code, name and sectionCode. All fields are public, and the getters return them unchanged.
 */
package com.pribetia.xtyk.m_synccourse.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The subject list of the sync-course filter.
 */
public class SubjectEntity implements Serializable {
    public boolean success;
    public String bizMsg;
    public ArrayList<DataBean> data;

    public static class DataBean implements Serializable {
        public String code;
        public String name;
        public String sectionCode;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getSectionCode() {
            return sectionCode;
        }
    }
}
