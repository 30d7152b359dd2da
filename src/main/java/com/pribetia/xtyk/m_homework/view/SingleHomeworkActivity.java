/*
 * Shows one homework as a local web page inside a WebView and lets the student write a correction:
 * some text plus at most three uploaded pictures, which the page reads back through a JavaScript
 * bridge. The serialized entity from the launching Intent supplies the title and the page URL, so
 * resolveData must run before initView. Pictures added with the grid's add button are compressed
 * with Luban, uploaded with UpLoadFileUtils, and added to the grid by the tagged uploadSuccess
 * callback. Pictures chosen through the page's own picker dialog are shown in a crop view,
 * uploaded with UploadPhotoUtils, and their URL is handed back to the page by the untagged
 * callback. The static Constants.IMG_NUM counts the grid's pictures and is changed by uploads,
 * setInput, clearInput and delete events.
 */
package com.pribetia.xtyk.m_homework.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.eventbus.DelImgFromPreEvent;
import com.pribetia.xtyk.common.ImageUtils;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.common.PickPhotoHelper;
import com.pribetia.xtyk.common.RotatePicUtils;
import com.pribetia.xtyk.common.UploadPhotoUtils;
import com.pribetia.xtyk.m_homework.adapter.GridImgAdapter;
import com.pribetia.xtyk.m_homework.bean.ReviseContent;
import com.pribetia.xtyk.m_homework.common.FullyGridLayoutManager;
import com.pribetia.xtyk.m_homework.common.UpLoadFileUtils;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;
import com.pribetia.xtyk.m_question.view.PicturePreviewActivity;
import com.pribetia.xtyk.m_question.view.VideoPreviewActivity;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.xtyk.widget.BottomMenuListDialog;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vincent.filepicker.Constants;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements both upload callback interfaces, one for each picture flow. Methods that take an int
 * tag belong to the grid flow and the others to the crop flow.
 */
