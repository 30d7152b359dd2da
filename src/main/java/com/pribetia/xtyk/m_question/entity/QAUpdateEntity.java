package com.pribetia.xtyk.m_question.entity;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

/**
 * Reply of an attachment upload request: the id the server gave the attachment.
 */
public class QAUpdateEntity extends CommonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String attachmentId;

        public String getAttachmentId() {
            return attachmentId;
        }
    }
}
