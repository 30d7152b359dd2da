/*
 * Models an account-security reply: the usual code, message and success trio plus a DataBean
 * holding phone and mail values, their validation flags and two lists of linked account records.
 * QqListBean and WxBindDetail are declared beside DataBean rather than inside it, and DataBean's
 * two lists hold them. Every field is private, is changed through its own setter and keeps its
 * type's default until set.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class AccountSafeInfoEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    /**
     * False until set, so callers can test it before reading data, which may still be null.
     */
    private boolean success;
    private DataBean data;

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

    public static class DataBean implements Serializable {
        /**
         * Both validation flags are ints that default to 0; this class attaches no meaning to
         * particular values.
         */
        private int flagPhoneValidate;
        private int flagMailValidate;
        private String mobilePhone;
        private String mail;
        /**
         * Both lists are null until set, not empty, and their getters return the stored list
         * itself, so changes made through a returned list show up in this object.
         */
        private List<QqListBean> qqList;
        private List<WxBindDetail> weixinList;

        public int getFlagPhoneValidate() {
            return flagPhoneValidate;
        }

        public void setFlagPhoneValidate(int flagPhoneValidate) {
            this.flagPhoneValidate = flagPhoneValidate;
        }

        public int getFlagMailValidate() {
            return flagMailValidate;
        }

        public void setFlagMailValidate(int flagMailValidate) {
            this.flagMailValidate = flagMailValidate;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public List<QqListBean> getQqList() {
            return qqList;
        }

        public void setQqList(List<QqListBean> qqList) {
            this.qqList = qqList;
        }

        public List<WxBindDetail> getWeixinList() {
            return weixinList;
        }

        public void setWeixinList(List<WxBindDetail> weixinList) {
            this.weixinList = weixinList;
        }
    }

    /**
     * Record for one linked QQ entry, holding only its union id.
     */
    public static class QqListBean implements Serializable {
        private String unionId;

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }
    }

    /**
     * Record for one weixin entry: a union id plus an int binding flag, the same flag name that
     * WxBindInfoEntity.DataBean carries.
     */
    public static class WxBindDetail implements Serializable {
        private String weixinUnionId;
        private int flagWeixinBinding;

        public String getWeixinUnionId() {
            return weixinUnionId;
        }

        public void setWeixinUnionId(String weixinUnionId) {
            this.weixinUnionId = weixinUnionId;
        }

        public int getFlagWeixinBinding() {
            return flagWeixinBinding;
        }

        public void setFlagWeixinBinding(int flagWeixinBinding) {
            this.flagWeixinBinding = flagWeixinBinding;
        }
    }
}
