package com.pribetia.resourcecenter.bean.event;

/**
 * 收藏变了，刷新我的收藏列表
 */
public class ResourceCollectListRefreshEvent {
}
