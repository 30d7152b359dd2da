package com.pribetia.livecenter.bean;

import java.io.Serializable;

/**
 * A filter choice: the text shown and the code sent.
 */
public class CommonFilterEntity implements Serializable {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public CommonFilterEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
