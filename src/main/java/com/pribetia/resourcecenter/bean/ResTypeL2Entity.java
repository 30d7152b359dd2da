/*
 * Response listing second-level resource types. Each carries its code, name and the int
 * first-level type it falls under, while CenterListFilterConfig holds both levels as Strings.
 */
package com.pribetia.resourcecenter.bean;

import java.util.List;

/**
 * 二级资源类型列表
 */
public class ResTypeL2Entity extends CommonEntity {
    private List<ResTypeL2> data;

    public List<ResTypeL2> getData() {
        return data;
    }

    public static class ResTypeL2 {
        private String code;
        private String name;
        private int resTypeL1;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getResTypeL1() {
            return resTypeL1;
        }
    }
}
