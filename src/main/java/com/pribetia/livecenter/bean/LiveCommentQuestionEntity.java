/*
 * Response holding comment questions, each with its text, its type and its options. Each option
 * carries an id, its text, and a checked flag that can change.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveCommentQuestionEntity extends CommonEntity {
    private List<LiveCommentQuestionDetail> data;

    public List<LiveCommentQuestionDetail> getData() {
        return data;
    }

    public static class LiveCommentQuestionDetail implements Serializable {
        private int id;
        private String questionContent;
        private List<LiveCommentQuestionOption> questionOptionVos;
        /**
         * CommentOptionAdapter treats "DANX" as single-choice and any other value, null included,
         * as allowing several checks.
         */
        private String questionType;

        public int getId() {
            return id;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public List<LiveCommentQuestionOption> getQuestionOptionVos() {
            return questionOptionVos;
        }

        public String getQuestionType() {
            return questionType;
        }
    }

    public static class LiveCommentQuestionOption implements Serializable {
        private int id;
        /**
         * Flipped by CommentOptionAdapter.toggle and shown as the option view's selected state.
         */
        private boolean checked;
        private String optionContent;

        public int getId() {
            return id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getOptionContent() {
            return optionContent;
        }
    }
}
