/*
 * Shows a full-width dialog at the bottom of the screen that records audio to a .wav file on
 * external storage and plays it back. On save, it either hands the local file to a listener or
 * uploads the file and reports the upload result. One click handler on the record view moves
 * through the states READY → RECORDING → STOP, then switches between STOP and PLAYING, driving the
 * shared MediaRecorderHelper singleton and the voice view together. Fields hold the current file
 * path and the last known playback length, and both the click handlers and the media callbacks use
 * them. Create the dialog through a newInstance factory, since initView reads the arguments Bundle
 * without a null check.
 */
package com.pribetia.xtyk.widget.RecordDialog;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.ObjectIdFile;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.common.TimeUtils;
import com.pribetia.xtyk.m_question.common.UpLoadFileUtils;
import com.pribetia.xtyk.view.fragment.BaseDialogFragment;
import com.pribetia.xtyk.widget.HorVoiceView;
import com.pribetia.xtyk.widget.RecordDialog.helper.MediaRecorderHelper;
import com.pribetia.xtyk.widget.RecordView;

import java.io.File;

/**
 * 录音dialog
 */

public class RecordPickerDialog extends BaseDialogFragment implements View.OnClickListener, UpLoadFileUtils.CallBack {

    /**
     * onRequestPermissionsResult matches this code to recognise the answer to the microphone
     * permission request.
     */
    private static final int REQUEST_CODE_RECORD = 1;

    /**
     * These views are filled by ButterKnife.bind in onCreateView and are null before binding and
     * after the binding is cleared.
     */
    @BindView(R.id.tv_dialog_record_picker_title)
    TextView tvTitle;
    @BindView(R.id.record_view_dialog_record_picker)
    RecordView recordView;
    @BindView(R.id.tv_dialog_record_picker_save)
    TextView tvSaveRecord;
    @BindView(R.id.tv_dialog_record_picker_cancel)
    TextView tvCancelRecord;
    @BindView(R.id.tv_dialog_record_picker_close)
    TextView tvClose;
    @BindView(R.id.ll_dialog_record_picker_bottom_action)
    LinearLayout llBottomAction;
    @BindView(R.id.voiceView_dialog_record_picker)
    HorVoiceView voiceView;
    /**
     * Kept after the first inflation so that a later onCreateView call can return it again.
     */
    private View rootView;
    /**
     * Playback length as last reported by playback progress, divided by 1000 before display; it
     * stays 0 until playback has reported at least once.
     */
    private int mRecordTotalDuration;
    /**
     * Each recording start builds a new timestamp-named path, so every recording writes its own
     * file.
     */
    private String filePath;
    private UpLoadFileUtils mUploadFileUtils;

    private OnRecordSaveListener recordSaveListener;
    private OnRecordFileListener recordFileListener;
    /**
     * initView reads this key; when it is absent getBoolean yields false, so the no-argument
     * factory selects the upload path.
     */
    public static final String IS_RETURN_FILE = "is_return_file";
    /**
     * When true, save passes the local file to recordFileListener; when false, save uploads it and
     * reports through recordSaveListener.
     */
    private boolean isReturnFile;

    /**
     * Sets an empty arguments Bundle so that getArguments() in initView returns an object to read
     * from.
     */
    public static RecordPickerDialog newInstance() {
        Bundle bundle = new Bundle();
        RecordPickerDialog recordPickerDialog = new RecordPickerDialog();
        recordPickerDialog.setArguments(bundle);
        return recordPickerDialog;
    }

