/*
 * Turns CommentBiz's three listener outcomes into ILiveCommentView calls, swapping in a fixed
 * Chinese message when the server sends none. Question-list failures go through
 * onGetLiveAlbumListFail, and a saved comment reports back the score that was sent, not one read
 * from the answer.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import com.pribetia.livecenter.network.biz.CommentBiz;
import com.pribetia.livecenter.network.interface4view.ILiveCommentView;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

/**
 * The questions of the comment form of a live lecture, and saving a comment.
 */
public class LiveCommentPresenter {
    private CommentBiz commentBiz;
    private ILiveCommentView iLiveCommentView;

    public LiveCommentPresenter(Context context, ILiveCommentView iLiveCommentView) {
        this.commentBiz = new CommentBiz(context);
        this.iLiveCommentView = iLiveCommentView;
    }

    public void getCommentQuestionList() {
        commentBiz.getCommentQuestionList(new OnCommonRetrofitListener<LiveCommentQuestionEntity>() {
            @Override
            public void onSuccess(LiveCommentQuestionEntity entity) {
                // The question list is passed on as the answer holds it, null included.
                iLiveCommentView.onGetLiveCommentList(entity.getData());
            }

            @Override
            public void onFail() {
                iLiveCommentView.onGetLiveAlbumListFail("获取评价内容失败");
            }

            @Override
            public void onFail(String error) {
                // An empty or null bizMsg falls back to the same text as a network failure.
                iLiveCommentView.onGetLiveAlbumListFail(TextUtils.isEmpty(error) ? "获取评价内容失败" : error);
            }
        });
    }

    /**
     * @param score              the overall stars, as text
     * @param questionOptionJson the chosen options of the questions as JSON, or ""
     */
    public void saveComment(String liveCode, String liveCourseCode, String content, final String score, String questionOptionJson) {
        // The listener is typed CommonEntity because only the outcome is used; the answer's body
        // is not read on success.
        commentBiz.saveComment(liveCode, liveCourseCode, content, score, questionOptionJson, new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                // score must be numeric text: "4" reaches the view as 4.0f, and text that does not
                // parse throws NumberFormatException here.
                iLiveCommentView.onSaveCommentSuccess(Float.parseFloat(score));
            }

            @Override
            public void onFail() {
                iLiveCommentView.onSaveCommentFail("评价失败");
            }

            @Override
            public void onFail(String error) {
                // Same fallback rule as the question list, with the save failure text.
                iLiveCommentView.onSaveCommentFail(TextUtils.isEmpty(error) ? "评价失败" : error);
            }
        });
    }
}
