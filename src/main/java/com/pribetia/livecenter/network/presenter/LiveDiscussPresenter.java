/*
 * Loads pages of a recorded lecture's discussion and posts comments or replies through LiveBiz,
 * and reports each outcome to the ILiveDiscussView given at construction. Both requests subscribe
 * to an rx Observable. A null entity, an unsuccessful entity or a stream error becomes one of the
 * view's failure callbacks, and a successful entity goes to the view unchanged. No state is kept
 * between calls, so requests may overlap and their answers reach the view in whatever order they
 * come back.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.CommonDataEntity;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveDiscussView;

import rx.Observer;

/**
 * The discussion under a recorded lecture: its pages and new comments or replies.
 */
public class LiveDiscussPresenter {
    private LiveBiz liveBiz;
    private ILiveDiscussView iLiveDiscussView;

    public LiveDiscussPresenter(Context context, ILiveDiscussView iLiveDiscussView) {
        this.liveBiz = new LiveBiz(context);
        this.iLiveDiscussView = iLiveDiscussView;
    }

    /**
     * isLoadMore chooses which failure callback the view gets. It is also handed back with a
     * successful page, so the view can tell a first page from one to append.
     */
    public void getLivePlaybackDiscussList(final boolean isLoadMore, String liveCourseCode, int pageNo, int pageSize) {
        liveBiz.getLivePlaybackDiscussList(liveCourseCode, pageNo, pageSize).subscribe(new Observer<LivePlaybackDiscussListEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                fail("获取讨论列表失败");
            }

            @Override
            public void onNext(LivePlaybackDiscussListEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    iLiveDiscussView.onGetLiveDiscussList(isLoadMore, entity);
                } else {
                    // The fixed failure text is used when there is no entity or when the server
                    // message is null or empty. For example, an unsuccessful entity whose bizMsg
                    // is "" shows the fixed text, while one with a message shows that message.
                    fail(entity == null || TextUtils.isEmpty(entity.getBizMsg()) ? "获取讨论列表失败" : entity.getBizMsg());
                }
            }

            // A failed load-more gets onLoadMoreFail with no message, so msg is dropped in that
            // case. Only a failed first load passes the text on.
            private void fail(String msg) {
                if (isLoadMore) {
                    iLiveDiscussView.onLoadMoreFail();
                } else {
                    iLiveDiscussView.onGetLiveDiscussListFail(msg);
                }
            }
        });
    }

    /**
     * An empty repliedCommentId makes a new comment; otherwise it answers that comment. Comments
     * are never anonymous.
     */
    public void saveLivePlaybackDiscuss(String liveCourseCode, String repliedCommentId, String content) {
        // The fourth argument is 0 on every post, whatever the caller passes.
        liveBiz.saveLivePlaybackDiscuss(liveCourseCode, repliedCommentId, content, 0).subscribe(new Observer<CommonDataEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                iLiveDiscussView.onSaveDiscussFail("发表失败");
            }

            @Override
            public void onNext(CommonDataEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    iLiveDiscussView.onSaveDiscussSuccess();
                } else {
                    // This uses the same fallback as the list request: the fixed text unless the
                    // entity carries a non-empty bizMsg.
                    iLiveDiscussView.onSaveDiscussFail(entity == null || TextUtils.isEmpty(entity.getBizMsg()) ? "发表失败" : entity.getBizMsg());
                }
            }
        });
    }
}
