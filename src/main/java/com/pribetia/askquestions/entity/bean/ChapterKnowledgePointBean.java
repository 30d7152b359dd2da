package com.pribetia.askquestions.entity.bean;

import android.text.TextUtils;

/**
 * A chapter bound to the question. Two beans with the same code are the same chapter.
 */
public class ChapterKnowledgePointBean {
    private String code;
    private String fullName;

    public ChapterKnowledgePointBean(String code, String fullName) {
        this.code = code;
        this.fullName = fullName;
    }

    public String getCode() {
        return code;
    }

    public String getFullName() {
        return fullName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChapterKnowledgePointBean && TextUtils.equals(code, ((ChapterKnowledgePointBean) o).code);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
}
