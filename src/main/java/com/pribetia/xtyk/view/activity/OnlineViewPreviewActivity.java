/*
 * Plays a remote video with standard playback controls and starts it as soon as the screen opens.
 * startActivity puts the URL and a landscape flag into the intent. onCreate locks the orientation
 * when the flag is set, then hands the URL to the VideoView.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pribetia.xtyk.R;

/**
 * 网络视频预览，进入后自动播放
 */
public class OnlineViewPreviewActivity extends BaseActivity {
    private static final String URL = "url";
    private static final String IS_LANDSCAPE = "is_landscape";

    /**
     * @param isLandscape 是否横屏播放
     */
    public static void startActivity(Context context, String url, boolean isLandscape) {
        Intent intent = new Intent(context, OnlineViewPreviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(IS_LANDSCAPE, isLandscape);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView so the layout is built in the chosen orientation;
        // without the flag the orientation is left as it is.
        if (getIntent().getBooleanExtra(IS_LANDSCAPE, false)) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_online_view_preview);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(URL)));
        // Can be called before the video is prepared; VideoView starts playback once preparation
        // finishes.
        videoView.start();
    }
}
