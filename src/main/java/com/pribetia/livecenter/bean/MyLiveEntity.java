package com.pribetia.livecenter.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A section of my lives: a header, or a row holding a LivePlanAndSubjectEntity.
 */
public class MyLiveEntity extends SectionEntity<LivePlanAndSubjectEntity> {
    public MyLiveEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyLiveEntity(LivePlanAndSubjectEntity entity) {
        super(entity);
    }
}
