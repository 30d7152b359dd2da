package com.pribetia.askquestions.entity.bean;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of live-course questions.
 */
public class LiveDoubtListEntity extends CommonEntity {
    private List<DataBean> data;
    private PageBean page;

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

    public static class PageBean implements Serializable {
        private int pageIndex;
        private int pageSize;
        private int total;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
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

    }

    public static class DataBean implements Serializable {
        private int doubtId;
        private String questionContent;
        private String questionTime;
        private String answerNum;
        private String avatarsImg;
        private String userName;
        private String userCode;
        private String orgName;
        private String gradeName;
        private String className;
        private String createTime;
        private String creator;
        private String sectionCode;
        private String subjectCode;
        private int flagPerfect;
        private int flagSolve;
        private int flagPush;
        private int questionStatus;
        private List<DoubtAttachmentVosBean> liveCourseDoubtAttachmentVos;

        public int getDoubtId() {
            return doubtId;
        }

        public void setDoubtId(int doubtId) {
            this.doubtId = doubtId;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public String getQuestionTime() {
            return questionTime;
        }

        public void setQuestionTime(String questionTime) {
            this.questionTime = questionTime;
        }

        public String getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(String answerNum) {
            this.answerNum = answerNum;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public int getFlagPerfect() {
            return flagPerfect;
        }

        public void setFlagPerfect(int flagPerfect) {
            this.flagPerfect = flagPerfect;
        }

        public int getFlagSolve() {
            return flagSolve;
        }

        public void setFlagSolve(int flagSolve) {
            this.flagSolve = flagSolve;
        }

        public int getFlagPush() {
            return flagPush;
        }

        public void setFlagPush(int flagPush) {
            this.flagPush = flagPush;
        }

        public int getQuestionStatus() {
            return questionStatus;
        }

        public void setQuestionStatus(int questionStatus) {
            this.questionStatus = questionStatus;
        }

        public List<DoubtAttachmentVosBean> getLiveCourseDoubtAttachmentVos() {
            return liveCourseDoubtAttachmentVos;
        }

        public void setLiveCourseDoubtAttachmentVos(List<DoubtAttachmentVosBean> liveCourseDoubtAttachmentVos) {
            this.liveCourseDoubtAttachmentVos = liveCourseDoubtAttachmentVos;
        }

        public static class DoubtAttachmentVosBean implements Serializable {
            private int attachmentId;
            private String attachmentName;
            private int attachmentType;
            private String audioPath;
            private String convertCompletedTime;
            private String coverPath;
            private String downUrl;
            private String fileKey;
            private String highPath;
            private String lowPath;
            private String errorMsg;
            private String makerCode;
            private String suffix;
            private String makerName;
            private String makerOrgCode;
            private String thumbnailPath;
            private String makerOrgName;
            private String makeTime;
            private long mediaDurationMS;
            private String sourceType;
            private String sourceId;
            private String objectId;
            private String p2pPath;
            private String resDesc;
            private long resSize;
            private int resStatus;
            private String picturePath;

            public int getAttachmentId() {
                return attachmentId;
            }

            public void setAttachmentId(int attachmentId) {
                this.attachmentId = attachmentId;
            }

            public String getAttachmentName() {
                return attachmentName;
            }

            public void setAttachmentName(String attachmentName) {
                this.attachmentName = attachmentName;
            }

            public int getAttachmentType() {
                return attachmentType;
            }

            public void setAttachmentType(int attachmentType) {
                this.attachmentType = attachmentType;
            }

            public String getAudioPath() {
                return audioPath;
            }

            public void setAudioPath(String audioPath) {
                this.audioPath = audioPath;
            }

            public String getConvertCompletedTime() {
                return convertCompletedTime;
            }

            public void setConvertCompletedTime(String convertCompletedTime) {
                this.convertCompletedTime = convertCompletedTime;
            }

            public String getCoverPath() {
                return coverPath;
            }

            public void setCoverPath(String coverPath) {
                this.coverPath = coverPath;
            }

            public String getDownUrl() {
                return downUrl;
            }

            public void setDownUrl(String downUrl) {
                this.downUrl = downUrl;
            }

            public String getFileKey() {
                return fileKey;
            }

            public void setFileKey(String fileKey) {
                this.fileKey = fileKey;
            }

            public String getHighPath() {
                return highPath;
            }

            public void setHighPath(String highPath) {
                this.highPath = highPath;
            }

            public String getLowPath() {
                return lowPath;
            }

            public void setLowPath(String lowPath) {
                this.lowPath = lowPath;
            }

            public String getErrorMsg() {
                return errorMsg;
            }

            public void setErrorMsg(String errorMsg) {
                this.errorMsg = errorMsg;
            }

            public String getMakerCode() {
                return makerCode;
            }

            public void setMakerCode(String makerCode) {
                this.makerCode = makerCode;
            }

            public String getSuffix() {
                return suffix;
            }

            public void setSuffix(String suffix) {
                this.suffix = suffix;
            }

            public String getMakerName() {
                return makerName;
            }

            public void setMakerName(String makerName) {
                this.makerName = makerName;
            }

            public String getMakerOrgCode() {
                return makerOrgCode;
            }

            public void setMakerOrgCode(String makerOrgCode) {
                this.makerOrgCode = makerOrgCode;
            }

            public String getThumbnailPath() {
                return thumbnailPath;
            }

            public void setThumbnailPath(String thumbnailPath) {
                this.thumbnailPath = thumbnailPath;
            }

            public String getMakerOrgName() {
                return makerOrgName;
            }

            public void setMakerOrgName(String makerOrgName) {
                this.makerOrgName = makerOrgName;
            }

            public String getMakeTime() {
                return makeTime;
            }

            public void setMakeTime(String makeTime) {
                this.makeTime = makeTime;
            }

            public long getMediaDurationMS() {
                return mediaDurationMS;
            }

            public void setMediaDurationMS(long mediaDurationMS) {
                this.mediaDurationMS = mediaDurationMS;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public String getSourceId() {
                return sourceId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public String getP2pPath() {
                return p2pPath;
            }

            public void setP2pPath(String p2pPath) {
                this.p2pPath = p2pPath;
            }

            public String getResDesc() {
                return resDesc;
            }

            public void setResDesc(String resDesc) {
                this.resDesc = resDesc;
            }

            public long getResSize() {
                return resSize;
            }

            public void setResSize(long resSize) {
                this.resSize = resSize;
            }

            public int getResStatus() {
                return resStatus;
            }

            public void setResStatus(int resStatus) {
                this.resStatus = resStatus;
            }

            public String getPicturePath() {
                return picturePath;
            }

            public void setPicturePath(String picturePath) {
                this.picturePath = picturePath;
            }

        }
    }
}
