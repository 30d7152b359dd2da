/*
 * Divider for vertical lists: it passes orientation 0, which MyDividerItemDecoration maps to a
 * vertical list.
 */
package com.pribetia.resourcecenter.common;

import android.content.Context;

/**
 * 简介列表的分割线（竖直列表的分割线）
 */
public class BasicInfoItemDecoration extends MyDividerItemDecoration {

    public BasicInfoItemDecoration(Context context) {
        super(context, 0);
    }
}
