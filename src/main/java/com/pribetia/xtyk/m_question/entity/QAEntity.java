package com.pribetia.xtyk.m_question.entity;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the Q&A list requests: one page of questions and the paging totals.
 */
public class QAEntity extends CommonEntity {

    private List<QADetailBean> data;
    private PageBean page;

    public List<QADetailBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean implements Serializable {
        private Integer total;

        public Integer getTotal() {
            return total;
        }
    }
}
