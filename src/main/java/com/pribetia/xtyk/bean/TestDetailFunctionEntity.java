/*
 * Holds a function name and an int icon. The two-argument constructor fills both fields, while the
 * empty one leaves null and 0.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class TestDetailFunctionEntity implements Serializable {
    private String functionName;
    /**
     * An int with no check, where 0 is both the default and a value that can be stored.
     */
    private int functionIcon;

    public TestDetailFunctionEntity() {
    }

    public TestDetailFunctionEntity(String functionName, int functionIcon) {
        this.functionName = functionName;
        this.functionIcon = functionIcon;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public int getFunctionIcon() {
        return functionIcon;
    }

    public void setFunctionIcon(int functionIcon) {
        this.functionIcon = functionIcon;
    }
}
