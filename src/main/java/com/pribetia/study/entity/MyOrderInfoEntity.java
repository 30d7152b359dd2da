/*
 * A response envelope that lists orders, with two levels of nesting. Each DataBean is one order
 * with its code, a numeric status and the status text, a deadline string and the list of live
 * courses in it. Each LiveVosBean is one of those courses, with its code, names, cover, dates,
 * course count, price and a flag string. All three classes are plain Serializable beans with only
 * getters and setters, so the shape of the data is set only by the field names and types.
 */
package com.pribetia.study.entity;

import java.io.Serializable;
import java.util.List;

public class MyOrderInfoEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null until it is set, like each nested list below.
     */
    private List<DataBean> data;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * One order. Its fields are independent, so nothing keeps orderStatus and orderStatusName in
     * step except the data itself.
     */
    public static class DataBean implements Serializable {
        private String liveOrderCode;
        /**
         * A primitive int that reads 0 when it is never set, so a status of 0 can't be told apart
         * from a missing one.
         */
        private int orderStatus;
        private String orderStatusName;
        /**
         * Kept as unparsed text, so any time comparison has to parse it first.
         */
        private String deadLine;
        /**
         * An order may hold several courses; the list is null when it is never set.
         */
        private List<LiveVosBean> liveVos;

        public String getLiveOrderCode() {
            return liveOrderCode;
        }

        public void setLiveOrderCode(String liveOrderCode) {
            this.liveOrderCode = liveOrderCode;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public String getDeadLine() {
            return deadLine;
        }

        public void setDeadLine(String deadLine) {
            this.deadLine = deadLine;
        }

        public List<LiveVosBean> getLiveVos() {
            return liveVos;
        }

        public void setLiveVos(List<LiveVosBean> liveVos) {
            this.liveVos = liveVos;
        }


        /**
         * One course inside an order. It shares most field names with LiveMyCourseEntity.DataBean
         * but is a separate type, so one can't be passed where the other is expected.
         */
        public static class LiveVosBean implements Serializable {
            private String liveCode;
            private String liveName;
            private String objectName;
            private String coverPath;
            private String beginDate;
            private String endDate;
            private int liveCourseCount;
            /**
             * A float, so a price that is not an exact binary fraction, such as 0.1, is held only
             * approximately.
             */
            private float livePrice;
            /**
             * Kept as a string; its values are not checked here.
             */
            private String flagOpen;

            public String getLiveCode() {
                return liveCode;
            }

            public void setLiveCode(String liveCode) {
                this.liveCode = liveCode;
            }

            public String getLiveName() {
                return liveName;
            }

            public void setLiveName(String liveName) {
                this.liveName = liveName;
            }

            public String getObjectName() {
                return objectName;
            }

            public void setObjectName(String objectName) {
                this.objectName = objectName;
            }

            public String getCoverPath() {
                return coverPath;
            }

            public void setCoverPath(String coverPath) {
                this.coverPath = coverPath;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public int getLiveCourseCount() {
                return liveCourseCount;
            }

            public void setLiveCourseCount(int liveCourseCount) {
                this.liveCourseCount = liveCourseCount;
            }

            public float getLivePrice() {
                return livePrice;
            }

            public void setLivePrice(float livePrice) {
                this.livePrice = livePrice;
            }

            public String getFlagOpen() {
                return flagOpen;
            }

            public void setFlagOpen(String flagOpen) {
                this.flagOpen = flagOpen;
            }
        }
    }
}

