package com.pribetia.livecenter.common;

import android.support.v7.widget.RecyclerView;

/**
 * Decoration slot of the my-live lists; it adds no offsets of its own.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {
}
