/*
 * Divider for RecyclerView lists built on the support library's DividerItemDecoration. It
 * translates this code's own orientation flag, where 0 means vertical and any other value means
 * horizontal.
 */
package com.pribetia.resourcecenter.common;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表分割线：orientation 是列表的方向（0 为竖直列表，其余为横向列表）
 */
public class MyDividerItemDecoration extends DividerItemDecoration {

    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation == 0 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
    }
}
