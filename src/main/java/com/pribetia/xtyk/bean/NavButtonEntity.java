/*
 * Holds a code and a display name with plain accessors; both are null until set.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class NavButtonEntity implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
