/*
 * Holds one page of a course list reply: code, message, success flag, a list of DataBean items and
 * a PageBean with three paging counters.
 */
package com.pribetia.xtyk.bean.retrofit;

import com.pribetia.xtyk.bean.CourseEntity;

import java.io.Serializable;
import java.util.List;

public class CourseListEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null until set, not an empty list; getData hands back the stored list itself rather than a
     * copy.
     */
    private List<DataBean> data;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Declares nothing of its own, so each list item has exactly the members that CourseEntity
     * gives it.
     */
    public static class DataBean extends CourseEntity {
    }

    /**
     * Three int counters that default to 0; the class enforces no relation between pageNo,
     * totalPageCount and total, so any combination is stored as given.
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
