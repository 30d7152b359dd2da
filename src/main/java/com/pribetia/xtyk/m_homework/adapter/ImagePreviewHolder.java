/*
 * Holds the PhotoView that ImagePreviewAdapter and SimpleImagePreviewAdapter load each preview
 * into; it is looked up once when the holder is created.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribetia.xtyk.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ImagePreviewHolder extends RecyclerView.ViewHolder {
    PhotoView pvPreview;

    public ImagePreviewHolder(View itemView) {
        super(itemView);
        pvPreview = itemView.findViewById(R.id.pv_ask_question_img_preview);
    }
}
