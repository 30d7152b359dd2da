/*
 * Shows one file-type homework to a student and collects the files they answer with: recorded
 * audio, camera photos and videos, and images or videos chosen in a picker. onCreate reads a
 * HomeWorkEntity from the intent and asks the presenter for the homework detail.
 * onGetFileHomeworkDetailSuccess then fills two grids: the teacher's content goes into
 * fileHybridAdapter and the student's earlier files go into fileStudentFileAdapter. It also works
 * out which media types may be submitted. Capture results and EventBus picker or delete events
 * change fileStudentFileAdapter and then call controlIcon to refresh the four tool buttons.
 * Submitting or leaving calls save, which uploads new local files one by one, registers them
 * through presenter.fileUploadAdd, and then submits the homework or finishes, depending on
 * isCancelClicked.
 */
package com.pribetia.xtyk.m_homework.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.ObjectIdFile;
import com.pribetia.xtyk.bean.eventbus.AudioPlaybackEvent;
import com.pribetia.xtyk.bean.eventbus.ControlIconEvent;
import com.pribetia.xtyk.bean.eventbus.DelImgFromPreEvent;
import com.pribetia.xtyk.bean.eventbus.DelVideoFromPreEvent;
import com.pribetia.xtyk.bean.eventbus.DeleteAudioEvent;
import com.pribetia.xtyk.bean.eventbus.DeleteLocalMediaEvent;
import com.pribetia.xtyk.common.FileProviderUtils;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.common.LoadVideoImgUtils;
import com.pribetia.xtyk.m_homework.adapter.AudioAdapter;
import com.pribetia.xtyk.m_homework.adapter.FileHomeworkContentGridImgAdapter;
import com.pribetia.xtyk.m_homework.adapter.FileHomeworkGridImgAdapter;
import com.pribetia.xtyk.m_homework.adapter.FileHybridAdapter;
import com.pribetia.xtyk.m_homework.bean.Attachment;
import com.pribetia.xtyk.m_homework.bean.Attachments;
import com.pribetia.xtyk.m_homework.bean.FileExerciseExerciseVo;
import com.pribetia.xtyk.m_homework.bean.FileHomeworkDetailEntity;
import com.pribetia.xtyk.m_homework.bean.MultipleEntity;
import com.pribetia.xtyk.m_homework.common.FileUtils;
import com.pribetia.xtyk.m_homework.common.UpLoadFileUtils;
import com.pribetia.xtyk.m_homework.presenter.FileHomeworkDetailPresenter;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.xtyk.widget.RecordDialog.RecordPickerDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.rxbinding.view.RxView;
import com.vincent.filepicker.Constants;
import com.vincent.filepicker.activity.FileChooseActivity;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.event.SelectVideoEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.entity.SimpleLocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as the view for FileHomeworkDetailPresenter. It also receives video selections from
 * FileHomeworkGridImgAdapter and both the single-file and cloud upload results from
 * UpLoadFileUtils, so the results of those helpers arrive in the overridden methods below rather
 * than as return values.
 */
