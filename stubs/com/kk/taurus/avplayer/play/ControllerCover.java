// Stand-in for playerbase's demo controller cover, built in code: a top bar (back, title; shown when
// "controller_top_enable" or "isLandscape" is set), a bottom bar (play/pause, time, seek bar, speed,
// ask, full screen) and an error line. Its requests: back -100, toggle screen -104, error shown -111,
// speed -112 (bundle "speed"), pause -66001, resume -66003, seek -66005. Ask (提问) posts
// AskQuestionEvent on EventBus and shows only on a screen that is registered there (the live
// playback screens, which open the ask screen on it).
package com.kk.taurus.avplayer.play;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.pribetia.askquestions.entity.event.AskQuestionEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Both bars stay shown here, unlike the playerbase demo's controller, which hides them after a few
 * seconds and brings them back on a tap.
 */
public class ControllerCover extends BaseCover {
    public static final int EVENT_CODE_REQUEST_BACK = -100;
    public static final int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104;
    public static final int EVENT_CODE_ERROR_SHOW = -111;
    public static final int EVENT_CODE_REQUEST_SPEED = -112;
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};

    private LinearLayout topBar;
    private TextView title;
    private Button playButton;
    private TextView time;
    private SeekBar seekBar;
    private Button speedButton;
    private TextView errorText;
    private boolean playing;
    private int speedIndex;

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout root = new FrameLayout(context);

        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x80000000);
        Button back = button(context, "返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReceiverEvent(EVENT_CODE_REQUEST_BACK, null);
            }
        });
        topBar.addView(back);
        title = text(context);
        topBar.addView(title);
        root.addView(topBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x80000000);
        playButton = button(context, "播放");
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReceiverEvent(playing ? InterEvent.CODE_REQUEST_PAUSE : InterEvent.CODE_REQUEST_RESUME, null);
            }
        });
        bottomBar.addView(playButton);
        time = text(context);
        time.setText("00:00/00:00");
        bottomBar.addView(time);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                Bundle bundle = new Bundle();
                bundle.putInt("int_data", bar.getProgress());
                notifyReceiverEvent(InterEvent.CODE_REQUEST_SEEK, bundle);
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        speedButton = button(context, "1.0X");
        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                speedButton.setText(SPEEDS[speedIndex] + "X");
                Bundle bundle = new Bundle();
                bundle.putFloat("speed", SPEEDS[speedIndex]);
                notifyReceiverEvent(EVENT_CODE_REQUEST_SPEED, bundle);
            }
        });
        bottomBar.addView(speedButton);
        Button ask = button(context, "提问");
        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AskQuestionEvent());
            }
        });
        ask.setVisibility(EventBus.getDefault().isRegistered(context) ? View.VISIBLE : View.GONE);
        bottomBar.addView(ask);
        Button fullScreen = button(context, "全屏");
        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReceiverEvent(EVENT_CODE_REQUEST_TOGGLE_SCREEN, null);
            }
        });
        bottomBar.addView(fullScreen);
        root.addView(bottomBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        errorText = text(context);
        errorText.setText("视频播放出错");
        errorText.setVisibility(View.GONE);
        root.addView(errorText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        updateTopBar();
        return root;
    }

    private static Button button(Context context, String label) {
        Button button = new Button(context);
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    private static TextView text(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        return view;
    }

    private void updateTopBar() {
        boolean show = groupValue.getBoolean("controller_top_enable", true) || groupValue.getBoolean("isLandscape", false);
        topBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onValueChange(String key, Object value) {
        updateTopBar();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                DataSource source = bundle == null ? null : (DataSource) bundle.getSerializable("serializable_data");
                title.setText(source == null || source.getTitle() == null ? "" : source.getTitle());
                errorText.setVisibility(View.GONE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                setPlaying(true);
                errorText.setVisibility(View.GONE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setPlaying(false);
                break;
            // No buffered progress is drawn here, unlike the demo, which fills the seek bar's
            // secondary progress from the buffer percentage.
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                int position = bundle.getInt("int_arg1");
                int duration = bundle.getInt("int_arg2");
                seekBar.setMax(Math.max(duration, 0));
                seekBar.setProgress(position);
                time.setText(format(position) + "/" + format(duration));
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_ERROR:
                setPlaying(false);
                errorText.setVisibility(View.VISIBLE);
                // The error line lives in this cover here, while the playerbase demo shows errors
                // in a separate error cover fed by error events.
                notifyReceiverEvent(EVENT_CODE_ERROR_SHOW, bundle);
                break;
            default:
                break;
        }
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        playButton.setText(playing ? "暂停" : "播放");
    }

    private static String format(int ms) {
        int seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
