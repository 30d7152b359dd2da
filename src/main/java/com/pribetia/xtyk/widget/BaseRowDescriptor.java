/*
 * Holds only the public rowId that identifies one row.
 */
package com.pribetia.xtyk.widget;

/**
 * 设置项（一行）的描述，rowId 区分是哪一行
 */
public class BaseRowDescriptor {
    public int rowId;

    public BaseRowDescriptor(int rowId) {
        this.rowId = rowId;
    }
}
