package com.pribetia.resourcecenter.bean.event;

/**
 * 打开评论输入框
 */
public class ResourceShowCommentDialogEvent {
}
