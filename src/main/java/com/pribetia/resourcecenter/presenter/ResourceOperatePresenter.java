/*
 * Sends like, unlike, favorite, unfavorite and browse-count requests for a resource through
 * ResourceCenterBiz and reports each result on IResourceOperateView. The four toggle methods share
 * one rule. A non-null successful response calls the matching success callback. An unsuccessful
 * response with a non-empty bizMsg fails with that server message. A null response, an empty
 * bizMsg or a stream error fails with a fixed message for that action. The presenter holds no like
 * or favorite state, so the caller picks which method of each pair to call.
 */
package com.pribetia.resourcecenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.resourcecenter.bean.CommonEntity;
import com.pribetia.resourcecenter.biz.bizWork.ResourceCenterBiz;
import com.pribetia.resourcecenter.biz.interface4Biz.IResourceCenterBiz;
import com.pribetia.resourcecenter.view.interface4view.IResourceOperateView;

import rx.Observer;

public class ResourceOperatePresenter {
    private IResourceOperateView iResourceOperateView;
    private IResourceCenterBiz iResourceCenterBiz;
    private Context context;

    public ResourceOperatePresenter(Context context, IResourceOperateView iResourceOperateView) {
        this.iResourceOperateView = iResourceOperateView;
        iResourceCenterBiz = new ResourceCenterBiz(context);
        this.context = context;
    }

    /**
     * 点赞
     */
    public void goodResource(int orgId, String resId) {
        // orgId and resId are passed to the biz unchanged. Each call makes a new subscription,
        // independent of any earlier one.
        iResourceCenterBiz.goodResource(orgId, resId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iResourceOperateView.onGoodResourceFail("点赞失败");
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // Example: a response with isSuccess() false and bizMsg "x" calls
                // onGoodResourceFail("x"). The same response with a null or empty bizMsg calls it
                // with the fixed like-failure message instead.
                if (commonEntity != null && commonEntity.isSuccess()) {
                    iResourceOperateView.onGoodResourceSuccess();
                } else if (commonEntity != null && !TextUtils.isEmpty(commonEntity.getBizMsg())) {
                    iResourceOperateView.onGoodResourceFail(commonEntity.getBizMsg());
                } else {
                    iResourceOperateView.onGoodResourceFail("点赞失败");
                }
            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancelGoodResource(int orgId, String resId) {
        // Works like goodResource but reports through the onCancelGoodResource callbacks, so the
        // view can tell a failed unlike from a failed like.
        iResourceCenterBiz.cancelGoodResource(orgId, resId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iResourceOperateView.onCancelGoodResourceFail("取消点赞失败");
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                if (commonEntity != null && commonEntity.isSuccess()) {
                    iResourceOperateView.onCancelGoodResourceSuccess();
                } else if (commonEntity != null && !TextUtils.isEmpty(commonEntity.getBizMsg())) {
                    iResourceOperateView.onCancelGoodResourceFail(commonEntity.getBizMsg());
                } else {
                    iResourceOperateView.onCancelGoodResourceFail("取消点赞失败");
                }
            }
        });
    }

    /**
     * 收藏
     */
    public void favoriteResource(int orgId, String resId) {
        // Same three-way rule, reported through the favorite callbacks with the favorite-failure
        // message as the fallback.
        iResourceCenterBiz.favoriteResource(orgId, resId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iResourceOperateView.onFavoriteResourceFail("收藏失败");
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                if (commonEntity != null && commonEntity.isSuccess()) {
                    iResourceOperateView.onFavoriteResourceSuccess();
                } else if (commonEntity != null && !TextUtils.isEmpty(commonEntity.getBizMsg())) {
                    iResourceOperateView.onFavoriteResourceFail(commonEntity.getBizMsg());
                } else {
                    iResourceOperateView.onFavoriteResourceFail("收藏失败");
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    public void cancelFavoriteResource(int orgId, String resId) {
        // Same rule again, through the cancel-favorite callbacks with their own fallback message.
        iResourceCenterBiz.cancelFavoriteResource(orgId, resId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iResourceOperateView.onCancelFavoriteResourceFail("取消收藏失败");
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                if (commonEntity != null && commonEntity.isSuccess()) {
                    iResourceOperateView.onCancelFavoriteResourceSuccess();
                } else if (commonEntity != null && !TextUtils.isEmpty(commonEntity.getBizMsg())) {
                    iResourceOperateView.onCancelFavoriteResourceFail(commonEntity.getBizMsg());
                } else {
                    iResourceOperateView.onCancelFavoriteResourceFail("取消收藏失败");
                }
            }
        });

    }

    /**
     * resType is sent along with orgId and resId. Unlike the toggle methods, this one calls the
     * view only on success. Errors and unsuccessful responses produce no callback.
     */
    public void addResBrowseCount(int orgId, String resId, String resType) {
        iResourceCenterBiz.addResBrowseCount(orgId,resId,resType).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                if (commonEntity != null && commonEntity.isSuccess()) {
                    // The success callback takes no arguments, so the view gets no updated count
                    // from this presenter.
                    iResourceOperateView.onAddBrowseCountSuccess();
                }
            }
        });
    }

}
