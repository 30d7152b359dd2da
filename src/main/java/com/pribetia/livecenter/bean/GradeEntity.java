/*
 * Response listing grades, each a code paired with the name shown for it.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class GradeEntity extends CommonEntity {
    private List<GradeEntityDetail> data;

    public List<GradeEntityDetail> getData() {
        return data;
    }

    public static class GradeEntityDetail implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