public class FileHomeworkDetailActivity extends BaseActivity
        implements IFileHomeworkDetailView ,
        FileHomeworkGridImgAdapter.OnVideoSelectListener,
        UpLoadFileUtils.CallBack,
        UpLoadFileUtils.CloudUploadCallBack
{
    /**
     * Resource type codes compared with getResTypeL1() on server data and written into
     * ObjectIdFile before upload. Images can arrive under either 13 or 71. resolveAllowedType and
     * handleHomeworkContent accept both, while save tags new images only with 71.
     */
    public static final int BZTResTypeSepcialVideo		= 11;
    public static final int BZTResTypeVideo				= 10;  //视频
    public static final int BZTResTypeAudio				= 12;  //音频
    public static final int BZTResType_Image			= 71;  //图片
    public static final int BZTResTypeDoc				= 20;  //文档
    public static final int BZTResTypeRichText			= 40;
    public static final int BZTResTypeFlash				= 15;  //动画
    public static final int BZTResTypeHighEditingResource = 80; //高级编辑课件
    public static final int BZTResTypeTest				= 30;  //试卷
    public static final int BZTResTypeQuestion		 	= 50;  //题目

    public static final int BZTResTypeImage            	= 13;	//图片
    /**
     * Bundle key written by start and read back by resolveDataFromIntent; the two must stay in
     * sync or entity is null.
     */
    private static final String EXTRA_HOMEWORK_ENTITY = "homework_entity";

    @BindView(R.id.tv_file_homework_detail_submit)
    TextView tvFileHomeworkDetailSubmit;

    @BindView(R.id.iv_file_homework_detail_cancel)
    ImageView ivFileHomeworkDetailBack;

    @BindView(R.id.tv_file_homework_detail_description)
    TextView tvHomeworkDetailDescription;

    @BindView(R.id.ll_file_homework_detail)
    LinearLayout llFileHomeworkDetail;

    @BindView(R.id.rl_file_homework_detail_collapse)
    RelativeLayout rlFileHomeworkDetailCollapse;

    @BindView(R.id.tv_file_homework_detail_collapse_label)
    TextView tvFileHomeworkDetailCollapseLabel;

    @BindView(R.id.rv_file_homework_detail_media)
    RecyclerView rvFileHomeworkDetailMedia;

    @BindView(R.id.rv_file_homework_detail_audio)
    RecyclerView rvFileHomeworkDetailAudio;

    @BindView(R.id.rv_file_homework_detail_my_media)
    RecyclerView rvFileHomeworkDetailMyMedia;

    @BindView(R.id.iv_file_homework_detail_record_voice)
    ImageView ivFileHomeworkDetailRecordVoice;
    @BindView(R.id.iv_file_homework_detail_take_photo)
    ImageView ivFileHomeworkDetailTakePhoto;
    @BindView(R.id.iv_file_homework_detail_take_video)
    ImageView ivFileHomeworkDetailTakeVideo;
    @BindView(R.id.iv_file_homework_detail_pick_file)
    ImageView ivFileHomeworkDetailPickFile;

    @BindView(R.id.iv_homework_detail_collapse_arrow)
    ImageView ivFileHomeworkDetailCollapseArrow;

    @BindView(R.id.ll_file_homework_detail_menu)
    LinearLayout llFileHomeworkDetailMenu;

    @BindView(R.id.tv_file_homework_detail_title)
    TextView tvFileHomeworkDetailTitle;

    @BindView(R.id.rl_file_homework_detail_record_voice)
    RelativeLayout rlFileHomeworkDetailRecordVoice;
    @BindView(R.id.rl_file_homework_detail_take_photo)
    RelativeLayout rlFileHomeworkDetailTakePhoto;
    @BindView(R.id.rl_file_homework_detail_take_video)
    RelativeLayout rlFileHomeworkDetailTakeVideo;
    @BindView(R.id.rl_file_homework_detail_pick_file)
    RelativeLayout rlFileHomeworkDetailPickFile;

    /**
     * Adapter for content audio as JSON rows; only handleContentAudio feeds it.
     */
    private AudioAdapter audioAdapter;
    private FileHomeworkContentGridImgAdapter fileHomeworkContentGridImgAdapter;
    /**
     * Holds the student's own answer files. Every add and delete path in this activity goes
     * through it, and save walks it to find what still needs uploading.
     */
    private FileHybridAdapter  fileStudentFileAdapter;
    /**
     * Holds the teacher's homework content, which handleHomeworkContent fills one item at a time.
     */
    private FileHybridAdapter fileHybridAdapter;
    private static final int RC_CAMERA_PERM_PHOTO = 11;
    private static final int RC_CAMERA_PERM_VIDEO = 12;
    private static final int RC_PERM_RECORD = 13;
    /**
     * Request codes for the camera intents, told apart in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 1;
    /**
     * Upload index used only for a video cover. uploadSuccess and uploadFail check for it so that
     * a cover result is never counted as an attachment, which means it must differ from any
     * selectList index.
     */
    private static final int UPLOAD_VIDEO_COVER = 14;
    private String audioPath = "";
    private List audioFileList;
    private FileHomeworkGridImgAdapter fileHomeworkGridImgAdapter;
    private int audioLength = -1;
    /**
     * Media list shared with fileHomeworkGridImgAdapter. uploadSuccess, uploadFail and fileAdd
     * index into it with the upload index.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set by any attachment upload failure. uploadSuccess checks it once all expected uploads have
     * reported.
     */
    private boolean hasFailed = false;
    private int maxSelectNum = 6;
    /**
     * uploadSuccess counts successful attachment uploads here. When the count equals
     * shouldSuccessNum, the batch is treated as finished.
     */
    private int uploadSuccessNum = 0;
    private int shouldSuccessNum = 0;
    private boolean isAudioUploaded = false;
    private Attachments attachments = new Attachments();

    private HomeWorkEntity entity;
    private FileHomeworkDetailPresenter presenter;
    private File currentAudioFile;
    /**
     * These start as true and resolveAllowedType can only turn them off. controlIcon, submit and
     * chooseImgAndVideo all read them.
     */
    private boolean allowSubmitAudio = true;
    private boolean allowSubmitImage = true;
    private boolean allowSubmitVideo = true;
    /**
     * Becomes true only when the server flag is 1. onSubmitSuccess then opens the list of
     * submissions.
     */
    private boolean allowStudentBrowse = false;
    private UpLoadFileUtils mUploadFileUtils;
    private String currentPicturePath;
    private String currentVideoPath;
    /**
     * Files that save queues for cloud upload. cloudUploadSuccess walks this list by index to
     * chain the next upload.
     */
    private List<ObjectIdFile> uploadList = new ArrayList<>();
    /**
     * One record per finished upload. After the last upload, the whole list is sent as a JSON
     * array to fileUploadAdd.
     */
    private List<FileExerciseExerciseVo> fileExerciseExerciseVoList = new ArrayList<>();
    /**
     * Set by the back icon and the back key. Once saving ends, the screen then finishes instead of
     * submitting the homework.
     */
    private boolean isCancelClicked = false;

    /**
     * The order matters. The bus is registered before any picker event can arrive. The entity is
     * read before getData uses its ids. Views are bound after setContentView so that initView and
     * initEvent find them. mUploadFileUtils is created last because only later user actions start
     * uploads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        resolveDataFromIntent();
        setContentView(R.layout.activity_file_homework_detail);
        ButterKnife.bind(this);
        initPresenter();
        initView();
        initEvent();
        getData();
        initUtils();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controlIcon();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().post(new AudioPlaybackEvent(-1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // The camera writes to the file named in EXTRA_OUTPUT, so the path comes from
                    // currentPicturePath, which getTempImage set, and not from the result intent.
                    // Mime type 1 marks images throughout this class.
                    LocalMedia localMediaFile = new LocalMedia();
                    localMediaFile.setPath(currentPicturePath);
                    localMediaFile.setMimeType(1);
                    localMediaFile.setPictureType(PictureMimeType.createImageTypeWithSuffix("jpeg"));
                    // Every item gets a random guid. Previews and the delete events use it to find
                    // the item again.
                    localMediaFile.setGuid(UUID.randomUUID().toString());
                    List<MultipleEntity> imgList = new ArrayList<>();
                    imgList.add(MultipleEntity.ofImage(localMediaFile));
                    fileStudentFileAdapter.addData(imgList);
                    // Camera photos are added to the shared image counter, like images from the
                    // picker in onImgEvent.
                    Constants.IMG_NUM++;
                    controlIcon();
                }
                break;
            case REQUEST_CODE_VIDEO_CAPTURE:
                if (resultCode == RESULT_OK) {
                    L.e("video path = " + currentVideoPath);
                    LocalMedia localMediaFile = new LocalMedia();
                    localMediaFile.setPath(currentVideoPath);
                    localMediaFile.setMimeType(2);
                    localMediaFile.setPictureType(PictureMimeType.createVideoTypeWithSuffix("mp4"));
                    // The duration is read from the finished file at currentVideoPath; mime type 2
                    // marks videos.
                    localMediaFile.setDuration(PictureMimeType.getLocalVideoDuration(currentVideoPath));
                    localMediaFile.setGuid(UUID.randomUUID().toString());
                    List<MultipleEntity> videoList = new ArrayList<>();
                    videoList.add(MultipleEntity.ofVideo(localMediaFile));
                    fileStudentFileAdapter.addData(videoList);
                    Constants.VIDEO_NUM++;
                    controlIcon();
                }
                break;
        }
    }

    @Override
    public void onGetFileHomeworkDetailSuccess(FileHomeworkDetailEntity fileHomeworkDetailEntity) {
        FileHomeworkDetailEntity.DataBean data = fileHomeworkDetailEntity.getData();
        String require = data.getRequire();
        if (TextUtils.isEmpty(require)) {
            tvHomeworkDetailDescription.setVisibility(View.GONE);
        } else {
            tvHomeworkDetailDescription.setVisibility(View.VISIBLE);
            tvHomeworkDetailDescription.setText(require);
        }
        tvFileHomeworkDetailTitle.setText(data.getTestName());
        // Only the value 1 turns browsing on; any other flag value leaves it off.
        allowStudentBrowse = data.getFlagAllowStudentBrowse() == 1;
        resolveAllowedType(data);
        handleHomeworkContent(data);
        handleStudentFile(data);
    }

    @Override
    public void onDeleteSuccess(String guid) {
        fileStudentFileAdapter.removeItem(guid);
        dismissLoadingDialog();
        controlIcon();
    }

    /**
     * Turns each content item into a MultipleEntity for fileHybridAdapter. The mapping runs on an
     * io thread and each result is added on the main thread as it arrives. onError is empty, so if
     * the mapping throws, the stream stops and the grid keeps the items added so far.
     */
    private void handleHomeworkContent(FileHomeworkDetailEntity.DataBean data) {
        Observable.from(data.getFileExerciseFileVos())
                .map(new Func1<FileHomeworkDetailEntity.DataBean.FileExerciseFileVosBean, MultipleEntity>() {
                    @Override
                    public MultipleEntity call(FileHomeworkDetailEntity.DataBean.FileExerciseFileVosBean fileExerciseFileVosBean) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setLocal(false);
                        localMedia.setNum(fileExerciseFileVosBean.getFileSize());
                        MultipleEntity entity;
                        // Images come under either image code. Their URL is built from the
                        // objectId, not from filePath, which only supplies the picture type.
                        if (fileExerciseFileVosBean.getResTypeL1() == BZTResTypeImage ||
                                fileExerciseFileVosBean.getResTypeL1() == BZTResType_Image) {
                            localMedia.setMimeType(1);
                            localMedia.setPath(HandleUrlUtils.handleFileHomeworkFileContent(mContext, fileExerciseFileVosBean.getObjectId()));
                            Log.e("objectId", "call: " + fileExerciseFileVosBean.getObjectId());
                            localMedia.setPictureType(PictureMimeType.createImageType(fileExerciseFileVosBean.getFilePath()));
                            entity = MultipleEntity.ofImage(localMedia);
                        } else if (fileExerciseFileVosBean.getResTypeL1() == BZTResTypeVideo) {
                            localMedia.setMimeType(2);
                            localMedia.setPictureType(PictureMimeType.createVideoType(fileExerciseFileVosBean.getFilePath()));
                            // The video URL is the stored server base, a slash and highPath. For
                            // example, base B and highPath "v/1.mp4" give "B/v/1.mp4".
                            localMedia.setPath(PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + fileExerciseFileVosBean.getHighPath());
                            localMedia.setCoverPath(HandleUrlUtils.handleVideoCover(fileExerciseFileVosBean.getCoverPath(), fileExerciseFileVosBean.getThumbnailPath()));
                            entity = MultipleEntity.ofVideo(localMedia);
                        } else if (fileExerciseFileVosBean.getResTypeL1() == BZTResTypeAudio) {
                            localMedia.setMimeType(3);
                            String url = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + fileExerciseFileVosBean.getAudioPath();
                            localMedia.setPictureType(PictureMimeType.createAudioType(url));
                            // An empty audioPath gives a null path rather than the base followed
                            // by a bare slash.
                            if (TextUtils.isEmpty(fileExerciseFileVosBean.getAudioPath())) {
                                localMedia.setPath(null);
                            } else {
                                localMedia.setPath(url);
                            }
                            entity = MultipleEntity.ofAudio(localMedia);
                        } else {
                            // Mime type 4 covers every other resource type; it gets an icon chosen
                            // by type code.
                            localMedia.setMimeType(4);
                            switch (fileExerciseFileVosBean.getResTypeL1()) {
                                case BZTResTypeTest:
                                    localMedia.setDefaultDrawable(R.drawable.homework_img_exercise_1);
                                    break;
                                case BZTResTypeHighEditingResource:
                                case BZTResTypeFlash:
                                    localMedia.setDefaultDrawable(R.drawable.homework_img_interactive_resource_1);
                                    break;
                                // For documents the extension picks the icon, with each check done
                                // separately. An extension outside doc, docx, ppt, pptx, pdf, xls
                                // and xlsx, such as "txt", sets no drawable here.
                                case BZTResTypeDoc:
                                    if (TextUtils.equals(fileExerciseFileVosBean.getFileExtName(), "doc") ||
                                            TextUtils.equals(fileExerciseFileVosBean.getFileExtName(), "docx")) {
                                        localMedia.setDefaultDrawable(R.drawable.homework_img_word_1);
                                    }
                                    if (TextUtils.equals(fileExerciseFileVosBean.getFileExtName(), "ppt") ||
                                            TextUtils.equals(fileExerciseFileVosBean.getFileExtName(), "pptx")) {
                                        localMedia.setDefaultDrawable(R.drawable.homework_img_ppt_1);
                                    }
                                    if (TextUtils.equals(fileExerciseFileVosBean.getFileExtName(), "pdf")) {
                                        localMedia.setDefaultDrawable(R.drawable.homework_img_pdf_1);
                                    }
                                    if (TextUtils.equals(fileExerciseFileVosBean.getFileExtName(), "xls") ||
                                            TextUtils.equals(fileExerciseFileVosBean.getFileExtName(), "xlsx")) {
                                        localMedia.setDefaultDrawable(R.drawable.homework_img_excel_1);
                                    }
                                    break;
                                default:
                                    localMedia.setDefaultDrawable(R.drawable.homework_img_else_1);
                            }
                            // "--" marks an item with no previewable path. initHomeworkContent
                            // answers clicks on these with a toast.
                            localMedia.setPath("--");
                            localMedia.setPictureType(PictureMimeType.createOtherFileType(fileExerciseFileVosBean.getFilePath()));
                            entity = MultipleEntity.ofOthers(localMedia);
                        }
                        return entity;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MultipleEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MultipleEntity localMedia) {
                        fileHybridAdapter.addData(localMedia);
                    }
                });
    }

    /**
     * Rebuilds the student's earlier submissions from the server. Each one is marked as uploaded
     * and not local, so save skips it, and deletions go through presenter.deleteFile with its
     * fileId. An empty list returns at once.
     */
    private void handleStudentFile(FileHomeworkDetailEntity.DataBean data) {
        List<FileHomeworkDetailEntity.FileExerciseStudentFileVosBean> fileExerciseStudentFileVos = data.getFileExerciseStudentFileVos();
        if (fileExerciseStudentFileVos.size() <= 0) {
            return;
        }

        for (FileHomeworkDetailEntity.FileExerciseStudentFileVosBean bean : fileExerciseStudentFileVos) {
            // Only 10, 71 and 12 have their own branch here. Code 13 and every other type take the
            // default branch.
            switch (bean.getResTypeL1()) {
                case BZTResTypeVideo:
                    String url = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + bean.getHighPath();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setLocal(false);
                    localMedia.setNum(bean.getFileSize());
                    localMedia.setNum(bean.getFileSize());
                    localMedia.setPath(url);
                    // The server file status is kept because clicks on a remote video open the
                    // preview only when this status is 20.
                    localMedia.setResStatus(bean.getFileStatus());
                    localMedia.setCoverPath(HandleUrlUtils.handleVideoCover(bean.getCoverPath(), bean.getThumbnailPath()));
                    localMedia.setMimeType(2);
                    localMedia.setPictureType(PictureMimeType.createVideoTypeWithSuffix("mp4"));
                    localMedia.setDuration(0);
                    localMedia.setLocal(false);
                    // A fresh guid is made on each load, so guids of server items do not persist
                    // between visits.
                    localMedia.setGuid(UUID.randomUUID().toString());
                    localMedia.setUploadSuccess(true);
                    localMedia.setEdit(true);
                    // fileId is what presenter.deleteFile receives for this item, and objectId
                    // identifies the stored file.
                    localMedia.setFileId(bean.getId());
                    localMedia.setObjectId(bean.getObjectId());
                    fileStudentFileAdapter.addData(
                            MultipleEntity.ofVideo(localMedia));
                    break;
                case BZTResType_Image:
                    String urlHigh = HandleUrlUtils.handleFileHomeworkFileContent(mContext, bean.getObjectId());
                    LocalMedia localMediaPic = new LocalMedia();
                    localMediaPic.setLocal(false);
                    localMediaPic.setNum(bean.getFileSize());
                    localMediaPic.setPath(urlHigh);
                    localMediaPic.setNum(bean.getFileSize());
                    localMediaPic.setResStatus(bean.getFileStatus());
                    localMediaPic.setMimeType(1);
                    localMediaPic.setCoverPath("");
                    localMediaPic.setPictureType(PictureMimeType.createImageTypeWithSuffix("jpeg"));
                    localMediaPic.setDuration(0);
                    localMediaPic.setGuid(UUID.randomUUID().toString());
                    localMediaPic.setUploadSuccess(true);
                    localMediaPic.setLocal(false);
                    localMediaPic.setEdit(true);
                    localMediaPic.setFileId(bean.getId());
                    localMediaPic.setObjectId(bean.getObjectId());
                    fileStudentFileAdapter.addData(
                            MultipleEntity.ofImage(localMediaPic));
                    break;
                case BZTResTypeAudio:
                    LocalMedia localMediaAudio = new LocalMedia();
                    localMediaAudio.setLocal(false);
                    localMediaAudio.setUploadSuccess(true);
                    localMediaAudio.setNum(bean.getFileSize());
                    localMediaAudio.setMimeType(3);
                    localMediaAudio.setFileId(bean.getId());
                    localMediaAudio.setObjectId(bean.getObjectId());
                    localMediaAudio.setGuid(UUID.randomUUID().toString());
                    // The URL is built before the empty check, but an empty audioPath still leaves
                    // a null path.
                    String audioUrl = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" +
                            bean.getAudioPath();
                    localMediaAudio.setPictureType(PictureMimeType.createAudioTypeWithSuffix("mp3"));
                    if (TextUtils.isEmpty(bean.getAudioPath())) {
                        localMediaAudio.setPath(null);
                    } else {
                        localMediaAudio.setPath(audioUrl);
                    }
                    fileStudentFileAdapter.addData(
                            MultipleEntity.ofAudio(localMediaAudio));
                    break;
                default:
                    // Other types get mime type 4, an icon chosen the same way as in
                    // handleHomeworkContent, and the "--" path, and are added through ofImage.
                    LocalMedia localMediaFile = new LocalMedia();
                    localMediaFile.setUploadSuccess(true);
                    localMediaFile.setLocal(false);
                    localMediaFile.setPictureType(PictureMimeType.createOtherFileType(bean.getFilePath()));
                    localMediaFile.setGuid(UUID.randomUUID().toString());
                    localMediaFile.setResStatus(bean.getFileStatus());
                    localMediaFile.setMimeType(4);
                    localMediaFile.setObjectId(bean.getObjectId());
                    switch (bean.getResTypeL1()) {
                        case BZTResTypeTest:
                            localMediaFile.setDefaultDrawable(R.drawable.homework_img_exercise_1);
                            break;
                        case BZTResTypeHighEditingResource:
                        case BZTResTypeFlash:
                            localMediaFile.setDefaultDrawable(R.drawable.homework_img_interactive_resource_1);
                            break;
                        case BZTResTypeDoc:
                            if (TextUtils.equals(bean.getFileExtName(), "doc") ||
                                    TextUtils.equals(bean.getFileExtName(), "docx")) {
                                localMediaFile.setDefaultDrawable(R.drawable.homework_img_word_1);
                            }
                            if (TextUtils.equals(bean.getFileExtName(), "ppt") ||
                                    TextUtils.equals(bean.getFileExtName(), "pptx")) {
                                localMediaFile.setDefaultDrawable(R.drawable.homework_img_ppt_1);
                            }
                            if (TextUtils.equals(bean.getFileExtName(), "pdf")) {
                                localMediaFile.setDefaultDrawable(R.drawable.homework_img_pdf_1);
                            }
                            if (TextUtils.equals(bean.getFileExtName(), "xls") ||
                                    TextUtils.equals(bean.getFileExtName(), "xlsx")) {
                                localMediaFile.setDefaultDrawable(R.drawable.homework_img_excel_1);
                            }
                            break;
                        default:
                            localMediaFile.setDefaultDrawable(R.drawable.homework_img_else_1);
                    }
                    localMediaFile.setPath("--");
                    localMediaFile.setPictureType(PictureMimeType.createOtherFileType(bean.getFilePath()));
                    fileStudentFileAdapter.addData(
                            MultipleEntity.ofImage(localMediaFile));
                    break;
            }
        }
    }

    /**
     * Reads the teacher's allowed type list and turns off each tool whose code is missing. For
     * example, "20,30" turns off audio, image and video alike. submit then refuses to continue and
     * every tool button shows the restriction toast.
     */
    private void resolveAllowedType(FileHomeworkDetailEntity.DataBean data) {
        // studentFileType 文件类型：星号带表不限全部，10：视频；13,71：图片；20：普通文档；30:试卷；12：音频
        String studentFileType = data.getStudentFileType();
        String resTypeL1List = "";
        try {
            // studentFileType is a JSON object whose resTypeL1List is a comma-separated string.
            // For example, {"resTypeL1List":"10,71"} gives ["10","71"], so audio is switched off
            // while image and video stay on. Text that is not JSON, such as "*", throws, leaves
            // resTypeL1List empty and keeps every type allowed.
            JSONObject jsonObject = new JSONObject(studentFileType);
            resTypeL1List = jsonObject.getString("resTypeL1List");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty list or a value of "*" returns before any flag changes, so all three stay true.
        if (TextUtils.isEmpty(resTypeL1List) || TextUtils.equals(studentFileType, "*")) {
            return;
        }
        List<String> allowedType = Arrays.asList(resTypeL1List.split(","));

        if (!allowedType.contains(String.valueOf(BZTResTypeAudio))) {
            allowSubmitAudio = false;
        }
        // Images stay allowed if either image code, 13 or 71, is listed.
        if (!allowedType.contains(String.valueOf(BZTResTypeImage)) &&
                !allowedType.contains(String.valueOf(BZTResType_Image))) {
            allowSubmitImage = false;
        }
        if (!allowedType.contains(String.valueOf(BZTResTypeVideo))) {
            allowSubmitVideo = false;
        }
        // Refreshed here only when a list was parsed. In the early-return case the buttons keep
        // the state they got from onResume.
        controlIcon();
    }

    @Override
    public void cloudUploadSuccess(int index, ObjectIdFile objectIdFile) {
        boolean isExist = false;
        for (LocalMedia media : selectList) {
            if (objectIdFile.getObjectId().equals(media.getObjectId())) {
                isExist = true;
                break;
            }
        }
        for (FileExerciseExerciseVo vo : fileExerciseExerciseVoList) {
            if (objectIdFile.getObjectId().equals(vo.getObjectId())) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            shortToast("此文件已存在");
            dismissLoadingDialog();
            return;
        }
        // The record ties the uploaded object to this homework and to this student's exercise
        // through the two ids from entity.
        FileExerciseExerciseVo fileExerciseExerciseVo = new FileExerciseExerciseVo(objectIdFile.getName(),
                FileUtils.getFileSuffix(objectIdFile), objectIdFile.length(), objectIdFile.getObjectId(),
                objectIdFile.getResTypeL1(), entity.getHomeworkId(), entity.getExerciseStudentId());
        fileExerciseExerciseVoList.add(fileExerciseExerciseVo);
        // after the last queued file, register all of them; otherwise upload the next one
        if (index == uploadList.size() - 1) {
            Gson gson = new GsonBuilder().setLenient().create();
            String jArr = gson.toJson(fileExerciseExerciseVoList);
            presenter.fileUploadAdd(jArr);
        } else {
            mUploadFileUtils.cloudUpload(index + 1, uploadList.get(index + 1));
        }
    }

    @Override
    public void onFail() {
        dismissLoadingDialog();
        netErrorToast();
    }

    @Override
    public void onFail(String msg) {
        dismissLoadingDialog();
        shortToast(msg);
    }

    @Override
    public void onSubmitSuccess() {
        if (allowStudentBrowse) {
            FileHomeworkSubmitListActivity.start(this, entity.getTestPublishId());
        }
        finish();
    }

    @Override
    public void onAddFileSuccess() {
        if (isCancelClicked) {
            finish();
        } else {
            saveHomework();
        }
    }


    /**
     * Submits by the exercise-student id as a string. The result arrives in onSubmitSuccess or
     * onFail.
     */
    private void saveHomework() {
        presenter.submitFileHomework(String.valueOf(entity.getExerciseStudentId()));
    }

    @Override
    public void uploadSuccess(int index, String path) {
        if (index == UPLOAD_VIDEO_COVER) {
            L.e("路径uploadSuccess: " + path);
            selectList.get(fileHomeworkGridImgAdapter.getVideoPosition()).setCoverPath(path);
        } else {
            uploadSuccessNum++;
            L.e("路径uploadSuccess: " + path);
            Attachment attachment = Attachment.of(selectList.get(index), path);
            attachments.add(index, attachment);

            if (uploadSuccessNum == shouldSuccessNum) {
                if (!hasFailed) {
                    L.e("上传所有的附件onClick: " + attachments.toJson());
                } else {
                    dismissLoadingDialog();
                    attachments.clear();
                    shortToast("有附件上传失败，请尝试重新上传");
                }
            }
        }

    }

    @Override
    public void uploadSuccess(String path) {

    }

    @Override
    public void uploadFail() {
        hasFailed = true;
        dismissLoadingDialog();
        attachments.clear();
        shortToast("有附件上传失败，请尝试重新上传");
    }

    @Override
    public void uploadFail(int position) {
        if (position != UPLOAD_VIDEO_COVER) {
            hasFailed = true;
            if (position == selectList.size() - 1) {
                dismissLoadingDialog();
                attachments.clear();
                shortToast("有附件上传失败，请尝试重新上传");
            }
        }
    }

    @Override
    public void continueUploadSuccess() {

    }

    @Override
    public void uploadFail(String msg) {
        hasFailed = true;
        dismissLoadingDialog();
        attachments.clear();
        shortToast("有附件上传失败，请尝试重新上传");
    }

    @Override
    public void uploadFail(int position, String msg) {
        if (position != UPLOAD_VIDEO_COVER) {
            hasFailed = true;
            if (position == selectList.size() - 1) {
                dismissLoadingDialog();
                attachments.clear();
                shortToast("有附件上传失败，请尝试重新上传");
            }
        }
    }

    @Override
    public void onVideoSelect(String videoPath) {
        Bitmap bitmap = PictureMimeType.getLocalVideoFirstFrame(videoPath);
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
                fos.close();
                mUploadFileUtils.singleUpload(UPLOAD_VIDEO_COVER, file, false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(SelectVideoEvent event) {
        fileStudentFileAdapter.addVideoList(event.medias);
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgEvent(SelectImageEvent event) {
        fileStudentFileAdapter.addImgList(event.medias);
        Constants.IMG_NUM += event.medias.size();
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFromPreEvent(DelImgFromPreEvent event) {
        Constants.IMG_NUM--;
        controlIcon();
        LocalMedia localMedia = fileStudentFileAdapter.getMedia(event.guid);
        if (localMedia.isUploadSuccess()) {
            showLoadingDialog();
            presenter.deleteFile(localMedia.getFileId(), event.guid);
        } else {
            fileStudentFileAdapter.removeItem(event.guid);
            controlIcon();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteVideoFromPreEvent(DelVideoFromPreEvent event) {
        LocalMedia localMedia = fileStudentFileAdapter.getMedia(event.getGuId());
        if (localMedia.isUploadSuccess()) {
            showLoadingDialog();
            presenter.deleteFile(localMedia.getFileId(), event.getGuId());
        } else {
            fileStudentFileAdapter.removeItem(event.getGuId());
            controlIcon();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAudio(DeleteAudioEvent event) {
        LocalMedia localMedia = fileStudentFileAdapter.getMedia(event.getGuid());
        if (localMedia.isLocal()) {
            fileStudentFileAdapter.removeItem(event.getGuid());
        } else {
            presenter.deleteFile(localMedia.getFileId(), localMedia.getGuid());
        }
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlIcon(ControlIconEvent event) {
        if (!TextUtils.isEmpty(event.getDeleteMediaId())) {
            showLoadingDialog();
            presenter.deleteFile(event.getDeleteMediaId(),event.getGuid());
        }
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteLocalMedia(DeleteLocalMediaEvent event) {
        fileStudentFileAdapter.removeItem(event.guid);
        controlIcon();
    }

    /**
     * Builds one JSON row per content audio item, with recordSrc as the resolved URL or an empty
     * string and recordLength as 0. toList hands the whole list to audioAdapter at once.
     */
    private void handleContentAudio(FileHomeworkDetailEntity.DataBean data) {
        Observable.from(data.getFileExerciseFileVos())
                .filter(new Func1<FileHomeworkDetailEntity.DataBean.FileExerciseFileVosBean, Boolean>() {
                    @Override
                    public Boolean call(FileHomeworkDetailEntity.DataBean.FileExerciseFileVosBean fileExerciseFileVosBean) {
                        return fileExerciseFileVosBean.getResTypeL1() == BZTResTypeAudio;
                    }
                })
                .map(new Func1<FileHomeworkDetailEntity.DataBean.FileExerciseFileVosBean, JSONObject>() {
                    @Override
                    public JSONObject call(FileHomeworkDetailEntity.DataBean.FileExerciseFileVosBean fileExerciseFileVosBean) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            if (!TextUtils.isEmpty(fileExerciseFileVosBean.getAudioPath())) {
                                jsonObject.put("recordSrc", LoadVideoImgUtils.handleHeadUrl(FileHomeworkDetailActivity.this, fileExerciseFileVosBean.getAudioPath()));
                            } else {
                                jsonObject.put("recordSrc", "");
                            }
                            jsonObject.put("recordLength", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return jsonObject;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new Observer<List<JSONObject>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<JSONObject> list) {
                        audioAdapter.setNewData(list);
                    }
                });
    }

    /**
     * Sends non-audio content to fileHomeworkContentGridImgAdapter. Paths are the raw objectId or
     * highPath, not full URLs. The media grid is hidden when nothing is left after filtering.
     */
    private void handleContentMedia(FileHomeworkDetailEntity.DataBean data) {
        Observable.from(data.getFileExerciseFileVos())
                .filter(new Func1<FileHomeworkDetailEntity.DataBean.FileExerciseFileVosBean, Boolean>() {
                    @Override
                    public Boolean call(FileHomeworkDetailEntity.DataBean.FileExerciseFileVosBean fileExerciseFileVosBean) {
                        return fileExerciseFileVosBean.getResTypeL1() != BZTResTypeAudio;
                    }
                })
                .map(new Func1<FileHomeworkDetailEntity.DataBean.FileExerciseFileVosBean, LocalMedia>() {
                    @Override
                    public LocalMedia call(FileHomeworkDetailEntity.DataBean.FileExerciseFileVosBean fileExerciseFileVosBean) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setLocal(false);
                        localMedia.setCoverPath(fileExerciseFileVosBean.getCoverPath());
                        if (fileExerciseFileVosBean.getResTypeL1() == BZTResTypeImage ||
                                fileExerciseFileVosBean.getResTypeL1() == BZTResType_Image) {
                            localMedia.setMimeType(1);
                            localMedia.setPath(fileExerciseFileVosBean.getObjectId());
                            Log.e("objectId", "call: " + fileExerciseFileVosBean.getObjectId());
                            localMedia.setPictureType(PictureMimeType.createImageType(fileExerciseFileVosBean.getFilePath()));
                        } else if (fileExerciseFileVosBean.getResTypeL1() == BZTResTypeVideo) {
                            localMedia.setMimeType(2);
                            localMedia.setPictureType(PictureMimeType.createVideoType(fileExerciseFileVosBean.getFilePath()));
                            localMedia.setPath(fileExerciseFileVosBean.getHighPath());
                        } else {
                            localMedia.setMimeType(4);
                            localMedia.setPath("--");
                            localMedia.setPictureType(PictureMimeType.createOtherFileType(fileExerciseFileVosBean.getFilePath()));
                        }
                        return localMedia;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new Observer<List<LocalMedia>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<LocalMedia> localMedias) {
                        if (localMedias.size() > 0) {
                            rvFileHomeworkDetailMedia.setVisibility(View.VISIBLE);
                            fileHomeworkContentGridImgAdapter.addList(localMedias);
                        } else {
                            rvFileHomeworkDetailMedia.setVisibility(View.GONE);
                        }
                    }
                });
    }


    @Override
    public void onGetFileHomeworkDetailFailed() {
        ToastUtil.shortToast(this, getString(R.string.str_get_file_homework_detail_failed));
    }

    @Override
    public void onGetFileHomeworkDetailFailed(String msg) {
        ToastUtil.shortToast(this, msg);
    }

    @Override
    public void onBackPressed() {
        isCancelClicked = true;
        cancel();
    }

    public void initView() {
        initHomeworkContent();
        initMyMedia();
    }

    /**
     * Sets up the teacher content grid with four columns. A click opens the preview that matches
     * the item type, and unsupported types get a toast.
     */
    private void initHomeworkContent() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvFileHomeworkDetailMedia.setLayoutManager(layoutManager);
        fileHybridAdapter = new FileHybridAdapter(new ArrayList<>());
        rvFileHomeworkDetailMedia.setAdapter(fileHybridAdapter);
        fileHybridAdapter.setOnItemClickListener(new FileHybridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                MultipleEntity multipleEntity = fileHybridAdapter.getItem(position);
                switch (multipleEntity.getItemType()) {
                    case MultipleEntity.TYPE_PICTURE:
                        List<LocalMedia> localMedias = fileHybridAdapter.getList(MultipleEntity.TYPE_PICTURE);
                        LocalMedia localMedia = fileHybridAdapter.getList().get(position);
                        String pictureType = localMedia.getPictureType();
                        ArrayList<LocalMedia> collectedImages = new ArrayList<>();
                        // This chain sets no scheduler, so it runs on the calling thread and
                        // collectedImages is full before the preview starts. indexOf gives -1 if
                        // the clicked item was filtered out.
                        Observable.from(localMedias)
                                .filter(new Func1<LocalMedia, Boolean>() {
                                    @Override
                                    public Boolean call(LocalMedia localMedia) {
                                        if (PictureMimeType.isPictureType(localMedia.getPictureType()) == PictureMimeType.ofImage()) {
                                            return true;
                                        }
                                        return false;
                                    }
                                })
                                .collect(new Func0<ArrayList<LocalMedia>>() {
                                    @Override
                                    public ArrayList<LocalMedia> call() {
                                        return new ArrayList<>();
                                    }
                                }, new Action2<ArrayList<LocalMedia>, LocalMedia>() {
                                    @Override
                                    public void call(ArrayList<LocalMedia> list, LocalMedia localMedia) {
                                        list.add(localMedia);
                                    }
                                })
                                .subscribe(new Observer<ArrayList<LocalMedia>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(ArrayList<LocalMedia> list) {
                                        collectedImages.addAll(list);
                                    }
                                });
                        PicturePreviewActivity.startActivity(FileHomeworkDetailActivity.this, collectedImages, collectedImages.indexOf(localMedia));
                        break;
                    case MultipleEntity.TYPE_VIDEO:
                        LocalMedia localMediaVideo = fileHybridAdapter.getList().get(position);
                        String pictureTypeVideo = localMediaVideo.getPictureType();
                        // The resolved URL is written back onto the item in the adapter itself
                        // before the preview opens.
                        localMediaVideo.setPath(LoadVideoImgUtils.handleHeadUrl(mContext, localMediaVideo.getPath()));
                        VideoPreviewActivity.startActivity(FileHomeworkDetailActivity.this, localMediaVideo);
                        break;
                    case MultipleEntity.TYPE_AUDIO:
                        LocalMedia localMediaAudio = fileHybridAdapter.getList().get(position);
                        AudioPlayActivity.start(mContext, localMediaAudio.getPath(), localMediaAudio.getFileName());
                        break;
                    default:
                        shortToast("当前不支持此类文件，请去PC端查看！");
                        break;
                }
            }
        });
    }

    /**
     * Sets up the student's grid with four columns and delete enabled. It also configures
     * fileHomeworkGridImgAdapter on selectList with a limit of maxSelectNum and routes its video
     * selection to onVideoSelect.
     */
    private void initMyMedia() {
        GridLayoutManager layoutManagerMy = new GridLayoutManager(this, 4);
        rvFileHomeworkDetailMyMedia.setLayoutManager(layoutManagerMy);
        fileStudentFileAdapter = new FileHybridAdapter(new ArrayList<>());
        fileStudentFileAdapter.setCanDelete(true);
        rvFileHomeworkDetailMyMedia.setAdapter(fileStudentFileAdapter);
        fileStudentFileAdapter.setOnItemClickListener(new FileHybridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                MultipleEntity multipleEntity = fileStudentFileAdapter.getItem(position);
                List<LocalMedia> localMedias = fileStudentFileAdapter.getList();
                LocalMedia localMedia = fileStudentFileAdapter.getList().get(position);
                switch (multipleEntity.getItemType()) {
                    case MultipleEntity.TYPE_PICTURE:
                        // The preview only gets images with mime type 1, and the start position is
                        // found by guid. For example, a list of audio, image A, video and image B
                        // gives [A, B], and clicking B starts at 1. If no guid matches, the
                        // preview starts at 0.
                        final ArrayList<SimpleLocalMedia> simpleLocalMedias = new ArrayList<>();
                        for (LocalMedia media : localMedias) {
                            if (media.getMimeType() == 1) {
                                simpleLocalMedias.add(media.simpleCopy());
                            }
                        }
                        int currentPosition = 0;
                        for (SimpleLocalMedia media : simpleLocalMedias) {
                            if (TextUtils.equals(media.getGuid(),localMedia.getGuid())) {
                                currentPosition = simpleLocalMedias.indexOf(media);
                            }
                        }
                        SimplePicturePreviewActivity.startActivity(FileHomeworkDetailActivity.this,simpleLocalMedias,currentPosition);
                        break;
                    case MultipleEntity.TYPE_VIDEO:
                        String pictureTypeVideo = localMedia.getPictureType();
                        // Local videos always open. Remote ones open only when their status is 20;
                        // otherwise the click does nothing.
                        if (localMedia.isLocal()) {
                            VideoPreviewActivity.startActivity(FileHomeworkDetailActivity.this, localMedia);
                        } else {
                            if (localMedia.getResStatus() != null && localMedia.getResStatus() == 20) {
                                VideoPreviewActivity.startActivity(FileHomeworkDetailActivity.this, localMedia);
                            }
                        }
                        break;
                    case MultipleEntity.TYPE_AUDIO:
                        AudioPlayActivity.start(mContext, localMedia.getPath(), localMedia.getFileName());
                        break;
                    default:
                        shortToast("当前不支持此类文件，请去PC端查看！");
                        break;
                }
            }
        });
        fileHomeworkGridImgAdapter = new FileHomeworkGridImgAdapter(this, new FileHomeworkGridImgAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
            }
        });
        fileHomeworkGridImgAdapter.setOnOnVideoSelectListener(this);
        fileHomeworkGridImgAdapter.setList(selectList);
        fileHomeworkGridImgAdapter.setSelectMax(maxSelectNum);
        fileHomeworkGridImgAdapter.setOnItemClickListener(new FileHomeworkGridImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // pictureToVideo maps the picture type to 1 for image, 2 for video and 3 for
                    // audio. Audio clicks do nothing, and other values get a toast.
                    switch (PictureMimeType.pictureToVideo(pictureType)) {
                        case 1:
                            // 点击图片
                            final ArrayList<SimpleLocalMedia> simpleLocalMedias = new ArrayList<>();
                            for (LocalMedia localMedia : selectList) {
                                if (localMedia.getMimeType() == 1) {
                                    simpleLocalMedias.add(localMedia.simpleCopy());
                                }
                            }
                            int currentPosition = 0;
                            for (SimpleLocalMedia localMedia : simpleLocalMedias) {
                                if (TextUtils.equals(localMedia.getGuid(),media.getGuid())) {
                                    currentPosition = simpleLocalMedias.indexOf(localMedia);
                                }
                            }
                            SimplePicturePreviewActivity.startActivity(FileHomeworkDetailActivity.this,simpleLocalMedias,currentPosition);
                            break;
                        case 2:
                            // 点击视频
                            if (media.isLocal()) {
                                VideoPreviewActivity.startActivity(FileHomeworkDetailActivity.this, media);
                            } else {
                                if (media.getResStatus() != null && media.getResStatus() == 20) {
                                    VideoPreviewActivity.startActivity(FileHomeworkDetailActivity.this, media);
                                }
                            }
                            break;
                        case 3:
                            // 点击音频
                            break;
                        default:
                            shortToast("移动端不支持查看的文件类型！");
                            break;
                    }
                }
            }
        });
    }

    private void initEvent() {
        // throttleFirst keeps the first tap and drops any tap within the next 1500 ms, so a quick
        // double tap starts only one save.
        RxView.clicks(tvFileHomeworkDetailSubmit)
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
                        submit();
                    }
                });
        // The back icon marks the session as cancelled before cancel runs, so once saving succeeds
        // the screen finishes without submitting.
        ivFileHomeworkDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancelClicked = true;
                cancel();
            }
        });

        // Toggles the content section and swaps the label and arrow to match the new state.
        rlFileHomeworkDetailCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llFileHomeworkDetail.getVisibility() == View.VISIBLE) {
                    llFileHomeworkDetail.setVisibility(View.GONE);
                    tvFileHomeworkDetailCollapseLabel.setText(R.string.str_file_homework_un_collapse);
                    ivFileHomeworkDetailCollapseArrow.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_pull_down));
                } else {
                    llFileHomeworkDetail.setVisibility(View.VISIBLE);
                    tvFileHomeworkDetailCollapseLabel.setText(R.string.str_file_homework_collapse);
                    ivFileHomeworkDetailCollapseArrow.setImageDrawable(getResources().getDrawable(R.drawable.common_icon_pull_up));
                }
            }
        });

        // These tool listeners are replaced by controlIcon, which rebinds each tool to its action
        // or to a restriction toast.
        rlFileHomeworkDetailRecordVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordAudio();
            }
        });
        rlFileHomeworkDetailTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        rlFileHomeworkDetailTakeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeVideo();
            }
        });
        rlFileHomeworkDetailPickFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImgAndVideo();
            }
        });
    }

    /**
     * An empty list finishes at once. Otherwise save runs even if every item is already uploaded;
     * it then finds nothing to upload and finishes because isCancelClicked is set.
     */
    private void cancel() {
        if (fileStudentFileAdapter.getItemCount() > 0) {
            save();
        } else {
            finish();
        }
    }

    private void submit() {
        // Submitting needs at least one allowed media type and at least one item in the list.
        // Files that were already uploaded count toward that one.
        attachments.clear();
        if (! ( allowSubmitAudio || allowSubmitImage || allowSubmitVideo )) {
            shortToast("当前作业移动端无法完成，请去PC端完成！");
            return;
        }
        if (fileStudentFileAdapter.getItemCount() > 0) {
            save();
        } else {
            shortToast("至少上传一个文件后再提交！");
        }
    }

    private void resolveDataFromIntent() {
        // Assumes the activity was opened through start, so that the extras hold the entity.
        Bundle bundle = getIntent().getExtras();
        entity = (HomeWorkEntity) bundle.getSerializable(EXTRA_HOMEWORK_ENTITY);
    }

    private void initPresenter() {
        presenter = new FileHomeworkDetailPresenter(this, this);
    }

    public void getData() {
        presenter.getFileExercise(entity.getExerciseStudentId());
    }

    private void initUtils() {
        mUploadFileUtils = new UpLoadFileUtils(this);
        mUploadFileUtils.setCallBack(this);
        mUploadFileUtils.setCloudUploadCallBack(this);
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void takePhoto() {
        if (hasCameraPermission()) {
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(this, getTempImage()));
            takeIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(takeIntent, REQUEST_CODE_IMAGE_CAPTURE);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_camera),
                    RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_VIDEO)
    public void takeVideo() {
        if (hasCameraPermission()) {
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(this, getTempVideo()));
            takeVideoIntent.putExtra("android.intent.extra.quickCapture", true);
            startActivityForResult(takeVideoIntent, REQUEST_CODE_VIDEO_CAPTURE);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_camera),
                    RC_CAMERA_PERM_VIDEO, Manifest.permission.CAMERA);
        }
    }

    @AfterPermissionGranted(RC_PERM_RECORD)
    private void recordAudio() {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.RECORD_AUDIO)) {
            RecordPickerDialog recordPickerDialog = RecordPickerDialog.newInstance(true);
            recordPickerDialog.setRecordFileListener(new RecordPickerDialog.OnRecordFileListener() {
                @Override
                public void onGetRecordFile(ObjectIdFile objectIdFile) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setLocal(true);
                    // The file length in bytes is cast to int for num.
                    localMedia.setNum((int) objectIdFile.length());
                    localMedia.setMimeType(3);
                    localMedia.setGuid(UUID.randomUUID().toString());
                    String audioPath = objectIdFile.getAbsolutePath();
                    localMedia.setPictureType(PictureMimeType.createAudioTypeWithSuffix("mp3"));
                    localMedia.setPath(audioPath);
                    fileStudentFileAdapter.addData(
                            MultipleEntity.ofAudio( localMedia));
                    controlIcon();
                }
            });
            recordPickerDialog.show(getSupportFragmentManager(), "RecordPickerDialog");
        } else {
            EasyPermissions.requestPermissions(this,
                    "录音功能需要开启录音权限",
                    RC_PERM_RECORD, Manifest.permission.RECORD_AUDIO);
        }
    }

    private void save() {
        // Uploads every local item not yet uploaded, then registers and submits. Items from the
        // server are skipped because they are not local. For example, with two server files and
        // one new photo, uploadList holds only the photo. Its upload starts at index 0, and
        // cloudUploadSuccess then calls fileUploadAdd. With nothing to upload, it goes straight to
        // submit or finish.
        showLoadingDialog("正在保存，请稍后");
        fileExerciseExerciseVoList.clear();
        uploadList.clear();

        for (int i = 0; i < fileStudentFileAdapter.getItemCount(); i++) {
            LocalMedia media = fileStudentFileAdapter.getList().get(i);
            if (!media.isUploadSuccess() && media.isLocal()) {
                ObjectIdFile file = new ObjectIdFile(media.getPath());
                // Inside this branch isLocal is true, so the file is marked as not uploaded and
                // the check below queues it.
                file.setUploaded(!media.isLocal());
                // Maps mime type to resource code: 3 becomes 12, 2 becomes 10 and 1 becomes 71.
                // Any other mime type leaves the code unset.
                switch (media.getMimeType()) {
                    case 3:
                        file.setResTypeL1(BZTResTypeAudio);
                        break;
                    case 2:
                        file.setResTypeL1(BZTResTypeVideo);
                        break;
                    case 1:
                        file.setResTypeL1(BZTResType_Image);
                        break;
                }
                if (!file.isUploaded()) {
                    uploadList.add(file);
                }

            }
        }
        if (uploadList.size() != 0) {
            // Only the first file is started here. cloudUploadSuccess chains the rest by index,
            // and the return stops the submit until the chain finishes.
            mUploadFileUtils.cloudUpload(0, uploadList.get(0));
            return;
        }

        if (isCancelClicked) {
            finish();
        } else {
            saveHomework();
        }
    }

    private void fileAdd(int index) {
        // Cloud-uploads the selectList item at the given index.
        LocalMedia media = selectList.get(index);
        mUploadFileUtils.cloudUpload(index, media);
    }

    /**
     * Each of the four steps sets a tool's icon and rebinds its click listener from the current
     * allow flags. It is called after every change to the list and on resume.
     */
    private void controlIcon() {
        controlTakePhotoIcon();
        controlTakeVideoIcon();
        controlRecordIcon();
        controlFileIcon();
    }

    private void controlFileIcon() {
        // The picker stays enabled if either video or image is allowed; chooseImgAndVideo passes
        // both flags on.
        if (allowSubmitVideo || allowSubmitImage) {
            ivFileHomeworkDetailPickFile.setImageResource(R.drawable.question_icon_file);
            rlFileHomeworkDetailPickFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseImgAndVideo();
                }
            });
        } else {
            ivFileHomeworkDetailPickFile.setImageResource(R.drawable.question_icon_file_disable);
            rlFileHomeworkDetailPickFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shortToast("请使用老师指定的文件类型完成作业！");
                }
            });
        }
    }

    private void controlRecordIcon() {
        // Disabled tools keep a listener that only shows the restriction toast, so a tap still
        // gets a response.
        if (allowSubmitAudio) {
            ivFileHomeworkDetailRecordVoice.setImageResource(R.drawable.question_icon_voice);
            rlFileHomeworkDetailRecordVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordAudio();
                }
            });
        } else {
            ivFileHomeworkDetailRecordVoice.setImageResource(R.drawable.question_icon_voice_disable);
            rlFileHomeworkDetailRecordVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shortToast("请使用老师指定的文件类型完成作业！");
                }
            });
        }
    }

    private void controlTakeVideoIcon() {
        if (allowSubmitVideo) {
            ivFileHomeworkDetailTakeVideo.setImageResource(R.drawable.question_icon_video);
            rlFileHomeworkDetailTakeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeVideo();
                }
            });
        } else {
            ivFileHomeworkDetailTakeVideo.setImageResource(R.drawable.question_icon_video_disable);
            rlFileHomeworkDetailTakeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shortToast("请使用老师指定的文件类型完成作业！");
                }
            });
        }
    }

    private void controlTakePhotoIcon() {
        if (allowSubmitImage) {
            ivFileHomeworkDetailTakePhoto.setImageResource(R.drawable.question_icon_camera);
            rlFileHomeworkDetailTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });
        } else {
            ivFileHomeworkDetailTakePhoto.setImageResource(R.drawable.question_icon_camera_disable);
            rlFileHomeworkDetailTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shortToast("请使用老师指定的文件类型完成作业！");
                }
            });
        }
    }

    private File getTempImage() {
        // The file is created empty at once, and its path is kept because the capture result is
        // read from currentPicturePath, not from the intent. The method returns null when external
        // storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The file is named by the millisecond time in the external storage root.
            File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            currentPicturePath = file.getAbsolutePath();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file;
        }
        return null;
    }

    private File getTempVideo() {
        // Works like getTempImage, but with an .mp4 name, and it records currentVideoPath for
        // onActivityResult.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".mp4");
            currentVideoPath = file.getAbsolutePath();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file;
        }
        return null;
    }

    private void chooseImgAndVideo() {
        // Opens the picker limited to images and videos, showing only the allowed kinds. It uses
        // startActivity with no request code, so this activity receives selections only through
        // its SelectImageEvent and SelectVideoEvent subscribers.
        Intent intent = new Intent(FileHomeworkDetailActivity.this, FileChooseActivity.class);
        intent.putExtra("should_hide_normal_file", true);
        intent.putExtra("extra_type", 0);
        intent.putExtra("allow_image", allowSubmitImage);
        intent.putExtra("allow_video", allowSubmitVideo);
        intent.putExtra("from_file_homework", true);
        startActivity(intent);
    }

    /**
     * Puts the entity in a Bundle under EXTRA_HOMEWORK_ENTITY, which resolveDataFromIntent reads
     * back when the activity is created.
     */
    public static void start(Context context, HomeWorkEntity entity) {
        Intent intent = new Intent(context, FileHomeworkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_HOMEWORK_ENTITY, entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
