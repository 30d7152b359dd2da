/*
 * Wraps a single boolean as a serializable event object; the no-argument constructor leaves it
 * false.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class CommonBoolEventBus implements Serializable {
    private boolean value;

    public CommonBoolEventBus() {
    }

    public CommonBoolEventBus(boolean value) {
        this.value = value;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
