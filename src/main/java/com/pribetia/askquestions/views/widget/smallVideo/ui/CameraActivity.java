/*
 * Shows a back-camera preview on a SurfaceView and records it to an MP4 in the app's external
 * movies directory. surfaceCreated opens the camera and starts the preview. The record button
 * calls startRecord or stopRecord depending on whether recorder is null. release frees the
 * recorder and then the camera when the surface goes or recording fails. A failure to open or
 * record shows a toast and finishes without setting a result, so the caller gets the default
 * canceled result.
 */
package com.pribetia.askquestions.views.widget.smallVideo.ui;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetia.askquestions.R;

import java.io.File;

/**
 * Records a short video with the back camera. The first tap on the record button starts, the
 * second stops; the file's path goes back to the caller in the "path" extra.
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Button states of the caller: 257 capture only, 258 record only, 259 both.
     */
    public static final String EXTRA_BUTTON_STATE = "button_state";
    private SurfaceView surfaceView;
    private TextView tvRecord;
    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;

    public static void startForResult(Activity activity, int requestCode, int buttonState) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_BUTTON_STATE, buttonState);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_activity_camera);
        surfaceView = findViewById(R.id.sv_camera_preview);
        tvRecord = findViewById(R.id.tv_camera_record);
        surfaceView.getHolder().addCallback(this);
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null recorder means nothing is recording, so the same button both starts and
                // stops.
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
        findViewById(R.id.tv_camera_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // Turns the landscape sensor image upright for a portrait preview.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // Camera.open returns null when there is no back camera, so that case also fails here
            // through the call that follows.
            fail();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Leaving the screen destroys the surface, so the camera is freed, along with any
        // recorder, ending a recording without a result.
        release();
    }

    private void startRecord() {
        if (camera == null) {
            fail();
            return;
        }
        try {
            // Named after the current time in milliseconds, so successive recordings get distinct
            // files.
            videoFile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), System.currentTimeMillis() + ".mp4");
            // MediaRecorder can only use the camera after it is unlocked; release locks it again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // The sources must be set before setProfile, which applies the format, encoders and
            // frame size of the 480p profile.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            // Marks the file to play rotated by 90 degrees, matching the preview.
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            tvRecord.setText(R.string.asks_camera_stop);
        } catch (Exception e) {
            // Frees whatever was set up before the failure, including the unlocked camera.
            release();
            fail();
        }
    }

    private void stopRecord() {
        try {
            // stop throws when no valid data was recorded, for example when it comes right after
            // start; the file is then dropped so no path is returned.
            recorder.stop();
        } catch (RuntimeException e) {
            videoFile = null;
        }
        release();
        // A path goes back only if stop succeeded and the file was written.
        if (videoFile != null && videoFile.exists()) {
            setResult(RESULT_OK, new Intent().putExtra("path", videoFile.getAbsolutePath()));
        }
        finish();
    }

    private void fail() {
        Toast.makeText(this, R.string.asks_camera_fail, Toast.LENGTH_SHORT).show();
        finish();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            // Takes the camera back from the recorder before stopping the preview and releasing
            // it.
            camera.lock();
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
