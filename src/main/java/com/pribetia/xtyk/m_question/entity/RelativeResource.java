/*
 * Holds a resource's code, name, first-level type, subject, url and chapter list; no constructor
 * or setter sets these fields, so their values arrive only through JSON parsing.
 */
package com.pribetia.xtyk.m_question.entity;

import java.util.ArrayList;

/**
 * The resource a question is asked about, handed to AskQuestionActivity as JSON.
 */
public class RelativeResource {

    private String resCode;
    private String resName;
    private String resTypeL1;
    private String subjectCode;
    private String subjectName;
    private String url;
    private ArrayList<Chapter> chapterArrayList;

    public String getResCode() {
        return resCode;
    }

    public String getResName() {
        return resName;
    }

    public String getResTypeL1() {
        return resTypeL1;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public ArrayList<Chapter> getChapterArrayList() {
        return chapterArrayList;
    }
}
