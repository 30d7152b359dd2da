/*
 * Holds a nested record as three plain mutable bean classes: an outer envelope with a success
 * flag, two Object-typed code and message slots, a page slot and one DataBean payload. The
 * DataBean carries order-level amounts, a status, payment fields and a typed list of LiveVosBean
 * entries. Each entry has its own price, pay amount, dates and many Object-typed attributes. No
 * method computes, validates or converts anything: every getter returns its field as stored, and
 * every setter overwrites it. No call order is required, though an unset reference field reads as
 * null.
 */
package com.pribetia.study.entity;

import java.util.List;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one that leaves
 * success false and data and every Object field null. Instances are filled only through the
 * setters. Nothing makes them immutable or synchronizes access, so sharing one across threads
 * needs outside locking.
 */
public class OrderDetailInfoEntity {
    /**
     * Typed Object, so it accepts any value, including a String, a Number or null. A reader must
     * check the runtime type with instanceof before casting, because a cast to the wrong type
     * throws ClassCastException; bizMsg follows the same rule.
     */
    private Object bizCode;
    private Object bizMsg;
    /**
     * A primitive boolean, so it is never null and reads false until set. That default looks the
     * same as an explicit false, so a caller cannot tell an unfilled envelope from a failed one by
     * this field alone.
     */
    private boolean success;
    /**
     * The only strongly typed child of the envelope. It stays null until setData is called, so
     * getData().getId() on a fresh instance throws NullPointerException.
     */
    private DataBean data;
    /**
     * Declared Object and read only by getPage; its contents and runtime type are whatever the
     * last setPage call stored.
     */
    private Object page;

    public Object getBizCode() {
        return bizCode;
    }

    public void setBizCode(Object bizCode) {
        this.bizCode = bizCode;
    }

    public Object getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(Object bizMsg) {
        this.bizMsg = bizMsg;
    }

    /**
     * Uses the is prefix rather than get, which is the JavaBeans convention for primitive boolean
     * properties, so property-based tools expose it as success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored DataBean reference itself, not a copy, so changes made through the
     * returned object are visible to every holder of this envelope.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the caller's reference as is. Passing null clears the payload, and later changes the
     * caller makes to the passed DataBean also change what getData returns.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Static nested, so it needs no enclosing OrderDetailInfoEntity instance and can be built
     * alone as new OrderDetailInfoEntity.DataBean(). Like the outer class, it relies on the
     * implicit no-argument constructor.
     */
    public static class DataBean {
        /**
         * Kept as an unparsed String, as are payTime here and beginDate and endDate in
         * LiveVosBean. No code checks a format or compares these values, so a caller must parse
         * them before ordering them or doing arithmetic on them.
         */
        private String deadLine;
        /**
         * Primitive int defaulting to 0, so an unset id and an id of 0 look the same; orderStatus
         * follows the same rule.
         */
        private int id;
        private String liveOrderCode;
        private Object userCode;
        /**
         * A float keeps about seven significant decimal digits and stores most decimal fractions
         * as the nearest binary value. For example, 0.1f widened to double reads
         * 0.10000000149011612. payAmount here and livePrice and payAmount in LiveVosBean behave
         * the same way.
         */
        private float orderAmount;
        private int orderStatus;
        /**
         * orderStatus and orderStatusName are independent fields. No code derives the name from
         * the number or checks that they agree, so setting one leaves the other unchanged.
         */
        private String orderStatusName;
        /**
         * Unlike payTime, which is a String, this time value is typed Object, so its runtime type
         * is whatever was set; the same holds for modifyTime.
         */
        private Object generateTime;
        /**
         * No code relates payAmount to orderAmount or to the entries' payAmount values. For
         * example, an order with orderAmount 100.0 and two entries of 50.0 each is never checked,
         * and setting any of these leaves the others as they were.
         */
        private float payAmount;
        private String payTime;
        private Object payWay;
        private String payWayName;
        private Object outerTradeNo;
        private Object modifier;
        private Object modifierIP;
        private Object modifyTime;
        /**
         * Separate from LiveVosBean.flagPay, just as modifier, modifierIP and modifyTime are
         * separate from their namesakes there. The classes share only field names, so setting one
         * never touches the other.
         */
        private Object flagPay;
        /**
         * The one typed collection in the tree. It is null until setLiveVos is called, which
         * differs from an empty list, so callers must check for null before iterating.
         */
        private List<LiveVosBean> liveVos;

        public String getDeadLine() {
            return deadLine;
        }

