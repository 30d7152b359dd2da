package com.pribetia.livecenter.bean;

import com.vincent.filepicker.filter.entity.LocalMedia;

/**
 * A cell of the question's picture grid: a picked picture, or the add button.
 */
public class LiveDoubtImgWrapperEntity {
    private LocalMedia entity;
    private boolean isAdd;

    public LocalMedia getEntity() {
        return entity;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public LiveDoubtImgWrapperEntity(LocalMedia entity, boolean isAdd) {
        this.entity = entity;
        this.isAdd = isAdd;
    }
}
