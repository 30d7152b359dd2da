/*
 * Checks runtime permissions and probes whether the camera and microphone actually work.
 * lacksPermissions asks ContextCompat about each name in turn. The two probes open the real device
 * and release it before returning, so neither leaves the camera or the recorder held. PERMISSIONS
 * and WRITE_EXTERNAL_STORAGE_PERMISSION are ready-made name arrays that can be passed to
 * lacksPermissions.
 */
package com.pribetia.xtyk.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {

    public static final int REQUIRE_PERMISSION_CODE = 10;

    public static final String[] PERMISSIONS = {
            "android.permission.RECORD_AUDIO","android.permission.MODIFY_AUDIO_SETTINGS",
            "android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };


    public static final String[] WRITE_EXTERNAL_STORAGE_PERMISSION = {
            "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"
    };

    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 10011;


    public static boolean lacksPermissions(Context context,String ...permissions){
        // Returns true at the first permission not granted; with no arguments it returns false.
        for(String p : permissions){
            boolean lacksPermission = lacksPermission(p,context);
            if(lacksPermission){
                return true;
            }
        }

        return false;
    }

    private static boolean lacksPermission(String permission, Context context){
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission() {
        Camera mCamera = null;
        boolean canUse = true;
        try {
            // The probe opens the camera and writes back its own parameters; any exception,
            // including a refused open, counts as unusable.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    public static boolean hasRecordAudioPermission() {
        // Records 8 kHz mono 16-bit PCM into a buffer twice the minimum size.
        int bufLen = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufLen * 2);
        try {
            // If recording cannot start, the recorder is released here, since the finally block
            // below has not been entered yet.
            audioRecord.startRecording();
        } catch (Exception e) {
            audioRecord.release();
            return false;
        }
        boolean result = false;
        int tryTimes = 0;
        byte buf[] = new byte[bufLen];
        try {
            while (true) {
                // tryTimes grows by one per byte compared and is checked only before each read;
                // with a 640-byte buffer of constant bytes, 16 reads bring it to 10240 and the
                // probe gives up.
                if(tryTimes > 10000){
                    result = false;
                    break;
                }
                audioRecord.read(buf, 0, bufLen);
                // 录到的数据有变化才认为可以录音
                int lastNum = 9999;
                int brkTag = 0;
                for (byte num : buf) {
                    if(lastNum != 9999){
                        if(lastNum != num){
                            result = true;
                            brkTag = 1;
                            break;
                        }
                    }
                    lastNum = num;
                    tryTimes++;
                }
                if(brkTag == 1){
                    break;
                }
            }
        } finally {
            try {
                // Any exception from stop() is ignored, so release() still runs.
                audioRecord.stop();
            } catch (Exception e) {
                // ignore
            }
            audioRecord.release();

        }
        return result;

    }

}
