/*
 * Pages LocalMedia items into zoomable PhotoView holders, loading each image from its local path
 * or from a URL built from its path or objectId. The adapter shares the list it was given, and
 * getMediaList hands back that same object.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewHolder> {
    private List<LocalMedia> list;
    private Context context;


    public ImagePreviewAdapter(Context context, List<LocalMedia> data) {
        this.context = context;
        this.list = data;
    }

    public LocalMedia getItem(int position) {
        // position must be within the list; List.get throws otherwise.
        return list.get(position);
    }

    public LocalMedia getItem(String guid) {
        for (LocalMedia item : list) {
            // TextUtils.equals treats two nulls as equal, so a null guid matches the first item
            // with no guid; no match gives null.
            if (TextUtils.equals(item.getGuid(), guid)) {
                return item;
            }
        }
        return null;
    }

    public List<LocalMedia> getMediaList() {
        return list;
    }

    @Override
    public ImagePreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_preview, parent, false);
        return new ImagePreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagePreviewHolder holder, int position) {

        LocalMedia localMedia = list.get(position);
        String path = localMedia.getPath();
        Log.e("初始路径", "onBindViewHolder: "+path );
        String imgUrl = path;
        // Local images load straight from the path with no placeholder or error image.
        if (localMedia.isLocal()) {
            // 本地图片
            BztImageLoader bztImageLoader = new BztImageLoader.Builder(context)
                    .disableCache()
                    .into(holder.pvPreview)
                    .build();
            bztImageLoader.load(imgUrl);
        } else {
            // 代表是网络图片
            String localImgUrl = HandleUrlUtils.getQaCenterOldImgUrl(context, path);
            // As in GridImgAdapter, a non-empty objectId replaces the URL built from the path.
            if(!TextUtils.isEmpty(localMedia.getObjectId())){
                localImgUrl = HandleUrlUtils.handleFileHomeworkFileContent(context,localMedia.getObjectId());
            }
            // 加载网络图片
            BztImageLoader bztImageLoader = new BztImageLoader.Builder(context)
                    .disableCache()
                    .placeHolder(R.drawable.common_img_loading_1)
                    .error(R.drawable.common_img_image_failed_1)
                    .into(holder.pvPreview)
                    .build();
            bztImageLoader.load(localImgUrl);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
