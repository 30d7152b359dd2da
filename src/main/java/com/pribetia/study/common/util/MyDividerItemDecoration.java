package com.pribetia.study.common.util;

import android.content.Context;

/**
 * The list divider of the study screens: the app's divider (a line, a drawable, or a size and colour).
 */
public class MyDividerItemDecoration extends com.pribetia.xtyk.widget.MyDividerItemDecoration {

    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public MyDividerItemDecoration(Context context, int orientation, int drawableId) {
        super(context, orientation, drawableId);
    }

    public MyDividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        super(context, orientation, dividerSize, dividerColor);
    }
}
