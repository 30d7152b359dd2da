/*
 * One feedback image entry: its URL and an int type, where FeedbackImgAdapter shows type 0 as the
 * add button and any other type as a loaded image with a delete icon.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class FeedbackImgEntity implements Serializable {
    private String imgUrl;
    private int type;

    public FeedbackImgEntity() {
    }

    public FeedbackImgEntity(String imgUrl, int type) {
        this.imgUrl = imgUrl;
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
