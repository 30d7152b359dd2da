/*
 * A horizontal strip built in code, with a play/pause label, an elapsed-time label that takes the
 * spare width and a delete label. Callers set it up through one of the init overloads. Tapping
 * play creates a MediaPlayer, prepares it asynchronously and then polls its position every 500 ms
 * on the main-thread handler. stop, playback completion, a new init and detaching from the window
 * all release the player. The mediaPlayer field serves as the playing flag, and each start and
 * stop is reported to OnPlayListener with the view's position.
 */
package com.pribetia.xtyk.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.xtyk.bean.ObjectIdFile;
import com.pribetia.xtyk.bean.eventbus.DeleteAudioEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Locale;

/**
 * 录音条：播放/暂停、已播放时长、删除。删除时通过 EventBus 发出 DeleteAudioEvent。
 */
public class AudioView extends LinearLayout {
    private final TextView tvPlay;
    private final TextView tvTime;
    private final TextView tvDelete;
    /**
     * Bound to the main looper, so the progress updates that touch tvTime run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null from the tap on play until stop, including the time spent preparing.
     */
    private MediaPlayer mediaPlayer;
    private String path;
    private int position;
    /**
     * Posted on delete; each init overload decides what it carries.
     */
    private DeleteAudioEvent deleteEvent;
    private OnPlayListener onPlayListener;

    public interface OnPlayListener {
        void notify(int position, boolean isPlaying);
    }

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#E8F3FE"));
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
        tvPlay = newText("播放", Color.parseColor("#3F9AF3"));
        tvTime = newText("00:00", Color.parseColor("#333333"));
        tvDelete = newText("删除", Color.parseColor("#F25E5E"));
        addView(tvPlay);
        // Zero width with weight 1 lets the time label take the spare width, pushing delete to the
        // right edge.
        addView(tvTime, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvDelete);
        tvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    stop();
                } else {
                    play();
                }
            }
        });
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                if (deleteEvent != null) {
                    EventBus.getDefault().post(deleteEvent);
                }
            }
        });
    }

    private TextView newText(String text, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setPadding(dp(6), 0, dp(6), 0);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 本地录音文件，删除时发出带文件的事件（服务器文件）或带路径的事件
     */
    public void init(int position, File file, OnPlayListener listener) {
        // The shared init first sets a position-based event; an ObjectIdFile then replaces it with
        // a file event and any other file with a path event, while a null file keeps the position
        // event.
        init(position, file == null ? null : file.getPath(), true, listener);
        if (file instanceof ObjectIdFile) {
            deleteEvent = new DeleteAudioEvent((ObjectIdFile) file);
        } else if (file != null) {
            deleteEvent = new DeleteAudioEvent(file.getPath());
        }
    }

    /**
     * 作业详情中的录音，json 中的 recordSrc 为录音地址，只能播放
     */
    public void init(int position, JSONObject json, OnPlayListener listener) throws JSONException {
        // getString throws JSONException when recordSrc is absent; the delete label is hidden for
        // this source.
        init(position, json.getString("recordSrc"), false, listener);
    }

    /**
     * @param canDelete 是否显示删除按钮，删除时发出带位置的事件
     */
    public void init(int position, String path, boolean canDelete, OnPlayListener listener) {
        // Stopping first releases any player from an earlier setup, so a reused view never keeps
        // playing an old path.
        stop();
        this.position = position;
        this.path = path;
        this.onPlayListener = listener;
        this.deleteEvent = new DeleteAudioEvent(position);
        hideDeleteBtn(!canDelete);
        tvTime.setText(formatTime(0));
    }

    public void hideDeleteBtn(boolean hide) {
        tvDelete.setVisibility(hide ? GONE : VISIBLE);
    }

    private void play() {
        // A null or empty path makes play do nothing, and the label stays unchanged.
        if (TextUtils.isEmpty(path)) return;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // Polling starts only once playback has actually begun.
                    handler.post(progressRunnable);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            return;
        }
        // The label and listener switch to playing right after prepareAsync, before preparation
        // completes; a failure above returns before reaching this.
        tvPlay.setText("暂停");
        if (onPlayListener != null) onPlayListener.notify(position, true);
    }

    private void stop() {
        // Callbacks are removed even when there is no player, so no poll runs against a released
        // player.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer == null) return;
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        tvPlay.setText("播放");
        tvTime.setText(formatTime(0));
        // Fires only when a player existed, because of the early return above.
        if (onPlayListener != null) onPlayListener.notify(position, false);
    }

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                // Elapsed milliseconds are truncated to whole seconds, so 75300 ms becomes 75 and
                // shows "01:15".
                tvTime.setText(formatTime(mediaPlayer.getCurrentPosition() / 1000));
                handler.postDelayed(this, 500);
            }
        }
    };

    private static String formatTime(int seconds) {
        // Minutes are not capped at 59, so 3725 seconds gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        // No player or pending callback outlives the view.
        stop();
        super.onDetachedFromWindow();
    }
}
