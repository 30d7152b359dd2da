/*
 * Holds a chapter or knowledge-point code with its full name. Equality and hashing use only code,
 * so two beans with the same code and different names count as one in sets and map keys, and two
 * null codes are equal.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class ChapterKnowledgePointCodeNameBean implements Serializable {
    private String code;
    private String fullName;

    public ChapterKnowledgePointCodeNameBean() {
    }

    public ChapterKnowledgePointCodeNameBean(String code, String fullName) {
        this.code = code;
        this.fullName = fullName;
    }
    /** Two chapters are the same chapter when their codes are equal. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ChapterKnowledgePointCodeNameBean && java.util.Objects.equals(code, ((ChapterKnowledgePointCodeNameBean) o).code);
    }
    
    /**
     * Kept in step with equals: equal codes give equal hashes, and a null code hashes to 0.
     */
    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
