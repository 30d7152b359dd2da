/*
 * An Android screen for revising one piece of homework: a WebView page built from the homework
 * entity does the revising, and native panels supply a text box, a grid of up to three uploaded
 * pictures and a crop-and-rotate view. The page drives the native side through the JsInteraction
 * bridge, which opens and closes the input panel, reads or fills its content as JSON, clears it,
 * closes the screen or starts a photo pick. Pictures reach the server by two paths. Grid pictures
 * are taken or picked, compressed with Luban, uploaded through UpLoadFileUtils and added to the
 * grid in uploadSuccess(int, String). Page pictures come through PickPhotoHelper, are cropped in
 * ivPicture, uploaded through UploadPhotoUtils, and their URL is passed back to the page in
 * uploadSuccess(String). The static Constants.IMG_NUM counts grid pictures and decides whether the
 * add menu lets the user add more.
 */
package com.pribetia.xtyk.m_homework.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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

public class ReviseHomeworkActivity extends BaseActivity implements UpLoadFileUtils.CallBack, UploadPhotoUtils.CallBack {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.ov_revise_homework)
    ObserveWebView ovReviseHomework;
    @BindView(R.id.iv_revise_homework)
    ImageView ivReviseHomework;
    @BindView(R.id.et_revise_homework_text)
    EditText etReviseHomeworkContent;
    @BindView(R.id.rv_revise_homework_img_list)
    RecyclerView rvImgs;
    @BindView(R.id.ll_revise_homework)
    LinearLayout llReviseHomework;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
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
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;

    /**
     * Homework passed in by start(); its exerciseStudentId is put into the page URL, so it must be
     * read before initView runs.
     */
    private HomeWorkEntity entity;
    private WebViewUtils initUtils;
    private UpLoadFileUtils mUploadFileUtils;
    private UploadPhotoUtils uploadUtils;
    /**
     * Local file path of the last grid photo. getTempImage sets it before the camera starts, and
     * the REQUEST_CODE_PICK_IMAGE result sets it after a pick; later steps read it to rebuild the
     * file and to derive picture types.
     */
    private String currentPicturePath;


    private GridImgAdapter adapter;
    /**
     * Backing list for the grid and the list getInput serialises; setInput and clearInput fill and
     * empty it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImgAdapter.OnAddPicClickListener onAddPicClickListener;
    private Dialog dialog;
    /**
     * Created only in pickupImageFromNative, so the CAMERA_PIC and request-code-1 results read its
     * path and fileName fields only after the page has asked for a picture.
     */
    PickPhotoHelper helper;


    private static final String EXTRA_HOMEWORK_ENTITY = "homework_entity";
    /**
     * Tag passed with every grid upload and checked in uploadSuccess(int, String), so only uploads
     * carrying it add grid items.
     */
    public static final int PIC_TAG = 60;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 10;
    private static final int RC_CAMERA_PERM_PHOTO = 11;
    private static final int REQUEST_CODE_PICK_IMAGE = 1002;
    /**
     * Request code 0, which the CAMERA_PIC result branch matches; the helper-driven photo flow
     * returns under it.
     */
    public static final int CAMERA_PIC = 0;

    /**
     * Puts the entity into the Intent as a Serializable under EXTRA_HOMEWORK_ENTITY, where
     * resolveData reads it back.
     */
    public static void start(Context context, HomeWorkEntity entity) {
        Intent intent = new Intent(context, ReviseHomeworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_HOMEWORK_ENTITY, entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // resolveData must run before initView, because initView loads the page and getRealUrl
        // reads entity; ButterKnife.bind must also come before initView, which uses the bound
        // views.
        resolveData();
        setContentView(R.layout.activity_revise_homework);
        ButterKnife.bind(this);
        // Registration lets onDeleteFromPreEvent receive deletions made in the picture preview;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what lets it re-invoke the
        // @AfterPermissionGranted takePhoto once camera permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed explicitly when the screen goes away.
        ovReviseHomework.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 and 1 come from the page's picture flow and load the crop view;
        // REQUEST_CODE_PICK_IMAGE and REQUEST_CODE_IMAGE_CAPTURE come from the grid's add menu and
        // upload at once.
        switch (requestCode) {
            //返回图片地址
            case CAMERA_PIC:
                if (resultCode == RESULT_OK) {
                    llContent.setVisibility(View.GONE);
                    llPicture.setVisibility(View.VISIBLE);
                    // 设置照片
                    File f = new File(helper.path + helper.fileName);
                    helper.picPath = f.getAbsolutePath();
                    Bitmap bm = ImageUtils.getScaleBitmap(this, f.getPath());
                    int degree = RotatePicUtils.readPictureDegree(f.getPath());//获取相片拍摄角度
                    Bitmap bitmap = RotatePicUtils.rotateImageView(degree, bm);//角度转换
                    ivPicture.setImageBitmap(bitmap);
                }
                break;
            //打开选择性相册
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    showLoadingDialog("正在上传...");
                    // The gallery returns a content Uri; it is turned into a real file path, which
                    // is also saved in currentPicturePath so uploadSuccess(int, String) can derive
                    // the picture type from it.
                    currentPicturePath = ImageUtils.getRealFilePath(this, data.getData());
                    final File file = new File(currentPicturePath);
                    Luban.get(this)
                            .load(file)                     //传人要压缩的图片
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    mUploadFileUtils.singleUpload(PIC_TAG, file, false);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // If compression fails, the uncompressed original is uploaded
                                    // instead, so the user still gets a grid item.
                                    mUploadFileUtils.singleUpload(PIC_TAG, file, false);
                                }
                            }).launch();    //启动压缩
                }
                break;
            //拍照获取照片
            case REQUEST_CODE_IMAGE_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    showLoadingDialog("正在上传...");

                    // The camera wrote to the file created in getTempImage, whose path was saved
                    // in currentPicturePath before the camera started; this branch depends on that
                    // earlier step.
                    final File file = new File(currentPicturePath);
                    Luban.get(this)
                            .load(file)                     //传人要压缩的图片
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    mUploadFileUtils.singleUpload(PIC_TAG, file, false);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mUploadFileUtils.singleUpload(PIC_TAG, file, false);
                                }
                            }).launch();    //启动压缩
                }
                break;
            //打开选择性相册
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    llContent.setVisibility(View.GONE);
                    llPicture.setVisibility(View.VISIBLE);

                    String path = ImageUtils.getImageAbsolutePath(this, data.getData());
                    String pathFile = getTempImageFilePath();
                    copyImageFile(path, pathFile);
                    helper.picPath = pathFile;
                    Bitmap bm = ImageUtils.getScaleBitmap(this, path);
                    int degree = RotatePicUtils.readPictureDegree(path);
                    Bitmap bitmap = RotatePicUtils.rotateImageView(degree, bm);
                    ivPicture.setImageBitmap(bitmap);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void uploadSuccess(String url) {
        dismissLoadingDialog();
        // Re-enables the four crop-view buttons that btnPicture disabled, so they cannot be
        // pressed twice while an upload is running.
        btnPicture.setClickable(true);
        btnPictureCancel.setClickable(true);
        btnRotateLeft.setClickable(true);
        btnRotateRight.setClickable(true);
        ToastUtil.longToast(this, "上传成功!");
        ivPicture.setImageBitmap(null);
        llPicture.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        // Hands the uploaded URL to the page by loading a javascript: URL; for url abc.jpg the
        // call becomes window.onImagePickupFinished4Android('abc.jpg').
        ovReviseHomework.loadUrl("javascript:window.onImagePickupFinished4Android('" + url + "')");
    }

    @Override
    public void uploadSuccess(int tag, String url) {
        dismissLoadingDialog();
        if (tag == PIC_TAG) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            media.setMimeType(1);
            media.setPictureType(PictureMimeType.createImageType(currentPicturePath));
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

    @Override
    public void uploadFail() {
        dismissLoadingDialog();
        btnPicture.setClickable(true);
        btnPictureCancel.setClickable(true);
        btnRotateLeft.setClickable(true);
        btnRotateRight.setClickable(true);
        ToastUtil.longToast(this, "上传失败!");
    }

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

    /**
     * Bridge object registered with the WebView in initView. Its methods run on a WebView
     * background thread, not the UI thread, so each one posts its view work through runOnUiThread.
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
            FutureTask<String> task = new FutureTask<>(new Callable<String>() {
                @Override
                public String call() {
                    ReviseContent reviseContent = new ReviseContent();
                    reviseContent.setContent(etReviseHomeworkContent.getText().toString());
                    List<ReviseContent.ImgListBean> list = new ArrayList<ReviseContent.ImgListBean>();
                    for (LocalMedia localMedia : selectList) {
                        ReviseContent.ImgListBean imgListBean = new ReviseContent.ImgListBean();
                        imgListBean.setUrl(localMedia.getPath());
                        list.add(imgListBean);
                    }
                    reviseContent.setImgList(list);
                    return new Gson().toJson(reviseContent);
                }
            });
            // The views must be read on the UI thread, so the work runs there as a FutureTask and
            // task.get blocks this bridge thread until the JSON is ready; any failure is rethrown
            // unchecked.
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
                    // Empties both the adapter's list and selectList, and resets IMG_NUM to 0 so
                    // the add menu offers its full three pictures again.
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
                    ReviseContent reviseContent = new Gson().fromJson(content, ReviseContent.class);
                    etReviseHomeworkContent.setText(reviseContent.getContent());
                    for (ReviseContent.ImgListBean imgListBean : reviseContent.getImgList()) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(imgListBean.getUrl());
                        media.setMimeType(1);
                        media.setPictureType(PictureMimeType.createImageType(currentPicturePath));
                        media.setGuid(UUID.randomUUID().toString());
                        media.setLocal(false);
                        selectList.add(media);
                        Constants.IMG_NUM++;
                    }
                    // The grid is re-bound to selectList only after every image has been added.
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
        public void pickupImageFromNative() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReviseHomeworkActivity.this, R.style.dialog);
                    dialog = builder.create();
                    dialog.show();
                    View view = LayoutInflater.from(ReviseHomeworkActivity.this).inflate(R.layout.layout_take_photo, null);
                    ImageView ivPickPhoto = (ImageView) view.findViewById(R.id.iv_pick_photo);
                    ImageView ivTakePhoto = (ImageView) view.findViewById(R.id.iv_take_photo);
                    helper = new PickPhotoHelper(ReviseHomeworkActivity.this, ivPickPhoto, ivTakePhoto, dialog);
                    helper.setListener();
                    // The layout is set on the dialog window after show(), so the inflated view
                    // replaces the default content of the created dialog.
                    Window window = dialog.getWindow();
                    window.setContentView(view);
                }
            });
        }

        @JavascriptInterface
        public void closeRecord() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llReviseHomework.setVisibility(View.GONE);
                    ivReviseHomework.setImageResource(R.drawable.correction_icon_pull_up);
                }
            });

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFromPreEvent(DelImgFromPreEvent event) {
        adapter.removeItem(event.guid);
        Constants.IMG_NUM--;
    }


    private void resolveData() {
        // Throws if the Intent has no extras, so the screen must be started through start() or
        // with the same Bundle key.
        entity = (HomeWorkEntity) getIntent().getExtras().getSerializable(EXTRA_HOMEWORK_ENTITY);
    }

    private void loadPage() {
        ovReviseHomework.loadUrl(getRealUrl());
    }

    private String getRealUrl() {
        // Builds the local page URL from the account and the homework; for account a1 and
        // exerciseStudentId 7 the query is _sessionid4pad_=a1&exerciseStudentId=7.
        return LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX +
                "/homework/correctHomework.html?_sessionid4pad_=" +
                PreferencesUtils.getAccount(this) + "&exerciseStudentId=" + entity.getExerciseStudentId();
    }

    private void initView() {
        // The picture counter is static, so it is reset here to keep a count from an earlier
        // screen from blocking additions.
        Constants.IMG_NUM = 0;
        initUtils = new WebViewUtils(this);
        initUtils.initWebView(ovReviseHomework);
        // The bridge is added before loadPage so the page can reach it while loading.
        initUtils.addJsMethodObject(new JsInteraction());
        loadPage();
        mUploadFileUtils = new UpLoadFileUtils(this);
        uploadUtils = new UploadPhotoUtils();
        // UploadPhotoUtils takes its callback through a static setter, while UpLoadFileUtils takes
        // it on the instance; both report to this activity.
        UploadPhotoUtils.setCallBack(this);
        mUploadFileUtils.setCallBack(this);
        onAddPicClickListener = new GridImgAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
                // With fewer than three pictures, both sources are active; at three or more, both
                // items are greyed out and only show a toast. For example, with IMG_NUM at 3 a tap
                // on 拍照 just says three pictures were already added.
                if (Constants.IMG_NUM < 3) {
                    builder.addItem("拍照", getResources().getColor(R.color.text_light_black), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            takePhoto();
                        }
                    });
                    builder.addItem("选择图片", getResources().getColor(R.color.text_light_black), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePick();
                        }
                    });
                } else {
                    builder.addItem("拍照", getResources().getColor(R.color.col_light_grey), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(ReviseHomeworkActivity.this, "你已添加三张图片", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.addItem("选择图片", getResources().getColor(R.color.col_light_grey), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(ReviseHomeworkActivity.this, "你已添加三张图片", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                builder.addItem("取消", getResources().getColor(R.color.text_light_black), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                builder.build().show(getSupportFragmentManager());
            }
        };

        // Four-column vertical grid; setSelectMax(3) below matches the three-picture limit the add
        // menu enforces.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvImgs.setLayoutManager(manager);
        adapter = new GridImgAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        rvImgs.setAdapter(adapter);

        // Uploads the cropped bitmap, not the full photo, and disables all four crop buttons until
        // uploadSuccess() or uploadFail() re-enables them.
        btnPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("上传中...");
                btnPicture.setClickable(false);
                btnPictureCancel.setClickable(false);
                btnRotateLeft.setClickable(false);
                btnRotateRight.setClickable(false);
                uploadUtils.uploadPic(ReviseHomeworkActivity.this, ivPicture.getCroppedImage());
            }
        });
        // Discards the crop without uploading and returns to the content layout with the WebView
        // shown.
        btnPictureCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPicture.setImageBitmap(null);
                llPicture.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                ovReviseHomework.setVisibility(View.VISIBLE);
            }
        });
        btnRotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates the crop image in 90-degree steps, counter-clockwise here and clockwise
                // in the next handler.
                ivPicture.rotateImage(-90);
            }
        });
        btnRotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPicture.rotateImage(90);
            }
        });


        // The record bar and the arrow both toggle the input panel and keep the arrow icon
        // matching its state: pull-down when shown, pull-up when hidden.
        rlRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                if (llReviseHomework.getVisibility() == View.VISIBLE) {
                    llReviseHomework.setVisibility(View.GONE);
                    ivReviseHomework.setImageResource(R.drawable.correction_icon_pull_up);
                } else {
                    llReviseHomework.setVisibility(View.VISIBLE);
                    ivReviseHomework.setImageResource(R.drawable.correction_icon_pull_down);
                }
            }
        });

        adapter.setOnItemClickListener(new GridImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // pictureToVideo maps the item's picture type to 1 for an image and 2 for a video;
                // images open the picture preview and videos open the video preview.
                if (ReviseHomeworkActivity.this.selectList.size() > 0) {
                    LocalMedia media = ReviseHomeworkActivity.this.selectList.get(position);

                    switch (com.vincent.filepicker.filter.loader.PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case 1:
                            // 预览图片
                            int videoPosition = adapter.getVideoPosition();
                            // A video position of -1 means the grid has no video, so the preview
                            // gets the whole list and the tapped position unchanged.
                            if (videoPosition == -1) {
                                PicturePreviewActivity.startActivity(ReviseHomeworkActivity.this, new ArrayList<LocalMedia>(selectList), position);
                            } else {
                                final ArrayList<LocalMedia> images = new ArrayList<>();
                                // Otherwise videos are filtered out so the preview only holds
                                // images. With no scheduler this runs synchronously, so images is
                                // full before the preview starts.
                                Observable.from(ReviseHomeworkActivity.this.selectList).filter(new Func1<LocalMedia, Boolean>() {
                                    @Override
                                    public Boolean call(LocalMedia localMedia) {
                                        return !com.vincent.filepicker.filter.loader.PictureMimeType.isVideo(localMedia.getPictureType());
                                    }
                                }).collect(new Func0<ArrayList<LocalMedia>>() {
                                    @Override
                                    public ArrayList<LocalMedia> call() {
                                        return new ArrayList<LocalMedia>();
                                    }
                                }, new Action2<ArrayList<LocalMedia>, LocalMedia>() {
                                    @Override
                                    public void call(ArrayList<LocalMedia> totalImages, LocalMedia media) {
                                        totalImages.add(media);
                                    }
                                }).subscribe(new Observer<ArrayList<LocalMedia>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(ArrayList<LocalMedia> medias) {
                                        images.addAll(medias);
                                    }
                                });

                                // Items after the video shift down by one in the filtered list;
                                // for [image, video, image], tapping position 2 opens index 1.
                                if (position < videoPosition) {
                                    PicturePreviewActivity.startActivity(ReviseHomeworkActivity.this, images, position);
                                } else {
                                    PicturePreviewActivity.startActivity(ReviseHomeworkActivity.this, images, position - 1);
                                }
                            }
                            break;
                        case 2:
                            // 预览视频
                            VideoPreviewActivity.startActivity(ReviseHomeworkActivity.this, media);
                            break;
                    }
                }
            }
        });

        // throttleFirst passes the first tap and drops others for 1.5 seconds, so a double tap on
        // back finishes the screen once.
        RxView.clicks(ivBack).throttleFirst(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                ReviseHomeworkActivity.this.finish();
            }
        });


        RxView.clicks(tvFinish).throttleFirst(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {

                // Hides the soft keyboard before asking the page to run page.repeat(), so the
                // keyboard does not stay over the page after finishing.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                ovReviseHomework.evaluateJavascript("page.repeat()", null);
            }
        });

    }

    /**
     * EasyPermissions calls this again once the camera permission with RC_CAMERA_PERM_PHOTO is
     * granted, so the user does not have to tap again.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void takePhoto() {
        // Check that we have permission to use the camera.
        if (hasCameraPermission()) {
            //permission is granted
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".FileProvider",
                        getTempImage());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                fileUri = Uri.fromFile(getTempImage());
            }
            // The camera writes the full image to this Uri, and the REQUEST_CODE_IMAGE_CAPTURE
            // result finds it again through currentPicturePath.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            intent.putExtra("android.intent.extra.quickCapture", true);
            this.startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
        } else {
            //permission not granted
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
        }
    }

    /**
     * 打开相册
     */
    private void openImagePick() {
        // Gallery pick limited to images; the result arrives as REQUEST_CODE_PICK_IMAGE and is
        // compressed and uploaded at once.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        this.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    private File getTempImage() {
        // Creates an empty timestamped .jpg in external storage and records its path in
        // currentPicturePath as a side effect; returns null when external storage is not mounted.
        File tempPic = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            tempPic = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            currentPicturePath = tempPic.getAbsolutePath();
            try {
                tempPic.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tempPic;
    }

    // 获取临时图片文件绝对地址
    private String getTempImageFilePath() {
        // Builds a path of the form bzt/temp/bzt_<millis>.jpg under external storage, creating the
        // folder if needed; returns null when storage is not mounted, and creates no file itself.
        String tempPicPath = null;
        String fileName = "bzt_" + System.currentTimeMillis() + ".jpg";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bzt/temp/";
            File dir = new File(basePath);
            if (!dir.exists()) {
                // 文件夹不存在,新建文件夹
                dir.mkdirs();
            }
            tempPicPath = basePath + fileName;
        }
        return tempPicPath;
    }

    /**
     * Copies an image by decoding it to a Bitmap and saving that to the target path on a
     * background thread. The copy is re-encoded rather than byte-copied, and failures are only
     * logged, so the caller is never told if it failed.
     */
    @SuppressLint("StaticFieldLeak")
    private void copyImageFile(String fromPath, String toPath) {
        // 读取图片
        AsyncTask task = new AsyncTask<String, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                try {
                    ImageUtils.saveBitmap(ImageUtils.convertToBitmap(params[0]), params[1]);
                } catch (Exception e) {
                    L.e("复制图片文件出错：" + e.getMessage(), e);
                }
                return null;
            }
        };
        task.execute(fromPath, toPath);
    }
}
