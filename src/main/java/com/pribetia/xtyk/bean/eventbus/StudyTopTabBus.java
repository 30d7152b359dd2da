/*
 * Serializable message carrying a single int type, set either by the constructor or by the setter.
 */
package com.pribetia.xtyk.bean.eventbus;

import java.io.Serializable;

public class StudyTopTabBus implements Serializable {
    private int type;

    /**
     * Leaves type at 0.
     */
    public StudyTopTabBus() {
    }

    public StudyTopTabBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
