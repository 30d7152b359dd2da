package com.pribetia.livecenter.bean;

import java.io.Serializable;

/**
 * Envelope of every answer of the live server: success flag, business code and message, and the page of a paged list.
 */
public class CommonEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private Page page;

    public String getBizCode() {
        return bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public Page getPage() {
        return page;
    }

    public static class Page implements Serializable {
        private int total;
        private int pageNo;
        private int pageSize;

        public int getTotal() {
            return total;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }
    }
}
