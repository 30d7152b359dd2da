/*
 * Does the same job as ImagePreviewAdapter but for SimpleLocalMedia items: each entry is shown
 * full size in a PhotoView. Local media loads through Glide, "screen" paths are joined to the
 * video-and-image server base as video covers, "http" paths are loaded as they are, and other
 * paths become URLs through LoadVideoImgUtils.getImgUrlByObjectId. The list is held by reference
 * and sets the item count.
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
import com.vincent.filepicker.filter.entity.SimpleLocalMedia;

import java.util.List;

public class SimpleImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewHolder> {
    private List<SimpleLocalMedia> mediaList;
    private Context context;

    /**
     * The list is kept as given and must not be null; the caller must notify the adapter after
     * changing it.
     */
    public SimpleImagePreviewAdapter(Context context, List<SimpleLocalMedia> list) {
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
        SimpleLocalMedia localMedia = mediaList.get(position);
        String path = localMedia.getPath();
        Log.e("初始路径", "onBindViewHolder: " + localMedia.getPath());
        // isLocal is checked first, so a local path starting with "screen" or "http" still loads
        // through Glide from the file.
        if (localMedia.isLocal()) {
            Glide.with(context).load(path).into(holder.pvPreview);
        } else if(path.startsWith("screen")){
            String url = PreferencesUtils.getServerUrlVideoAndImg(context, "") + "/" + path;
            // 视频封面
            new BztImageLoader.Builder(context)
                    .centerCrop()
                    .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                    .error(R.drawable.img_video_cover_default)
                    .into(holder.pvPreview)
                    .build()
                    .load(url);

        } else if (path.startsWith("http")) {
            // http images keep their own scaling, and the broken-image drawable is shown while
            // loading and on error.
            new BztImageLoader.Builder(context)
                    .placeHolder(R.drawable.icon_img_breakdown)
                    .error(R.drawable.icon_img_breakdown)
                    .into(holder.pvPreview)
                    .build()
                    .load(path);
            Log.e("预览地址", "onBindViewHolder: " + path);
        } else {
            // Any other path is treated as an object id and turned into a URL by
            // LoadVideoImgUtils; the URL is computed again for the log line.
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
        // The item count follows the list directly, so an empty list shows no pages.
        return mediaList.size();
    }
}
