/*
 * Response holding one page of comments on a resource, returned by
 * ResourceCenterBiz.getDiscussList. Each PlaybackDiscussDetail is one comment.
 * CommentListEntity.CommentDetail extends it to add a list item type, and ShowPopWindowEvent
 * carries one to the comment menu.
 */
package com.pribetia.resourcecenter.bean;

import java.util.List;

/**
 * 资源评论列表
 */
public class LivePlaybackDiscussListEntity extends CommonEntity {
    private List<PlaybackDiscussDetail> data;
    /**
     * Reuses ResourceListEntity.Page, so the total count is read the same way as for resource
     * lists.
     */
    private ResourceListEntity.Page page;

    public List<PlaybackDiscussDetail> getData() {
        return data;
    }

    public ResourceListEntity.Page getPage() {
        return page;
    }

    public static class PlaybackDiscussDetail {
        /**
         * This is an int here, while ResourceCenterBiz.saveDiscuss takes repliedCommentId as a
         * String, so it must be converted before replying.
         */
        private int commentId;
        private String comment;
        private long commentTime;
        private String commentatorCode;
        private String commentatorName;
        private String commentatorOrgName;
        private String commentatorAvatarsImg;
        private int commentatorRole;
        private String makerCode;
        private int flagAnonymous;
        private int flagTip;

        public int getCommentId() {
            return commentId;
        }

        public String getComment() {
            return comment;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public String getCommentatorCode() {
            return commentatorCode;
        }

        public String getCommentatorName() {
            return commentatorName;
        }

        public String getCommentatorOrgName() {
            return commentatorOrgName;
        }

        public String getCommentatorAvatarsImg() {
            return commentatorAvatarsImg;
        }

        public int getCommentatorRole() {
            return commentatorRole;
        }

        public String getMakerCode() {
            return makerCode;
        }

        public int getFlagAnonymous() {
            return flagAnonymous;
        }

        public int getFlagTip() {
            return flagTip;
        }
    }
}
