/*
 * Wraps a list of discussion comments on a playback. Each item holds the text, time, an int id and
 * the commenter's code, name, avatar, organisation and role, with int flags for anonymity and tip.
 * ShowPopWindowEvent carries one of these items together with a view.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LivePlaybackDiscussListEntity extends CommonEntity {
    private List<PlaybackDiscussDetail> data;

    public List<PlaybackDiscussDetail> getData() {
        return data;
    }

    public static class PlaybackDiscussDetail implements Serializable {
        private String comment;
        /**
         * Reads 0 when not filled, which is the same value a comment whose id is 0 would have.
         */
        private int commentId;
        private String commentatorCode;
        private String commentTime;
        private String commentatorAvatarsImg;
        private String commentatorName;
        private String commentatorOrgName;
        private int commentatorRole;
        /**
         * Both flags are plain ints that default to 0; this class gives no meaning to any other
         * value.
         */
        private int flagAnonymous;
        private int flagTip;

        public String getComment() {
            return comment;
        }

        public int getCommentId() {
            return commentId;
        }

        public String getCommentatorCode() {
            return commentatorCode;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentatorAvatarsImg() {
            return commentatorAvatarsImg;
        }

        public String getCommentatorName() {
            return commentatorName;
        }

        public String getCommentatorOrgName() {
            return commentatorOrgName;
        }

        public int getCommentatorRole() {
            return commentatorRole;
        }

        public int getFlagAnonymous() {
            return flagAnonymous;
        }

        public int getFlagTip() {
            return flagTip;
        }
    }
}
