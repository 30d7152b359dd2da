/*
 * Holds one resource's code, name, int resTypeL1 and suffix with plain accessors. The same four
 * fields also appear in RecommendResInfoEntity, but neither class converts to the other.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class ResourceEntity implements Serializable {
    private String resCode;
    private String resName;
    private int resTypeL1;
    private String suffix;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public int getResTypeL1() {
        return resTypeL1;
    }

    public void setResTypeL1(int resTypeL1) {
        this.resTypeL1 = resTypeL1;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
