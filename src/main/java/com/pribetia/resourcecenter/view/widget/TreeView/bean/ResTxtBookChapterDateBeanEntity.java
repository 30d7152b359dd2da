package com.pribetia.resourcecenter.view.widget.TreeView.bean;

/**
 * 章节（或知识点）树上一个节点的内容：level 0 是教材，其下是各级章节
 */
public class ResTxtBookChapterDateBeanEntity {
    private int level;
    private String code;
    private String pCode;
    private String tbCode;
    private String tbName;
    private String fullName;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getpCode() {
        return pCode;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode;
    }

    public String getTbCode() {
        return tbCode;
    }

    public void setTbCode(String tbCode) {
        this.tbCode = tbCode;
    }

    public String getTbName() {
        return tbName;
    }

    public void setTbName(String tbName) {
        this.tbName = tbName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
