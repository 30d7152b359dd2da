/*
 * Holds one classmate offered during account recovery, with every field a string: avatar image,
 * organization, grade and class codes, display name, user code and student number.
 * FindAccountChooseMateAdapter shows userName in each row and returns userCode for the chosen
 * classmate.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class FindAccountMateInfoEntity implements Serializable {
    private String avatarsImg;
    private String orgCode;
    private String gradeCode;
    private String adminClassCode;
    private String userName;
    /**
     * Returned by getSelectedStudentCode; a null here comes back as null, unlike the empty string
     * that means nothing is selected.
     */
    private String userCode;
    private String studentNumber;

    public String getAvatarsImg() {
        return avatarsImg;
    }

    public void setAvatarsImg(String avatarsImg) {
        this.avatarsImg = avatarsImg;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getAdminClassCode() {
        return adminClassCode;
    }

    public void setAdminClassCode(String adminClassCode) {
        this.adminClassCode = adminClassCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }
}
