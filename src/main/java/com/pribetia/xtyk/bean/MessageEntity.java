/*
 * Holds one message's content, time, avatar, int type and sender flag. The five-argument
 * constructor sets all of them in one step, while the empty one leaves nulls, 0 and false.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class MessageEntity implements Serializable {
    private String content;
    private String time;
    private String avatar;
    private int type;
    /**
     * Reached through isIsSender and setIsSender, which JavaBeans introspection maps back to a
     * property named isSender, matching this field.
     */
    private boolean isSender;

    public MessageEntity() {
    }

    public MessageEntity(String content, String time, String avatar, int type, boolean isSender) {
        this.content = content;
        this.time = time;
        this.avatar = avatar;
        this.type = type;
        this.isSender = isSender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isIsSender() {
        return isSender;
    }

    public void setIsSender(boolean isSender) {
        this.isSender = isSender;
    }
}
