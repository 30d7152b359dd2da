/*
 * Wraps the comment type used by multi-type comment lists. CommentDetail adds a list item type to
 * one parsed discussion entry.
 */
package com.pribetia.resourcecenter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 评论列表中的一条：itemType 1 是评论，2 是回复
 */
public class CommentListEntity {

    public static class CommentDetail extends LivePlaybackDiscussListEntity.PlaybackDiscussDetail implements MultiItemEntity {
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
