/*
 * Shows each LocalMedia full size in a PhotoView, one page per list entry, picking the image
 * source by the media's flags and path. Local media goes straight to Glide. Remote paths starting
 * with "screen" are joined to the video-and-image server base, "http" paths are loaded as they
 * are, and any other path is turned into a URL by LoadVideoImgUtils.getImgUrlByObjectId. The list
 * is held by reference, and its size is the item count.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.LoadVideoImgUtils;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewHolder> {
    private List<LocalMedia> mediaList;
    private Context context;

    /**
     * The list is kept as given and must not be null; changes made to it later show only after the
     * caller notifies the adapter.
     */
    public ImagePreviewAdapter(Context context, List<LocalMedia> list) {
        this.context = context;
        this.mediaList = list;
    }

    @Override
    public ImagePreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_preview, parent, false);
        return new ImagePreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagePreviewHolder holder, int position) {
        LocalMedia localMedia = mediaList.get(position);
        String path = localMedia.getPath();
        Log.e("初始路径", "onBindViewHolder: " + localMedia.getPath());
        // isLocal is checked first, so a local path that starts with "http" or "screen" still goes
        // to Glide.
        if (localMedia.isLocal()) {
            Glide.with(context).load(path).into(holder.pvPreview);
        } else if(path.startsWith("screen")){
            String url = PreferencesUtils.getServerUrlVideoAndImg(context, "") + "/" + path;
            new BztImageLoader.Builder(context)
                    .centerCrop()
                    .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.live_col_bottom)))
                    .error(R.drawable.img_video_cover_default)
                    .into(holder.pvPreview)
                    .build()
                    .load(url);

        } else if (path.startsWith("http")) {
            // http images are not cropped, and they use the broken-image drawable both while
            // loading and on error.
            new BztImageLoader.Builder(context)
                    .placeHolder(R.drawable.icon_img_breakdown)
                    .error(R.drawable.icon_img_breakdown)
                    .into(holder.pvPreview)
                    .build()
                    .load(path);
            Log.e("预览地址", "onBindViewHolder: " + path);
        } else {
            // Any other remote path is treated as an object id; the URL is built once for loading
            // and again for the log line.
            new BztImageLoader.Builder(context)
                    .placeHolder(R.drawable.icon_img_breakdown)
                    .error(R.drawable.icon_img_breakdown)
                    .into(holder.pvPreview)
                    .build()
                    .load(LoadVideoImgUtils.getImgUrlByObjectId(context, path));
            Log.e("预览地址", "onBindViewHolder: " + LoadVideoImgUtils.getImgUrlByObjectId(context, path));
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }
}
