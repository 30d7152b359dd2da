/*
 * Wraps a list of activity entries, each with an int id, type, join flag and status and an
 * activity URL string, all read-only once filled.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionAndActivityBean extends CommonEntity {
    private List<QuestionAndActivityDetail> data;

    public List<QuestionAndActivityDetail> getData() {
        return data;
    }

    public static class QuestionAndActivityDetail implements Serializable {
        private int activityType;
        /**
         * An int rather than a boolean, so it reads 0 when absent; this class gives no meaning to
         * any other value.
         */
        private int isJoin;
        private int status;
        private String activityURL;
        private int id;

        public int getActivityType() {
            return activityType;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public int getStatus() {
            return status;
        }

        public String getActivityURL() {
            return activityURL;
        }

        public int getId() {
            return id;
        }
    }
}
