/*
 * Holds the PhotoView that ImagePreviewAdapter loads each image into, looked up once when the
 * holder is created.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribetia.xtyk.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ImagePreviewHolder extends RecyclerView.ViewHolder {
    public PhotoView pvPreview;
    public ImagePreviewHolder(View view) {
        super(view);
        pvPreview = view.findViewById(R.id.pv_ask_question_img_preview);
    }
}
