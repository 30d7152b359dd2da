/*
 * Wraps one data object whose only value is an attachment id string, which is null when not
 * filled.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;

public class QAUpdateEntity extends CommonEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String attachmentId;

        public String getAttachmentId() {
            return attachmentId;
        }
    }
}
