/*
 * Shows the downloaded-doc albums as rows with name, formatted size and cover, and keeps a
 * selection for edit mode. The owning fragment drives the mode and the selection through edit,
 * selectAll and getSelectedList, while taps reach toggle through the item-click listener. The
 * isEdit flag and selectedList are shared by the click path and convert. Every change ends in
 * notifyDataSetChanged, so all rows are rebound from that shared state.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.view.activity.LiveDocHaveDownloadActivity;
import com.pribetia.livecenter.view.fragment.LiveDocAlbumDownloadingFragment;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.xtyk.realmDao.LiveAlbumRealmEntity;
import com.pribetia.xtyk.realmDao.LiveDocDownloadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums with docs in the download store. Outside edit mode a tap opens the album's docs; in
 * edit mode it checks the album, and the fragment's select-all box follows whether all are checked.
 */
public class LiveDocAlbumDownloadingAdapter extends BaseQuickAdapter<LiveAlbumRealmEntity, BaseViewHolder> {
    private final LiveDocAlbumDownloadingFragment fragment;
    /**
     * Holds the checked albums in tap order. convert reads it for each row through contains, so
     * this list, not the views, decides which rows are checked.
     */
    private final List<LiveAlbumRealmEntity> selectedList = new ArrayList<>();
    private boolean isEdit;

    public LiveDocAlbumDownloadingAdapter(@Nullable List<LiveAlbumRealmEntity> data, LiveDocAlbumDownloadingFragment fragment) {
        super(R.layout.live_item_doc_album, data);
        this.fragment = fragment;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveAlbumRealmEntity album = mData.get(position);
                if (isEdit) {
                    toggle(album);
                } else {
                    LiveDocHaveDownloadActivity.start(mContext, album.getLiveCode(), album.getAlbumName());
                }
            }
        });
    }

    void toggle(LiveAlbumRealmEntity album) {
        // remove returns false when the album was not in the list, so this one call both unchecks
        // a checked album and lets an unchecked one be added.
        if (!selectedList.remove(album)) {
            selectedList.add(album);
        }
        // With three albums and two checked, checking the third makes size 3 equal 3 and reports
        // true. The empty check keeps an empty list from counting as all checked.
        fragment.isSelectedAll(!mData.isEmpty() && selectedList.size() == mData.size());
        notifyDataSetChanged();
    }

    public void edit(boolean edit) {
        isEdit = edit;
        // Entering or leaving edit mode starts with nothing checked.
        selectedList.clear();
        notifyDataSetChanged();
    }

    public void selectAll(boolean selectAll) {
        selectedList.clear();
        if (selectAll) {
            selectedList.addAll(mData);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so later taps or selectAll calls change what the caller
     * holds.
     */
    public List<LiveAlbumRealmEntity> getSelectedList() {
        return selectedList;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAlbumRealmEntity item) {
        helper.setText(R.id.tv_album_name, item.getAlbumName());
        helper.setText(R.id.tv_album_size, LiveDocDownloadUtils.convertFileSize(item.getTotalLong()));
        CheckBox cbSelect = helper.getView(R.id.cb_select);
        cbSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Set on every bind so a recycled row never keeps a previous album's check.
        cbSelect.setChecked(selectedList.contains(item));
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.img_bg)
                .error(R.drawable.img_bg)
                .into((ImageView) helper.getView(R.id.iv_cover))
                .build()
                .load(item.getCover());
    }
}
