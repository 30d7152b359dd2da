package com.pribetia.study.common.util;

/**
 * Status-bar helpers of the study screens and the log-in screens: those of the live centre.
 */
public class StatusBarUtil extends com.pribetia.livecenter.utils.StatusBarUtil {
}
