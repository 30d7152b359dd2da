/*
 * Pager title for the middle school tabs that switches between 15sp plain text and 17sp bold as
 * the pager selects or deselects it.
 */
package com.pribetia.livecenter.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Pager title of the middle school screens: the selected title is bold and larger.
 */
public class MyTitleView extends SimplePagerTitleView {

    public MyTitleView(Context context) {
        super(context);
        // Sets the unselected size here, so a new title shows 15sp until the pager selects it.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Returns to the constructor's 15sp plain style after a selection.
        super.onDeselected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setTypeface(Typeface.DEFAULT);
    }
}
