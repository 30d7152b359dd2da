/*
 * Turns the resource-list Observables from ResourceCenterBiz into IResourceListView calls. The
 * shared and my lists differ only in the range string handed to the biz, and both go through one
 * observer in getList. The relevant list has its own observer with no notion of load-more.
 * failMessage picks the text for any unsuccessful reply.
 */
package com.pribetia.resourcecenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.resourcecenter.bean.CenterListFilterConfig;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.biz.bizWork.ResourceCenterBiz;
import com.pribetia.resourcecenter.view.interface4view.IResourceListView;

import rx.Observable;
import rx.Observer;

/**
 * Loads the shared, my and relevant resource lists. A failed load-more page goes to onLoadMoreFail;
 * any other failure goes to onGetResourceListFail with the server's bizMsg, or the fixed text.
 */
public class ResourceListPresenter {
    private static final String FAIL_MESSAGE = "获取资源列表失败";
    private IResourceListView iResourceListView;
    private ResourceCenterBiz resourceCenterBiz;

    public ResourceListPresenter(Context context, IResourceListView iResourceListView) {
        this.iResourceListView = iResourceListView;
        resourceCenterBiz = new ResourceCenterBiz(context);
    }

    /**
     * 共享资源
     */
    public void getShareResourceList(boolean isLoadMore, CenterListFilterConfig config, int pageNo, int pageSize) {
        // The range string is the only difference from getMyResourceList; config supplies the
        // filters.
        getList(isLoadMore, resourceCenterBiz.getResourceList("shared", config, pageNo, pageSize));
    }

    /**
     * 我的资源、我的收藏
     */
    public void getMyResourceList(boolean isLoadMore, CenterListFilterConfig config, int pageNo, int pageSize) {
        getList(isLoadMore, resourceCenterBiz.getResourceList("my", config, pageNo, pageSize));
    }

    /**
     * 相关资源
     */
    public void getRelevantResourceList(String resCode, int pageSize) {
        // Relevant results go to a separate callback, but their failures reuse
        // onGetResourceListFail, so that callback alone does not tell them apart from a main-list
        // failure.
        resourceCenterBiz.getRelevantResourceList(resCode, pageSize).subscribe(new Observer<ResourceListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iResourceListView.onGetResourceListFail(FAIL_MESSAGE);
            }

            @Override
            public void onNext(ResourceListEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    iResourceListView.onGetRelevantResourceList(entity);
                } else {
                    iResourceListView.onGetResourceListFail(failMessage(entity));
                }
            }
        });
    }

    /**
     * isLoadMore is final for the anonymous observer; the caller builds the Observable before this
     * method subscribes to it.
     */
    private void getList(final boolean isLoadMore, Observable<ResourceListEntity> observable) {
        observable.subscribe(new Observer<ResourceListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors ignore any server message and use FAIL_MESSAGE.
                fail(isLoadMore, FAIL_MESSAGE);
            }

            @Override
            public void onNext(ResourceListEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    iResourceListView.onGetResourceList(isLoadMore, entity);
                } else {
                    // For example, an unsuccessful first page with bizMsg X calls
                    // onGetResourceListFail(X); the same reply on a later page calls
                    // onLoadMoreFail, and X is dropped.
                    fail(isLoadMore, failMessage(entity));
                }
            }
        });
    }

    private void fail(boolean isLoadMore, String message) {
        if (isLoadMore) {
            iResourceListView.onLoadMoreFail();
        } else {
            iResourceListView.onGetResourceListFail(message);
        }
    }

    /**
     * A null reply, or a bizMsg that is null or empty, falls back to FAIL_MESSAGE.
     */
    private static String failMessage(ResourceListEntity entity) {
        return entity != null && !TextUtils.isEmpty(entity.getBizMsg()) ? entity.getBizMsg() : FAIL_MESSAGE;
    }
}
