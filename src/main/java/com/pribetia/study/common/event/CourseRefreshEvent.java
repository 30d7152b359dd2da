package com.pribetia.study.common.event;

/**
 * Posted after a live course's info loads, with whether the user has joined it.
 */
public class CourseRefreshEvent {
    private int type;
    private boolean join;

    public CourseRefreshEvent(int type, boolean join) {
        this.type = type;
        this.join = join;
    }

    public int getType() {
        return type;
    }

    public boolean isJoin() {
        return join;
    }
}
