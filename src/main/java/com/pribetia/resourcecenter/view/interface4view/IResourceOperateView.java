/*
 * Result callbacks for liking, unliking, favoriting and unfavoriting a resource, each with a
 * success and a failure with a message, plus a browse-count increment.
 */
package com.pribetia.resourcecenter.view.interface4view;

/**
 * 点赞、收藏、浏览量
 */
public interface IResourceOperateView {
    void onGoodResourceSuccess();

    void onGoodResourceFail(String msg);

    void onCancelGoodResourceSuccess();

    void onCancelGoodResourceFail(String msg);

    void onFavoriteResourceSuccess();

    void onFavoriteResourceFail(String msg);

    void onCancelFavoriteResourceSuccess();

    void onCancelFavoriteResourceFail(String msg);

    /**
     * The browse count reports success only.
     */
    void onAddBrowseCountSuccess();
}
