package com.pribetia.livecenter.bean;


/**
 * A reason in the report dialog and whether it is chosen.
 */
public class LiveReportBean {
    private boolean select;
    private String content;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public LiveReportBean(boolean select, String content) {
        this.select = select;
        this.content = content;
    }
}
