/*
 * Holds an icon id, an icon name and a count for one entry. The three-argument constructor fills
 * all three fields at once, while the no-argument one leaves 0, null and 0 for the setters to
 * fill.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class IndexView implements Serializable {
    private int iconId;
    private String iconName;
    /**
     * An int with no lower bound, so a negative count is stored as given.
     */
    private int infoNum;

    public IndexView() {
    }

    public IndexView(int iconId, String iconName, int infoNum) {
        this.iconId = iconId;
        this.iconName = iconName;
        this.infoNum = infoNum;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getInfoNum() {
        return infoNum;
    }

    public void setInfoNum(int infoNum) {
        this.infoNum = infoNum;
    }
}
