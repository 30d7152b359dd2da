package com.pribetia.study.common;

/**
 * Order states of the live-course orders, and the sign-up state of a joined course.
 */
public class Constants {
    public static final int WAIT_PAY = 1;
    public static final int INGING_PAY = 2;
    public static final int HAVE_PAY = 3;
    public static final int HAVE_CLOSE_PAY = 4;
    public static final int IN_REBATE_PAY = 5;
    public static final int HAVE_REBATE_PAY = 6;

    public static final String HAVE_JOIN = "10";
}
