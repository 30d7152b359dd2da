package com.pribetia.resourcecenter.common;

/**
 * 状态栏（com.pribetia.resourcecenter.utils.StatusBarUtil）
 */
public class StatusBarUtil extends com.pribetia.resourcecenter.utils.StatusBarUtil {
}
