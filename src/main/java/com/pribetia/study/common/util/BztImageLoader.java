/*
 * Wraps Glide image loading behind a fluent builder. Builder methods record options and the target
 * ImageView, build() hands the builder to a new loader, and each load(o) turns the recorded flags
 * into fresh RequestOptions before starting a Glide request for o into that target. The loader
 * keeps a reference to the builder and reads its fields only at load time, so builder changes made
 * after build() still affect later loads. into() must be called before load(), since the target is
 * passed straight to Glide.
 */
package com.pribetia.study.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

public class BztImageLoader {
    protected Context context;
    protected Builder builder;

    protected BztImageLoader(@NonNull Builder builder) {
        this.builder = builder;
        this.context = builder.context;
    }

    public void load(@Nullable Object o) {
        // Options are rebuilt on every call, and each option method's result is reassigned, so the
        // chosen settings accumulate in one object.
        RequestOptions requestOptions = new RequestOptions();

        // Skips both the memory cache and the disk cache, so every load fetches the source again.
        if (builder.disableCache) {
            requestOptions = requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (builder.useCircleCrop) {
            requestOptions = requestOptions.circleCrop();
        }
        if (builder.bitmapTransformation != null) {
            requestOptions = requestOptions.transform(builder.bitmapTransformation);
        }
        if (builder.errorDrawable != null) {
            requestOptions = requestOptions.error(builder.errorDrawable);
        }

        if (builder.placeHolderDrawable != null) {
            requestOptions = requestOptions.placeholder(builder.placeHolderDrawable);
        }
        if (builder.centerCrop){
            requestOptions=requestOptions.centerCrop();
        }
        if (builder.dontAnimate) {
            requestOptions=requestOptions.dontAnimate();
        }
        if (builder.bitmapTransformation != null) {
            requestOptions = requestOptions.transform(builder.bitmapTransformation);
        }
        // Glide.with(context) ties the request to the lifecycle Glide derives from that context.
        Glide.with(context)
                .load(o)
                .apply(requestOptions)
                .into(builder.target);
    }

    public static class Builder {
        protected Context context;
        protected Drawable errorDrawable;
        protected Drawable placeHolderDrawable;
        protected ImageView target;
        /**
         * Flags default to false, and the drawables and transformation default to null, so unset
         * options are never applied in load.
         */
        protected boolean disableCache;
        protected boolean useCircleCrop;
        protected BitmapTransformation bitmapTransformation;
        protected boolean centerCrop;
        protected boolean dontAnimate;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder error(@NonNull Drawable errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        /**
         * Resolves the resource immediately through the builder's context, so the Drawable already
         * exists before load runs.
         */
        public Builder error(@DrawableRes int errorDrawableRes) {
            this.errorDrawable = context.getResources().getDrawable(errorDrawableRes);
            return this;
        }

        public Builder placeHolder(@NonNull Drawable placeHolderDrawable) {
            this.placeHolderDrawable = placeHolderDrawable;
            return this;
        }

        public Builder placeHolder(@DrawableRes int placeHolderDrawableRes) {
            this.placeHolderDrawable = context.getResources().getDrawable(placeHolderDrawableRes);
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

        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public Builder dontAnimate() {
            this.dontAnimate = true;
            return this;
        }

        public Builder bitmapTransform(BitmapTransformation bitmapTransformation) {
            this.bitmapTransformation = bitmapTransformation;
            return this;
        }

        public Builder into(@NonNull ImageView target) {
            this.target = target;
            return this;
        }

        /**
         * Sets the same field as bitmapTransform, so whichever of the two is called last wins.
         */
        public Builder transform(BitmapTransformation bitmapTransformation) {
            this.bitmapTransformation = bitmapTransformation;
            return this;
        }

        public BztImageLoader build() {
            return new BztImageLoader(this);
        }
    }
}
