package com.pribetia.askquestions.entity.event;

/**
 * A change to a live-course question: 0 an answer added, 1 reload, 2 an answer removed, 3 the
 * question removed.
 */
public class LiveDoubtEvent {
    private String doubtId;
    private int type;

    public LiveDoubtEvent(String doubtId, int type) {
        this.doubtId = doubtId;
        this.type = type;
    }

    public String getDoubtId() {
        return doubtId;
    }

    public int getType() {
        return type;
    }
}
