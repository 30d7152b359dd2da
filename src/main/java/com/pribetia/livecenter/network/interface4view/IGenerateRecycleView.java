/*
 * Hands a RecyclerView to the implementor through its single method.
 */
package com.pribetia.livecenter.network.interface4view;

import android.support.v7.widget.RecyclerView;

public interface IGenerateRecycleView {
    void generateRecycleView(RecyclerView recyclerView);
}
