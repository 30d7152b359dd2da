/*
 * Callback using loadSuccess with a List of NavButtonEntity, and loadFailed without details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.NavButtonEntity;

import java.util.List;

public interface OnNavButtonLoadedListener {

    void loadSuccess(List<NavButtonEntity> list);

    void loadFailed();

}
