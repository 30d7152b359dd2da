/*
 * Holds a text entry plus a checked flag that starts false. The one-argument constructor sets only
 * content, so checked has to be set separately.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class ReportEntity implements Serializable {
    private String content;
    private boolean checked;

    public ReportEntity() {
    }

    public ReportEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
