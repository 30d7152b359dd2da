package com.pribetia.resourcecenter.common;

/**
 * 权限检查（com.pribetia.xtyk.common.PermissionsChecker）
 */
public class PermissionsChecker extends com.pribetia.xtyk.common.PermissionsChecker {
}
