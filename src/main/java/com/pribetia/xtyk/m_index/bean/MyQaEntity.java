/*
 * Holds one page of a question list: the outcome fields, a DataBean whose list has one
 * StudentAnswerVosBean per question with its attachments, and a PageBean with the paging numbers.
 * MyRecommendResEntity declares its page with this same PageBean, so a change to PageBean reaches
 * both replies. Every nested class is a Serializable getter/setter holder with no checks; object
 * fields stay null and number fields stay 0 until set.
 */
package com.pribetia.xtyk.m_index.bean;

import java.io.Serializable;
import java.util.List;

public class MyQaEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private DataBean data;
    /**
     * Sits beside data rather than inside it, so paging can be read even when data is null.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }


    /**
     * Keeps the numbers as given; nothing here derives totalPageCount from total and pageSize, so
     * for 45 items at 20 per page the value 3 is only present if the reply or a setter supplies
     * it.
     */
    public static class PageBean implements Serializable {
        private int pageNo;
        private int pageSize;
        private int total;
        private int totalPageCount;

        /**
         * No base is fixed here, so whether the first page is 0 or 1 is decided by the request
         * side.
         */
        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }
    }

    /**
     * Wraps the question list together with the int isMyDoubt; when absent, the list stays null
     * and the int stays 0.
     */
    public static class DataBean implements Serializable {
        /**
         * An int rather than a boolean, so tests on it compare against the numbers the service
         * sends.
         */
        private int isMyDoubt;
        private List<StudentAnswerVosBean> studentAnswerVos;

        public int getIsMyDoubt() {
            return isMyDoubt;
        }

        public void setIsMyDoubt(int isMyDoubt) {
            this.isMyDoubt = isMyDoubt;
        }

        public List<StudentAnswerVosBean> getStudentAnswerVos() {
            return studentAnswerVos;
        }

        public void setStudentAnswerVos(List<StudentAnswerVosBean> studentAnswerVos) {
            this.studentAnswerVos = studentAnswerVos;
        }


        /**
         * One question entry: its id, text, reply count, subject, time, read flag and attachments
         * in two forms.
         */
        public static class StudentAnswerVosBean implements Serializable {
            private int studentDoubtId;
            private String questionContent;
            private int replyCount;
            private String subjectName;
            /**
             * Kept as an unparsed String, so any ordering or formatting by time needs parsing
             * first.
             */
            private String questionTime;
            /**
             * An int flag like isMyDoubt, compared by value rather than tested as a boolean.
             */
            private int studentFlagReaded;
            /**
             * The attachments as one String next to attachmentBeanList; nothing here keeps the two
             * in step, so filling one leaves the other as it was.
             */
            private String attachment;
            /**
             * Null until set, either by the JSON converter when the reply carries this field or by
             * setAttachmentBeanList.
             */
            private List<AttachmentBean> attachmentBeanList;

            public int getStudentDoubtId() {
                return studentDoubtId;
            }

            public void setStudentDoubtId(int studentDoubtId) {
                this.studentDoubtId = studentDoubtId;
            }

            public String getQuestionContent() {
                return questionContent;
            }

            public void setQuestionContent(String questionContent) {
                this.questionContent = questionContent;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getQuestionTime() {
                return questionTime;
            }

            public void setQuestionTime(String questionTime) {
                this.questionTime = questionTime;
            }

            public int getStudentFlagReaded() {
                return studentFlagReaded;
            }

            public void setStudentFlagReaded(int studentFlagReaded) {
                this.studentFlagReaded = studentFlagReaded;
            }

            public String getAttachment() {
                return attachment;
            }

            public void setAttachment(String attachment) {
                this.attachment = attachment;
            }

            public List<AttachmentBean> getAttachmentBeanList() {
                return attachmentBeanList;
            }

            public void setAttachmentBeanList(List<AttachmentBean> attachmentBeanList) {
                this.attachmentBeanList = attachmentBeanList;
            }


            /**
             * One attachment: its two type strings, the url, an optional cover path and the
             * emptyImg flag.
             */
            public static class AttachmentBean implements Serializable {
                private String resType;
                private String filetype;
                private String url;
                private String coverPath;
                /**
                 * A primitive defaulting to false, so an attachment built without it counts as not
                 * empty.
                 */
                private boolean emptyImg;

                public String getResType() {
                    return resType;
                }

                public void setResType(String resType) {
                    this.resType = resType;
                }

                public String getFiletype() {
                    return filetype;
                }

                public void setFiletype(String filetype) {
                    this.filetype = filetype;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getCoverPath() {
                    return coverPath;
                }

                public void setCoverPath(String coverPath) {
                    this.coverPath = coverPath;
                }

                public boolean isEmptyImg() {
                    return emptyImg;
                }

                public void setEmptyImg(boolean emptyImg) {
                    this.emptyImg = emptyImg;
                }
            }
        }
    }
}

