/*
 * Response listing the questions a student asked in a lecture. Each question has its text, a time
 * string, and attached pictures given by object id and path.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveCourseDoubtListEntity extends CommonEntity {
    private List<LiveDoubtDetail> data;

    public List<LiveDoubtDetail> getData() {
        return data;
    }

    public static class LiveDoubtDetail implements Serializable {
        /**
         * Each attachment gives both the stored object id and a picture path. The list is kept as
         * received.
         */
        private List<LiveDoubtAttachmentDetail> liveCourseDoubtAttachmentVos;
        private String questionContent;
        private String questionTime;

        public List<LiveDoubtAttachmentDetail> getLiveCourseDoubtAttachmentVos() {
            return liveCourseDoubtAttachmentVos;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public String getQuestionTime() {
            return questionTime;
        }
    }

    public static class LiveDoubtAttachmentDetail implements Serializable {
        private String objectId;
        private String picturePath;

        public String getObjectId() {
            return objectId;
        }

        public String getPicturePath() {
            return picturePath;
        }
    }
}
