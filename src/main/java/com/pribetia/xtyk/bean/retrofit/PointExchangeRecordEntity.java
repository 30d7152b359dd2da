/*
 * Holds a status code, message and success flag plus a list of point records. Each record names an
 * action with its point value and time, an amount, and a goods name whose thumbnail data is kept
 * as a JSON string.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;
import java.util.List;

public class PointExchangeRecordEntity implements Serializable {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null until setData is called, and shared by reference with the caller.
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

    public static class DataBean implements Serializable {
        private String actionName;
        /**
         * actionPoints and convertAmount are ints that default to 0. Nothing here computes one
         * from the other or checks their sign.
         */
        private int actionPoints;
        /**
         * A String that is neither parsed nor validated in this class.
         */
        private String actionTime;
        private int convertAmount;
        private String goodsName;
        /**
         * Raw JSON text. Nothing in this class parses it, so any conversion to objects happens
         * outside it.
         */
        private String goodsThumbnailJson;

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public int getActionPoints() {
            return actionPoints;
        }

        public void setActionPoints(int actionPoints) {
            this.actionPoints = actionPoints;
        }

        public String getActionTime() {
            return actionTime;
        }

        public void setActionTime(String actionTime) {
            this.actionTime = actionTime;
        }

        public int getConvertAmount() {
            return convertAmount;
        }

        public void setConvertAmount(int convertAmount) {
            this.convertAmount = convertAmount;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsThumbnailJson() {
            return goodsThumbnailJson;
        }

        public void setGoodsThumbnailJson(String goodsThumbnailJson) {
            this.goodsThumbnailJson = goodsThumbnailJson;
        }
    }
}
