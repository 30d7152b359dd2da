/*
 * Extends a MagicIndicator pager title so the typeface follows selection: each callback runs the
 * library's own handling first, then sets the face.
 */
package com.pribetia.resourcecenter.view.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 导航栏标题：选中的标题加粗
 */
public class MyTitleView extends SimplePagerTitleView {

    public MyTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // The plain default face takes the bold weight away again once another title is selected.
        setTypeface(Typeface.DEFAULT);
    }
}
