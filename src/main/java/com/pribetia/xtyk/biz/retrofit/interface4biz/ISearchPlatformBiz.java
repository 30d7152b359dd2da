/*
 * Declares two platform lookups, one by user name and one by code. Both deliver a List of
 * SearchPlatformEntity.PlatformEntity through RetrofitResponseListener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import com.pribetia.xtyk.bean.retrofit.SearchPlatformEntity;
import com.pribetia.xtyk.biz.retrofit.listener.RetrofitResponseListener;

import java.util.List;

public interface ISearchPlatformBiz {
    public void getPlatforms(String username, RetrofitResponseListener<List<SearchPlatformEntity.PlatformEntity>> listener);
    public void getPlatformsByCode(String code, RetrofitResponseListener<List<SearchPlatformEntity.PlatformEntity>> listener);
}
