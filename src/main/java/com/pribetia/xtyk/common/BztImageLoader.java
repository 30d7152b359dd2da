/*
 * Wraps Glide image loading behind a builder: callers set the context, the target view and the
 * display flags on Builder, call build(), then call load(url) on the result. load() turns the
 * builder's flags into one RequestOptions and hands the request to Glide for the target ImageView.
 * The loader keeps a reference to the builder rather than copying its fields, so flags and target
 * are read each time load() runs.
 */
package com.pribetia.xtyk.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class BztImageLoader {

    protected Context context;
    protected Builder builder;

    /**
     * The context comes from the builder, so Glide.with uses the same context that the builder
     * used to resolve drawable resources.
     */
    protected BztImageLoader(@NonNull Builder builder) {
        this.builder = builder;
        this.context = builder.context;
    }

    /**
     * Each call starts from fresh options and adds only what the flags ask for; url is passed to
     * Glide as given, including null.
     */
    public void load(@Nullable Object url) {
        RequestOptions options = new RequestOptions();
        if (builder.disableCache) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        if (builder.useCircleCrop){
            options = options.circleCrop();
        }

        if (null != builder.errorDrawable) {
            options = options.error(builder.errorDrawable);
        }

        if (null != builder.placeHolderDrawable) {
            options = options.placeholder(builder.placeHolderDrawable);
        }

        // Circle crop wins over centerCrop: with both flags set, only circleCrop is applied, so
        // the two crops are never stacked.
        if (builder.centerCrop && !builder.useCircleCrop) {
            options = options.centerCrop();
        }

        if (builder.dontAnimate) {
            options = options.dontAnimate();
        }
        // The target must have been set with into() before load(); builder.target is the
        // destination view.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(builder.target);
    }

    /**
     * Every flag setter only turns its option on, and there is no way to turn it off again. A
     * second call of error or placeHolder replaces the earlier drawable.
     */
    public static class Builder {
        protected Drawable errorDrawable;
        protected Drawable placeHolderDrawable;
        protected Context context;
        protected ImageView target;
        protected boolean disableCache;
        protected boolean useCircleCrop;
        protected boolean centerCrop;
        protected boolean dontAnimate;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * 如果加载失败，显示该图片
         *
         * @param errorDrawable
         * @return
         */
        public Builder error(@NonNull Drawable errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        /**
         * 如果加载失败，显示该图片
         *
         * @param resId
         * @return
         */
        public Builder error(@DrawableRes int resId) {
            // The resource is resolved now, at builder time, through the builder's context, and
            // not when the image loads.
            this.errorDrawable = context.getResources().getDrawable(resId);
            return this;
        }

        /**
         * 占位图
         *
         * @param placeHolderDrawable
         * @return
         */
        public Builder placeHolder(@NonNull Drawable placeHolderDrawable) {
            this.placeHolderDrawable = placeHolderDrawable;
            return this;
        }

        /**
         * 占位图
         *
         * @param resId
         * @return
         */
        public Builder placeHolder(@DrawableRes int resId) {
            this.placeHolderDrawable = context.getResources().getDrawable(resId);
            return this;
        }

        /**
         * 禁用磁盘缓存和内存缓存
         *
         * @return
         */
        public Builder disableCache() {
            this.disableCache = true;
            return this;
        }

        /**
         * 加载圆形图片
         *
         * @return
         */
        public Builder useCircleCrop() {
            this.useCircleCrop = true;
            return this;
        }

        /**
         * 使用centerCrop()缩放
         *
         * @return
         */
        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        /**
         * 不使用动画
         *
         * @return
         */
        public Builder dontAnimate() {
            this.dontAnimate = true;
            return this;
        }

        public Builder into(@NonNull ImageView target) {
            this.target = target;
            return this;
        }

        public BztImageLoader build() {
            return new BztImageLoader(this);
        }
    }
}
