/*
 * Supplies the pages of a large image preview from a list of LocalMedia. Local items load their
 * path directly, and remote items load a URL built by HandleUrlUtils. A tap on any image is
 * forwarded to an optional ItemClickListener. The lookup methods read the same list that the views
 * are bound from.
 */
package com.pribetia.livecenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.livecenter.R;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.List;

/**
 * 大图预览adapter
 */

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewHolder> {
    private Context context;
    private List<LocalMedia> mediaList;
    private ItemClickListener itemClickListener;

    public ImagePreviewAdapter(Context context, List<LocalMedia> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    /**
     * Use this constructor to receive taps; with the two-argument one the listener stays null and
     * taps do nothing.
     */
    public ImagePreviewAdapter(Context context, List<LocalMedia> mediaList, ItemClickListener itemClickListener) {
        this.context = context;
        this.mediaList = mediaList;
        this.itemClickListener = itemClickListener;
    }

    public LocalMedia getItem(int i) {
        return mediaList.get(i);
    }

    /**
     * Linear scan that returns the first item whose guid matches, or null when none does.
     * TextUtils.equals treats two nulls as equal, so a null guid matches the first item that has
     * no guid.
     */
    public LocalMedia getItem(String guid) {
        for (LocalMedia media : mediaList) {
            if (TextUtils.equals(media.getGuid(), guid)) {
                return media;
            }
        }
        return null;
    }

    /**
     * Returns the adapter's own list, so changes made through it alter the bound data but are not
     * shown until the adapter is notified.
     */
    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    @Override
    public ImagePreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImagePreviewHolder(LayoutInflater.from(context).inflate(R.layout.live_item_img_preview, parent, false));
    }


    @Override
    public void onBindViewHolder(ImagePreviewHolder holder, int position) {
        LocalMedia media = mediaList.get(position);
        String path = media.getPath();
        Log.e("初始路径", "onBindViewHolder: " + path);
        //本地图片直接加载,否则按远程路径加载
        if (media.isLocal()) {
            BztImageLoader.Builder onlyIntoBuilder = new BztImageLoader.Builder(context)
                    .disableCache()
                    .into(holder.pvPreview);
            BztImageLoader imageLoader = onlyIntoBuilder.build();
            imageLoader.load(path);
        } else {
            // For remote items the object id, when present, takes priority: the path-based URL is
            // replaced by a URL built from the object id.
            String url = HandleUrlUtils.getQaCenterOldImgUrl(context, path);
            if (!TextUtils.isEmpty(media.getObjectId())) {
                url = HandleUrlUtils.handleFileHomeworkFileContent(context, media.getObjectId());
            }
            new BztImageLoader.Builder(context)
                    .placeHolder(R.drawable.studentres_common_img_loading_small)
                    .error(R.drawable.studentres_common_img_loading_small)
                    .into(holder.pvPreview)
                    .build()
                    .load(url);
        }
        // The listener is set again on every bind. The click passes no position, so the receiver
        // learns only that some image was tapped.
        holder.pvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }


    public interface ItemClickListener {
        void onItemClick();
    }

}
