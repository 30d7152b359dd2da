/*
 * Pairs a boolean flag with a WrongHomeworkConfig in one serializable object; both members are
 * serializable, so the pair can travel through Java serialization together.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class WrongHomeworkEventClass implements Serializable {
    private boolean cutWrongHomework;
    /**
     * Null until setWrongHomeworkConfig is called, so readers need a null check before using it.
     */
    private WrongHomeworkConfig wrongHomeworkConfig;

    public boolean isCutWrongHomework() {
        return cutWrongHomework;
    }

    public void setCutWrongHomework(boolean cutWrongHomework) {
        this.cutWrongHomework = cutWrongHomework;
    }

    public WrongHomeworkConfig getWrongHomeworkConfig() {
        return wrongHomeworkConfig;
    }

    public void setWrongHomeworkConfig(WrongHomeworkConfig wrongHomeworkConfig) {
        this.wrongHomeworkConfig = wrongHomeworkConfig;
    }
}
