/*
 * Shows a list of LocalMedia images in a RecyclerView, with each row inflated from one layout and
 * filled by BztImageLoader. Local entries load straight from their path with the cache disabled.
 * Remote entries resolve a URL through HandleUrlUtils and prefer the object id over the path. The
 * list passed in is kept by reference and read on every bind and count, so callers that change it
 * must notify the adapter themselves.
 */
package com.pribetia.askquestions.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.askquestions.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewHolder> {

    private Context context;
    private List<LocalMedia> mediaList;
    private ItemClickListener itemClickListener;

    public ImagePreviewAdapter(Context context, List<LocalMedia> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    public ImagePreviewAdapter(Context context, List<LocalMedia> mediaList, ItemClickListener itemClickListener) {
        this.context = context;
        this.mediaList = mediaList;
        this.itemClickListener = itemClickListener;
    }

    public LocalMedia getItem(int position) {
        return mediaList.get(position);
    }

    /**
     * Linear scan that returns the first entry whose guid matches, or null if none does.
     * TextUtils.equals treats two nulls as equal, so a null guid matches the first entry that has
     * a null guid.
     */
    public LocalMedia getItem(String guid) {
        for (LocalMedia entity : mediaList) {
            if (TextUtils.equals(entity.getGuid(), guid)) {
                return entity;
            }
        }
        return null;
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    @Override
    public ImagePreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.asks_live_item_img_preview, parent, false);
        return new ImagePreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagePreviewHolder holder, int position) {
        LocalMedia localMedia = mediaList.get(position);
        String path = localMedia.getPath();
        Log.e("初始路径", "onBindViewHolder: "+path );
        if (localMedia.isLocal()) {
            new BztImageLoader.Builder(context).disableCache().into(holder.pvPreview).build().load(path);
        } else {
            String qaCenterOldImgUrl = HandleUrlUtils.getQaCenterOldImgUrl(context, path);
            // A non-empty object id overrides the path-based URL computed just above.
            if (!TextUtils.isEmpty(localMedia.getObjectId())) {
                qaCenterOldImgUrl = HandleUrlUtils.handleFileHomeworkFileContent(context, localMedia.getObjectId());
            }
            new BztImageLoader.Builder(context)
                    .placeHolder(R.drawable.studentres_common_img_loading_small)
                    .error(R.drawable.studentres_common_img_loading_small)
                    .into(holder.pvPreview)
                    .build()
                    .load(qaCenterOldImgUrl);
        }

        // A fresh listener is set on every bind because views are recycled. With the two-argument
        // constructor the listener field stays null, so taps do nothing.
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

    /**
     * Called without a position, so the receiver cannot tell which image was tapped.
     */
    public interface ItemClickListener {
        void onItemClick();
    }
}
