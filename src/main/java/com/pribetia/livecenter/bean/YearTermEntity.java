/*
 * Wraps a list of year-term entries, each with a name, a code and a checked flag;
 * DropdownMenuHelper turns the name and code into dropdown rows.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class YearTermEntity extends CommonEntity {
    private List<YearTermEntityDetail> data;

    public List<YearTermEntityDetail> getData() {
        return data;
    }

    public static class YearTermEntityDetail implements Serializable {
        private String yearTermName;
        /**
         * The only settable field; checking one entry does not uncheck the others.
         */
        private boolean checked;
        private String code;

        public String getYearTermName() {
            return yearTermName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getCode() {
            return code;
        }
    }
}
