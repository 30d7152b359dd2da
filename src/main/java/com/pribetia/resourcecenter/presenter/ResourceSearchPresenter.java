/*
 * Runs a keyword search through ResourceCenterBiz.searchResource and reports each page to
 * IResourceSearchView, passing isLoadMore back with the result. One observer handles the first
 * page and later pages alike, and fail() is the single place that decides which failure callback
 * fires.
 */
package com.pribetia.resourcecenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.biz.bizWork.ResourceCenterBiz;
import com.pribetia.resourcecenter.view.interface4view.IResourceSearchView;

import rx.Observer;

/**
 * Searches resources by keyword. A failed load-more page goes to loadMoreFail; any other failure
 * goes to onSearchFail with the server's bizMsg, or the fixed text.
 */
public class ResourceSearchPresenter {
    private static final String FAIL_MESSAGE = "搜索失败";
    private IResourceSearchView iResourceSearchView;
    private ResourceCenterBiz resourceCenterBiz;

    public ResourceSearchPresenter(Context context, IResourceSearchView iResourceSearchView) {
        this.iResourceSearchView = iResourceSearchView;
        resourceCenterBiz = new ResourceCenterBiz(context);
    }

    /**
     * The keyword is not checked here, so an empty keyword still goes to the biz.
     */
    public void getResourceSearchList(final boolean isLoadMore, String keyword, int pageNo, int pageSize) {
        resourceCenterBiz.searchResource(keyword, pageNo, pageSize).subscribe(new Observer<ResourceListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error never shows a server message.
                fail(isLoadMore, FAIL_MESSAGE);
            }

            @Override
            public void onNext(ResourceListEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    iResourceSearchView.onGetResourceSearchList(isLoadMore, entity);
                } else {
                    // For example, an unsuccessful page-one reply with an empty bizMsg gives
                    // onSearchFail("搜索失败").
                    fail(isLoadMore, entity != null && !TextUtils.isEmpty(entity.getBizMsg()) ? entity.getBizMsg() : FAIL_MESSAGE);
                }
            }
        });
    }

    private void fail(boolean isLoadMore, String message) {
        if (isLoadMore) {
            iResourceSearchView.loadMoreFail();
        } else {
            iResourceSearchView.onSearchFail(message);
        }
    }
}