public class SingleHomeworkActivity extends BaseActivity
        implements UpLoadFileUtils.CallBack, UploadPhotoUtils.CallBack {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Crop view used by the page-triggered picture flow. Its cropped bitmap is what btnPicture
     * uploads, and the rotate buttons turn it in steps of 90 degrees.
     */
    @BindView(R.id.iv_picture)
    CropImageView ivPicture;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * WebView that hosts the homework page. It is set up in initView and destroyed in onDestroy.
     */
    @BindView(R.id.ov_revise_homework)
    ObserveWebView ovSingleHomework;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    /**
     * Collapsible panel that holds the correction text and the image grid. Its visibility is
     * toggled by rlRecord, ivReviseHomework and the bridge methods openInput and closeInput.
     */
    @BindView(R.id.ll_revise_homework)
    LinearLayout llReviseHomework;
    @BindView(R.id.iv_revise_homework)
    ImageView ivReviseHomework;
    @BindView(R.id.btn_rotate_left)
    Button btnRotateLeft;
    @BindView(R.id.btn_rotate_right)
    Button btnRotateRight;
    @BindView(R.id.btn_picture)
    Button btnPicture;
    @BindView(R.id.btn_picture_cancel)
    Button btnPictureCancel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_revise_homework_text)
    EditText etReviseHomeworkContent;
    @BindView(R.id.rv_revise_homework_img_list)
    RecyclerView rvImgs;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    /**
     * Key of the Serializable extra. start and resolveData must use the same key.
     */
    private static final String EXTRA_HOMEWORK_ENTITY = "homework_entity";
    /**
     * Permission request code. Because takePhoto is annotated with it, EasyPermissions calls
     * takePhoto again once the camera permission is granted.
     */
    private static final int RC_CAMERA_PERM_PHOTO = 0x0B;
    /**
     * This code and REQUEST_CODE_IMAGE_CAPTURE are for the grid flow. onActivityResult also
     * handles the literal codes 0 and 1 for the crop flow, so none of these values may collide.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0x3ea;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0x0A;

    private HomeWorkEntity entity;
    private UploadPhotoUtils uploadUtils;
    private UpLoadFileUtils mUploadFileUtils;
    private WebViewUtils utils;
    /**
     * Local path of the last picked or captured picture. getTempImage sets it before capture and
     * the pick result sets it on return. It is read when a capture returns and to derive the
     * picture type in uploadSuccess and setInput.
     */
    private String currentPicturePath;
    private Dialog dialog;
    /**
     * Stays null until pickupImageFromNative runs. onActivityResult cases 0 and 1 dereference it.
     */
    PickPhotoHelper helper;

    private GridImgAdapter adapter;

    /**
     * Handed to the adapter through setList. getInput, item clicks and setInput read or extend
     * this field directly.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private GridImgAdapter.OnAddPicClickListener onAddPicClickListener;
    /**
     * Tag passed to singleUpload and echoed back to uploadSuccess(int, String), which only acts on
     * results carrying this tag.
     */
    public static final int PIC_TAG = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initView reads entity for the title and the page URL.
        resolveData();
        setContentView(R.layout.activity_single_homework);
        ButterKnife.bind(this);
        // Registration lets onDeleteFromPreEvent receive delete events. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ovSingleHomework.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that @AfterPermissionGranted can re-invoke takePhoto after the
        // user grants the permission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Gallery result for the grid flow. The content URI is resolved to a real file path,
            // compressed, and uploaded. If compression fails, the uncompressed original is
            // uploaded instead, so an upload is still attempted.
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    showLoadingDialog("正在上传...");
                    currentPicturePath = ImageUtils.getRealFilePath(this, data.getData());
                    final File temp = new File(currentPicturePath);
                    Luban.get(this).load(temp).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            mUploadFileUtils.singleUpload(PIC_TAG, file, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mUploadFileUtils.singleUpload(PIC_TAG, temp, false);
                        }
                    }).launch();
                }
                break;
            // Camera result for the grid flow. The camera wrote to the file that getTempImage
            // created and recorded in currentPicturePath when takePhoto built the intent.
            case REQUEST_CODE_IMAGE_CAPTURE:
                if (resultCode == RESULT_OK) {
                    showLoadingDialog("正在上传...");
                    final File temp = new File(currentPicturePath);
                    Luban.get(this).load(temp).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            mUploadFileUtils.singleUpload(PIC_TAG, file, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mUploadFileUtils.singleUpload(PIC_TAG, temp, false);
                        }
                    }).launch();
                }
                break;
            // Gallery result from the page's picker dialog. It swaps the content panel for the
            // crop panel and copies the picture to a temp path in the background. helper.picPath
            // is set to that target path at once, while the copy is still running.
            case 1:
                if (resultCode == RESULT_OK) {
                    llContent.setVisibility(View.GONE);
                    llPicture.setVisibility(View.VISIBLE);
                    String path = ImageUtils.getImageAbsolutePath(this, data.getData());
                    String targetPath = getTempImageFilePath();
                    //将要拷贝图片文件的路径保存好
                    copyImageFile(path, targetPath);
                    helper.picPath = targetPath;
                    Bitmap bitmap = ImageUtils.getScaleBitmap(this, path);
                    // Rotates the scaled bitmap by the orientation degree read from the source
                    // file, so the crop view shows the picture upright.
                    Bitmap rotateBitmap = RotatePicUtils.rotateImageView(RotatePicUtils.readPictureDegree(path),bitmap);
                    ivPicture.setImageBitmap(rotateBitmap);
                }
                break;
            // Camera result from the page's picker dialog. The file path is the plain string
            // concatenation of helper.path and helper.fileName, and the rest follows the same path
            // as case 1.
            case 0:
                if (resultCode == RESULT_OK) {
                    llContent.setVisibility(View.GONE);
                    llPicture.setVisibility(View.VISIBLE);
                    File file = new File(helper.path + helper.fileName);
                    helper.picPath = file.getAbsolutePath();
                    Bitmap bitmap = ImageUtils.getScaleBitmap(this, file.getPath());
                    Bitmap rotateBitmap = RotatePicUtils.rotateImageView(RotatePicUtils.readPictureDegree(file.getPath()),bitmap);
                    ivPicture.setImageBitmap(rotateBitmap);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread. It removes the grid item whose guid matches the event (guids are
     * random UUIDs set in uploadSuccess and setInput) and lowers the picture count by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFromPreEvent(DelImgFromPreEvent event) {
        adapter.removeItem(event.guid);
        Constants.IMG_NUM--;
    }

    /**
     * Success of the crop flow. It re-enables the four buttons that btnPicture disabled, clears
     * and hides the crop panel, and passes the uploaded URL to the page function
     * onImagePickupFinished4Android.
     */
    @Override
    public void uploadSuccess(String imgUrl) {
        dismissLoadingDialog();
        btnPicture.setClickable(true);
        btnPictureCancel.setClickable(true);
        btnRotateLeft.setClickable(true);
        btnRotateRight.setClickable(true);
        ToastUtil.longToast(SingleHomeworkActivity.this, "上传成功!");
        ivPicture.setImageBitmap(null);
        llPicture.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        ovSingleHomework.loadUrl("javascript:window.onImagePickupFinished4Android('" + imgUrl + "')");
    }

    /**
     * Success of the grid flow. The returned URL becomes a remote LocalMedia with MIME type 1, a
     * picture type derived from currentPicturePath and a fresh guid. It is appended to the grid
     * and IMG_NUM is increased by one. Results with any other tag only dismiss the loading dialog.
     */
    @Override
    public void uploadSuccess(int tag, String imgUrl) {
        dismissLoadingDialog();
        if(tag == PIC_TAG) {//图片上传
            LocalMedia media = new LocalMedia();
            media.setPath(imgUrl);
            media.setMimeType(1);
            String type = PictureMimeType.createImageType(currentPicturePath);
            media.setPictureType(type);
            media.setGuid(UUID.randomUUID().toString());
            media.setLocal(false);
            ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(media);
            adapter.addList(list);
            Constants.IMG_NUM++;
        }
    }

    @Override
    public void uploadFail(String msg) {
    }

    /**
     * Failure of the crop flow. It re-enables the buttons but leaves the crop panel and the
     * picture in place, so the user can try the upload again.
     */
    @Override
    public void uploadFail() {
        dismissLoadingDialog();
        btnPicture.setClickable(true);
        btnPictureCancel.setClickable(true);
        btnRotateLeft.setClickable(true);
        btnRotateRight.setClickable(true);
        ToastUtil.longToast(SingleHomeworkActivity.this, "上传失败!");
    }

    /**
     * Failures of the grid flow only dismiss the dialog and show a toast. The grid and IMG_NUM are
     * left unchanged.
     */
    @Override
    public void uploadFail(int tag) {
        dismissLoadingDialog();
        shortToast("上传图片失败！");
    }

    @Override
    public void uploadFail(int tag, String msg) {
        dismissLoadingDialog();
        shortToast("上传图片失败！");
    }

    private void initView() {
        // The JavaScript object is added before loadPage, so the bridge is already present when
        // the page loads.
        utils = new WebViewUtils(this);
        utils.initWebView(ovSingleHomework);
        utils.addJsMethodObject(new JsInteraction());
        loadPage();
        mUploadFileUtils = new UpLoadFileUtils(this);
        uploadUtils = new UploadPhotoUtils();
        // The UploadPhotoUtils callback is set through a static setter, whereas the
        // UpLoadFileUtils callback is set on this instance.
        UploadPhotoUtils.setCallBack(this);
        mUploadFileUtils.setCallBack(this);
        tvTitle.setText(entity.getHomeworkName());

        onAddPicClickListener = new GridImgAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
                // With three or more pictures, both source items are added greyed out with false
                // as the third argument, and tapping either only shows a toast. This cap matches
                // setSelectMax(3).
                if (Constants.IMG_NUM >= 3) {
                    builder.addItem("拍照", getResources().getColor(R.color.col_light_grey), false, new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(SingleHomeworkActivity.this, "你已添加三张图片", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.addItem("选择图片", getResources().getColor(R.color.col_light_grey), false, new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(SingleHomeworkActivity.this, "你已添加三张图片", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    builder.addItem("拍照", getResources().getColor(R.color.text_light_black), true, new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            takePhoto();
                        }
                    });
                    builder.addItem("选择图片", getResources().getColor(R.color.text_light_black), true, new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openImagePick();
                        }
                    });
                }
                builder.addItem("取消", getResources().getColor(R.color.text_light_black), true, new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                builder.build().show(getSupportFragmentManager());
            }
        };

        //图片选中的相关
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL,
                false);
        rvImgs.setLayoutManager(manager);
        adapter = new GridImgAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // IMG_NUM is static and outlives earlier instances of this activity, so it is reset here
        // before the grid is used.
        Constants.IMG_NUM = 0;
        adapter.setSelectMax(3);
        rvImgs.setAdapter(adapter);

        btnPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four crop-panel buttons stay disabled while the cropped bitmap uploads.
                // uploadSuccess() or uploadFail() turns them back on.
                showLoadingDialog("上传中...");
                btnPicture.setClickable(false);
                btnPictureCancel.setClickable(false);
                btnRotateLeft.setClickable(false);
                btnRotateRight.setClickable(false);
                uploadUtils.uploadPic(SingleHomeworkActivity.this, ivPicture.getCroppedImage());
            }
        });
        btnPictureCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPicture.setImageBitmap(null);
                llPicture.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                ovSingleHomework.setVisibility(View.VISIBLE);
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

        //添加图片监听器
        adapter.setOnItemClickListener(new GridImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            int videoNum = adapter.getVideoPosition();
                            // A value of -1 means the list holds no video, so the whole list is
                            // previewed at the tapped position unchanged.
                            if (videoNum == -1) {
                                //no vedio
                                PicturePreviewActivity.startActivity(SingleHomeworkActivity.this, new
                                        ArrayList<>(selectList), position);
                            } else {
                                final ArrayList<LocalMedia> mediaList = new ArrayList<LocalMedia>();
                                // Copies every non-video item into mediaList. The chain has no
                                // scheduler, so it runs synchronously and mediaList is filled
                                // before the checks below use it.
                                Observable.from(selectList).filter(new Func1<LocalMedia, Boolean>() {
                                    @Override
                                    public Boolean call(LocalMedia localMedia) {
                                        return !PictureMimeType.isVideo(localMedia.getPictureType());
                                    }
                                }).collect(new Func0<ArrayList<LocalMedia>>() {
                                    @Override
                                    public ArrayList<LocalMedia> call() {
                                        return new ArrayList<LocalMedia>();
                                    }
                                }, new Action2<ArrayList<LocalMedia>, LocalMedia>() {
                                    @Override
                                    public void call(ArrayList<LocalMedia> collectList,
                                                     LocalMedia localMedia) {
                                        collectList.add(localMedia);
                                    }
                                }).subscribe(new Observer<ArrayList<LocalMedia>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(ArrayList<LocalMedia> list) {
                                        mediaList.addAll(list);
                                    }
                                });
                                // Positions before the video keep their index, and positions after
                                // it shift down by exactly one. Example: for [img, video, img]
                                // with videoNum 1, tapping position 2 previews index 1 of [img,
                                // img].
                                if (position < videoNum) {
                                    //has video no preview it
                                    PicturePreviewActivity.startActivity(SingleHomeworkActivity.this,
                                            mediaList, position);
                                } else {
                                    //has video and preview it
                                    PicturePreviewActivity.startActivity(SingleHomeworkActivity.this,
                                            mediaList, position - 1);
                                }
                            }
                            break;
                        case 2:
                            // 预览视频
                            VideoPreviewActivity.startActivity(SingleHomeworkActivity.this, media);
                            break;
                    }
                }
            }
        });

        // The bar and the arrow icon toggle the correction panel the same way, and the arrow's
        // image tracks the panel's state.
        rlRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llReviseHomework.getVisibility() == View.VISIBLE) {
                    llReviseHomework.setVisibility(View.GONE);
                    ivReviseHomework.setImageResource(R.drawable.correction_icon_pull_up);
                } else {
                    llReviseHomework.setVisibility(View.VISIBLE);
                    ivReviseHomework.setImageResource(R.drawable.correction_icon_pull_down);
                }
            }
        });
        ivReviseHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llReviseHomework.getVisibility() == View.VISIBLE) {
                    llReviseHomework.setVisibility(View.GONE);
                    ivReviseHomework.setImageResource(R.drawable.correction_icon_pull_up);
                } else {
                    llReviseHomework.setVisibility(View.VISIBLE);
                    ivReviseHomework.setImageResource(R.drawable.correction_icon_pull_down);
                }
            }
        });

        // throttleFirst ignores repeated taps within 1.5 s. RxView.clicks installs its own click
        // listener, so the setOnClickListener calls in beginRepeat and exitRepeat replace this
        // throttled finish.
        RxView.clicks(tvCancel)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        finish();
                    }
                });
        RxView.clicks(tvFinish)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Hides the soft keyboard first, then asks the page to run page.repeat().
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (null != imm) {
                            imm.hideSoftInputFromWindow
                                    (getWindow().getDecorView().getWindowToken(), 0);
                        }
                        ovSingleHomework.evaluateJavascript("page.repeat()", null);
                    }
                });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void takePhoto() {

        // On API 24 and above, the output file is shared as a FileProvider content URI under the
        // authority "<package>.FileProvider", with read and write grants. Older versions use a
        // plain file URI.
        if (hasCameraPermission()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imgUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imgUri = FileProvider.getUriForFile(this, getApplication().
                        getPackageName() + ".FileProvider", getTempImage());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                // getTempImage also stores the file's path in currentPicturePath, which the
                // REQUEST_CODE_IMAGE_CAPTURE branch reads when the camera returns.
                imgUri = Uri.fromFile(getTempImage());
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            intent.putExtra("android.intent.extra.quickCapture", true);
            startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
        }
    }

    private void openImagePick() {
        // Picks one image of any image type. The result arrives as a content URI under
        // REQUEST_CODE_PICK_IMAGE.
        Intent pickImageIntent = new Intent();
        pickImageIntent.setAction(Intent.ACTION_PICK);
        pickImageIntent.setType("image/*");
        startActivityForResult(pickImageIntent, REQUEST_CODE_PICK_IMAGE);
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    /**
     * Returns null when external storage is not mounted. The name is the current time in
     * milliseconds plus ".jpg". currentPicturePath names it even if createNewFile fails.
     */
    private File getTempImage() {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        File dir = Environment.getExternalStorageDirectory();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        currentPicturePath = file.getAbsolutePath();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Returns null when external storage is not mounted. Otherwise it creates the directory if
     * needed and returns a path such as <external>/bzt/temp/bzt_1700000000000.jpg. The result of
     * mkdirs is not checked.
     */
    private String getTempImageFilePath() {
        String filePath = null;
        String imageName = "bzt_" + System.currentTimeMillis() + ".jpg";
        if (android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            sdcardPath += "/bzt/temp/";
            File fileTemp = new File(sdcardPath);
            if (!fileTemp.exists()) {
                fileTemp.mkdirs();
            }
            sdcardPath += imageName;
            filePath = sdcardPath;
        }
        return filePath;
    }

    /**
     * Decodes the source to a bitmap and saves it to the target on a background thread. Errors are
     * only logged, and nothing reports when the copy finishes.
     */
    private void copyImageFile(String sourceImageFile, String targetImageFile) {
        new AsyncTask<String, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... strings) {
                try {
                    String sourceImageFile = strings[0];
                    String targetImageFile = strings[1];
                    Bitmap bitmap = ImageUtils.convertToBitmap(sourceImageFile);
                    ImageUtils.saveBitmap(bitmap, targetImageFile);

                } catch (Exception e) {
                    L.e("复制图片文件出错：" + e.getMessage(), e);
                }
                return null;
            }
        }.execute(sourceImageFile, targetImageFile);
    }

    private void loadPage() {
        ovSingleHomework.loadUrl(getRealUrl());
    }

    /**
     * 获取最新的加载地址
     */
    private String getRealUrl() {

        // testType is fixed at 10. The session parameter comes from PreferencesUtils.getAccount,
        // and every entity value is appended as its string form.
        String realUrl = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                + "/homework/singleHomework.html"
                + "?_sessionid4pad_=" + PreferencesUtils.getAccount(this)
                + "&testType=" + 10
                + "&testCode=" + entity.getTestCode()
                + "&exerciseStudentId=" + entity.getExerciseStudentId()
                + "&scenarioType=" + entity.getScenarioType()
                + "&gradeCode=" + entity.getGradeCode()
                + "&subjectCode=" + entity.getSubjectCode()
                + "&flagRepeat=" + entity.getFlagRepeat()
                + "&allowLookAnswerMinutes=" + entity.getAllowLookAnswerMinutes();
        return realUrl;
    }

    /**
     * 解析数据
     */
    private void resolveData() {
        // Precondition: the activity was started through start, because getExtras must not be null
        // and must hold the entity under EXTRA_HOMEWORK_ENTITY.
        entity = (HomeWorkEntity) getIntent().getExtras().getSerializable
                (EXTRA_HOMEWORK_ENTITY);
    }

    /**
     * Wraps the entity as a Serializable extra under the key that resolveData reads.
     */
    public static void start(Context context,
                             HomeWorkEntity entity) {
        Intent intent = new Intent(context, SingleHomeworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_HOMEWORK_ENTITY, entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Methods the page calls through the bridge. WebView invokes them on a background thread, so
     * each one posts its view work with runOnUiThread.
     */
    public class JsInteraction {
        @JavascriptInterface
        public void openInput() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llReviseHomework.setVisibility(View.VISIBLE);
                    ivReviseHomework.setImageResource(R.drawable.correction_icon_pull_down);
                }
            });
        }

        @JavascriptInterface
        public void closeInput() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llReviseHomework.setVisibility(View.GONE);
                    ivReviseHomework.setImageResource(R.drawable.correction_icon_pull_up);
                }
            });
        }

        @JavascriptInterface
        public String getInput() {
            // The page needs the value returned synchronously, so the work is wrapped in a
            // FutureTask, posted to the UI thread, and this call blocks on get until it has run.
            // Any failure is rethrown as a RuntimeException.
            FutureTask<String> task = new FutureTask<>(new Callable<String>() {
                @Override
                public String call() {
                    ReviseContent content = new ReviseContent();
                    content.setContent(etReviseHomeworkContent.getText().toString());
                    List<ReviseContent.ImgListBean> list = new ArrayList<>();
                    // Each grid item contributes only its path, which is the uploaded URL for
                    // items added by the upload callbacks and by setInput.
                    for (LocalMedia localMedia : selectList) {
                        ReviseContent.ImgListBean bean = new ReviseContent.ImgListBean();
                        bean.setUrl(localMedia.getPath());
                        list.add(bean);
                    }
                    content.setImgList(list);
                    return new Gson().toJson(content);
                }
            });
            runOnUiThread(task);
            try {
                return task.get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @JavascriptInterface
        public void clearInput() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears the adapter's list and selectList, empties the text box and resets
                    // IMG_NUM, leaving the grid and the counter consistent at zero.
                    adapter.getList().clear();
                    selectList.clear();
                    etReviseHomeworkContent.setText("");
                    adapter.notifyDataSetChanged();
                    Constants.IMG_NUM = 0;
                }
            });
        }

        @JavascriptInterface
        public void setInput(final String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Fills the input from the page's JSON. The text replaces the current text,
                    // and each image is appended as a remote item with a new guid, increasing
                    // IMG_NUM once per image. Existing items are kept.
                    ReviseContent reviseContent = new Gson().fromJson(content, ReviseContent.class);
                    etReviseHomeworkContent.setText(reviseContent.getContent());
                    for (ReviseContent.ImgListBean bean : reviseContent.getImgList()) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(bean.getUrl());
                        media.setMimeType(1);
                        // The picture type is derived from currentPicturePath, which is the last
                        // local picture and not the incoming URL.
                        String type = PictureMimeType.createImageType(currentPicturePath);
                        media.setPictureType(type);
                        media.setGuid(UUID.randomUUID().toString());
                        media.setLocal(false);
                        selectList.add(media);
                        Constants.IMG_NUM++;
                    }
                    adapter.setList(selectList);
                }
            });
        }

        @JavascriptInterface
        public void closePage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void beginRepeat() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Enters repeat mode. It shows the finish button and the record bar, swaps the
                    // back arrow for the cancel button, and makes cancel ask the page to run
                    // page.exitRepeat() instead of closing the screen.
                    tvFinish.setVisibility(View.VISIBLE);
                    rlRecord.setVisibility(View.VISIBLE);
                    tvTitle.setText("订正");
                    ivBack.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ovSingleHomework.evaluateJavascript("page.exitRepeat()", null);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void exitRepeat() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Leaves repeat mode. It restores the homework title and the back arrow, hides
                    // the correction panel, and makes cancel finish the activity again.
                    tvFinish.setVisibility(View.GONE);
                    rlRecord.setVisibility(View.GONE);
                    llReviseHomework.setVisibility(View.GONE);
                    tvTitle.setText(entity.getHomeworkName());
                    ivBack.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void pickupImageFromNative() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the dialog before giving its window the picker layout. A new
                    // PickPhotoHelper replaces any earlier one, and onActivityResult cases 0 and 1
                    // read this helper's fields.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SingleHomeworkActivity.this, R.style.dialog);
                    dialog = builder.create();
                    dialog.show();
                    View view = LayoutInflater.from(SingleHomeworkActivity.this).inflate(R.layout.layout_take_photo,
                            null);
                    ImageView mPickPhotoIcon = (ImageView) view.findViewById(R.id.iv_pick_photo);
                    ImageView mTakePhotoIcon = (ImageView) view.findViewById(R.id.iv_take_photo);
                    helper = new PickPhotoHelper(SingleHomeworkActivity.this, mPickPhotoIcon, mTakePhotoIcon, dialog);
                    helper.setListener();
                    Window window = dialog.getWindow();
                    window.setContentView(view);
                }
            });
        }

        @JavascriptInterface
        public void askNewQuestion(final String resource) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes the page's resource string unchanged, together with the fixed values
                    // "30" and false, to AskQuestionActivity.start.
                    AskQuestionActivity.start(SingleHomeworkActivity.this, resource, "30", false);
                }
            });
        }
    }
}
