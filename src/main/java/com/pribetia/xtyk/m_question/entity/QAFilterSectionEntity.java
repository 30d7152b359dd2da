package com.pribetia.xtyk.m_question.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the Q&A filter list: a group header, or one QAFilterEntity option under it.
 */
public class QAFilterSectionEntity extends SectionEntity<QAFilterEntity> {

    public QAFilterSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public QAFilterSectionEntity(QAFilterEntity entity) {
        super(entity);
    }
}
