/*
 * Shows one homework or evaluation as a local web page and connects it to native features; the
 * "type" intent extra picks the page, its title and how the bottom button behaves. The page's
 * script calls into JsInteraction to leave, hide the button, reset the submit guard, open the
 * photo picker or ask a teacher, while native code calls the page through javascript: URLs
 * (submitAll, saveAnswer, onImagePickupFinished4Android). A photo goes picker dialog, then camera
 * or gallery, then onActivityResult, which swaps the page pane for the crop pane; confirming
 * uploads the cropped image, and uploadSuccess hands the returned URL to the page. The helper
 * field carries the photo's file name between these steps and is saved across recreation. On view
 * pages that need revising, the button becomes the revise button, and each onRestart asks
 * RevisePresenter again whether it should stay.
 */
package com.pribetia.xtyk.m_homework.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.common.AndroidBug5497Workaround;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.EvaluateInfoEntity;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.eventbus.RefreshEvaluateBus;
import com.pribetia.xtyk.common.DensityUtil;
import com.pribetia.xtyk.common.ImageUtils;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.common.PickPhotoHelper;
import com.pribetia.xtyk.common.RotatePicUtils;
import com.pribetia.xtyk.common.UploadPhotoUtils;
import com.pribetia.xtyk.m_homework.presenter.RevisePresenter;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements UploadPhotoUtils.CallBack to get upload results, registered in initView, and
 * INeedReviseCountView to get the revise-count answer from RevisePresenter.
 */
public class HomeWorkDetailActivity extends BaseActivity implements View.OnClickListener, UploadPhotoUtils.CallBack, INeedReviseCountView {

    /**
     * Sent as an empty message by JsInteraction.refreshMyPage to that class's own Handler.
     */
    private static final int MSG_WHAT_LOAD_STATISTICS_PAGE = 70002;
    // 上下题作答情况比较
    private static final int MSG_WHAT_ON_ANSWER_COMPARE = 70003;
    // 获取上传多媒体的题号
    private static final int MSG_WHAT_ON_GET_QUESTION_CODE = 70004;

    /**
     * Bundle key under which onSaveInstanceState stores helper.fileName, so onCreate can rebuild
     * the helper if the activity is recreated while the camera is in front.
     */
    private static final String PIC_URL = "pic_url";

