/*
 * Carries three strings from a QQ sign-in, the union id, access token and open id, as a
 * Serializable value with an empty constructor plus setters, or an all-fields constructor.
 */
package com.pribetia.qq.event;

import java.io.Serializable;

public class QQAuthSuccessEvent implements Serializable {
    private String unionId;
    private String accessToken;
    private String openId;

    public QQAuthSuccessEvent() {
    }

    /**
     * Argument order is union id, access token, open id. Swapping them compiles but mixes the
     * values.
     */
    public QQAuthSuccessEvent(String unionId, String accessToken, String openId) {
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
