/*
 * Holds an image row's title, content, image address and clickable flag, each set by a chained
 * setter that returns this descriptor. GeneralRowWithImageView loads imgRes into a round profile
 * picture and skips loading when it is null or empty.
 */
package com.pribetia.xtyk.widget;

public class GeneralRowWithImageDescriptor extends BaseRowDescriptor {
    public String mTitle;
    public String mContent;
    public String imgRes;
    public boolean hasAction;

    public GeneralRowWithImageDescriptor(int rowId) {
        super(rowId);
    }

    public GeneralRowWithImageDescriptor title(String title) {
        this.mTitle = title;
        return this;
    }

    public GeneralRowWithImageDescriptor content(String content) {
        this.mContent = content;
        return this;
    }

    public GeneralRowWithImageDescriptor hasAction(boolean hasAction) {
        this.hasAction = hasAction;
        return this;
    }

    public GeneralRowWithImageDescriptor imgRes(String imgRes) {
        this.imgRes = imgRes;
        return this;
    }
}
