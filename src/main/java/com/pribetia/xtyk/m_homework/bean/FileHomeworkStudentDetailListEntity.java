/*
 * Holds one reply of the per-student listing for a published file homework: bizCode, bizMsg and
 * success describe the outcome, and data carries one StudentDetail row per student.
 * FileHomeworkListService.getStudentDetailList returns this type, and
 * IFileHomeworkListBiz.getStudentDetailList hands its listener a List of StudentDetail, which is
 * the shape of data. Both classes are getter/setter holders with no checks, and both implement
 * Serializable, so a whole reply, rows included, can be serialized as long as the list object
 * itself is serializable.
 */
package com.pribetia.xtyk.m_homework.bean;

import java.io.Serializable;
import java.util.List;

public class FileHomeworkStudentDetailListEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    /**
     * A primitive, so a reply that omits it reads as false rather than null.
     */
    private boolean success;
    /**
     * Stays null until set, so a caller must check for null as well as for an empty list.
     */
    private List<StudentDetail> data;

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

    public List<StudentDetail> getData() {
        return data;
    }

    public void setData(List<StudentDetail> data) {
        this.data = data;
    }


    /**
     * One student's row: two ids tie it to a student test and to the published test, and the rest
     * is display data.
     */
    public static class StudentDetail implements Serializable {
        /**
         * An int, like the studentTestId that IFileHomeworkDetailBiz.getFileExercise takes.
         */
        private int studentTestId;
        /**
         * The same kind of id as the testPublishId that getStudentDetailList sends as its request
         * field.
         */
        private int testPublishId;
        private String studentCode;
        private String studentName;
        private String testName;
        private String avatarsImg;
        /**
         * A float, so fractional scores survive; it defaults to 0, so an unset score can't be told
         * from a real zero.
         */
        private float score;

        public int getStudentTestId() {
            return studentTestId;
        }

        public void setStudentTestId(int studentTestId) {
            this.studentTestId = studentTestId;
        }

        public int getTestPublishId() {
            return testPublishId;
        }

        public void setTestPublishId(int testPublishId) {
            this.testPublishId = testPublishId;
        }

        public String getStudentCode() {
            return studentCode;
        }

        public void setStudentCode(String studentCode) {
            this.studentCode = studentCode;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getTestName() {
            return testName;
        }

        public void setTestName(String testName) {
            this.testName = testName;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}

