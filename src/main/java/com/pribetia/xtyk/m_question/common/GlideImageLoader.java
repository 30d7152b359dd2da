/*
 * Supplies the banner library's ImageLoader, fetching each banner image with Picasso.
 */
package com.pribetia.xtyk.m_question.common;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String, or this cast throws ClassCastException.
        Picasso.with(context).load((String) path).into(imageView);
    }
}
