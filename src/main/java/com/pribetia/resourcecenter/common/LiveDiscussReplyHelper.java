package com.pribetia.resourcecenter.common;

/**
 * 评论回复的辅助类（评论列表适配器持有它）
 */
public class LiveDiscussReplyHelper {
}