    public static RecordPickerDialog newInstance(boolean returnFile) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_RETURN_FILE, returnFile);
        RecordPickerDialog recordPickerDialog = new RecordPickerDialog();
        recordPickerDialog.setArguments(bundle);
        return recordPickerDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A window feature must be requested before content is set, so this comes before
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A colour of zero is fully transparent in ARGB, so only the layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0x0000000));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 设置dialog 在布局中的位置
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        // onCreateView can run again for the same instance, so the view inflated and bound the
        // first time is taken from its old window and returned instead of inflating and binding a
        // second copy.
        if (rootView != null) {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.dialog_record_picker, container);
        // Binding must happen before initView and initEvent, because both use the bound fields.
        ButterKnife.bind(this, rootView);
        initUtils();
        initView();
        initEvent();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Full width and content height combine with the bottom gravity set in
                // onCreateView to place the dialog as a strip along the bottom edge.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Left empty; the arguments are read in initView instead.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initDataOnCreate() {

    }

    private void initUtils() {
        // The dialog registers itself as the callback, so upload results arrive in uploadSuccess
        // and uploadFail.
        mUploadFileUtils = new UpLoadFileUtils(getActivity());
        mUploadFileUtils.setCallBack(this);
    }

    /**
     * 当前布局界面点击了保存后的回调
     *
     * @param recordSaveListener 设置录音保存回调
     */
    public void setRecordSaveListener(OnRecordSaveListener recordSaveListener) {
        this.recordSaveListener = recordSaveListener;
    }

    /**
     * 获取录音之后，在需要的界面执行相应的操作
     *
     * @param recordFileListener 设置录音文件回调
     */
    public void setRecordFileListener(OnRecordFileListener recordFileListener) {
        this.recordFileListener = recordFileListener;
    }

    /**
     * Close, cancel and save share this class's onClick; the record view gets its own
     * state-machine listener.
     */
    private void initEvent() {
        tvClose.setOnClickListener(this);
        tvCancelRecord.setOnClickListener(this);
        tvSaveRecord.setOnClickListener(this);
        recordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordView.STATUS status = recordView.getCurrentStatus();
                switch (status) {
                    // READY picks a fresh path, switches the UI to recording mode and starts
                    // recording; a tick of 65400 is truncated to showTime(65), and a recorder
                    // error takes the same route as a refused permission.
                    case STATUS_READY:
                        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".wav";
                        MediaRecorderHelper.getInstance().setRecordFilePath(filePath);
                        recordView.setCurrentStatus(RecordView.STATUS.STATUS_RECORDING);
                        tvTitle.setVisibility(View.GONE);
                        voiceView.setVisibility(View.VISIBLE);
                        tvClose.setVisibility(View.INVISIBLE);
                        voiceView.startRecording();
                        MediaRecorderHelper.getInstance().startRecordAndFile(new MediaRecorderHelper.RecordCallback() {
                            @Override
                            public void onProgressUpdate(int duration) {
                                showTime(duration / 1000);
                            }

                            @Override
                            public void onError() {
                                requestRecordFailed();
                            }
                        });
                        break;
                    // Stopping reveals the save/cancel bar, and the STOP state makes the next
                    // click start playback.
                    case STATUS_RECORDING:
                        recordView.setCurrentStatus(RecordView.STATUS.STATUS_STOP);
                        voiceView.stopRecord();
                        MediaRecorderHelper.getInstance().stopRecordAndFile();
                        llBottomAction.setVisibility(View.VISIBLE);
                        break;
                    // Progress ticks store the total length, so that completion, error and manual
                    // stop can reset the progress to 0 and show the full length again.
                    case STATUS_STOP:
                        recordView.setCurrentStatus(RecordView.STATUS.STATUS_PLAYING);
                        voiceView.startRecording();
                        MediaRecorderHelper.getInstance().starPlay(new MediaRecorderHelper.RecordPlayCallback() {
                            @Override
                            public void onCompletion() {
                                recordView.setCurrentStatus(RecordView.STATUS.STATUS_STOP);
                                recordView.setProgress(mRecordTotalDuration, 0);
                                voiceView.stopRecord();
                                showTime(mRecordTotalDuration / 1000);
                            }

                            @Override
                            public void onError() {
                                recordView.setCurrentStatus(RecordView.STATUS.STATUS_STOP);
                                recordView.setProgress(mRecordTotalDuration, 0);
                                voiceView.stopRecord();
                                showTime(mRecordTotalDuration / 1000);
                            }

                            @Override
                            public void onProgressUpdate(int duration, int pos) {
                                mRecordTotalDuration = duration;
                                recordView.setProgress(duration, pos);
                                showTime(pos / 1000);

                            }
                        });
                        break;
                    // A manual stop repeats the steps of the completion handler and also stops the
                    // player.
                    case STATUS_PLAYING:
                        recordView.setCurrentStatus(RecordView.STATUS.STATUS_STOP);
                        MediaRecorderHelper.getInstance().stopPlay();
                        recordView.setProgress(mRecordTotalDuration, 0);
                        voiceView.stopRecord();
                        showTime(mRecordTotalDuration / 1000);
                        break;
                }
            }
        });
    }

    private void initView() {
        // Back press and outside touches cannot close the dialog, so leaving it goes through
        // close, cancel or save.
        setCancelable(false);
        Bundle bundle = getArguments();
        isReturnFile = bundle.getBoolean(IS_RETURN_FILE);

        // Runtime permissions start at API 23; on older versions the manifest grant is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                // The request goes through the host activity; if a denial reaches
                // onRequestPermissionsResult, the dialog closes.
                ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_CODE_RECORD);
            }
        }
    }

    /**
     * 授权拒绝，提示无法使用录音，dismiss dialog
     */
    public void requestRecordFailed() {
        // The recorder's onError also calls this, so any recording error shows the same message
        // and closes the dialog.
        shortToast("未授权，无法使用录音功能");
        dismiss();
    }

    /**
     * The label update is posted to the UI thread; the catch absorbs a null activity after detach,
     * and the voiceView check covers cleared bindings.
     */
    private void showTime(final int count) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String time = TimeUtils.formatMinSecTime(count);
                    if (voiceView != null) {
                        L.d("============ showTime " + time + ", systime " + System.currentTimeMillis());
                        voiceView.setText(time);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放mediaRecorder和mediaPlayer
     */
    private void releaseMedia() {
        // The helper is a process-wide singleton, so this releases the recorder and player state
        // it holds for every caller.
        MediaRecorderHelper.getInstance().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_RECORD:
                // An empty result array, as returned when the request is interrupted, also counts
                // as a denial.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    requestRecordFailed();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close falls through to cancel, so both release the media and dismiss.
            case R.id.tv_dialog_record_picker_close:
            case R.id.tv_dialog_record_picker_cancel://取消录音，dismiss
                releaseMedia();
                dismiss();
                break;
            case R.id.tv_dialog_record_picker_save://保存录音
                // In return-file mode nothing is uploaded, and recordFileListener must have been
                // set.
                if (isReturnFile) {
                    recordFileListener.onGetRecordFile(new ObjectIdFile(filePath));
                    releaseMedia();
                    dismiss();
                } else {
                    // The progress dialog stays up until an upload callback removes it.
                    showProgressDialog("保存录音中");
                    mUploadFileUtils.singleUpload(new File(filePath), false);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void uploadSuccess(String s) {
        dismissProgressDialog();
        if (recordSaveListener != null) {
            recordSaveListener.onRecordSave(s, MediaRecorderHelper.getInstance().getDuration());
        }
        releaseMedia();
        dismiss();
    }

    @Override
    public void uploadFail() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                shortToast("录音保存失败，请重试");
            }
        });
    }

    @Override
    public void uploadFail(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                shortToast(msg);
            }
        });
    }

    /**
     * The progress-based callbacks do nothing in this dialog.
     */
    @Override
    public void uploadFail(int progress) {

    }

    @Override
    public void uploadFail(int progress, String msg) {

    }

    @Override
    public void uploadSuccess(int progress, String s) {

    }

    /**
     * Receives the string from a successful upload and the helper's duration.
     */
    public interface OnRecordSaveListener {
        void onRecordSave(String filePath, int time);
    }

    /**
     * Called only in return-file mode, with the local recording path.
     */
    public interface OnRecordFileListener {
        /**
         * 获取录音文件
         *
         * @param recordFile 录音文件
         */
        void onGetRecordFile(ObjectIdFile recordFile);
    }
}