        public void setDeadLine(String deadLine) {
            this.deadLine = deadLine;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLiveOrderCode() {
            return liveOrderCode;
        }

        public void setLiveOrderCode(String liveOrderCode) {
            this.liveOrderCode = liveOrderCode;
        }

        public Object getUserCode() {
            return userCode;
        }

        public void setUserCode(Object userCode) {
            this.userCode = userCode;
        }

        public float getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(float orderAmount) {
            this.orderAmount = orderAmount;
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

        public Object getGenerateTime() {
            return generateTime;
        }

        public void setGenerateTime(Object generateTime) {
            this.generateTime = generateTime;
        }

        public float getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(float payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public Object getPayWay() {
            return payWay;
        }

        public void setPayWay(Object payWay) {
            this.payWay = payWay;
        }

        public String getPayWayName() {
            return payWayName;
        }

        public void setPayWayName(String payWayName) {
            this.payWayName = payWayName;
        }

        public Object getOuterTradeNo() {
            return outerTradeNo;
        }

        public void setOuterTradeNo(Object outerTradeNo) {
            this.outerTradeNo = outerTradeNo;
        }

        public Object getModifier() {
            return modifier;
        }

        public void setModifier(Object modifier) {
            this.modifier = modifier;
        }

        public Object getModifierIP() {
            return modifierIP;
        }

        public void setModifierIP(Object modifierIP) {
            this.modifierIP = modifierIP;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public Object getFlagPay() {
            return flagPay;
        }

        public void setFlagPay(Object flagPay) {
            this.flagPay = flagPay;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * DataBean directly. Whether the list accepts changes depends on the List implementation
         * the caller supplied.
         */
        public List<LiveVosBean> getLiveVos() {
            return liveVos;
        }

        /**
         * Keeps the caller's list reference without copying. Duplicate entries and null elements
         * are stored as given, since nothing filters the list.
         */
        public void setLiveVos(List<LiveVosBean> liveVos) {
            this.liveVos = liveVos;
        }

        /**
         * Also static nested, so an entry can be created as new
         * OrderDetailInfoEntity.DataBean.LiveVosBean() without any DataBean. An entry becomes part
         * of a DataBean only when it sits in a list passed to setLiveVos.
         */
        public static class LiveVosBean {
            /**
             * Typed Object, unlike DataBean.id, which is an int. A reader must check this one's
             * runtime type and unwrap it before comparing it with a numeric id.
             */
            private Object id;
            private Object makerOrgCode;
            private Object makerCode;
            private Object speakerOrgCode;
            private Object speakerCode;
            private Object assistantCode;
            /**
             * Only liveCode, liveName, objectName, coverPath, beginDate and endDate are Strings,
             * and livePrice, liveCourseCount and payAmount are primitives. Every other field of
             * this class is typed Object and defaults to null.
             */
            private String liveCode;
            private String liveName;
            private Object objectCode;
            private String objectName;
            /**
             * livePrice and payAmount are separate floats, and no code links them. Both read 0.0f
             * until set, so a zero cannot be told apart from a missing value.
             */
            private float livePrice;
            private String beginDate;
            private String endDate;
            private Object liveStatus;
            private Object liveNotice;
            private Object liveIntr;
            private Object prevuePath;
            private String coverPath;
            private Object mobileCoverPath;
            private Object sectionCode;
            private Object gradeCode;
            private Object joinType;
            private Object flagSelfGrade;
            private Object viewRecordTime;
            private Object flagRecordAccess;
            private Object liveRange;
            private Object flagOpen;
            private Object flagDelete;
            private Object creator;
            private Object createTime;
            private Object creatorIP;
            private Object modifier;
            private Object modifyTime;
            private Object modifierIP;
            /**
             * The only int in this class, defaulting to 0. No code counts liveCourseVos to produce
             * it, so it can disagree with whatever liveCourseVos holds.
             */
            private int liveCourseCount;
            private Object flagPay;
            private float payAmount;
            private Object maxApplyNum;
            /**
             * beginTime and endTime are Objects, while beginDate and endDate are Strings. Nothing
             * checks that a begin value precedes its end or that the two pairs match.
             */
            private Object beginTime;
            private Object endTime;
            private Object applyRange;
            private Object signNum;
            private Object livedNum;
            private Object totalNum;
            private Object totalPlayNum;
            private Object liveCourseName;
            private Object signStatus;
            private Object gradeName;
            private Object sectionName;
            private Object subjectName;
            private Object nowLiveNum;
            private Object soonLiveNum;
            private Object firstBeginTime;
            private Object nextBeginTime;
            private Object existNum;
            private Object flagAssistant;
            /**
             * Declared plain Object, as is liveCourseVos, rather than a typed List like
             * DataBean.liveVos. A reader gets no element type and must check what was stored
             * before casting it.
             */
            private Object liveSpeakerVos;
            private Object flagSpeaker;
            private Object yearTermCode;
            private Object yearTermName;
            private Object liveCourseVos;

            /**
             * Getters here return fields unchanged, and setters overwrite them without checks.
             * Since most fields are Object, a setter accepts a value of any type, and a mismatch
             * surfaces only when a reader casts it.
             */
            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getMakerOrgCode() {
                return makerOrgCode;
            }

            public void setMakerOrgCode(Object makerOrgCode) {
                this.makerOrgCode = makerOrgCode;
            }

            public Object getMakerCode() {
                return makerCode;
            }

            public void setMakerCode(Object makerCode) {
                this.makerCode = makerCode;
            }

            public Object getSpeakerOrgCode() {
                return speakerOrgCode;
            }

            public void setSpeakerOrgCode(Object speakerOrgCode) {
                this.speakerOrgCode = speakerOrgCode;
            }

            public Object getSpeakerCode() {
                return speakerCode;
            }

            public void setSpeakerCode(Object speakerCode) {
                this.speakerCode = speakerCode;
            }

            public Object getAssistantCode() {
                return assistantCode;
            }

            public void setAssistantCode(Object assistantCode) {
                this.assistantCode = assistantCode;
            }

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

            public Object getObjectCode() {
                return objectCode;
            }

            public void setObjectCode(Object objectCode) {
                this.objectCode = objectCode;
            }

            public String getObjectName() {
                return objectName;
            }

            public void setObjectName(String objectName) {
                this.objectName = objectName;
            }

            public float getLivePrice() {
                return livePrice;
            }

            public void setLivePrice(float livePrice) {
                this.livePrice = livePrice;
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

            public Object getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(Object liveStatus) {
                this.liveStatus = liveStatus;
            }

            public Object getLiveNotice() {
                return liveNotice;
            }

            public void setLiveNotice(Object liveNotice) {
                this.liveNotice = liveNotice;
            }

            public Object getLiveIntr() {
                return liveIntr;
            }

            public void setLiveIntr(Object liveIntr) {
                this.liveIntr = liveIntr;
            }

            public Object getPrevuePath() {
                return prevuePath;
            }

            public void setPrevuePath(Object prevuePath) {
                this.prevuePath = prevuePath;
            }

            public String getCoverPath() {
                return coverPath;
            }

            public void setCoverPath(String coverPath) {
                this.coverPath = coverPath;
            }

            public Object getMobileCoverPath() {
                return mobileCoverPath;
            }

            public void setMobileCoverPath(Object mobileCoverPath) {
                this.mobileCoverPath = mobileCoverPath;
            }

            public Object getSectionCode() {
                return sectionCode;
            }

            public void setSectionCode(Object sectionCode) {
                this.sectionCode = sectionCode;
            }

            public Object getGradeCode() {
                return gradeCode;
            }

            public void setGradeCode(Object gradeCode) {
                this.gradeCode = gradeCode;
            }

            public Object getJoinType() {
                return joinType;
            }

            public void setJoinType(Object joinType) {
                this.joinType = joinType;
            }

            public Object getFlagSelfGrade() {
                return flagSelfGrade;
            }

            public void setFlagSelfGrade(Object flagSelfGrade) {
                this.flagSelfGrade = flagSelfGrade;
            }

            public Object getViewRecordTime() {
                return viewRecordTime;
            }

            public void setViewRecordTime(Object viewRecordTime) {
                this.viewRecordTime = viewRecordTime;
            }

            public Object getFlagRecordAccess() {
                return flagRecordAccess;
            }

            public void setFlagRecordAccess(Object flagRecordAccess) {
                this.flagRecordAccess = flagRecordAccess;
            }

            public Object getLiveRange() {
                return liveRange;
            }

            public void setLiveRange(Object liveRange) {
                this.liveRange = liveRange;
            }

            public Object getFlagOpen() {
                return flagOpen;
            }

            public void setFlagOpen(Object flagOpen) {
                this.flagOpen = flagOpen;
            }

            public Object getFlagDelete() {
                return flagDelete;
            }

            public void setFlagDelete(Object flagDelete) {
                this.flagDelete = flagDelete;
            }

            public Object getCreator() {
                return creator;
            }

            public void setCreator(Object creator) {
                this.creator = creator;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getCreatorIP() {
                return creatorIP;
            }

            public void setCreatorIP(Object creatorIP) {
                this.creatorIP = creatorIP;
            }

            public Object getModifier() {
                return modifier;
            }

            public void setModifier(Object modifier) {
                this.modifier = modifier;
            }

            public Object getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(Object modifyTime) {
                this.modifyTime = modifyTime;
            }

            public Object getModifierIP() {
                return modifierIP;
            }

            public void setModifierIP(Object modifierIP) {
                this.modifierIP = modifierIP;
            }

            /**
             * Returns a primitive, so it never yields null; the result is 0 when nothing was set.
             */
            public int getLiveCourseCount() {
                return liveCourseCount;
            }

            public void setLiveCourseCount(int liveCourseCount) {
                this.liveCourseCount = liveCourseCount;
            }

            public Object getFlagPay() {
                return flagPay;
            }

            public void setFlagPay(Object flagPay) {
                this.flagPay = flagPay;
            }

            public float getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(float payAmount) {
                this.payAmount = payAmount;
            }

            public Object getMaxApplyNum() {
                return maxApplyNum;
            }

            public void setMaxApplyNum(Object maxApplyNum) {
                this.maxApplyNum = maxApplyNum;
            }

            public Object getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(Object beginTime) {
                this.beginTime = beginTime;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public Object getApplyRange() {
                return applyRange;
            }

            public void setApplyRange(Object applyRange) {
                this.applyRange = applyRange;
            }

            public Object getSignNum() {
                return signNum;
            }

            public void setSignNum(Object signNum) {
                this.signNum = signNum;
            }

            public Object getLivedNum() {
                return livedNum;
            }

            public void setLivedNum(Object livedNum) {
                this.livedNum = livedNum;
            }

            public Object getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(Object totalNum) {
                this.totalNum = totalNum;
            }

            public Object getTotalPlayNum() {
                return totalPlayNum;
            }

            public void setTotalPlayNum(Object totalPlayNum) {
                this.totalPlayNum = totalPlayNum;
            }

            public Object getLiveCourseName() {
                return liveCourseName;
            }

            public void setLiveCourseName(Object liveCourseName) {
                this.liveCourseName = liveCourseName;
            }

            public Object getSignStatus() {
                return signStatus;
            }

            public void setSignStatus(Object signStatus) {
                this.signStatus = signStatus;
            }

            public Object getGradeName() {
                return gradeName;
            }

            public void setGradeName(Object gradeName) {
                this.gradeName = gradeName;
            }

            public Object getSectionName() {
                return sectionName;
            }

            public void setSectionName(Object sectionName) {
                this.sectionName = sectionName;
            }

            public Object getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(Object subjectName) {
                this.subjectName = subjectName;
            }

            public Object getNowLiveNum() {
                return nowLiveNum;
            }

            public void setNowLiveNum(Object nowLiveNum) {
                this.nowLiveNum = nowLiveNum;
            }

            public Object getSoonLiveNum() {
                return soonLiveNum;
            }

            public void setSoonLiveNum(Object soonLiveNum) {
                this.soonLiveNum = soonLiveNum;
            }

            public Object getFirstBeginTime() {
                return firstBeginTime;
            }

            public void setFirstBeginTime(Object firstBeginTime) {
                this.firstBeginTime = firstBeginTime;
            }

            public Object getNextBeginTime() {
                return nextBeginTime;
            }

            public void setNextBeginTime(Object nextBeginTime) {
                this.nextBeginTime = nextBeginTime;
            }

            public Object getExistNum() {
                return existNum;
            }

            public void setExistNum(Object existNum) {
                this.existNum = existNum;
            }

            public Object getFlagAssistant() {
                return flagAssistant;
            }

            public void setFlagAssistant(Object flagAssistant) {
                this.flagAssistant = flagAssistant;
            }

            public Object getLiveSpeakerVos() {
                return liveSpeakerVos;
            }

            public void setLiveSpeakerVos(Object liveSpeakerVos) {
                this.liveSpeakerVos = liveSpeakerVos;
            }

            public Object getFlagSpeaker() {
                return flagSpeaker;
            }

            public void setFlagSpeaker(Object flagSpeaker) {
                this.flagSpeaker = flagSpeaker;
            }

            public Object getYearTermCode() {
                return yearTermCode;
            }

            public void setYearTermCode(Object yearTermCode) {
                this.yearTermCode = yearTermCode;
            }

            public Object getYearTermName() {
                return yearTermName;
            }

            public void setYearTermName(Object yearTermName) {
                this.yearTermName = yearTermName;
            }

            /**
             * Returns the same reference that setLiveCourseVos stored. If a mutable List was
             * stored, changes made through this reference are visible through the entry as well.
             */
            public Object getLiveCourseVos() {
                return liveCourseVos;
            }

            public void setLiveCourseVos(Object liveCourseVos) {
                this.liveCourseVos = liveCourseVos;
            }
        }
    }
}
