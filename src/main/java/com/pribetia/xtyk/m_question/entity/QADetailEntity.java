/*
 * Wraps a single QADetailBean, the same bean type the list reply holds for each question.
 */
package com.pribetia.xtyk.m_question.entity;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.xtyk.bean.retrofit.CommonEntity;

/**
 * Reply of the question detail request.
 */
public class QADetailEntity extends CommonEntity {

    private QADetailBean data;

    public QADetailBean getData() {
        return data;
    }
}
