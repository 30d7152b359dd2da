// Stand-in for playerbase's BaseVideoView: a video view over android.media.MediaPlayer on a
// SurfaceView, with the covers of its ReceiverGroup laid over it. Player state changes go to the
// OnPlayerEventListener and to the covers; the covers' requests go to the OnVideoViewEventHandler.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class BaseVideoView extends FrameLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_ERROR = -1;

    private final SurfaceView surfaceView;
    private final FrameLayout coverContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private DataSource dataSource;
    private int state = STATE_IDLE;
    private boolean startWhenPrepared;
    private float speed = 1f;
    private ReceiverGroup receiverGroup;
    private OnPlayerEventListener onPlayerEventListener;
    private OnVideoViewEventHandler eventHandler;

    private final Runnable timerUpdate = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_STARTED && mediaPlayer != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("int_arg1", mediaPlayer.getCurrentPosition());
                bundle.putInt("int_arg2", mediaPlayer.getDuration());
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        // Always a SurfaceView here, while playerbase defaults to a TextureView render and can
        // switch between the two kinds.
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        this.receiverGroup = receiverGroup;
        coverContainer.removeAllViews();
        if (receiverGroup == null) {
            return;
        }
        receiverGroup.getGroupValue().addOnValueChangeListener(new GroupValue.OnValueChangeListener() {
            @Override
            public void onValueChange(String key, Object value) {
                if (BaseVideoView.this.receiverGroup == null) {
                    return;
                }
                for (BaseCover cover : BaseVideoView.this.receiverGroup.getCovers()) {
                    cover.onValueChange(key, value);
                }
            }
        });
        // Covers are attached once, here, so a cover added to the group later gets no view,
        // whereas playerbase's group tells the view when receivers are added or removed.
        for (BaseCover cover : receiverGroup.getCovers()) {
            View view = cover.attach(this, receiverGroup.getGroupValue());
            coverContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /** Sets what to play; playback begins with start(). */
    public void setDataSource(DataSource dataSource) {
        // Nothing is opened until start() here, while playerbase's setDataSource already hands the
        // source to the decoder, which begins preparing it.
        releasePlayer();
        this.dataSource = dataSource;
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable_data", dataSource);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public void start() {
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETED) {
            startPlayer();
            return;
        }
        startWhenPrepared = true;
        if (state == STATE_IDLE || state == STATE_STOPPED || state == STATE_ERROR) {
            open();
        }
    }

    private void open() {
        if (dataSource == null || dataSource.getData() == null) {
            return;
        }
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                state = STATE_PREPARED;
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
                if (startWhenPrepared) {
                    startPlayer();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = STATE_COMPLETED;
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(what, extra);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(dataSource.getData());
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            state = STATE_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(0, 0);
        }
    }

    /**
     * Errors travel the player-event path here, while playerbase sends them to a separate
     * OnErrorEventListener and to the covers' onErrorEvent.
     */
    private void fail(int what, int extra) {
        state = STATE_ERROR;
        Bundle bundle = new Bundle();
        bundle.putInt("what", what);
        bundle.putInt("extra", extra);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_ERROR, bundle);
    }

    private void startPlayer() {
        startWhenPrepared = false;
        mediaPlayer.start();
        state = STATE_STARTED;
        applySpeed();
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        handler.removeCallbacks(timerUpdate);
        handler.post(timerUpdate);
    }

    public void pause() {
        if (state == STATE_STARTED) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        } else if (state == STATE_PREPARING) {
            startWhenPrepared = false;
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            state = STATE_STARTED;
            applySpeed();
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
            handler.removeCallbacks(timerUpdate);
            handler.post(timerUpdate);
        } else if (state == STATE_PREPARING) {
            startWhenPrepared = true;
        }
    }

    public void seekTo(int msc) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msc);
        }
    }

    public void stop() {
        if (mediaPlayer != null && state != STATE_IDLE && state != STATE_ERROR && state != STATE_STOPPED) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            state = STATE_STOPPED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
        startWhenPrepared = false;
        handler.removeCallbacks(timerUpdate);
    }

    public void stopPlayback() {
        stop();
        releasePlayer();
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
    }

    private void releasePlayer() {
        handler.removeCallbacks(timerUpdate);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }

    public boolean isInPlaybackState() {
        return mediaPlayer != null && (state == STATE_PREPARED || state == STATE_STARTED
                || state == STATE_PAUSED || state == STATE_COMPLETED);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer != null && state == STATE_STARTED) {
            try {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                mediaPlayer.setPlaybackParams(params.setSpeed(speed));
            } catch (RuntimeException ignored) {
                // the decoder can't change speed
            }
        }
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            for (BaseCover cover : receiverGroup.getCovers()) {
                cover.onPlayerEvent(eventCode, bundle);
            }
        }
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    /** A cover's request: handed to the event handler, which does the player's part. */
    public void dispatchAssistEvent(int eventCode, Bundle bundle) {
        // Only the event handler hears a cover's request here, while playerbase also passes it to
        // the view's OnReceiverEventListener.
        if (eventHandler != null) {
            eventHandler.onAssistHandle(this, eventCode, bundle);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(timerUpdate);
    }
}
