/*
 * Immutable bundle of the data needed to enter a live room. Every field is set once by the single
 * constructor and is only read afterwards. Unlike the beans around it, it does not implement
 * Serializable.
 */
package com.pribetia.livecenter.bean;

import com.baijiayun.livecore.context.LPConstants;

/**
 * What the live classroom needs to let the student in.
 */
public class LiveConfig {
    private String number;
    private String nickName;
    private String token;
    private String studentCode;
    private String roomId;
    private String liveCode;
    private String liveCourseCode;
    private String sectionCode;
    private String subjectCode;
    private String gradeCode;
    /**
     * The user type comes from the live SDK's LPConstants, not from a string code like the other
     * fields.
     */
    private LPConstants.LPUserType userType;

    public String getNumber() {
        return number;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public String getLiveCourseCode() {
        return liveCourseCode;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public LPConstants.LPUserType getUserType() {
        return userType;
    }

    /**
     * Ten String parameters come before the user type, so swapping two of them still compiles. The
     * order is number, nickname, token, student code, room id, live code, live course code,
     * section, subject, grade.
     */
    public LiveConfig(String number, String nickName, String token, String studentCode, String roomId, String liveCode,
                      String liveCourseCode, String sectionCode, String subjectCode, String gradeCode,
                      LPConstants.LPUserType userType) {
        this.number = number;
        this.nickName = nickName;
        this.token = token;
        this.studentCode = studentCode;
        this.roomId = roomId;
        this.liveCode = liveCode;
        this.liveCourseCode = liveCourseCode;
        this.sectionCode = sectionCode;
        this.subjectCode = subjectCode;
        this.gradeCode = gradeCode;
        this.userType = userType;
    }
}
