/*
 * Callback delivering a List of IndexView on success, or onFailed without details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.IndexView;

import java.util.List;

public interface OnRecyclerLoadListener {

    void onSuccess(List<IndexView> list);

    void onFailed();

}
