package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveCommentQuestionEntity implements Serializable {
    public static class LiveCommentQuestionDetail implements Serializable {
    }

    public static class LiveCommentQuestionOption implements Serializable {
    }

}
