/*
 * Plays one LocalMedia video in a VideoPlayer, taking the entry from an intent extra. A local
 * entry plays from its path with its first frame as thumbnail; a remote one prefers the high path,
 * resolves non-http paths, and loads a cover image. Rotation drives full screen:
 * onConfigurationChanged calls toFullScreen or exitFullScreen, which force an orientation, toggle
 * the toolbar and re-arm the orientation listener 2000 ms later. That listener releases
 * orientation to the sensor after a turn of more than 30 degrees. The toolbar's extra action
 * confirms, then posts DelVideoFromPreEvent with the media guid and closes; playback is released
 * on pause.
 */
package com.pribetia.askquestions.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.LoadVideoImgUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.eventbus.DelVideoFromPreEvent;
import com.pribetia.xtyk.widget.VideoPlayer;
import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.xtyk.R;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class VideoPreviewActivity extends BaseAppActivity {
    public static final String MEDIA_ENTITY = "media_entity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.player)
    VideoPlayer player;
    private String video_path = "";

    /**
     * Full-screen flag checked by toFullScreen and exitFullScreen so repeated calls do nothing.
     */
    public boolean isFullScreenNow = false;

    /**
     * Message code VideoHandler acts on; arg1 equal to 1 enters full screen, any other value
     * exits.
     */
    private static final int MSG_WHAT_CHANGE_FULL_SCREEN = 0x2713;
    private OrientationEventListener mOrientationListener;
    private int startRotation;
    LocalMedia media;

    @Override
    protected void setUpContentView() {
        setContentView(com.pribetia.askquestions.R.layout.asks_activity_video_preview, "视频预览", true, 0);
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Creates the listener disabled; orientationHandler enables it after the first forced
        // rotation.
        startListener();
        media = getIntent().getParcelableExtra(MEDIA_ENTITY);
        if (media.isLocal()) {
            video_path = media.getPath();
            player.setUp(video_path, JZVideoPlayer.SCREEN_WINDOW_NORMAL, " ");
            player.thumbImageView.setImageBitmap(PictureMimeType.getLocalVideoFirstFrame(video_path));
        } else {
            // A non-empty high path wins over the plain path.
            if (!TextUtils.isEmpty(media.getHighPath())) {
                if (media.getHighPath().startsWith("http")) {
                    video_path = media.getHighPath();
                } else {
                    video_path = LoadVideoImgUtils.loadVideoPicture(mContext, media.getHighPath());
                }
            } else {
                if (media.getPath().startsWith("http")) {
                    video_path = media.getPath();
                } else {
                    // A relative path is prefixed with the stored server address, e.g. prefix +
                    // "v/1.mp4"; the default prefix passed is "".
                    video_path = PreferencesUtils.getServerUrlUploaded(this, "") + media.getPath();
                }
            }

            player.setUp(video_path, JZVideoPlayer.SCREEN_WINDOW_NORMAL, " ");
            // The cover loads with a solid colour placeholder and falls back to the default cover
            // drawable on error.
            String path = LoadVideoImgUtils.loadVideoPicture(this, media.getCoverPath());

            BztImageLoader.Builder builder = new BztImageLoader.Builder(this)
                    .centerCrop()
                    .placeHolder(new ColorDrawable(getResources().getColor(com.pribetia.askquestions.R.color.col_bottom)))
                    .error(com.pribetia.askquestions.R.drawable.asks_img_video_cover_default)
                    .into(player.thumbImageView);
            builder.build().load(path);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait counts as full screen here.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen();
        } else {
            toFullScreen();
        }
    }

    @Override
    protected void setMoreOnClick(View view) {
        super.setMoreOnClick(view);
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定删除此视频？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only posts the guid and closes; removing the video is left to
                        // subscribers of the event.
                        EventBus.getDefault().post(new DelVideoFromPreEvent(media.getGuid()));
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending re-arm message so it cannot run after destroy.
        orientationHandler.removeCallbacksAndMessages(null);
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
    }

    private final void startListener() {
        mOrientationListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int rotation) {
                // Captures the baseline angle on the first callback after re-arming; -2 means not
                // yet captured.
                if (startRotation == -2) {
                    startRotation = rotation;
                }

                // angular distance from the start rotation, wrapped to 0..180
                int t = Math.abs(startRotation - rotation);
                // Example: start 10, now 300 gives 290, wrapped to 70, which is above 30, so the
                // sensor takes over.
                if (t > 180) {
                    t = 360 - t;
                }

                if (t > 30) {
                    // Hands orientation back to the sensor and stops listening until the next
                    // re-arm message.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }

            }
        };
    }

    //处理handler
    private class VideoHandler extends Handler {
        private int count = 0;
        /**
         * A weak reference lets the activity be collected while messages are still queued; a
         * cleared reference makes the message a no-op.
         */
        private WeakReference<VideoPreviewActivity> activityRef;

        private VideoHandler(VideoPreviewActivity activity) {
            activityRef = new WeakReference<VideoPreviewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoPreviewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_WHAT_CHANGE_FULL_SCREEN:
                    if (msg.arg1 == 1) {
                        activity.toFullScreen();
                    } else {
                        activity.exitFullScreen();
                    }
                    break;
            }
        }
    }

    /**
     * Runs 2000 ms after a forced rotation, clears the baseline and turns the listener back on.
     */
    Handler orientationHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // -2 marks the start rotation as not yet recorded
            startRotation = -2;
            mOrientationListener.enable();
        }
    };

    private void toFullScreen() {
        // Posting to the UI thread lets this be called from any thread; setting the flag right
        // after forcing landscape makes the resulting configuration change a no-op.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFullScreenNow) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    toolbar.setVisibility(View.GONE);
                    isFullScreenNow = true;
                    orientationHandler.sendEmptyMessageDelayed(0, 2000);
                }
            }
        });
    }

    private void exitFullScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFullScreenNow) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    toolbar.setVisibility(View.VISIBLE);
                    isFullScreenNow = false;
                    orientationHandler.sendEmptyMessageDelayed(0, 2000);
                }
            }
        });
    }

    /**
     * Opens the preview with a slide-in enter animation and no exit animation for the calling
     * screen.
     */
    public static void startActivity(Activity fromActivity, LocalMedia media) {
        Intent intent = new Intent(fromActivity, VideoPreviewActivity.class);
        intent.putExtra(MEDIA_ENTITY, media);
        fromActivity.startActivity(intent);
        fromActivity.overridePendingTransition(com.pribetia.askquestions.R.anim.asks_anim_activity_in, 0);
    }
}
