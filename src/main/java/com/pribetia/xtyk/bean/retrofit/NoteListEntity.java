/*
 * Holds a status code, message and success flag, a list of note entries, and a page block with
 * counts and the current page number. Each note carries its own id and content together with the
 * resource, lesson and task it belongs to, split into separate ids and names. The list is typed as
 * ArrayList rather than List, so setData accepts only an ArrayList and callers get the ArrayList
 * API from getData.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes that value, and instances serialized earlier then fail to deserialize.
 */
public class NoteListEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Stored by reference, so changes made through the caller's ArrayList are visible here, and
     * the reverse.
     */
    private ArrayList<DataBean> data;
    private PageBean page;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class DataBean implements Serializable {
        private int noteId;
        private String content;
        /**
         * resCode and resName are separate Strings, and nothing here checks that they describe the
         * same resource.
         */
        private String resCode;
        private String resName;
        /**
         * resTypeL1 and resTypeL2 are two separate int levels of resource type, and no relation
         * between them is enforced here.
         */
        private int resTypeL1;
        private int resTypeL2;
        /**
         * lessonId and classLessonId, like lessonTaskId and classLessonTaskId, are independent
         * ints. Every id field defaults to 0, so a 0 cannot be told apart from a missing id.
         */
        private int lessonId;
        private String lessonName;
        private int classLessonId;
        private int lessonTaskId;
        private int classLessonTaskId;

        public int getNoteId() {
            return noteId;
        }

        public void setNoteId(int noteId) {
            this.noteId = noteId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getResCode() {
            return resCode;
        }

        public void setResCode(String resCode) {
            this.resCode = resCode;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public int getResTypeL1() {
            return resTypeL1;
        }

        public void setResTypeL1(int resTypeL1) {
            this.resTypeL1 = resTypeL1;
        }

        public int getResTypeL2() {
            return resTypeL2;
        }

        public void setResTypeL2(int resTypeL2) {
            this.resTypeL2 = resTypeL2;
        }

        public int getLessonId() {
            return lessonId;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public int getClassLessonId() {
            return classLessonId;
        }

        public void setClassLessonId(int classLessonId) {
            this.classLessonId = classLessonId;
        }

        public int getLessonTaskId() {
            return lessonTaskId;
        }

        public void setLessonTaskId(int lessonTaskId) {
            this.lessonTaskId = lessonTaskId;
        }

        public int getClassLessonTaskId() {
            return classLessonTaskId;
        }

        public void setClassLessonTaskId(int classLessonTaskId) {
            this.classLessonTaskId = classLessonTaskId;
        }
    }

    /**
     * Has the same three fields as the page block of MessageListEntity but is a separate class, so
     * the two are not interchangeable. No check keeps pageNo within totalPageCount.
     */
    public static class PageBean implements Serializable {
        private int totalPageCount;
        private int total;
        private int pageNo;

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }
    }
}
