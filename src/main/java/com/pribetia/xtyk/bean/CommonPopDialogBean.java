/*
 * Describes one entry of a pop-up dialog: an int icon id, a title and an int type. The meaning of
 * type values is left to the code that reads them, and the no-argument constructor leaves both
 * ints at 0 and the title null.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class CommonPopDialogBean implements Serializable {
    private int iconId;
    private String title;
    private int type;

    public CommonPopDialogBean() {
    }

    public CommonPopDialogBean(int iconId, String title, int type) {
        this.iconId = iconId;
        this.title = title;
        this.type = type;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
