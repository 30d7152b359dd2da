/*
 * Shows a homework page in a WebView and lets that page drive native work through a JavaScript
 * bridge: setting the title, showing or hiding submit, leaving, opening the question screen and
 * asking for a photo. A photo request opens a chooser dialog from which the camera or gallery is
 * launched. The result comes back in onActivityResult, where it is scaled, turned by the degree
 * read from the file, and shown in a crop view that replaces the content panel. The crop can be
 * rotated, cancelled or uploaded, and on success the returned path goes to the page's
 * onImagePickupFinished4Android function. The helper field carries the chosen file between these
 * steps and must exist before any activity result arrives.
 */
package com.pribetia.xtyk.view.activity;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.ToastUtil;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.CommonBoolEventBus;
import com.pribetia.xtyk.common.ImageUtils;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.common.PickPhotoHelper;
import com.pribetia.xtyk.common.RotatePicUtils;
import com.pribetia.xtyk.common.UploadPhotoUtils;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class CourseHomeworkDetailActivity extends BaseActivity implements View.OnClickListener, UploadPhotoUtils.CallBack{

    /**
     * Message code that refreshMyPage sends to the bridge's Handler.
     */
    private static final int MSG_WHAT_LOAD_STATISTICS_PAGE = 70002;

    private static final int MSG_WHAT_ON_ANSWER_COMPARE = 70003;

    private static final int MSG_WHAT_ON_GET_QUESTION_CODE = 70004;

    /**
     * Bundle key under which the helper's photo file name is kept across recreation.
     */
    private static final String PIC_URL = "pic_url";

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.homework_detail_back)
    RelativeLayout rlBack;

    @BindView(R.id.submit)
    TextView tvSubmit;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.iv_picture)
    CropImageView ivPicture;

    @BindView(R.id.ll_picture)
    LinearLayout llPicture;

    @BindView(R.id.btn_picture)
    Button btnPicture;

    @BindView(R.id.btn_picture_cancel)
    Button btnPictureCancel;

    @BindView(R.id.btn_rotate_left)
    Button btnRotateLeft;

    @BindView(R.id.btn_rotate_right)
    Button btnRotateRight;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private String titleName;

    private boolean isClicked = false;

    private String url;

    private Handler myHandler = new Handler();

    private WebViewUtils mWebViewUtil;

    private int type;

    /**
     * Submit lock: set on the first tap so submitAll is sent once, and cleared only when the page
     * calls setClickable through the bridge.
     */
    private boolean clicked = false;

    /**
     * Created each time the page asks for a picture; holds the folder, file name and final picPath
     * that the camera launch and onActivityResult share.
     */
    PickPhotoHelper helper;

    /**
     * Camera/gallery chooser, dismissed once a result arrives or the camera permission is granted.
     */
    private Dialog dialog;

    /**
     * The single progress dialog tracked here; each show dismisses the previous one first.
     */
    private ProgressDialog mProgressDialog;

    private UploadPhotoUtils uploadUtils;

    private Bitmap rotateBitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_homework_detail);
        ButterKnife.bind(this);
        getDataFromIntent();
        initView();
        initEvent();
        // A page recreated behind the camera or gallery gets its helper back, with the photo's file name.
        if (savedInstanceState != null && savedInstanceState.containsKey(PIC_URL)) {
            helper = new PickPhotoHelper(this, null, null, null);
            helper.fileName = savedInstanceState.getString(PIC_URL);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a photo request has created a helper; onCreate reads this key back.
        if (helper != null) {
            outState.putString(PIC_URL, helper.fileName);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.i("onActivityResult: ====");
        // The chooser is dismissed whatever the outcome, so it never stays above the preview.
        if (dialog != null) {
            dialog.dismiss();
        }
        // request code 0: camera capture, 1: picked from gallery
        if (requestCode == PickPhotoHelper.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            llContent.setVisibility(View.GONE);
            llPicture.setVisibility(View.VISIBLE);
            // The camera wrote to the file the helper named before launching, so the path is
            // rebuilt from helper.path and helper.fileName; this is why fileName is saved across
            // recreation.
            File file = new File(helper.path + helper.fileName);
            helper.picPath = file.getAbsolutePath();

            Bitmap bp = ImageUtils.getScaleBitmap(CourseHomeworkDetailActivity.this, file.getPath());
            // The degree read from the file by readPictureDegree turns the scaled bitmap before it
            // is shown in the crop view.
            bp = RotatePicUtils.rotateImageView(RotatePicUtils.readPictureDegree(file.getPath()), bp);
            ivPicture.setImageBitmap(bp);
        } else if (requestCode == PickPhotoHelper.REQUEST_PICK_PHOTO && resultCode == RESULT_OK) {
            llContent.setVisibility(View.GONE);
            llPicture.setVisibility(View.VISIBLE);
            // The gallery returns a Uri; it is resolved to a file path, and the image is copied to
            // a fresh temp file that becomes picPath.
            Uri uri = data.getData();
            String tempPath = ImageUtils.getImageAbsolutePath(CourseHomeworkDetailActivity.this, uri);
            String destPath = getTempImageFilePath();
            copyImageFile(tempPath, destPath);
            helper.picPath = destPath;

            // The preview reads tempPath, not destPath, because the copy runs on a background task
            // and may not have finished yet.
            Bitmap bp = ImageUtils.getScaleBitmap(CourseHomeworkDetailActivity.this, tempPath);
            bp = RotatePicUtils.rotateImageView(RotatePicUtils.readPictureDegree(tempPath), bp);
            ivPicture.setImageBitmap(bp);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PickPhotoHelper.REQUEST_CAMERA_PERMISSIONS:
                // Both requested permissions must be granted; the length check also covers the
                // empty array Android delivers when the request is interrupted.
                if (grantResults.length >= 2 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // When the helper has a file Uri, the camera is told to write the full image
                    // there, which is the file onActivityResult later reads.
                    Uri uri = helper.getFileUri();
                    if (uri != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    startActivityForResult(intent, PickPhotoHelper.REQUEST_TAKE_PHOTO);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the crop panel first and restores the page; only with the panel hidden does
        // the default back run.
        if (llPicture.getVisibility() == View.VISIBLE) {
            ivPicture.setImageBitmap(null);
            llPicture.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    public void getDataFromIntent(){
        // The launching intent must carry extras with type, url and title, since getExtras() is
        // used directly.
        type =  getIntent().getExtras().getInt("type");
        url = getIntent().getExtras().getString("url");
        titleName = getIntent().getExtras().getString("title");
    }
    private void initView() {
        uploadUtils = new UploadPhotoUtils();
        mWebViewUtil = new WebViewUtils(this);
        // A JavaScript interface takes effect from the next page load, so it is added before
        // loadUrl.
        mWebViewUtil.initWebView(webView);
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        webView.loadUrl(url);
        // Type 9 hides submit from the start; the page can still toggle it later through
        // isFinished.
        if(type == 9){
            tvSubmit.setVisibility(View.GONE);
        }
        title.setText(titleName);
    }



    private void initEvent() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!clicked) {
                    clicked = true;
                    webView.loadUrl("javascript:submitAll()");
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        // Registration is through a static setter on UploadPhotoUtils, making uploadSuccess and
        // uploadFail here the callbacks for the upload below.
        UploadPhotoUtils.setCallBack(this);
        btnPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four picture buttons stay disabled until uploadSuccess or uploadFail
                // re-enables them, so no second upload or rotation can start mid-send.
                showProgressDialog(null, "上传中...", true, false);
                btnPicture.setClickable(false);
                btnPictureCancel.setClickable(false);
                btnRotateLeft.setClickable(false);
                btnRotateRight.setClickable(false);
                // Only the area selected in the crop view is sent.
                uploadUtils.uploadPic(CourseHomeworkDetailActivity.this, ivPicture.getCroppedImage());
            }
        });

        btnPictureCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPicture.setImageBitmap(null);
                llPicture.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        });

        btnRotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPicture.rotateImage(-90);
            }
        });

        btnRotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPicture.rotateImage(90);
            }
        });
    }

    /**
     * Turns the bitmap on a background task and shows the result; when rotateLeft is "true" the
     * turn is -90 degrees, otherwise 90, and the result is also kept in rotateBitMap.
     */
    private void rotateImage(final Bitmap bitmap, String clockwise, String rotateLeft) {
        showProgressDialog(null, "旋转图片中...", true, false);
        AsyncTask<String, Integer, Bitmap> asyncTask = new AsyncTask<String, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... strings) {
                String clockwise = strings[0];
                if("true".equals(strings[1])){
                    Bitmap bt = ImageUtils.getRotateBitmap(bitmap, -90f);
                    rotateBitMap = bt;
                    return bt;
                }else{
                    Bitmap bt = ImageUtils.getRotateBitmap(bitmap, 90f);
                    rotateBitMap = bt;
                    return bt;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                dismissProgressDialog();
                ivPicture.setImageBitmap(bitmap);
            }
        };
        asyncTask.execute(clockwise, rotateLeft);
    }

    /**
     * Builds a per-call path such as <external storage>/bzt/temp/bzt_1234.jpg when the clock reads
     * 1234 ms, creating the folder if needed; returns null when external storage is not mounted.
     */
    private String getTempImageFilePath() {
        String filePath = null;
        String pic_name = "bzt_" + System.currentTimeMillis() + ".jpg";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String tempPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/bzt/temp/";
            File pathObj = new File(tempPath);
            if (!pathObj.exists())
                pathObj.mkdirs();
            filePath = tempPath + pic_name;
        }
        return filePath;
    }

    /**
     * Decodes the source into a bitmap and saves it at the destination on a background task; any
     * failure is only logged, and the task always returns null.
     */
    private void copyImageFile(final String srcPath, final String destPath) {
        AsyncTask<String, Integer, Bitmap> asyncTask = new AsyncTask<String, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                try {
                    Bitmap bt = ImageUtils.convertToBitmap(params[0]);
                    ImageUtils.saveBitmap(bt, params[1]);
                } catch (Exception e) {
                    L.e("复制图片文件出错：" + e.getMessage(), e);
                }
                return null;
            }
        };
        asyncTask.execute(srcPath, destPath);
    }

    /**
     * Methods exposed to the page's JavaScript; they run on the WebView's bridge thread, so those
     * that change views move that work to the main thread.
     */
    public class JsInteraction{
        /**
         * Created along with the activity on the main thread, so runnables posted to it run there.
         */
        private Handler handler = new Handler();

        @JavascriptInterface
        public void goBack() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Subscribers to CommonBoolEventBus receive true before this page finishes.
                    EventBus.getDefault().post(new CommonBoolEventBus(true));
                    finish();
                }
            });
        }
        @JavascriptInterface
        public void setClickable(){
            // Clears the submit lock so the next submit tap sends submitAll again.
            clicked = false;

        }

        @JavascriptInterface
        public void pickupImageFromNative(){
            // The page calls this on the bridge's thread; the dialog is shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CourseHomeworkDetailActivity.this, R.style.dialog);
                    dialog = builder.create();
                    dialog.show();
                    View mView = LayoutInflater.from(CourseHomeworkDetailActivity.this).inflate(R.layout.layout_take_photo, null);
                    ImageView iv_pick_photo = (ImageView) mView.findViewById(R.id.iv_pick_photo);
                    ImageView iv_take_photo = (ImageView) mView.findViewById(R.id.iv_take_photo);
                    // A new helper per request, wired to the dialog's two images; onActivityResult
                    // and onRequestPermissionsResult later read this same helper.
                    helper = new PickPhotoHelper(CourseHomeworkDetailActivity.this,iv_pick_photo,iv_take_photo,dialog);
                    helper.setListener();
                    // The content view is set after show(), once the dialog's window exists.
                    dialog.getWindow().setContentView(mView);
                }
            });
        }

        @JavascriptInterface
        public void refreshMyPage(){
            handler.sendEmptyMessage(MSG_WHAT_LOAD_STATISTICS_PAGE);
        }

        @JavascriptInterface
        public void setTitle(final String title){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null or empty title is ignored and the current one stays.
                    if (title != null && !"".equals(title)) {
                        CourseHomeworkDetailActivity.this.title.setText(title);
                    }
                }
            });
        }
        @JavascriptInterface
        public void isFinished(final boolean isFinished){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // true hides submit, false shows it.
                    tvSubmit.setVisibility(isFinished? View.GONE : View.VISIBLE);
                }
            });

        }
        @JavascriptInterface
        public void askNewQuestion(final String resource) {
            CourseHomeworkDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AskQuestionActivity.start(CourseHomeworkDetailActivity.this, resource, "20", false);
                }
            });

        }

    }

    @Override
    public void uploadSuccess(final String path) {
        dismissProgressDialog();
        ToastUtil.longToast(this, "上传成功!");
        ivPicture.setImageBitmap(null);
        btnPicture.setClickable(true);
        btnPictureCancel.setClickable(true);
        btnRotateLeft.setClickable(true);
        btnRotateRight.setClickable(true);
        llPicture.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        webView.loadUrl("javascript:window.onImagePickupFinished4Android('" + path + "')");


    }

    @Override
    public void uploadFail() {
        dismissProgressDialog();
        btnPicture.setClickable(true);
        btnPictureCancel.setClickable(true);
        btnRotateLeft.setClickable(true);
        btnRotateRight.setClickable(true);
        ToastUtil.longToast(this, "上传失败!");
    }

    private void goBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the crop panel showing, the key is left to the default handling, which reaches
        // onBackPressed and closes the panel; otherwise the page finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && llPicture.getVisibility() != View.VISIBLE) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showProgressDialog(String title, String msg) {
        dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(this, title, msg);
    }

    /**
     * With cancelable false the user cannot dismiss it; only dismissProgressDialog closes it.
     */
    private void showProgressDialog(String title, String msg, boolean indeterminate, boolean cancelable) {
        dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(this, title, msg, indeterminate, cancelable);
    }

    private void dismissProgressDialog() {
        // Does nothing when no dialog was shown or it is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
