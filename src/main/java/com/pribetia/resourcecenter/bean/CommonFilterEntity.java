/*
 * Immutable pair of a filter option's code and display name. Both are fixed at construction
 * because there are no setters.
 */
package com.pribetia.resourcecenter.bean;

/**
 * 筛选项：编码和名称
 */
public class CommonFilterEntity {
    private String code;
    private String name;

    public CommonFilterEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
