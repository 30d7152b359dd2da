/*
 * Passes both constructors straight to JZVideoPlayerStandard and adds no behavior of its own.
 */
package com.pribetia.xtyk.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 视频播放控件
 */
public class VideoPlayer extends JZVideoPlayerStandard {

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
