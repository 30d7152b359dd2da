/*
 * Caches the three views of item_gv_img_selector that GridImgAdapter binds: the thumbnail or add
 * image, the delete area and the video marker. Binding then reuses these references instead of
 * looking the views up again.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribetia.xtyk.R;

public class ImgViewHolder extends RecyclerView.ViewHolder {
    ImageView ivSelectedMedia, ivVideo;
    LinearLayout llDelete;

    public ImgViewHolder(View itemView) {
        super(itemView);
        ivSelectedMedia = itemView.findViewById(R.id.fiv);
        llDelete = itemView.findViewById(R.id.ll_del);
        ivVideo = itemView.findViewById(R.id.iv_video);
    }
}
