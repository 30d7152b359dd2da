/*
 * Holds the fixed codes of the question-and-answer module: report type codes as strings, point-log
 * flags, question status codes, yes-or-no flags stored as 0 and 1, role codes, sort-order codes
 * and range codes. All members are public static final primitives or strings, so they are
 * compile-time constants copied into the classes that use them, and a changed value only takes
 * effect in classes that are recompiled.
 */
package com.pribetia.xtyk.m_question.common;

public class QAConstants {

    /**
     * 发送邮件对应report表中的reportTypeCode字段
     **/
    public static final String REPORT_CODE_QUESTION = "20";
    /**
     * Report codes are strings, so compare them with equals rather than ==.
     */
    public static final String REPORT_CODE_ANSWER = "21";
    public static final String REPORT_CODE_COMMENT = "22";

    /**
     * 区分积分类型对应burst_log表BURST_ID字段
     **/
    public static final int FLAG_QA = 1;
    public static final int FLAG_LIVE_QA = 60;


    /**
     * 待解决
     **/
    public static final int SUBJECT_STATUS = 500;

    /**
     * 已解决
     **/
    public static final int SOLVE_STATUS = 200;

    /**
     * 已解答
     **/
    public static final int ANSWER_STATUS = 100;

    /**
     * 已关闭
     **/
    public static final int CLOSE_STATUS = 300;

    /**
     * 已退回
     **/
    public static final int RETURN_STATUS = 500;

    /**
     * QA_STATUS 2完全打开（全部可见） 0完全关闭(不可见) 1本班打开(在所班级可见)
     **/
    public static final int QA_STATUS_COMMON = 0;//完全关闭(不可见)
    public static final int QA_STATUS_RETURN = 5;// 已退回/隐藏/禁用

    /**
     * The read, best, famous-teacher, solve, answer, close, return-permission and like flags all
     * use 1 for yes and 0 for no.
     */
    public static final int FLAG_READ_NO = 0;
    public static final int FLAG_READ_YES = 1;

    /**
     * 是否加精 1 0
     */
    public static final int FLAG_BEST_NO = 0;
    public static final int FLAG_BEST_YES = 1;

    //优秀答疑老师
    public static final int FLAG_FAMOUS_TEACHER_NO = 0;
    public static final int FLAG_FAMOUS_TEACHER_YES = 1;

    /**
     * IS_SOLVE 是否
     **/
    public static final int FLAG_SOLVE_NO = 0;
    public static final int FLAG_SOLVE_YES = 1;

    /**
     * IS_ANSWER 是否
     **/
    public static final int FLAG_ANSWER_NO = 0;
    public static final int FLAG_ANSWER_YES = 1;

    /**
     * 关闭
     **/
    public static final int FLAG_CLOSE_NO = 0;
    public static final int FLAG_CLOSE_YES = 1;

    /**
     * 问题权限
     **/
    public static final int ALLOW_RETURN_YES = 1;
    public static final int ALLOW_RETURN_NO = 0;


    /**
     * LIKE_COUNT
     **/
    public static final int FLAG_LIKE_NO = 0;
    public static final int FLAG_LIKE_YES = 1;


    /**
     * ROLE  10教师 20学生
     **/
    public static final int ROLE_TEACHER = 10;
    public static final int ROLE_STUDENT = 20;

    /**
     * 问题排序:1 发表时间 2  回复时间 3 修改时间 4回复数量 5 点赞数
     **/
    public static final int ORDER_ANSWER_TIME_UP = 10;
    /**
     * Sort codes use the tens digit for the field and the units digit for direction, 0 for the UP
     * constant and 1 for DOWN, so 31 is ORDER_MODIFY_TIME_DOWN.
     */
    public static final int ORDER_ANSWER_TIME_DOWN = 11;

    public static final int ORDER_REPLY_TIME_UP = 20;
    public static final int ORDER_REPLY_TIME_DOWN = 21;

    public static final int ORDER_MODIFY_TIME_UP = 30;
    public static final int ORDER_MODIFY_TIME_DOWN = 31;

    public static final int ORDER_REPLY_COUNT_UP = 40;
    public static final int ORDER_REPLY_COUNT_DOWN = 41;

    /**
     * These repeat 20 and 21 from the reply-time pair, so a sort code of 20 matches both
     * constants.
     */
    public static final int ORDER_ANSWER_LIKE_COUNT_UP = 20;
    public static final int ORDER_ANSWER_LIKE_COUNT_DOWN = 21;

    /**
     * These repeat 10 and 11 from the answer-time pair, so the two names give the same sort code.
     */
    public static final int ORDER_ASK_TIME_UP = 10;
    public static final int ORDER_ASK_TIME_DOWN = 11;

    /**
     * 范围:
     * 1.本班
     * 2.本校
     * 3.本区域
     * 4.全国
     **/
    public static final int RANGE_SCHOOL = 20;
    public static final int RANGE_AREA = 30;
    public static final int RANGE_STATUS = 400;

}
