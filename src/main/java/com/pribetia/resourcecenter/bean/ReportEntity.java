/*
 * One selectable report reason. The text is fixed at construction, and checked starts false and
 * changes only through setChecked.
 */
package com.pribetia.resourcecenter.bean;

/**
 * 举报原因（举报页面）
 */
public class ReportEntity {
    private String content;
    private boolean checked;

    public ReportEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
