/*
 * Previews one video, chosen locally or stored remotely, and offers to delete it. setUpData builds
 * the playback address and cover from the LocalMedia that startActivity passes in, then hands them
 * to the player. Configuration changes switch between portrait with the toolbar and locked
 * landscape without it. Each switch schedules, two seconds later, an orientation listener that
 * waits for a turn of more than 30 degrees and then hands orientation back to the sensor.
 */
package com.pribetia.xtyk.m_homework.view;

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

import org.greenrobot.eventbus.EventBus;

/**
 *   描述：视用户选择自本地或者拍摄预览的窗口
 */

public class VideoPreviewActivity extends BaseAppActivity {
    /**
     * Created in startListener but only enabled by orientationHandler; it disables itself once it
     * has released the orientation lock.
     */
    private OrientationEventListener mOrientationListener;
    /**
     * Baseline sensor angle in degrees; -2 means no baseline has been taken since the listener was
     * last enabled.
     */
    private int startRotation;
    public static final String MEDIA_ENTITY = "media_entity";

    @BindView(R.id.vv_ask_question_video_preview)
    VideoPlayer player;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Guards toFullScreen and exitFullScreen, so a repeated configuration change in the same
     * orientation does nothing.
     */
    public boolean isFullScreenNow = false;

    private String video_path = "";

    // 联网播放标志
    private boolean canPlayWhenNoWifi = false;


    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_video_preview, "视频预览",false,0);
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(this);
        startListener();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        LocalMedia localMedia = intent.getParcelableExtra(MEDIA_ENTITY);

        // Local files play straight from their path, with the video's first frame as thumbnail;
        // remote media follow the address rules below, and their cover goes through
        // BztImageLoader.
        if( localMedia.isLocal() ){
            video_path = localMedia.getPath();
            player.setUp(video_path, 0 , "");
            player.thumbImageView.setImageBitmap(PictureMimeType.getLocalVideoFirstFrame(video_path));
        }else {
            // The high path wins when present. An address starting with "http" is used as it is;
            // otherwise the high path is resolved through LoadVideoImgUtils, and the plain path
            // gets the uploaded-server URL in front, so "v/a.mp4" becomes that URL followed by
            // "v/a.mp4".
            if( !TextUtils.isEmpty(localMedia.getHighPath())){
                if( localMedia.getHighPath().startsWith("http")){
                    video_path = localMedia.getHighPath();
                }else{
                    video_path = LoadVideoImgUtils.loadVideoPicture(LoginUserMsgApplication.getInstance() ,localMedia.getHighPath() );
                }
            }else{
                if( localMedia.getPath().startsWith("http")){
                    video_path = localMedia.getPath();
                }else{
                    video_path = PreferencesUtils.getServerUrlUploaded(this ,"") + localMedia.getPath();
                }
            }
            player.setUp(video_path , 0 , "");
            String imgPath = "";
            // The cover follows the same rule: an "http" address is used directly, and anything
            // else, including an empty one, goes through LoadVideoImgUtils.
            if( !TextUtils.isEmpty(localMedia.getCoverPath()) && localMedia.getCoverPath().startsWith("http")){
                imgPath = localMedia.getCoverPath();
            }else{
                imgPath = LoadVideoImgUtils.loadVideoPicture(LoginUserMsgApplication.getInstance() , localMedia.getCoverPath() );
            }
            new BztImageLoader
                    .Builder(this)
                    .centerCrop()
                    .placeHolder( new ColorDrawable(getResources().getColor(R.color.col_bottom)))
                    .error(R.drawable.img_video_cover_default)
                    .into(player.thumbImageView)
                    .build()
                    .load(imgPath);

        }
    }

	/*重写删除视频*/
    @Override
    protected void setMoreOnClick(View v) {
        super.setMoreOnClick(v);
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定删除此视频？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The posted event carries no data, so its subscriber must already know
                        // which video this preview shows.
                        EventBus.getDefault().post(new DelVideoFromPreEvent());
                        finish();
                    }
                }).show();
    }

    /*暂停所有*/
    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees every player, not just this one, so playback does not go on in the
        // background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending re-enable, so the listener cannot switch on after the activity is
        // gone.
        orientationHandler.removeCallbacksAndMessages(null);
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every orientation other than portrait is treated as full screen.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏
            exitFullScreen();
        }else{
            toFullScreen();
        }
    }

    private final void startListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (startRotation == -2) {
                    startRotation = rotation;
                }
                // Angles wrap at 360, so the shorter way round is used. Baseline 350 and reading
                // 25 give 325, then 35, which passes the threshold; a reading of 15 gives 25 and
                // does not.
                int diff = Math.abs(startRotation - rotation);
                if (diff > 180) {
                    diff = 360 - diff;
                }
                //设置阈值
                if (diff > 30) {
                    // Once the device has clearly turned, the forced orientation is lifted and the
                    // listener stays off until the next switch re-enables it.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };
    }



    /**
     * 设置全屏状态为横屏
     */
    private void toFullScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFullScreenNow) {
                    // Locks landscape and hides the toolbar, then after 2000 ms restarts the
                    // listener with a fresh baseline.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    toolbar.setVisibility(View.GONE);
                    isFullScreenNow = true;
                    orientationHandler.sendEmptyMessageDelayed(0, 2000);
                }
            }
        });
    }

    /**
     * 设置全屏状态为竖屏
     */
    private void exitFullScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFullScreenNow) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    toolbar.setVisibility(View.VISIBLE);
                    isFullScreenNow = false;
                    orientationHandler.sendEmptyMessageDelayed(0,2000);
                }
            }
        });
    }

    Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With the baseline reset, the first reading after enable becomes the new reference
            // angle.
            startRotation = -2;
            mOrientationListener.enable();
        }
    };



    public static void startActivity(Activity activity, LocalMedia localMedia) {
        Intent intent =new Intent(activity,VideoPreviewActivity.class);
        intent.putExtra(MEDIA_ENTITY, localMedia);
        activity.startActivity(intent);
        // The new screen slides in; the screen being left gets no animation.
        activity.overridePendingTransition(R.anim.anim_activity_in, 0);
    }


}
