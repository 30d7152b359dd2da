/*
 * Reuses LiveHistoryAlbumActivity and changes only two hooks: the section adapter, built from the
 * _high item and header layouts, and the screen that opens when an album is entered.
 */
package com.pribetia.livecenter.view.activity.high;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.high.LiveHistoryAlbumHighAdapter;
import com.pribetia.livecenter.bean.HistoryAlbumEntity;
import com.pribetia.livecenter.view.activity.LiveHistoryAlbumActivity;

import java.util.List;

/**
 * 历史直播（高中）
 */
public class LiveHistoryAlbumHighActivity extends LiveHistoryAlbumActivity {

    @Override
    protected BaseSectionQuickAdapter<HistoryAlbumEntity, BaseViewHolder> createAdapter(List<HistoryAlbumEntity> data) {
        return new LiveHistoryAlbumHighAdapter(R.layout.live_item_live_content_high, R.layout.live_item_head_high, data);
    }

    @Override
    protected void enterAlbum(String liveCode) {
        // Only the live code is passed on; the parent decides when this hook is called.
        LiveCourseAlbumHighActivity.start(this, liveCode);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveHistoryAlbumHighActivity.class));
    }
}
