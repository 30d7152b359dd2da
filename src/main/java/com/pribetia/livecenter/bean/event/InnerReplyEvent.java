package com.pribetia.livecenter.bean.event;

/**
 * Asks the discussion list to open the input for a reply to the given comment.
 */
public class InnerReplyEvent {
    private String repliedCommentId;

    public InnerReplyEvent(String repliedCommentId) {
        this.repliedCommentId = repliedCommentId;
    }

    public String getRepliedCommentId() {
        return repliedCommentId;
    }
}
