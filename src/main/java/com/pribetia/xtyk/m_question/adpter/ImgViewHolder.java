/*
 * Caches the tile views GridImgAdapter binds: the media image, video badge, delete area and
 * tvConvert label, each found once by id. The fields are package-private so the adapter in this
 * package sets them directly.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.xtyk.R;

public class ImgViewHolder extends RecyclerView.ViewHolder {

    ImageView ivSelectedMedia, ivVideo;
    LinearLayout llDelete;
    TextView tvConvert;

    public ImgViewHolder(View view) {
        super(view);
        ivSelectedMedia = (ImageView) view.findViewById(R.id.fiv);
        llDelete = (LinearLayout) view.findViewById(R.id.ll_del);
        ivVideo = (ImageView) view.findViewById(R.id.iv_video);
        tvConvert = (TextView) view.findViewById(R.id.tv_convert);
    }
}
