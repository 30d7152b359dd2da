package com.pribetia.xtyk.common.enums;

/**
 * Navigation target; each constant's comment names its section.
 */
public enum StateBar {
    //课程
    GO_COURSE,
    //作业
    GO_HOMEWORK,
    //评测
    GO_EVALUATE
}
