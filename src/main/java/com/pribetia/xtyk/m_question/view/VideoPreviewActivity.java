/*
 * Plays a picked video, local or remote, in a player with a thumbnail, and lets the user delete it
 * through a confirm dialog that posts an event carrying the media's guid. Orientation drives full
 * screen: onConfigurationChanged calls toFullScreen or exitFullScreen. These force the
 * orientation, toggle the toolbar and schedule orientationHandler to re-enable a listener 2
 * seconds later. That listener returns rotation to the sensor after a tilt of more than 30
 * degrees. Playback is released whenever the activity pauses.
 */
package com.pribetia.xtyk.m_question.view;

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
import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.eventbus.DelVideoFromPreEvent;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.LoadVideoImgUtils;
import com.pribetia.xtyk.widget.VideoPlayer;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频预览页面
 */

public class VideoPreviewActivity extends BaseAppActivity {
    /**
     * Message what for VideoHandler; arg1 of 1 enters full screen and any other value exits.
     */
    private static final int MSG_WHAT_CHANGE_FULL_SCREEN = 10003;
    public static final String MEDIA_ENTITY = "media_entity";

    @BindView(R.id.vv_ask_question_video_preview)
    VideoPlayer player;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * toFullScreen and exitFullScreen both check this, so each acts only on a real change of
     * state.
     */
    public boolean isFullScreenNow = false;
    private OrientationEventListener mOrientationListener;//监听屏幕方向
    private int startRotation;//记录初始角度
    LocalMedia media;
    private String video_path="";

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_video_preview,"视频预览",true,0);
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The listener is built here but not enabled. It first starts listening when
        // orientationHandler runs after a full-screen change.
        startListener();
        media = getIntent().getParcelableExtra(MEDIA_ENTITY);
        // Local media plays from its file path and takes its thumbnail from the file's first
        // frame.
        if (media.isLocal()){
            video_path = media.getPath();
            this.player.setUp(video_path, 0, " ");
            this.player.thumbImageView.setImageBitmap(PictureMimeType.getLocalVideoFirstFrame(video_path));
        }else {
            // For remote media a non-empty high path wins over the plain path, and an http(s)
            // value is used as given. A relative high path is resolved through LoadVideoImgUtils,
            // and a relative plain path is appended to the stored upload server URL.
            if (!TextUtils.isEmpty(media.getHighPath())){
                if (media.getHighPath().startsWith("http")){
                    video_path = media.getHighPath();
                }else {
                    video_path = LoadVideoImgUtils.loadVideoPicture(LoginUserMsgApplication.getInstance(),media.getHighPath());
                }
            }else {
                if (media.getPath().startsWith("http")){
                    video_path = media.getPath();
                }else {
                    video_path = PreferencesUtils.getServerUrlUploaded(this,"")+media.getPath();
                }
            }
            this.player.setUp(video_path, 0, " ");
            String imgPath;
            // The cover path is resolved the same way as a relative high path. The loader shows a
            // color placeholder while loading and the default cover on error.
            imgPath = LoadVideoImgUtils.loadVideoPicture(LoginUserMsgApplication.getInstance(),media.getCoverPath());
            new BztImageLoader.Builder(VideoPreviewActivity.this)
                    .centerCrop()
                    .placeHolder(new ColorDrawable(getResources().getColor(R.color.col_bottom)))
                    .error(R.drawable.img_video_cover_default)
                    .into(player.thumbImageView)
                    .build().load(imgPath);

        }

    }


    @Override
    protected void onDestroy() {
        // Drops pending re-enable messages so the listener is not switched back on after
        // destruction.
        orientationHandler.removeCallbacksAndMessages(null);
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Every orientation other than portrait is treated as full screen.
            exitFullScreen();
        } else {
            //横屏
            toFullScreen();
        }
    }

    @Override
    protected void setMoreOnClick(View view) {
        super.setMoreOnClick(view);
        new MaterialDialog.Builder(VideoPreviewActivity.this)
                .title("提示")
                .content("确定删除此视频？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Posts the guid so a subscriber can remove the video, then closes without
                        // waiting for any reply.
                        EventBus.getDefault().post(new DelVideoFromPreEvent(media.getGuid()));
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all player instances through the player library, so leaving the screen stops
        // playback.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * 监听屏幕方向
     */
    private final void startListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {

                // The first reading after orientationHandler's reset becomes the baseline angle.
                if (startRotation == -2) {
                    startRotation = rotation;
                }
                int abs = Math.abs(startRotation - rotation);
                // Folds the gap to the shorter arc. Start 10 and reading 340 gives 330, folded to
                // 30, which does not trigger. A reading of 335 gives 35, which does.
                abs = abs > 180 ? 360 - abs : abs;
                //判断角度大小，超过这个角度就旋转屏幕
                if (abs > 30) {
                    //屏幕旋转：交由传感器决定方向
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    // Stops after one trigger until orientationHandler enables it again.
                    disable();
                }
            }
        };
    }


    /**
     * 全屏
     */
    private void toFullScreen() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFullScreenNow) {
                    // The forced orientation raises onConfigurationChanged again. isFullScreenNow
                    // is already true by then, so that second call does nothing.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    toolbar.setVisibility(View.GONE);
                    isFullScreenNow = true;
                    //2s后初始化 对打开不敏感
                    orientationHandler.sendEmptyMessageDelayed(0, 2 * 1000);
                }
            }
        });
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFullScreenNow) {
                    // The same guard applies here: by the time the portrait change reaches
                    // onConfigurationChanged, isFullScreenNow is already false.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    toolbar.setVisibility(View.VISIBLE);
                    isFullScreenNow = false;
                    //2s后初始化 对打开不敏感
                    orientationHandler.sendEmptyMessageDelayed(0, 2 * 1000);
                }
            }
        });
    }

    Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Marks the baseline as unset so the first reading after enabling becomes the
            // reference.
            startRotation = -2;
            //2s以后开启监听，防止敏感，依旧监听屏幕的打开方向
            mOrientationListener.enable();
        }
    };

    /**
     * handler处理
     */
    private class VideoHandler extends Handler {
        private int count = 0;
        /**
         * The weak reference lets messages that arrive after the activity has been collected be
         * dropped at the null check below.
         */
        private WeakReference<VideoPreviewActivity> activityRef;

        private VideoHandler(VideoPreviewActivity activity){
            activityRef = new WeakReference<VideoPreviewActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoPreviewActivity activity = activityRef.get();
            if (activity == null){
                return;
            }
            // 全屏切换
            if (msg.what == MSG_WHAT_CHANGE_FULL_SCREEN){
                // arg1 of 1 enters full screen and any other value exits; both calls are no-ops if
                // the state already matches.
                if (msg.arg1 == 1){
                    activity.toFullScreen();
                }else {
                    activity.exitFullScreen();
                }
            }

        }
    }

    /**
     * start VideoPreviewActivity
     */
    public static void startActivity(Activity activity, LocalMedia localMedia) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra(MEDIA_ENTITY, localMedia);
        activity.startActivity(intent);
        // Plays the enter animation for the new screen; 0 means the calling activity gets no exit
        // animation.
        activity.overridePendingTransition(R.anim.anim_activity_in, 0);
    }
}
