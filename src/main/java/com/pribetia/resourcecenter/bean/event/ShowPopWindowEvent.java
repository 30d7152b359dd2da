/*
 * Immutable event pairing an anchor View with the comment it belongs to, so a receiver can place
 * the menu below that view and act on that comment. It holds a reference to the View itself.
 */
package com.pribetia.resourcecenter.bean.event;

import android.view.View;

import com.pribetia.resourcecenter.bean.LivePlaybackDiscussListEntity;

/**
 * 在某个 View 下弹出评论的操作菜单
 */
public class ShowPopWindowEvent {
    private View view;
    private LivePlaybackDiscussListEntity.PlaybackDiscussDetail discussDetail;

    public ShowPopWindowEvent(View view, LivePlaybackDiscussListEntity.PlaybackDiscussDetail discussDetail) {
        this.view = view;
        this.discussDetail = discussDetail;
    }

    public View getView() {
        return view;
    }

    public LivePlaybackDiscussListEntity.PlaybackDiscussDetail getDiscussDetail() {
        return discussDetail;
    }
}
