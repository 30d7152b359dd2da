/*
 * Holds a code together with a pCode, a tbCode and tbName, a full name and an int level, all read
 * and written directly with no checks.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class ResTxtBookChapterDateBeanEntity implements Serializable {
    private String code;
    private String pCode;
    private String tbCode;
    private String tbName;
    private String fullName;
    private int level;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The accessors keep a lowercase p, so JavaBeans introspection names the property pCode;
     * renaming them to getPCode would make the property PCode, because a name starting with two
     * capitals is kept as is.
     */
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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
