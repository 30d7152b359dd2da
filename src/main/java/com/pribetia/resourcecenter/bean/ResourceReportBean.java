/*
 * Report reason with a selected flag. Unlike ReportEntity, the starting selection is passed to the
 * constructor, and it can be changed later with setSelect.
 */
package com.pribetia.resourcecenter.bean;

/**
 * 举报原因（举报弹窗）
 */
public class ResourceReportBean {
    private boolean select;
    private String content;

    public ResourceReportBean(boolean select, String content) {
        this.select = select;
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getContent() {
        return content;
    }
}
