package com.pribetia.xtyk.m_question.entity;

/**
 * EventBus event: the filter of one Q&A list changed. targetId names the list (1 my questions,
 * 2 class questions, 3 best questions).
 */
public class QAFilterChangeBus {

    private QAFilterConfig filterConfig;
    private int targetId;

    public QAFilterChangeBus(QAFilterConfig filterConfig, int targetId) {
        this.filterConfig = filterConfig;
        this.targetId = targetId;
    }

    public QAFilterConfig getFilterConfig() {
        return filterConfig;
    }

    public int getTargetId() {
        return targetId;
    }
}
