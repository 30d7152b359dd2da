/*
 * Immutable event carrying the int id of the comment being replied to, set once at construction.
 */
package com.pribetia.resourcecenter.bean.event;

/**
 * 回复某条评论
 */
public class InnerReplyEvent {
    private int repliedCommentId;

    public InnerReplyEvent(int repliedCommentId) {
        this.repliedCommentId = repliedCommentId;
    }

    public int getRepliedCommentId() {
        return repliedCommentId;
    }
}
