/*
 * Passes its arguments unchanged to TreeListViewAdapter and adds nothing; it stays abstract, so a
 * subclass still supplies getConvertView for each row.
 */
package com.pribetia.resourcecenter.view.widget.TreeView.tree.bean;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

/**
 * 初中页面的树形 ListView 适配器（同 TreeListViewAdapter）
 */
public abstract class TreeListViewMiddleAdapter<T> extends TreeListViewAdapter<T> {

    public TreeListViewMiddleAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
    }
}
