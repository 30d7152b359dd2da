/*
 * Wraps a picked LocalMedia as a list item for a multi-type adapter. It pairs the media with an
 * item type (video, picture, audio or other) and a span size. The static factories fix both
 * numbers for each kind of media.
 */
package com.pribetia.xtyk.m_homework.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.vincent.filepicker.filter.entity.LocalMedia;

public class MultipleEntity implements MultiItemEntity {
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PICTURE = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_OTHERS = 4;

    /**
     * Span sizes for an item; the factories here use only IMG_SPAN_SIZE and IMG_TEXT_SPAN_SIZE.
     */
    public static final int IMG_SPAN_SIZE = 1;
    public static final int IMG_TEXT_SPAN_SIZE = 4;
    public static final int IMG_TEXT_SPAN_SIZE_MIN = 2;
    public static final int TEXT_SPAN_SIZE = 3;

    private int itemType;
    private int spanSize;

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    private LocalMedia media;

    public LocalMedia getMedia() {
        return media;
    }

    public void setMedia(LocalMedia media) {
        this.media = media;
    }

    public MultipleEntity(int itemType,int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * Returns the type given to the constructor, which the multi-item adapter interface reads to
     * pick the item's view type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    //视频
    public static MultipleEntity ofVideo(LocalMedia media){
        MultipleEntity multipleEntity = new MultipleEntity(TYPE_VIDEO, IMG_SPAN_SIZE);
        multipleEntity.setMedia(media);
        return multipleEntity;
    }

    //图片
    public static MultipleEntity ofImage(LocalMedia media){
        MultipleEntity multipleEntity = new MultipleEntity(TYPE_PICTURE, IMG_SPAN_SIZE);
        multipleEntity.setMedia(media);
        return multipleEntity;
    }

    //录音
    public static MultipleEntity ofAudio(LocalMedia media){
        // Audio takes span 4 while video, image and other items take span 1, so a recording spans
        // four times as much as a thumbnail.
        MultipleEntity multipleEntity = new MultipleEntity(TYPE_AUDIO, IMG_TEXT_SPAN_SIZE);
        multipleEntity.setMedia(media);
        return multipleEntity;
    }

    //其他
    public static MultipleEntity ofOthers(LocalMedia media){
        MultipleEntity multipleEntity = new MultipleEntity(TYPE_OTHERS, IMG_SPAN_SIZE);
        multipleEntity.setMedia(media);
        return multipleEntity;
    }

}
