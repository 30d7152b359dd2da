/*
 * Both flows go through ResourceCenterBiz and report to IResourceDiscussView. A reply counts as
 * successful only when it is non-null and isSuccess is true; otherwise the server's bizMsg is used
 * when it is non-empty, or else a fixed text. For the list, isLoadMore decides whether a failure
 * is shown with a message or only through onLoadMoreFail, which takes no message.
 */
package com.pribetia.resourcecenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.resourcecenter.bean.CommonEntity;
import com.pribetia.resourcecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.resourcecenter.biz.bizWork.ResourceCenterBiz;
import com.pribetia.resourcecenter.biz.interface4Biz.IResourceDiscussView;

import rx.Observer;

/**
 * Loads a resource's comments page by page and saves a new comment or reply.
 */
public class ResourceDiscussPresenter {
    private IResourceDiscussView iResourceDiscussView;
    private ResourceCenterBiz resourceCenterBiz;

    public ResourceDiscussPresenter(Context context, IResourceDiscussView iResourceDiscussView) {
        this.iResourceDiscussView = iResourceDiscussView;
        resourceCenterBiz = new ResourceCenterBiz(context);
    }

    /**
     * isLoadMore is final so the anonymous observer can read it and pass it back with the result.
     */
    public void getResourceDiscussList(final boolean isLoadMore, String resTypeL1, String resCode, int pageNo, int pageSize) {
        resourceCenterBiz.getDiscussList(resTypeL1, resCode, pageNo, pageSize).subscribe(new Observer<LivePlaybackDiscussListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error always uses the fixed text, never a server message.
                fail(isLoadMore, "获取评论失败");
            }

            @Override
            public void onNext(LivePlaybackDiscussListEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    iResourceDiscussView.onGetLiveDiscussList(isLoadMore, entity);
                } else {
                    // For example, a failed page 2 with isLoadMore true reaches onLoadMoreFail,
                    // and the bizMsg is dropped.
                    fail(isLoadMore, entity != null && !TextUtils.isEmpty(entity.getBizMsg()) ? entity.getBizMsg() : "获取评论失败");
                }
            }
        });
    }

    /**
     * repliedCommentId 为空时是评论资源，否则是回复这条评论
     */
    public void saveResourceDiscuss(String resTypeL1, String resCode, String repliedCommentId, String comment) {
        // Saving has no load-more split: every failure reaches onSaveDiscussFail with either
        // bizMsg or 评论失败.
        resourceCenterBiz.saveDiscuss(resTypeL1, resCode, repliedCommentId, comment).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iResourceDiscussView.onSaveDiscussFail("评论失败");
            }

            @Override
            public void onNext(CommonEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    iResourceDiscussView.onSaveDiscussSuccess();
                } else {
                    iResourceDiscussView.onSaveDiscussFail(entity != null && !TextUtils.isEmpty(entity.getBizMsg()) ? entity.getBizMsg() : "评论失败");
                }
            }
        });
    }

    /**
     * Shared by the error path and the unsuccessful-reply path, so both send failures to the same
     * callbacks.
     */
    private void fail(boolean isLoadMore, String message) {
        if (isLoadMore) {
            iResourceDiscussView.onLoadMoreFail();
        } else {
            iResourceDiscussView.onGetLiveDiscussListFail(message);
        }
    }
}
