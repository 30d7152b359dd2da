/*
 * Keeps the PhotoView of an inflated preview item, found once by id, so binding code can set the
 * image directly.
 */
package com.pribetia.livecenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.pribetia.livecenter.R;

/**
 * Holds the zoomable picture of ImagePreviewAdapter.
 */
public class ImagePreviewHolder extends RecyclerView.ViewHolder {
    PhotoView pvPreview;

    public ImagePreviewHolder(View itemView) {
        super(itemView);
        pvPreview = itemView.findViewById(R.id.pv_live_img_preview);
    }
}
