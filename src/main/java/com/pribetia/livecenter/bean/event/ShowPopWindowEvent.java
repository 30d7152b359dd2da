package com.pribetia.livecenter.bean.event;

import android.view.View;

import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;

/**
 * Asks the discussion list to show the reply and report menu at a comment's view.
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
