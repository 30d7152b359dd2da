package com.pribetia.resourcecenter.bean.event;

/**
 * 资源中心的页面滑动了（收起下拉菜单）
 */
public class ResourceCenterPageScrollEvent {
}
