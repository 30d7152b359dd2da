package com.pribetia.xtyk.m_question.entity;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

/**
 * Reply of the answer detail request: the answer with the comments under it.
 */
public class QACommentEntity extends CommonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends QAAnswerEntity.DataBean {

        /**
         * One comment under the answer, with the same fields as an answer.
         */
        public static class GoOnAnswerListVosBean extends QAAnswerEntity.DataBean {
        }
    }
}
