/*
 * Subclasses receive a typed descriptor through notifyDataChanged and report changes to the
 * listener stored by setOnRowChangedListener.
 */
package com.pribetia.xtyk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 设置项（一行）控件的基类：按描述刷新内容，点击时把 rowId 告诉监听者
 */
public abstract class BaseRowView<T extends BaseRowDescriptor> extends LinearLayout {
    protected BaseRowDescriptor descriptor;
    /**
     * Stays null until setOnRowChangedListener is called.
     */
    protected OnRowChangedListener listener;

    public interface OnRowChangedListener {
        void onRowChanged(int rowId);
    }

    public BaseRowView(Context context) {
        super(context);
    }

    public BaseRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRowChangedListener(OnRowChangedListener listener) {
        this.listener = listener;
    }

    public abstract void notifyDataChanged(T descriptor);
}
