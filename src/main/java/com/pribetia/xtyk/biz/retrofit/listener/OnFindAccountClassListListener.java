/*
 * Callback whose success delivers a list of String keys, a map from String to DataBean lists, and
 * a map from String to lists of selected ids; failure may carry a message.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.FindAccountClassListEntity;

import java.util.List;
import java.util.Map;

public interface OnFindAccountClassListListener {

    void onSuccess(List<String> keys, Map<String, List<FindAccountClassListEntity.DataBean>> data,
                   Map<String, List<String>> selectedIds);

    void onFail();

    void onFail(String errors);

}
