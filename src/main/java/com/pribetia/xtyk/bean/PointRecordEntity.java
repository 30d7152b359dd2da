/*
 * Holds one points record: an action and its points, consumed points, a gift name and count, an
 * image, a time and an int type. Each accessor reads or writes only its own field, and nothing
 * ties the fields together, so this class does not decide which of actionPoints or consumePoints
 * applies to a given type.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class PointRecordEntity implements Serializable {
    private String actionName;
    /**
     * The two point amounts are separate ints; neither setter changes the other, and no sign or
     * range is enforced.
     */
    private int actionPoints;
    private int consumePoints;
    private String giftName;
    private int giftNum;
    private String image;
    /**
     * Stored as a String and never parsed here.
     */
    private String time;
    private int type;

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

    public int getConsumePoints() {
        return consumePoints;
    }

    public void setConsumePoints(int consumePoints) {
        this.consumePoints = consumePoints;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
