/*
 * Holds a status code, message and success flag, a list of message entries, and a page block with
 * counts and the current page number. Each message keeps its extra properties as raw JSON text in
 * msgPropertiesJson. MsgProperties has tap, tapId and masterId fields, but nothing in this class
 * converts between the two, so any such conversion happens outside it. Every nested class is
 * Serializable, so the whole graph can be written with Java serialization.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class MessageListEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null until setData is called. The list is stored and returned by reference without copying.
     */
    private List<Data> data;
    private PageBean page;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class Data implements Serializable {
        private String userName;
        private String avatarsImg;
        private String msgContent;
        private String sendTime;
        /**
         * Kept as text rather than a parsed object. sendTime is likewise a plain String whose
         * format is not checked here.
         */
        private String msgPropertiesJson;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getMsgPropertiesJson() {
            return msgPropertiesJson;
        }

        public void setMsgPropertiesJson(String msgPropertiesJson) {
            this.msgPropertiesJson = msgPropertiesJson;
        }
    }

    /**
     * Not referenced by any field of MessageListEntity. Only tap has a setter, so tapId and
     * masterId read 0 unless written by means outside these accessors.
     */
    public static class MsgProperties implements Serializable {
        private String tap;
        private int tapId;
        private int masterId;

        public String getTap() {
            return tap;
        }

        public void setTap(String tap) {
            this.tap = tap;
        }

        public int getTapId() {
            return tapId;
        }

        public int getMasterId() {
            return masterId;
        }
    }

    /**
     * Nothing ties pageNo, total and totalPageCount together. Each is an independent int that
     * defaults to 0.
     */
    public static class PageBean implements Serializable {
        private int totalPageCount;
        private int total;
        private int pageNo;

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }
    }
}