    /**
     * Crop view inside llPicture; what getCroppedImage() returns is what the confirm button
     * uploads, with any turns from the rotate buttons.
     */
    @BindView(R.id.iv_picture)
    CropImageView ivPicture;
    @BindView(R.id.btn_picture)
    Button btnPicture;
    @BindView(R.id.btn_picture_cancel)
    Button btnPictureCancel;
    @BindView(R.id.btn_rotate_left)
    Button btnRotateLeft;
    @BindView(R.id.btn_rotate_right)
    Button btnRotateRight;
    /**
     * llPicture (photo preview and its buttons) and llContent (the page) are shown one at a time:
     * onActivityResult shows the picture; cancel, back and a successful upload return to the
     * content.
     */
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.webView)
    ObserveWebView webView;
    /**
     * Serves as both submit and revise button; initEvent tells them apart only by whether its text
     * is the revise label set in initView.
     */
    @BindView(R.id.submit)
    TextView tvSubmit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.homework_detail_back)
    RelativeLayout rlBack;
    //防止多次点击"提交作业"
    private boolean clicked = false;
    /**
     * Filled for the evaluation types 3 and 6; homeWorkEntity is filled for the homework types 1,
     * 4 and 5.
     */
    private EvaluateInfoEntity evaluateInfoEntity;
    private HomeWorkEntity homeWorkEntity;
    //相机引导
    private Dialog dialog;
    private View rootView;
    //图片选取帮助类
    PickPhotoHelper helper;
    private UploadPhotoUtils uploadUtils;
    private ProgressDialog mProgressDialog;
    // 旋转之后的图片对象
    private Bitmap rotateBitMap;
    /**
     * Created with the activity on the main thread, so the keyboard listener's posts run on the UI
     * thread.
     */
    private Handler myHandler = new Handler();
    private WebViewUtils mWebViewUtil;
    /**
     * "30" for the homework types and "40" for the evaluation types; askNewQuestion passes it on
     * to AskQuestionActivity.
     */
    private String sourceType;
    /**
     * App Indexing API 客户端
     */
    private GoogleApiClient client;
    /**
     * 是否展示订正按钮
     */
    private boolean shouldShowReviseButton = false;
    /**
     * Stays -1 unless view type 4 or 5 copies the exercise student id; getData sends it as a
     * string to the presenter.
     */
    private int studentTestId = -1;
    private RevisePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView and initEvent, which use the bound views;
        // initView also decides shouldShowReviseButton, which getData reads later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_detail);
        AndroidBug5497Workaround.assistActivity(this);
        ButterKnife.bind(this);
        initView();
        initEvent();
        initPresenter();
        // Built here, connected in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // A page recreated behind the camera or gallery gets its helper back, with the photo's file name.
        if (savedInstanceState != null && savedInstanceState.containsKey(PIC_URL)) {
            // Built without views or dialog; onActivityResult then needs only its path, fileName
            // and picPath fields.
            helper = new PickPhotoHelper(this, null, null, null);
            helper.fileName = savedInstanceState.getString(PIC_URL);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // helper exists only after the picker dialog was opened or a restore, so nothing is saved
        // before the first pick.
        if (helper != null) {
            outState.putString(PIC_URL, helper.fileName);
        }
    }

    /**
     * Clicks are handled by the anonymous listeners set in initView and initEvent; this interface
     * method does nothing.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both OK branches show the crop pane and load a scaled bitmap, turned by the degree
        // RotatePicUtils reads from the file, into ivPicture; any other request or result only
        // closes the dialog.
        L.i("onActivityResult: ====");
        // The picker dialog from pickupImageFromNative is closed for every result, cancel
        // included; a recreated page has none.
        if (dialog != null) dialog.dismiss();
        if (requestCode == PickPhotoHelper.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            llContent.setVisibility(View.GONE);
            llPicture.setVisibility(View.VISIBLE);
            // The camera wrote to the Uri from helper.getFileUri(), so the file is found again
            // through helper.path plus helper.fileName, which onCreate restores after recreation.
            File file = new File(helper.path + helper.fileName);
            //图片路径
            helper.picPath = file.getAbsolutePath();
            Bitmap bitmap = ImageUtils.getScaleBitmap(this, file.getPath());
            Bitmap map = RotatePicUtils.rotateImageView(RotatePicUtils.readPictureDegree(file.getPath()), bitmap);
            ivPicture.setImageBitmap(map);
        } else if (requestCode == PickPhotoHelper.REQUEST_PICK_PHOTO && resultCode == RESULT_OK) {
            llContent.setVisibility(View.GONE);
            llPicture.setVisibility(View.VISIBLE);
            // The chosen image is resolved to a file path and copied to a temp file on a
            // background task; picPath names the copy, while the preview is decoded from the
            // original, as the copy may still be running.
            String picPath = ImageUtils.getImageAbsolutePath(this, data.getData());
            // Null when external storage is not mounted.
            String newPicPath = getTempImageFilePath();
            //复制图片
            copyImageFile(picPath, newPicPath);
            //复制之后的图片路径
            helper.picPath = newPicPath;
            Bitmap bitmap = ImageUtils.getScaleBitmap(this, picPath);
            Bitmap map = RotatePicUtils.rotateImageView(RotatePicUtils.readPictureDegree(picPath), bitmap);
            ivPicture.setImageBitmap(map);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera permission request with both of its first two results granted opens the
        // camera; a denial or another request code does nothing here.
        if (requestCode == PickPhotoHelper.REQUEST_CAMERA_PERMISSIONS && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The photo is written to this Uri when it is non-null, and the result comes back to
            // onActivityResult as REQUEST_TAKE_PHOTO.
            Uri uri = helper.getFileUri();
            if (uri != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, PickPhotoHelper.REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    protected void onRestart() {
        // Runs when the user returns from another screen, such as the revise page, so the revise
        // count is checked again.
        super.onRestart();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // The page is asked to save its answers before the web view is destroyed; then subscribers
        // to RefreshEvaluateBus get an event with true.
        webView.loadUrl("javascript:saveAnswer()");
        webView.destroy();
        EventBus.getDefault().post(new RefreshEvaluateBus(true));

    }

    @Override
    public void onBackPressed() {
        // With the photo pane open, back only closes it, like the cancel button; otherwise it
        // marks homework as changed, sets RESULT_OK and leaves.
        if (llPicture.getVisibility() == View.VISIBLE) {
            ivPicture.setImageBitmap(null);
            llPicture.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            return;
        } else {
            LoginUserMsgApplication.getInstance().setIsHomeworkChanged(true);
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initPresenter() {
        // The presenter answers through onGetNeedReviseSuccess and onGetNeedReviseFailed.
        presenter = new RevisePresenter(this, this);

    }

    private void getData() {
        // Only view types 4 and 5 with flagRepeat 20 and a revise count above 0 set
        // shouldShowReviseButton, so every other page skips the query.
        if (presenter != null && shouldShowReviseButton) {
            presenter.getNeedReviseCount(String.valueOf(studentTestId));
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Sets up the web view and the JS bridge, loads the page for the type extra, then wires
        // the keyboard listener, the upload callback and the crop-pane buttons; a type other than
        // 1, 3, 4, 5 or 6 loads no page.
        uploadUtils = new UploadPhotoUtils();

        mWebViewUtil = new WebViewUtils(this);
        mWebViewUtil.initWebView(webView);
        // Makes JsInteraction's @JavascriptInterface methods callable from the page's script.
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        int type = getIntent().getExtras().getInt("type");
        switch (type) {
            // Doing homework: with remainTime above 0 the answer page loads; at 0,
            // allowAnswerAfterDeadline 1 adds check=true and hides submit, 0 loads the answer page
            // with submit shown, and other values load nothing.
            case 1:
                homeWorkEntity = (HomeWorkEntity) getIntent().getExtras().getSerializable("homework");
                if (homeWorkEntity != null) {
                    //设置作业名称
                    title.setText(homeWorkEntity.getHomeworkName());
                }
                //做作业网页地址
                if (homeWorkEntity.getRemainTime() > 0) {
                    // Each URL carries the stored account, the student id and the test code;
                    // homework types pass testType=10 and evaluation types testType=30.
                    webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/homework/doHomework.html?_sessionid4pad_="
                            + PreferencesUtils.getAccount(this) + "&exerciseStudentId=" + homeWorkEntity.getExerciseStudentId() + "&testCode="
                            + homeWorkEntity.getTestCode() + "&scenarioType=" + homeWorkEntity.getScenarioType()
                            + "&testType=10");
                } else if (homeWorkEntity.getAllowAnswerAfterDeadline() == 1) {
                    webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/homework/doHomework.html?_sessionid4pad_="
                            + PreferencesUtils.getAccount(this)
                            + "&exerciseStudentId=" + homeWorkEntity.getExerciseStudentId() + "&testCode=" + homeWorkEntity.getTestCode()
                            + "&check=true&testType=10");
                    tvSubmit.setVisibility(View.GONE);
                } else if (homeWorkEntity.getAllowAnswerAfterDeadline() == 0) {
                    webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/homework/doHomework.html?_sessionid4pad_="
                            + PreferencesUtils.getAccount(this)
                            + "&exerciseStudentId=" + homeWorkEntity.getExerciseStudentId() + "&testCode=" + homeWorkEntity.getTestCode()
                            + "&scenarioType=" + homeWorkEntity.getScenarioType()
                            + "&testType=10");
                }
                sourceType = "30";
                break;
            // Viewing a homework: the check page gets flagRepeat, and flagRepeat 20 with
            // needReviseCount above 0 turns the button into the revise button, e.g. a count of 3
            // shows it and 0 hides it.
            case 4:
                //查看作业
                homeWorkEntity = (HomeWorkEntity) getIntent().getExtras().getSerializable("homework_check");
                if (homeWorkEntity != null) {
                    //设置作业名称
                    title.setText(homeWorkEntity.getHomeworkName());
                }
                //查看作业网页地址
                webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/homework/checkHomework.html?_sessionid4pad_="
                        + PreferencesUtils.getAccount(this) + "&exerciseStudentId=" + homeWorkEntity.getExerciseStudentId() + "&testCode=" +
                        homeWorkEntity.getTestCode() + "&flagRepeat=" + homeWorkEntity.getFlagRepeat() + "&testType=10");
                studentTestId = homeWorkEntity.getExerciseStudentId();
                // check if homework need revise
                if (homeWorkEntity.getFlagRepeat() == 20 && homeWorkEntity.getNeedReviseCount() > 0) {
                    shouldShowReviseButton = true;
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setText("订正");
                } else {
                    tvSubmit.setVisibility(View.GONE);
                }
                sourceType = "30";
                break;
            // Same handling as type 4, with the entity read from the unread_homework extra.
            case 5:
                //查看作业
                homeWorkEntity = (HomeWorkEntity) getIntent().getExtras().getSerializable("unread_homework");
                if (homeWorkEntity != null) {
                    //设置作业名称
                    title.setText(homeWorkEntity.getHomeworkName());
                }
                //查看作业网页地址
                webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/homework/checkHomework.html?_sessionid4pad_="
                        + PreferencesUtils.getAccount(this) + "&exerciseStudentId=" + homeWorkEntity.getExerciseStudentId() + "&testCode=" +
                        homeWorkEntity.getTestCode() + "&flagRepeat=" + homeWorkEntity.getFlagRepeat() + "&testType=10");
                studentTestId = homeWorkEntity.getExerciseStudentId();
                // check if homework need revise
                if (homeWorkEntity.getFlagRepeat() == 20 && homeWorkEntity.getNeedReviseCount() > 0) {
                    shouldShowReviseButton = true;
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvSubmit.setText("订正");
                } else {
                    tvSubmit.setVisibility(View.GONE);
                }
                sourceType = "30";
                break;
            // Taking an evaluation: selfTest=true and testType=30, using the evaluation's student
            // id and code; the submit button stays shown.
            case 3:
                evaluateInfoEntity = (EvaluateInfoEntity) getIntent().getExtras().getSerializable("evaluate");
                if (evaluateInfoEntity != null) {
                    //设置作业名称
                    title.setText(evaluateInfoEntity.getEvaluateName());
                }
                //做作业网页地址
                webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/homework/doHomework.html?_sessionid4pad_="
                        + PreferencesUtils.getAccount(this) + "&selfTest=true&exerciseStudentId=" + evaluateInfoEntity.getEvaluateStudentId()
                        + "&testCode=" + evaluateInfoEntity.getEvaluateCode() + "&testType=30");
                sourceType = "40";
                break;
            // Viewing an evaluation: the check page with selfTest=true; the button is hidden.
            case 6:
                //查看作业
                evaluateInfoEntity = (EvaluateInfoEntity) getIntent().getExtras().getSerializable("evaluate_check");
                if (evaluateInfoEntity != null) {
                    //设置作业名称
                    title.setText(evaluateInfoEntity.getEvaluateName());
                }
                //查看作业网页地址
                webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/homework/checkHomework.html?_sessionid4pad_="
                        + PreferencesUtils.getAccount(this) + "&selfTest=true&exerciseStudentId=" + evaluateInfoEntity.getEvaluateStudentId()
                        + "&testCode=" + evaluateInfoEntity.getEvaluateCode() + "&testType=30");
                tvSubmit.setVisibility(View.GONE);
                sourceType = "40";
                break;
        }

        //软键盘改变监听
        mKeyboardListener = new OnSoftKeyboardStateChangedListener() {
            @Override
            public void OnSoftKeyboardStateChanged(final boolean ifKeyboardShow, final int bottomMarginHeight) {
                // Posted to myHandler so the work runs on the main thread.
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DensityUtil.px2sp(HomeWorkDetailActivity.this, bottomMarginHeight);
                    }
                });
            }
        };
        addSoftKeyboardChangedListener(mKeyboardListener);

        // Set through a static method of UploadPhotoUtils, not on uploadUtils; results come back
        // in uploadSuccess or uploadFail.
        UploadPhotoUtils.setCallBack(this);

        btnPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled and all four crop-pane buttons stay disabled
                // until uploadSuccess or uploadFail turns them on again, so no second upload or
                // rotation can start meanwhile.
                showProgressDialog(null, "上传中...", true, false);
                btnPicture.setClickable(false);
                btnPictureCancel.setClickable(false);
                btnRotateLeft.setClickable(false);
                btnRotateRight.setClickable(false);
                uploadUtils.uploadPic(HomeWorkDetailActivity.this, ivPicture.getCroppedImage());
            }
        });

        btnPictureCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the preview and returns to the page without uploading.
                ivPicture.setImageBitmap(null);
                llPicture.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        });

        btnRotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quarter turn left; the right button uses 90.
                ivPicture.rotateImage(-90);
            }
        });

        btnRotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPicture.rotateImage(90);
            }
        });
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // The button's text decides its action: the revise label from initView opens
        // ReviseHomeworkActivity with the same entity, any other text submits.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(tvSubmit.getText(), "订正")) {
                    /**
                     * 跳转至订正页面
                     */
                    ReviseHomeworkActivity.start(HomeWorkDetailActivity.this, homeWorkEntity);
                } else {
                    // clicked blocks repeat submits until the page calls
                    // JsInteraction.setClickable to reset it.
                    if (!clicked) {
                        clicked = true;//防止多次点击"提交"
                        // The page's submitAll script does the submit; the flags below are set
                        // before its outcome is known.
                        webView.loadUrl("javascript:submitAll()");
                        // Type 1 marks the homework as changed and finished; type 3 marks the
                        // evaluation finished; other types set only RESULT_OK.
                        if (getIntent().getExtras().getInt("type") == 1) {
                            //如果是未完成作业,返回时刷新列表
                            LoginUserMsgApplication.getInstance().setIsHomeworkChanged(true);//作业已提交
                            LoginUserMsgApplication.getInstance().setHomeworkFinished(true);//作业已完成
                        } else if (getIntent().getExtras().getInt("type") == 3) {
                            LoginUserMsgApplication.getInstance().setEvaluateFinished(true);//测评已完成
                        }
                        setResult(RESULT_OK);

                    }
                }
            }
        });
        // Unlike system back, the back bar always saves answers and finishes, even while the photo
        // pane is open.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUserMsgApplication.getInstance().setIsHomeworkChanged(true);
                webView.loadUrl("javascript:saveAnswer()");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 旋转图片
     *
     * @param bitmap 位图对象
     * @param path   图片本地路径
     */
    private void rotateImage(final Bitmap bitmap, final String path, final String isLeft) {

        // The dialog cannot be cancelled and is closed in onPostExecute, which also shows the
        // turned bitmap.
        showProgressDialog(null, "旋转图片中...", true, false);
        new AsyncTask<String, Integer, Bitmap>() {

            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap rotateBitmap;
                String picPath = params[0];
                // params[1] is isLeft: the string "true" turns by -90, anything else, null
                // included, by 90; the result is also kept in rotateBitMap.
                if ("true".equals(params[1])) {
                    rotateBitmap = ImageUtils.getRotateBitmap(bitmap, -90);
                    rotateBitMap = rotateBitmap;
                } else {
                    rotateBitmap = ImageUtils.getRotateBitmap(bitmap, 90);
                    rotateBitMap = rotateBitmap;
                }
                return rotateBitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                dismissProgressDialog();
                ivPicture.setImageBitmap(bitmap);
            }
        }.execute(path, isLeft);
    }

    /**
     * 获取临时图片文件路径，外部存储不可用时返回 null
     *
     * @return 返回所选图片的复制路径
     */
    private String getTempImageFilePath() {
        // The name is "bzt_" plus the millisecond clock plus ".jpg", so picks made at different
        // milliseconds get different files.
        String fileName = "bzt_" + System.currentTimeMillis() + ".jpg";
        String path;
        // Builds the path external storage/bzt/temp/name, making the folder first if it is
        // missing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bzt/temp/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            path += fileName;
        } else {
            path = null;
        }

        return path;
    }

    /**
     * 复制文件
     *
     * @param path    原文件路径
     * @param newPath 复制后的路径
     */
    private void copyImageFile(final String path, final String newPath) {
        // Decodes the source into a bitmap and saves it to newPath off the UI thread; any error is
        // only logged, so onActivityResult still sets picPath to newPath.
        new AsyncTask<String, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                try {
                    Bitmap bitmap = ImageUtils.convertToBitmap(params[0]);//读取图片流
                    ImageUtils.saveBitmap(bitmap, params[1]);
                } catch (Exception e) {
                    L.e("复制图片文件出错：" + e.getMessage(), e);
                }
                return null;
            }
        }.execute(path, newPath);
    }

    @Override
    public void uploadSuccess(String url) {
        // Turns the buttons back on, closes the photo pane and hands the URL to the page's
        // onImagePickupFinished4Android as a single-quoted string.
        dismissProgressDialog();
        btnPicture.setClickable(true);
        btnPictureCancel.setClickable(true);
        btnRotateLeft.setClickable(true);
        btnRotateRight.setClickable(true);
        ToastUtil.longToast(this, "上传成功!");
        ivPicture.setImageBitmap(null);
        llPicture.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        webView.loadUrl("javascript:window.onImagePickupFinished4Android('" + url + "')");
    }

    @Override
    public void uploadFail() {
        // Leaves the photo pane open with its buttons on, so the user can retry, rotate or cancel.
        dismissProgressDialog();
        btnPicture.setClickable(true);
        btnPictureCancel.setClickable(true);
        btnRotateLeft.setClickable(true);
        btnRotateRight.setClickable(true);
        ToastUtil.longToast(this, "上传失败!");
    }


    //与js交互
    public class JsInteraction {
        /**
         * Created when initView builds JsInteraction, so it is tied to the main thread's looper.
         */
        private Handler handler = new Handler();

        /**
         * 退出该页面
         */
        @JavascriptInterface
        public void goBack() {
            // finish() leads to onDestroy, which asks the page to save its answers.
            finish();
        }

        @JavascriptInterface
        public void isFinished(boolean isFinished) {
            // JavaScript interface calls run on a WebView background thread, so view changes go
            // through runOnUiThread; false leaves the button as it is.
            if (isFinished) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvSubmit.setVisibility(View.GONE);
                    }
                });
            }
        }

        /**
         * 设置提交状态
         */
        @JavascriptInterface
        public void setClickable() {
            // Lets the submit handler in initEvent run submitAll again.
            clicked = false;
        }

        /**
         * 选取图片
         */
        @JavascriptInterface
        public void pickupImageFromNative() {
            // Builds the picker dialog on the UI thread and replaces helper with one bound to its
            // two images; the dialog closes in onActivityResult or once camera permission is
            // granted.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeWorkDetailActivity.this, R.style.dialog);
                    dialog = builder.create();
                    dialog.show();
                    View view = LayoutInflater.from(HomeWorkDetailActivity.this).inflate(R.layout.layout_take_photo, null);
                    ImageView imgCamera = (ImageView) view.findViewById(R.id.iv_pick_photo);
                    ImageView imgPhoto = (ImageView) view.findViewById(R.id.iv_take_photo);
                    helper = new PickPhotoHelper(HomeWorkDetailActivity.this, imgCamera, imgPhoto, dialog);
                    helper.setListener();

                    // The layout is set on the dialog's window after show().
                    dialog.getWindow().setContentView(view);
                }
            });
        }

        /**
         * 刷新个人主页
         */
        @JavascriptInterface
        public void refreshMyPage() {
            // Sends the message to this class's handler.
            handler.sendEmptyMessage(MSG_WHAT_LOAD_STATISTICS_PAGE);
        }

        /**
         * 问老师一个题
         */
        @JavascriptInterface
        public void askNewQuestion(final String resource) {
            // Opens AskQuestionActivity with the page's resource string and the sourceType chosen
            // in initView.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 获取问老师中的sourceType
                    AskQuestionActivity.start(HomeWorkDetailActivity.this, resource, sourceType, false);
                }
            });
        }
    }

    /**
     * Describes this screen as a completed view action; onStart and onStop each build it to start
     * and end indexing.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("HomeWorkDetail Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before indexing starts; onStop ends indexing before
        // disconnecting.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    public void onGetNeedReviseSuccess(boolean needRevise) {
        // Ignored unless the button has the revise label, so the count never shows or hides a
        // submit button; otherwise true shows it and false hides it.
        if (!TextUtils.equals(tvSubmit.getText(), "订正")) {
            return;
        }
        if (needRevise) {
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetNeedReviseFailed() {

    }

    private void showProgressDialog(String title, String message) {
        // Any dialog still showing is closed first, so mProgressDialog holds the only one; the
        // other overload does the same.
        dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(this, title, message);
    }

    private void showProgressDialog(String title, String message, boolean indeterminate, boolean cancelable) {
        dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(this, title, message, indeterminate, cancelable);
    }

    /**
     * 关闭提示窗
     */
    private void dismissProgressDialog() {
        // The null and isShowing checks make repeat calls, and calls before any dialog exists, do
        // nothing, as onDestroy and uploadFail rely on.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void setCropImageView() {
        // Locks the crop frame to a square, 1 to 1.
        ivPicture.setFixedAspectRatio(true);
        ivPicture.setAspectRatio(1, 1);
    }
}
