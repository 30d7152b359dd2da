/*
 * Gives the base history list its middle school section adapter. When the base class calls
 * enterAlbum with a live code, this class opens the middle school course album screen for that
 * code.
 */
package com.pribetia.livecenter.view.activity.middle;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.middle.LiveHistoryAlbumMiddleAdapter;
import com.pribetia.livecenter.bean.HistoryAlbumEntity;
import com.pribetia.livecenter.view.activity.LiveHistoryAlbumActivity;

import java.util.List;

/**
 * 历史直播（初中）
 */
public class LiveHistoryAlbumMiddleActivity extends LiveHistoryAlbumActivity {

    @Override
    protected BaseSectionQuickAdapter<HistoryAlbumEntity, BaseViewHolder> createAdapter(List<HistoryAlbumEntity> data) {
        // Both middle school item layouts go to the adapter together with the list data, which is
        // passed through unchanged.
        return new LiveHistoryAlbumMiddleAdapter(R.layout.live_item_live_content_middle, R.layout.live_item_head_middle, data);
    }

    @Override
    protected void enterAlbum(String liveCode) {
        // The live code is passed on as given, and nothing else is added to the album screen's
        // start.
        LiveCourseAlbumMiddleActivity.start(this, liveCode);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveHistoryAlbumMiddleActivity.class));
    }
}
