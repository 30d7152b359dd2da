package com.pribetia.xtyk.m_question.entity;

import com.pribetia.askquestions.entity.bean.QADetailBean;

/**
 * EventBus event: a question changed. type 3 a question was deleted (doubtId), 4 a question was
 * updated (qaDetailBean), 5 a question was asked.
 */
public class QAChangeBus {

    private int type;
    private int doubtId;
    private QADetailBean qaDetailBean;

    public QAChangeBus(int type) {
        this.type = type;
    }

    public QAChangeBus(int type, int doubtId) {
        this.type = type;
        this.doubtId = doubtId;
    }

    public QAChangeBus(int type, QADetailBean qaDetailBean) {
        this.type = type;
        this.qaDetailBean = qaDetailBean;
        if (qaDetailBean != null) {
            this.doubtId = qaDetailBean.getDoubtId();
        }
    }

    public int getType() {
        return type;
    }

    public int getDoubtId() {
        return doubtId;
    }

    public QADetailBean getQaDetailBean() {
        return qaDetailBean;
    }
}
