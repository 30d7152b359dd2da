package com.pribetia.livecenter.event;

/**
 * Switches the downloaded-docs list into or out of edit mode.
 */
public class LiveDocEditBus {
    private boolean isEdit;

    public LiveDocEditBus(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }
}
