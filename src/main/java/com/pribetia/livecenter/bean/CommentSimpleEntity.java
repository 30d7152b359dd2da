package com.pribetia.livecenter.bean;

import java.io.Serializable;

/**
 * The options chosen for one comment question, as sent with a comment.
 */
public class CommentSimpleEntity implements Serializable {
    private int questionId;
    private String optionIds;

    public int getQuestionId() {
        return questionId;
    }

    public String getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(String optionIds) {
        this.optionIds = optionIds;
    }

    public CommentSimpleEntity(int questionId) {
        this.questionId = questionId;
    }
}
