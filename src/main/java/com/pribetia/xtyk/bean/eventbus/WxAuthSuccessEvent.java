/*
 * Serializable message bundling three strings (a union id, an access token and an open id), each
 * stored exactly as passed.
 */
package com.pribetia.xtyk.bean.eventbus;

import java.io.Serializable;

public class WxAuthSuccessEvent implements Serializable {
    private String unionId;
    private String accessToken;
    private String openId;

    public WxAuthSuccessEvent() {
    }

    /**
     * Argument order is unionId, accessToken, openId; all three are Strings, so swapping two of
     * them still compiles and goes unnoticed.
     */
    public WxAuthSuccessEvent(String unionId, String accessToken, String openId) {
        this.unionId = unionId;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
