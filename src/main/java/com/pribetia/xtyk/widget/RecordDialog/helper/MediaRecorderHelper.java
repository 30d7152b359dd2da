/*
 * Records microphone audio to one file and plays that file back, using a single shared instance.
 * Each start method stops its earlier session first, then posts a runnable on the main thread that
 * reports progress every 200 ms until it is stopped. Recording and playback share the single
 * progressRunnable field, so starting or stopping either cancels whichever progress loop is
 * running. setRecordFilePath must be called before recording or playing.
 */
package com.pribetia.xtyk.widget.RecordDialog.helper;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

/**
 * 录音与回放：录到 setRecordFilePath 给出的文件，再从该文件播放。进度每 200 毫秒回调一次。
 */
public class MediaRecorderHelper {
    private static final int PROGRESS_INTERVAL = 200;
    /**
     * Created lazily by getInstance; its recorder, player and file path are shared by every
     * caller.
     */
    private static MediaRecorderHelper instance;
    /**
     * Bound to the main looper, so the progress callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    private String recordFilePath;
    private long recordStartTime;
    /**
     * Milliseconds of wall-clock time since recording started; it is kept after stopping until the
     * next recording.
     */
    private int duration;
    private Runnable progressRunnable;

    public interface RecordCallback {
        void onProgressUpdate(int duration);

        void onError();
    }

    public interface RecordPlayCallback {
        void onCompletion();

        void onError();

        void onProgressUpdate(int duration, int pos);
    }

    public static synchronized MediaRecorderHelper getInstance() {
        if (instance == null) {
            instance = new MediaRecorderHelper();
        }
        return instance;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    /**
     * 录音时长（毫秒）
     */
    public int getDuration() {
        return duration;
    }

    /**
     * The MediaRecorder calls run in the order its state machine requires: source, format,
     * encoder, file, prepare, start.
     */
    public void startRecordAndFile(final RecordCallback callback) {
        stopRecordAndFile();
        duration = 0;
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setOutputFile(recordFilePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            // After a failure the recorder is released and no progress loop starts, so onError is
            // the only callback.
            if (callback != null) callback.onError();
            return;
        }
        recordStartTime = System.currentTimeMillis();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // The first run is posted at once, so updates arrive at about 0, 200, 400 ms and
                // so on.
                duration = (int) (System.currentTimeMillis() - recordStartTime);
                if (callback != null) callback.onProgressUpdate(duration);
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        };
        handler.post(progressRunnable);
    }

    public void stopRecordAndFile() {
        // Does nothing if no recording is active, which leaves the last duration in place.
        if (mediaRecorder == null) return;
        stopProgress();
        duration = (int) (System.currentTimeMillis() - recordStartTime);
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such
            // as when stop comes right after start; it is caught so that release still happens.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        releaseRecorder();
    }

    public void starPlay(final RecordPlayCallback callback) {
        stopPlay();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(recordFilePath);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                    if (callback != null) callback.onCompletion();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlay();
                    if (callback != null) callback.onError();
                    // Returning true marks the error as handled, so the completion listener does
                    // not also fire.
                    return true;
                }
            });
            // prepare is synchronous, so a missing or unreadable file fails here and is reported
            // through onError.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlay();
            if (callback != null) callback.onError();
            return;
        }
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Completion or error may have released the player before a queued run, so this
                // ends the loop without calling back.
                if (mediaPlayer == null) return;
                if (callback != null) callback.onProgressUpdate(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        };
        handler.post(progressRunnable);
    }

    public void stopPlay() {
        stopProgress();
        if (mediaPlayer == null) return;
        try {
            // stop can throw IllegalStateException in some player states; it is caught so the
            // player is always released.
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * 释放录音机和播放器
     */
    public void onDestroy() {
        // Stops both the recorder and the player; each call does nothing if its object is already
        // released.
        stopRecordAndFile();
        stopPlay();
    }

    private void stopProgress() {
        if (progressRunnable != null) {
            // Removing the callbacks drops any queued run; clearing the field ends the loop for
            // good.
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
