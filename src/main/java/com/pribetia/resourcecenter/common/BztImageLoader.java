/*
 * Loads an image into an ImageView with Glide, configured through a builder. The Builder collects
 * the context, target view, placeholder and error drawables, and three optional effects. build()
 * hands the whole Builder to the loader, and each load() turns those settings into a fresh
 * RequestOptions. The target stays unset until into() is called on the builder.
 */
package com.pribetia.resourcecenter.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 把图片加载进 Builder 给的 ImageView：占位图、失败图、圆形、变换、不缓存
 */
public class BztImageLoader {
    /**
     * The builder is kept, not copied, so setters called on it after build() still change later
     * loads.
     */
    private Builder builder;

    private BztImageLoader(Builder builder) {
        this.builder = builder;
    }

    public void load(@Nullable Object model) {
        // Both drawable ids stay 0 unless the builder set them.
        RequestOptions options = new RequestOptions().placeholder(builder.placeHolder).error(builder.error);
        // Disabling the cache turns off both the memory cache and the disk cache, so each load
        // fetches the model again.
        if (builder.disableCache) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // Circle crop is applied first and a custom transformation second; each RequestOptions
        // call returns the options to keep, so the result is reassigned.
        if (builder.useCircleCrop) {
            options = options.circleCrop();
        }
        if (builder.transformation != null) {
            options = options.transform(builder.transformation);
        }
        // Glide.with ties the request to the context's lifecycle, and into() replaces any earlier
        // request on the same view.
        Glide.with(builder.context).load(model).apply(options).into(builder.target);
    }

    /**
     * Setters return the same builder so calls can chain; only the context is required up front.
     */
    public static class Builder {
        private Context context;
        private ImageView target;
        private int placeHolder;
        private int error;
        private boolean disableCache;
        private boolean useCircleCrop;
        private Transformation<Bitmap> transformation;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder placeHolder(@DrawableRes int resId) {
            this.placeHolder = resId;
            return this;
        }

        public Builder error(@DrawableRes int resId) {
            this.error = resId;
            return this;
        }

        public Builder disableCache() {
            this.disableCache = true;
            return this;
        }

        public Builder useCircleCrop() {
            this.useCircleCrop = true;
            return this;
        }

        public Builder transform(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * Despite its name, this only records the target; nothing loads until build().load() runs.
         */
        public Builder into(@NonNull ImageView target) {
            this.target = target;
            return this;
        }

        public BztImageLoader build() {
            return new BztImageLoader(this);
        }
    }
}
