/*
 * Holds one plain row's title, content text and whether it reacts to clicks; the chained setters
 * each return this descriptor, so a row can be built in one expression.
 */
package com.pribetia.xtyk.widget;

public class GeneralRowDescripter extends BaseRowDescriptor{
    public  String mTitle;
    public  String mContent;
    public boolean hasAction;

    public GeneralRowDescripter(int rowId) {
        super(rowId);
    }

    public GeneralRowDescripter title(String title){
        this.mTitle = title;
        return this;
    }

    public GeneralRowDescripter content(String content){
        this.mContent = content;
        return this;
    }
    public GeneralRowDescripter hasAction(boolean hasAction){
        this.hasAction = hasAction;
        return this;
    }

}
