/*
 * Runs the screen where a user writes a question, attaches photos, a video, a voice recording or
 * picked files, binds a subject and up to five chapters, and submits it. One of the start
 * overloads launches it with intent extras, and resolveIntent turns them into fields before
 * initView fills the UI from those fields. Static counters in Constants (IMG_NUM, VIDEO_NUM,
 * AUDIO_NUM) are shared with the pickers and previews. Capture results, EventBus events and
 * onResume all feed those counters into controlIcon, which enables or disables each attach button.
 * On submit, local media are uploaded one at a time through UpLoadFileUtils, and each success
 * callback starts the next upload. After the last one, the question is saved through
 * QuestionPresenter, whose callbacks close the loading dialog and finish the screen.
 */
package com.pribetia.xtyk.m_question.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.views.widget.m_speech.RecognizeDialog;
import com.pribetia.askquestions.views.widget.m_speech.speech.util.JsonParser;
import com.pribetia.askquestions.views.widget.smallVideo.ui.CameraActivity;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.ChapterKnowledgePointCodeNameBean;
import com.pribetia.xtyk.bean.ObjectIdFile;
import com.pribetia.xtyk.bean.SubjectFilterEntity;
import com.pribetia.xtyk.bean.eventbus.ControlIconEvent;
import com.pribetia.xtyk.bean.eventbus.DelImgFromPreEvent;
import com.pribetia.xtyk.bean.eventbus.DelVideoFromPreEvent;
import com.pribetia.xtyk.bean.eventbus.DeleteAudioEvent;
import com.pribetia.xtyk.bean.eventbus.OnChangeMediaEvent;
import com.pribetia.xtyk.common.FileProviderUtils;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.common.PermissionsChecker;
import com.pribetia.xtyk.common.StringUtils;
import com.pribetia.xtyk.m_question.adpter.ChapterListAdapter;
import com.pribetia.xtyk.m_question.adpter.GridImgAdapter;
import com.pribetia.xtyk.m_question.common.FullyGridLayoutManager;
import com.pribetia.xtyk.m_question.common.UpLoadFileUtils;
import com.pribetia.xtyk.m_question.entity.Attachment;
import com.pribetia.xtyk.m_question.entity.Attachments;
import com.pribetia.xtyk.m_question.entity.Chapter;
import com.pribetia.xtyk.m_question.entity.QAChangeBus;
import com.pribetia.xtyk.m_question.entity.RelativeResource;
import com.pribetia.xtyk.m_question.presenter.QuestionPresenter;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.xtyk.widget.AudioView;
import com.pribetia.xtyk.widget.ChapterKnowledgePointDialog;
import com.pribetia.xtyk.widget.ChooseSubjectDialog;
import com.pribetia.xtyk.widget.MyDividerItemDecoration;
import com.pribetia.xtyk.widget.RecordDialog.RecordPickerDialog;
import com.pribetia.xtyk.widget.TreeView.bean.TxtBookChapterBean;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.jakewharton.rxbinding.view.RxView;
import com.vincent.filepicker.Constants;
import com.vincent.filepicker.activity.FileChooseActivity;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.event.SelectVideoEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

/**
 * The activity is the presenter's view, the upload helper's callback target, the listener of both
 * picker dialogs and the grid adapter's video-select listener, so all those results are delivered
 * back into this one instance and its fields.
 */
public class AskQuestionActivity extends BaseActivity implements IAskQuestionView, UpLoadFileUtils.CloudUploadCallBack, ChapterKnowledgePointDialog.OnCompleteClickListener, ChooseSubjectDialog.OnChooseListener, GridImgAdapter.OnVideoSelectListener {
    /**
     * Request codes for startActivityForResult. onActivityResult switches only on these two
     * capture codes.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 1;
    private static final int RC_CAMERA_PERM_PHOTO = 11;
    private static final int RC_CAMERA_PERM_VIDEO = 12;
    private static final int RC_PERM_RECORD = 13;
    private static final int RC_PERM_RECORD_RECOG = 15;
    /**
     * Index passed to singleUpload for a video's first-frame cover in onVideoSelect. It is kept
     * apart from the 0-based positions that cloudUpload uses for uploadList.
     */
    private static final int UPLOAD_VIDEO_COVER = 14;
    @BindView(R.id.iv_qa_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.rl_qa_take_photo)
    RelativeLayout rlTakePhoto;
    @BindView(R.id.iv_qa_take_video)
    ImageView ivTakeVideo;
    @BindView(R.id.rl_qa_take_video)
    RelativeLayout rlTakeVideo;
    @BindView(R.id.iv_qa_record_voice)
    ImageView ivRecordVoice;
    @BindView(R.id.rl_qa_record_voice)
    RelativeLayout rlRecordVoice;
    @BindView(R.id.iv_qa_pick_file)
    ImageView ivPickFile;
    @BindView(R.id.rl_qa_pick_file)
    RelativeLayout rlPickFile;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_qa_stt)
    ImageView ivSTT;
    @BindView(R.id.rv_ask_question_img_list)
    RecyclerView rvImgList;
    @BindView(R.id.rv_ask_question_chapter_list)
    RecyclerView rvChapterList;
    @BindView(R.id.audio_view_ask_question)
    AudioView audioView;//录音
    @BindView(R.id.cus_toolbar)
    Toolbar cusToolbar;
    @BindView(R.id.tv_ask_question_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.iv_ask_question_choose_subject)
    ImageView ivChooseSubject;
    @BindView(R.id.tv_ask_question_chapter_name)
    TextView tvChapterName;
    @BindView(R.id.iv_ask_question_choose_chapter)
    ImageView ivChooseChapter;
    @BindView(R.id.et_ask_question_text)
    EditText etQuestionTxt;
    @BindView(R.id.tv_ask_question_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ask_question_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Number of already-uploaded items placed at the front of attachments during submit.
     * cloudUploadSuccess adds it to each upload index so newly uploaded items land after them.
     */
    int counter = 0;
    @BindView(R.id.tv_ask_question_subject_choose)
    TextView tvSubjectChoose;
    @BindView(R.id.tv_ask_question_chapter_choose)
    TextView tvChapterChoose;
    @BindView(R.id.ll_first_item)
    LinearLayout llFirstItem;
    @BindView(R.id.ll_second_item)
    LinearLayout llSecondItem;
    @BindView(R.id.ns_scroll)
    NestedScrollView nsScroll;
    @BindView(R.id.ll_qa_menu)
    LinearLayout llQaMenu;
    @BindView(R.id.rl_chapter_add)
    RelativeLayout rlChapterAdd;
    @BindView(R.id.tv_ask_question_relative_resource)
    TextView tvRelativeResource;
    @BindView(R.id.ll_ask_question_relative_resource)
    LinearLayout llRelativeResource;
    /**
     * Media shown in the grid, handed to the adapter through setList. resolveIntent may seed one
     * item before the adapter exists, and submit and the item-click preview both read it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper bound handed to the grid adapter through setSelectMax.
     */
    private int maxSelectNum = 5;
    private GridImgAdapter.OnAddPicClickListener onAddPicClickListener;
    private GridImgAdapter adapter;
    private String subjectCode;//学科代码
    private String subjectName;//学科名称
    private String currentPicturePath;
    private String currentVideoPath;
    private QuestionPresenter questionPresenter;
    private ArrayList<Chapter> chapterList;
    private UpLoadFileUtils mUploadFileUtils;
    /**
     * Attachment list sent with saveAnswer. submit clears and resizes it, then fills it with
     * remote items first and with uploaded items as each upload succeeds.
     */
    private Attachments attachments = new Attachments();
    /**
     * JSON of the related resource taken from the intent. resolveIntent parses it, and initView
     * turns null into an empty string.
     */
    private String relativeResource = "";
    private String chapterCode = null;
    private String resCode = "";
    private String resName = "";
    private String resTypeL1 = "";
    /**
     * Reset at the start of each submit. uploadFail sets hasFailed, and cloudUploadSuccess counts
     * successes.
     */
    private boolean hasFailed = false;
    private int uploadSuccessNum = 0;
    /**
     * Count of items in selectList that are still local, computed in submit. The audio recording
     * is not included in it.
     */
    private int shouldSuccessNum = 0;
    private ChapterListAdapter chapterListAdapter;
    /**
     * Defaults to none. resolveIntent overwrites it from the intent, and initView locks subject
     * and chapter editing for any other value.
     */
    private String sourceType = SOURCE_TYPE_NONE;
    // 可用的来源类型 0=无 10=资源 20=我的课程 30=回看作业 40=自测作业 50=练习错题
    public static final String SOURCE_TYPE_NONE = "0";
    public static final String SOURCE_TYPE_RES = "10";
    public static final String SOURCE_TYPE_MY_COURSE = "20";
    public static final String SOURCE_TYPE_HOMEWORK = "30";
    public static final String SOURCE_TYPE_SELF_TEST = "40";
    public static final String SOURCE_TYPE_WRONG_QUESTION = "50";
    /**
     * Ordered upload queue built in submit. The idx passed to cloudUploadSuccess is a position in
     * this list.
     */
    private List<LocalMedia> uploadList = new ArrayList<>();
    /**
     * Built when the record dialog returns a file. submit puts it at the head of uploadList only
     * while AUDIO_NUM is exactly 1.
     */
    LocalMedia audioMedia;
    /**
     * Intent extra keys shared by the start overloads and resolveIntent.
     */
    private static final String EXTRA_SOURCE_TYPE = "source_type";
    private static final String EXTRA_RESOURCE = "resource";
    private static final String EXTRA_OUTSIDE_LINK = "outside_link";
    private static final String EXTRA_RES_NAME = "res_name";
    /**
     * Only when this is true does linkPath take the resource's URL.
     */
    private boolean isOutsideLink;//是否是外部链接附件识别
    /**
     * Stays empty unless the screen was opened for an outside link. It is sent with every
     * saveAnswer call.
     */
    private String linkPath = "";
    /**
     * Key of a Parcelable LocalMedia stored in the intent's extras bundle, read back in
     * resolveIntent.
     */
    public static final String EXTRA_MEDIA_DATA = "media_data";

    /**
     * 进入提问界面
     */
    public static void start(Context cxt, String jsonStr, String sourType, boolean isOutsideLink) {
        Intent intent = new Intent(cxt, AskQuestionActivity.class);
        // Empty strings are not stored, so resolveIntent reads null for them and falls back to its
        // defaults.
        if (!TextUtils.isEmpty(jsonStr)) {
            intent.putExtra(EXTRA_RESOURCE, jsonStr);
        }
        if (!TextUtils.isEmpty(sourType)) {
            intent.putExtra(EXTRA_SOURCE_TYPE, sourType);
        }
        // The boolean extra is always written, so this overload always produces a non-null extras
        // bundle.
        intent.putExtra(EXTRA_OUTSIDE_LINK, isOutsideLink);
        cxt.startActivity(intent);
    }

    /*
    进入提问界面，并将评论的图片放到图片选择框
     */
    public static void start(Context cxt, LocalMedia localMedia, String sourType) {
        Intent intent = new Intent(cxt, AskQuestionActivity.class);
        if (!TextUtils.isEmpty(sourType)) {
            intent.putExtra(EXTRA_SOURCE_TYPE, sourType);
        }
        // putExtras merges this bundle into the intent extras. resolveIntent reads the media back
        // with getExtras().getParcelable under the same key.
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_MEDIA_DATA, localMedia);
        intent.putExtras(bundle);
        cxt.startActivity(intent);
    }


    /*
      进入提问界面，传入相关资源、来源类型和图片
 */
    public static void start(Context cxt, String resource, LocalMedia localMedia, String sourType) {
        Intent intent = new Intent(cxt, AskQuestionActivity.class);
        if (!TextUtils.isEmpty(resource)) {
            intent.putExtra(EXTRA_RESOURCE, resource);
        }
        if (!TextUtils.isEmpty(sourType)) {
            intent.putExtra(EXTRA_SOURCE_TYPE, sourType);
        }
        // The media bundle is added only for a non-null item, so getParcelable later returns null
        // and nothing is seeded.
        if (localMedia != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_MEDIA_DATA, localMedia);
            intent.putExtras(bundle);
        }

        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        // resolveIntent only fills fields such as subject, chapters and seed media, so it can run
        // before views are bound. initView, called after binding, reads those fields to fill the
        // UI.
        resolveIntent();
        ButterKnife.bind(this);
        // Registered before any picker or preview can be opened so their events reach the
        // @Subscribe methods below. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initPresenter();
        initView();
        initListener();
        initUtils();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The counters read by controlIcon are static fields of Constants, so they outlive this
        // instance. reset is called on teardown.
        Constants.reset();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // currentPicturePath was set by getTempImage just before the camera was launched, so
            // it names the file the camera wrote into.
            case REQUEST_CODE_IMAGE_CAPTURE:
                if (resultCode == RESULT_OK) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(currentPicturePath);
                    // This class uses mime type 1 for photos, 2 for the video and 3 for the audio
                    // recording.
                    media.setMimeType(1);
                    media.setPictureType(PictureMimeType.createImageType(currentPicturePath));
                    // The GUID is how the change and delete events later find this item in the
                    // adapter.
                    media.setGuid(UUID.randomUUID().toString());
                    ArrayList<LocalMedia> imgList = new ArrayList<>();
                    imgList.add(media);
                    adapter.addList(imgList);
                    // Bumping the counter before controlIcon lets the camera button turn off once
                    // four photos exist.
                    Constants.IMG_NUM++;
                    controlIcon();
                }
                break;
            case REQUEST_CODE_VIDEO_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // The capture activity returns the recorded file path under the "path" extra.
                    // The path is also kept in currentVideoPath.
                    String filePath = data.getStringExtra("path");
                    currentVideoPath = filePath;
                    LocalMedia media = new LocalMedia();
                    media.setPath(filePath);
                    media.setMimeType(2);
                    media.setPictureType(PictureMimeType.createVideoType(filePath));
                    media.setDuration(PictureMimeType.getLocalVideoDuration(filePath));
                    media.setGuid(UUID.randomUUID().toString());
                    ArrayList<LocalMedia> videoList = new ArrayList<>();
                    videoList.add(media);
                    adapter.addList(videoList);
                    // VIDEO_NUM reaching 1 makes controlIcon disable the video button.
                    Constants.VIDEO_NUM++;
                    controlIcon();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counters may have changed while a picker or preview was in front, so the icons are
        // recomputed each time the screen returns.
        controlIcon();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted method for
        // the request code once all its permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onGetChapter(ArrayList<TxtBookChapterBean> bookChapterBeanList) {
        // setMustSelectLeaf(true) restricts the choice to leaf chapters. The pick comes back
        // through onClick(code, name).
        ChapterKnowledgePointDialog chapterKnowledgePointDialog = new ChapterKnowledgePointDialog(this, R.style.dialogFullWidth, bookChapterBeanList, this);
        chapterKnowledgePointDialog.setMustSelectLeaf(true);
        chapterKnowledgePointDialog.show();
    }

    @Override
    public void onFail() {
        shortToast("无法获取到章节信息");
    }

    @Override
    public void onFail(String msg) {
        shortToast(msg);
    }

    @Override
    public void onGetSubjectList(ArrayList<SubjectFilterEntity.DataBean> datas) {
        // The chosen subject comes back through choose.
        ChooseSubjectDialog chooseSubjectDialog = new ChooseSubjectDialog(this, R.style.dialogFullWidth, datas, this);
        chooseSubjectDialog.show();
    }

    @Override
    public void onSaveSuccess() {
        // Dismisses the loading dialog shown by submit, posts QAChangeBus(5) for other
        // subscribers, and returns RESULT_OK to any caller that used a request code.
        dismissLoadingDialog();
        EventBus.getDefault().post(new QAChangeBus(5));
        shortToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSaveFailed() {
        dismissLoadingDialog();
        shortToast("提交失败");

    }

    @Override
    public void onSaveFailed(String msg) {
        dismissLoadingDialog();
        shortToast(msg);
    }

    @Override
    public void onClick(String code, String chapterName) {//章节节点点击回调
        // The duplicate check uses contains, so it depends on how
        // ChapterKnowledgePointCodeNameBean defines equality on code and name.
        ChapterKnowledgePointCodeNameBean codeNameBean = new ChapterKnowledgePointCodeNameBean(code, chapterName);
        //避免重复添加
        if (!chapterListAdapter.getData().contains(codeNameBean)) {
            chapterListAdapter.addData(codeNameBean);
            // Called right after the add so the bottom bar and scroll position make room for the
            // new row.
            checkIsSlidingToBottom(true);
        } else shortToast("不可添加重复章节！");
        Chapter chapter = new Chapter();
        chapter.setCode(code);
        chapter.setFullName(chapterName);
        if (relativeResource != null) {
            List<Chapter> chapters = new ArrayList<>();
            chapters.add(chapter);
        }
    }

    /**
     * Base top margin of the bottom bar with no scroll applied. The scroll listener adds scrollY
     * to it.
     */
    private int currentTopMargin;

    /**
     * Measures the fixed content: toolbar, both header rows, the menu, the first row's top margin
     * and the status bar. When that content plus the chapter list and bottom bar exceeds the
     * screen height, it pulls the bottom bar up with a negative top margin. For example, with a
     * screen of 1920, fixed content of 1500, a chapter list of 300, a bar of 200 and a new row of
     * 100, the overflow is 180. currentTopMargin becomes -180, and at currentScroll 50 the margin
     * is -130. The view then scrolls by 100.
     */
    private void checkIsSlidingToBottom(boolean isAdd) {
        int topMargin = ((LinearLayout.LayoutParams) llFirstItem.getLayoutParams()).topMargin;
        int itemHeight = cusToolbar.getHeight() + llSecondItem.getHeight() + llFirstItem.getHeight() + llQaMenu.getHeight() + topMargin + statusBarHeight;
        if (isAdd) {
            // Without a laid-out row there is no row height to use, so the add case stops here.
            if (rvChapterList.getLayoutManager().getChildCount() == 0) return;
            int height = rvChapterList.getLayoutManager().getChildAt(0).getHeight();
            if (itemHeight + rvChapterList.getHeight() + llBottom.getHeight() - this.height + height > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
                layoutParams.topMargin = currentScroll + (itemHeight + rvChapterList.getHeight() + llBottom.getHeight() + height - this.height) * -1;
                // The margin is clamped at zero so the bar never drops below its laid-out
                // position.
                if (layoutParams.topMargin > 0) layoutParams.topMargin = 0;
                currentTopMargin = (itemHeight + rvChapterList.getHeight() + llBottom.getHeight() + height - this.height) * -1;
                llBottom.setLayoutParams(layoutParams);
                nsScroll.scrollBy(0, height);
                // Kept in step with the scrollBy above so later margin math starts from the new
                // offset.
                currentScroll += height;
            }
        } else {
            // The first row's height stands in for the height of the removed row and is subtracted
            // from the overflow.
            int height = rvChapterList.getLayoutManager().getChildAt(0).getHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
            if (itemHeight + rvChapterList.getHeight() + llBottom.getHeight() - height - this.height > 0) {
                layoutParams.topMargin = currentScroll + (itemHeight + rvChapterList.getHeight() + llBottom.getHeight() - height - this.height) * -1;
                if (layoutParams.topMargin > 0) layoutParams.topMargin = 0;

                currentTopMargin = (itemHeight + rvChapterList.getHeight() + llBottom.getHeight() - height - this.height) * -1;
                llBottom.setLayoutParams(layoutParams);
            }
        }
    }


    @Override
    public void choose(SubjectFilterEntity.DataBean data) {
        // TextUtils.equals also handles a null name on the first pick. Picking the same subject
        // again keeps the chapters, while a different subject clears them, because chapters are
        // loaded per subject.
        if (!TextUtils.equals(subjectName, data.getName())) {//更换学科时，清空章节
            subjectName = data.getName();
            setSubjectName();
            subjectCode = data.getCode();
            tvChapterName.setText(null);
            chapterCode = null;
            tvChapterName.setHint("添加章节");
            chapterListAdapter.getData().clear();
            chapterListAdapter.notifyDataSetChanged();
            L.e("subjectcodechoose: " + subjectCode);
        }
    }

    @Override
    public void uploadFail() {
        // The upload chain only advances from cloudUploadSuccess, so after a failure no further
        // upload or save happens and the dialog is simply closed.
        hasFailed = true;
        dismissLoadingDialog();
    }

    @Override
    public void onVideoSelect(String videoPath) {
        // Grabs the video's first frame, writes it as a timestamped PNG in the external storage
        // root, and uploads it as the cover. The upload runs only when a frame exists and compress
        // succeeds. The finally block closes the stream on every path.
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
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
  附件上传成功的回调
   */
    @Override
    public void cloudUploadSuccess(int idx, ObjectIdFile objectIdFile) {
        // idx is the position in uploadList, and counter remote items already sit at the start of
        // attachments. For example, with two remote items, an audio file and one local photo, the
        // audio goes to position 2 and the photo to position 3.
        Attachment attachment = Attachment.ofObjectId(uploadList.get(idx), objectIdFile.getObjectId());
        attachment.setObjectId(objectIdFile.getObjectId());
        attachment.setResSize(objectIdFile.length());
        attachments.add(idx + counter, attachment);
        uploadSuccessNum++;
        // Uploads run one after another. Only the last index triggers the save, and any other
        // index starts the next upload.
        if (idx >= uploadList.size() - 1) {
            // A null or empty section or grade code from preferences is sent as an empty string.
            questionPresenter.saveAnswer(sourceType, TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "" : PreferencesUtils.getSectionCode(mContext),
                    TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext), subjectCode, resTypeL1,
                    resCode, resName, "", linkPath, handleChapterCodes(), etQuestionTxt.getText().toString().trim(), attachments);
        } else {
            mUploadFileUtils.cloudUpload(idx + 1, uploadList.get(idx + 1));
        }
    }

    @Override
    public void continueUploadSuccess() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(SelectVideoEvent event) {
        // The picker can deliver several items at once, so the counter grows by the list size.
        adapter.addList(event.medias);
        Constants.VIDEO_NUM += event.medias.size();
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgEvent(SelectImageEvent event) {
        adapter.addList(event.medias);
        Constants.IMG_NUM += event.medias.size();
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMediaEvent(OnChangeMediaEvent event) {
        // Ignores GUIDs that are not in the grid. A changed item is marked local and not uploaded,
        // so the next submit uploads it again from the new path.
        LocalMedia localMedia = adapter.getMedia(event.guid);
        if (localMedia == null) {
            return;
        }
        localMedia.setLocal(true);
        localMedia.setUploadSuccess(false);
        localMedia.setPath(event.path);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlIcon(ControlIconEvent event) {
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFromPreEvent(DelImgFromPreEvent event) {
        // Removes by GUID and lowers the photo count, which can re-enable the camera button.
        adapter.removeItem(event.guid);
        Constants.IMG_NUM--;
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteVideoFromPreEvent(DelVideoFromPreEvent event) {
        // Only one video is tracked, so the count goes straight to 0. The adapter's stored video
        // position is removed and then reset to -1.
        Constants.VIDEO_NUM = 0;
        int videoPosition = adapter.getVideoPosition();
        adapter.removeItem(videoPosition);
        adapter.setVideoPosition(-1);
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAudio(DeleteAudioEvent event) {
        // audioMedia is left as is, but submit only queues it while AUDIO_NUM is 1, so after this
        // it is no longer uploaded.
        Constants.AUDIO_NUM = 0;
        audioView.setVisibility(View.GONE);
        controlIcon();
    }

    /**
     * 拍照
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void takePhoto() {
        // Below API 23 there are no runtime requests, so the permission is only checked and a
        // message explains how to enable it. On 23 and above, EasyPermissions asks for it and this
        // method runs again after it is granted.
        if (Build.VERSION.SDK_INT < 23) {//6.0以下
            if (PermissionsChecker.hasCameraPermission()) {
                pickPhoto();
            } else {
                showMessageDialog("拍照需要相机权限，请在权限管理中开启。");
            }
            return;
        }
        if (hasCameraPermission()) {
            // Have permission, do things!
            pickPhoto();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_camera),
                    RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
        }
    }

    /*
    录像
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_VIDEO)
    public void takeVideo() {
        if (Build.VERSION.SDK_INT < 23) {//6.0以下
            if (PermissionsChecker.hasRecordAudioPermission() && PermissionsChecker.hasCameraPermission()) {
                pickVideo();
            } else {
                showMessageDialog("录像需要相机和录音权限，请在权限管理中开启。");
            }
            return;
        }

        // Video capture needs both camera and microphone, and both are requested together.
        if (hasCameraPermission() && hasAudioPermission()) {// Have permission, do things!
            pickVideo();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_camera_video),
                    RC_CAMERA_PERM_VIDEO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO);
        }
    }

    /*
    录音
     */
    @AfterPermissionGranted(RC_PERM_RECORD)
    private void recordAudio() {

        // Same pattern as takePhoto, but only the microphone is needed before the record dialog
        // opens.
        if (Build.VERSION.SDK_INT < 23) {//6.0以下
            if (PermissionsChecker.hasRecordAudioPermission()) {
                showRecordPickerDialog();
            } else {
                showMessageDialog("录音功能需要录音权限，请在权限管理中开启。");
            }
            return;
        }
        if (hasAudioPermission()) {
            showRecordPickerDialog();
        } else {
            EasyPermissions.requestPermissions(
                    this, "录音功能需要开启录音权限", RC_PERM_RECORD, Manifest.permission.RECORD_AUDIO);
        }
    }

    /*
    语音识别
     */
    @AfterPermissionGranted(RC_PERM_RECORD_RECOG)
    private void doSpeechRecognize() {
        // Same microphone check as recordAudio, leading to the speech dialog instead.
        if (Build.VERSION.SDK_INT < 23) {//6.0以下
            if (PermissionsChecker.hasRecordAudioPermission()) {
                showRecognizeDialog();
            } else {
                showMessageDialog("语音输入功能需要录音权限，请在权限管理中开启。");
            }
            return;
        }
        if (hasAudioPermission()) {
            showRecognizeDialog();
        } else {
            EasyPermissions.requestPermissions(
                    this, "语音输入功能需要开启录音权限", RC_PERM_RECORD_RECOG, Manifest.permission.RECORD_AUDIO);
        }
    }


    private void pickPhoto() {
        // getTempImage also sets currentPicturePath, which onActivityResult reads. From API 24 a
        // FileProvider content URI with read and write grants is passed to the camera; older
        // versions pass a plain file URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProviderUtils.getUriForFile(this, getTempImage());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //设置Intent的Flag
        } else {
            uri = Uri.fromFile(getTempImage());
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
    }

    private void pickVideo() {
        // The recording comes back in onActivityResult under REQUEST_CODE_VIDEO_CAPTURE, with its
        // path in the "path" extra.
        CameraActivity.startForResult(this, REQUEST_CODE_VIDEO_CAPTURE, 258);
    }


    private void showRecordPickerDialog() {
        // When a recording is returned, the audio view is shown and audioMedia is built as a
        // local, not-yet-uploaded item with mime type 1's audio counterpart 3. AUDIO_NUM rises,
        // and controlIcon then disables the record button.
        RecordPickerDialog recordPickerDialog = RecordPickerDialog.newInstance(true);
        recordPickerDialog.setRecordFileListener(new RecordPickerDialog.OnRecordFileListener() {
            @Override
            public void onGetRecordFile(ObjectIdFile file) {
                audioView.setVisibility(View.VISIBLE);
                audioView.init(0, file, new AudioView.OnPlayListener() {
                    @Override
                    public void notify(int position, boolean isPlaying) {

                    }
                });

                audioMedia = new LocalMedia();
                audioMedia.setPath(file.getPath());
                audioMedia.setMimeType(3);
                audioMedia.setPictureType(PictureMimeType.createAudioType(file.getPath()));
                audioMedia.setGuid(UUID.randomUUID().toString());
                audioMedia.setUploadSuccess(false);
                audioMedia.setLocal(true);
                Constants.AUDIO_NUM++;
                controlIcon();
            }
        });
        recordPickerDialog.show(getSupportFragmentManager(), "RecordPickerDialog");
    }

    private void showRecognizeDialog() {
        // Every recognition result is passed to printResult, whatever the last-result flag says,
        // so each partial result is appended to the question text. Errors are shown as a toast.
        RecognizeDialog recognizeDialog = RecognizeDialog.newInstance();
        recognizeDialog.setRecognizerListener(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {

            }

            @Override
            public void onBeginOfSpeech() {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                printResult(recognizerResult);
            }

            @Override
            public void onError(SpeechError speechError) {
                shortToast(speechError.getPlainDescription(false));
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
        recognizeDialog.show(getSupportFragmentManager(), "RecognizeDialog");
    }

    // helper method for Camera
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    // helper method for Record
    private boolean hasAudioPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
    }

    private void initPresenter() {
        // The presenter gets this activity both as context and as the IAskQuestionView that
        // receives its results.
        questionPresenter = new QuestionPresenter(this, this);

    }

    private void initUtils() {
        // Must exist before submit or onVideoSelect run. Registering the callback routes every
        // upload result to this activity.
        mUploadFileUtils = new UpLoadFileUtils(this);
        mUploadFileUtils.setCloudUploadCallBack(this);
    }

    /**
     * Joins chapter codes with commas in list order, for example codes A1 and B2 give "A1,B2". An
     * empty list gives an empty string.
     */
    private String handleChapterCodes() {
        StringBuilder sb = new StringBuilder();
        List<ChapterKnowledgePointCodeNameBean> data = chapterListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(data.get(i).getCode());
        }
        return sb.toString();
    }

    private void initListener() {
        // The four media click listeners set here are replaced by controlIcon, which installs the
        // same actions or null depending on the counters.
        ivSTT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSpeechRecognize();
            }
        });
        //照片
        rlTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
        //视频
        rlTakeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeVideo();
            }
        });
        //录音
        rlRecordVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordAudio();
            }
        });
        //文件
        rlPickFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseImgAndVideo();
            }
        });
        //画板
        findViewById(R.id.rl_qa_whiteboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AskQuestionActivity.this, WhiteboardActivity.class));
            }
        });
        //选择章节
        llSecondItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A subject is required first, and at most five chapters can be bound. initView
                // disables this row for any source type other than none, and a disabled view does
                // not perform clicks.
                if (subjectCode == null) {
                    shortToast("请先选择学科");
                } else {
                    if (chapterListAdapter.getData() != null && chapterListAdapter.getData().size() >= 5) {
                        shortToast("最多可绑定5个章节");
                    } else {
                        getChapters();
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AskQuestionActivity.this.finish();
            }
        });
        llFirstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("选择学科", "onClick: 选择学科");
                getSubjects();
            }
        });
        // throttleFirst keeps only the first tap in each 1.5 second window, so a quick double tap
        // starts a single submit.
        RxView.clicks(tvSubmit).throttleFirst(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(Void aVoid) {

                submit();
            }
        });


        etQuestionTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns once the text reaches 300 characters. The text itself is not
                // trimmed here.
                if (s.length() >= 300) {
                    shortToast("输入问题的最大字数为300字！");
                }

            }
        });
    }

    private void chooseImgAndVideo() {
        // Started without a request code, so nothing comes back through onActivityResult. The
        // selection has to arrive another way, such as the SelectImageEvent and SelectVideoEvent
        // subscribers.
        Intent intent = new Intent(this, FileChooseActivity.class);
        intent.putExtra("should_hide_normal_file", true);
        intent.putExtra("extra_type", 0);
        startActivity(intent);
    }

    private void printResult(RecognizerResult results) {
        // If the JSON cannot be parsed, sn stays null, and LinkedHashMap accepts a null key. The
        // map holds one entry, so the buffer equals the parsed text.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> mIatResults = new LinkedHashMap<>();
        mIatResults.put(sn, text);

        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // The existing text is trimmed before the new piece is appended. For example, "What is "
        // plus "x" becomes "What isx".
        String question = etQuestionTxt.getText().toString().trim() + resultBuffer.toString();
        etQuestionTxt.setText(question);
        if (!TextUtils.isEmpty(etQuestionTxt.getText())) {
            // Moves the cursor to the end so the next piece of speech follows the text on screen.
            etQuestionTxt.setSelection(etQuestionTxt.getText().length());
        }
    }


    /**
     * Recomputes all four attach buttons from the static counters. A disabled button gets a grey
     * icon and a null listener, so tapping it does nothing.
     */
    private void controlIcon() {
        controlTakePhotoIcon();
        controlTakeVideoIcon();
        controlRecordIcon();
        controlFileIcon();
    }

    /*
    文件
     */
    private void controlFileIcon() {
        // The file picker turns off only when both limits are hit. For example, with IMG_NUM 4 and
        // VIDEO_NUM 0 it stays enabled.
        if (Constants.VIDEO_NUM >= 1 && Constants.IMG_NUM >= 4) {
            ivPickFile.setImageResource(R.drawable.question_icon_file_disable);
            rlPickFile.setOnClickListener(null);
        } else {
            ivPickFile.setImageResource(R.drawable.question_icon_file);
            rlPickFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseImgAndVideo();
                }
            });
        }
    }

    private void controlRecordIcon() {
        // One recording is allowed, so the button is live only while AUDIO_NUM is below 1.
        if (Constants.AUDIO_NUM < 1) {
            ivRecordVoice.setImageResource(R.drawable.question_icon_voice);
            rlRecordVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recordAudio();
                }
            });
        } else {
            ivRecordVoice.setImageResource(R.drawable.question_icon_voice_disable);
            rlRecordVoice.setOnClickListener(null);
        }
    }

    private void controlTakeVideoIcon() {
        // One video is allowed, so the button is live only while VIDEO_NUM is below 1.
        if (Constants.VIDEO_NUM < 1) {
            ivTakeVideo.setImageResource(R.drawable.question_icon_video);
            rlTakeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takeVideo();
                }
            });
        } else {
            ivTakeVideo.setImageResource(R.drawable.question_icon_video_disable);
            rlTakeVideo.setOnClickListener(null);
        }
    }

    private void controlTakePhotoIcon() {
        // Photos are capped at four, so the camera is live only while IMG_NUM is below 4.
        if (Constants.IMG_NUM < 4) {
            ivTakePhoto.setImageResource(R.drawable.question_icon_camera);
            rlTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takePhoto();
                }
            });
        } else {
            ivTakePhoto.setImageResource(R.drawable.question_icon_camera_disable);
            rlTakePhoto.setOnClickListener(null);
        }
    }

    private void submit() {
        // Clears state left by an earlier attempt, because a failed upload leaves partial
        // attachments and queue entries behind.
        hasFailed = false;
        shouldSuccessNum = 0;
        uploadList.clear();
        if (attachments != null) {
            attachments.clear();
        }
        for (LocalMedia media : selectList) {
            if (media.isLocal()) {
                shouldSuccessNum++;
            }
        }
        // Capacity covers every grid item plus the recording, for example three media and one
        // audio give 4.
        attachments.setCapacity(selectList.size() + Constants.AUDIO_NUM);
        // A subject is required first, then non-empty text. Each failed check shows its own toast
        // and nothing is uploaded.
        if (!TextUtils.isEmpty(subjectCode)) {
            if (StringUtils.isNotEmpty(etQuestionTxt.getText().toString())) {
                // The loading dialog is shown before branching. It is dismissed by the save
                // callbacks or by uploadFail.
                showLoadingDialog("正在上传，请稍后");
                if (selectList.size() == 0 && Constants.AUDIO_NUM <= 0) {//无影像、音频文件
                    questionPresenter.saveAnswer(sourceType, TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? ""
                            : PreferencesUtils.getSectionCode(mContext), TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? ""
                            : PreferencesUtils.getGradeCode(mContext), subjectCode, resTypeL1,
                            resCode, resName, "", linkPath, handleChapterCodes(), etQuestionTxt.getText().toString().trim(), attachments);
                } else {
                    counter = 0;
                    // The recording is queued first, so its upload index is 0 whenever it exists.
                    if (Constants.AUDIO_NUM == 1) {//先判断是否有音频文件，有就上传，没有就图片视频上传
                        uploadList.add(audioMedia);
                    }
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        if (localMedia.isLocal()) {
                            uploadList.add(localMedia);
                        } else {
                            // Items that are not local are already on the server. They become
                            // attachments from their path with a "videoView/" prefix and fill the
                            // front of the list in grid order.
                            Attachment attachment = Attachment.of(localMedia, "videoView/" + localMedia.getPath());

                            attachments.add(counter, attachment);
                            counter++;
                        }
                    }
                    // Uploading starts at index 0, and cloudUploadSuccess chains the rest. If
                    // every grid item was remote and there is no audio, the question is saved
                    // directly.
                    if (uploadList.size() > 0) {
                        mUploadFileUtils.cloudUpload(0, uploadList.get(0));
                    } else questionPresenter.saveAnswer(sourceType, TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? ""
                            : PreferencesUtils.getSectionCode(mContext), TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? ""
                            : PreferencesUtils.getGradeCode(mContext), subjectCode, resTypeL1,
                            resCode, resName, "", linkPath, handleChapterCodes(), etQuestionTxt.getText().toString().trim(), attachments);
                }
            } else shortToast("请先输入你的问题！");
        } else shortToast("请先选择学科才能提交！");
    }

    /**
     * 选择章节
     */
    private void getChapters() {
        // Section and grade come from preferences and the subject from this screen. All three must
        // be non-empty, otherwise a parameter-error toast is shown. The chapter tree comes back
        // through onGetChapter.
        String gradeCode = PreferencesUtils.getGradeCode(this);
        String sectionCode = PreferencesUtils.getSectionCode(this);
        L.e("获取章节gradeCodegetChapters:gradeCode " + gradeCode);
        L.e("获取章节sectionCodegetChapters:sectionCode " + sectionCode);

        L.e("获取章节subjectCodegetChapters:subjectCode " + subjectCode);
        if (TextUtils.isEmpty(sectionCode) || TextUtils.isEmpty(subjectCode) || TextUtils.isEmpty(gradeCode)) {
            shortToast("参数错误");

        } else {
            questionPresenter.getTxtBookChapter(sectionCode, gradeCode, subjectCode);
        }
    }

    /**
     * 选择学科
     */
    private void getSubjects() {
        // The list comes back through onGetSubjectList.
        questionPresenter.getSubjectList();
    }

    /**
     * Last scrollY reported by the scroll listener. checkIsSlidingToBottom uses it to offset the
     * bar's margin.
     */
    private int currentScroll;

    private void initView() {
        // Reads the platform's status_bar_height dimension. The height stays 0 when the resource
        // is not found. height is the full screen height in pixels, and the layout math compares
        // against it.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        height = dm.heightPixels;
        // The grid shows four columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvImgList.setLayoutManager(manager);
        adapter = new GridImgAdapter(this, onAddPicClickListener);
        adapter.setOnOnVideoSelectListener(this);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rvImgList.setAdapter(adapter);


        /*
        目前还是通过计算的方式来完成布局的动态改变。
         */
        nsScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bar only moves when the content is taller than the screen. For example, with
                // currentTopMargin -180, a scrollY of 100 gives -80, and a scrollY of 250 gives
                // 70, which is clamped to 0.
                currentScroll = scrollY;
                int topMargin = ((LinearLayout.LayoutParams) llFirstItem.getLayoutParams()).topMargin;
                int itemHeight = cusToolbar.getHeight() + llSecondItem.getHeight() + llFirstItem.getHeight() + llQaMenu.getHeight() + topMargin + statusBarHeight;
                if (itemHeight + rvChapterList.getHeight() + llBottom.getHeight() > height) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
                    layoutParams.topMargin = currentTopMargin + scrollY;
                    if (layoutParams.topMargin > 0) layoutParams.topMargin = 0;
                    llBottom.setLayoutParams(layoutParams);
                }
            }

        });

        adapter.setOnItemClickListener(new GridImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // Images open a preview of every non-video item, starting at the tapped one.
                    // Videos open the video preview for that single item.
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case 1:
                            // 预览图片
                            final ArrayList<LocalMedia> selectPics = new ArrayList<>();
                            // Observable.from with no scheduler runs synchronously inside
                            // subscribe, so selectPics is filled before the preview starts. For
                            // example, with a grid of [video, A, B], tapping B gives selectPics
                            // [A, B] and start index 1.
                            Observable.from(selectList).filter(new Func1<LocalMedia, Boolean>() {
                                @Override
                                public Boolean call(LocalMedia localMedia) {
                                    return !PictureMimeType.isVideo(localMedia.getPictureType());
                                }
                            }).collect(new Func0<ArrayList<LocalMedia>>() {
                                @Override
                                public ArrayList<LocalMedia> call() {
                                    return new ArrayList<>();
                                }
                            }, new Action2<ArrayList<LocalMedia>, LocalMedia>() {
                                @Override
                                public void call(ArrayList<LocalMedia> localMedias, LocalMedia localMedia) {
                                    localMedias.add(localMedia);
                                }
                            }).subscribe(new Observer<ArrayList<LocalMedia>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(ArrayList<LocalMedia> localMedias) {
                                    selectPics.addAll(localMedias);
                                }
                            });
                            PicturePreviewActivity.startActivity(AskQuestionActivity.this, selectPics, selectPics.indexOf(media), true, true);
                            break;
                        case 2:
                            // 预览视频
                            VideoPreviewActivity.startActivity(AskQuestionActivity.this, media);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // The chapter adapter calls this when a row is deleted, so the bottom bar margin is
        // recomputed for the shorter list.
        ItemRemoveListener removeListener = new ItemRemoveListener() {
            @Override
            public void onItemRemove() {
                checkIsSlidingToBottom(false);
            }
        };
        chapterListAdapter = new ChapterListAdapter(new ArrayList<ChapterKnowledgePointCodeNameBean>(), removeListener);
        rvChapterList.setLayoutManager(new LinearLayoutManager(this));
        rvChapterList.setAdapter(chapterListAdapter);
        rvChapterList.addItemDecoration(new MyDividerItemDecoration(this, 0, R.drawable.shape_item_decoration));
        // A null resource JSON is turned into an empty string here.
        if (TextUtils.isEmpty(relativeResource)) {//相关资源
            relativeResource = "";
        }
        // Without a resource name, the related-resource row is hidden entirely.
        if (!TextUtils.isEmpty(resName)) {
            tvRelativeResource.setText(resName);
        } else {
            llRelativeResource.setVisibility(View.GONE);
        }
        // Only the none source type lets the user pick a subject and add or delete chapters. Every
        // other type shows the subject and chapters from the resource read-only.
        if (TextUtils.equals(sourceType, SOURCE_TYPE_NONE)) {
            tvChapterName.setEnabled(true);
            ivChooseChapter.setVisibility(View.VISIBLE);
            tvSubjectName.setEnabled(true);
            ivChooseSubject.setVisibility(View.VISIBLE);
            rlChapterAdd.setVisibility(View.VISIBLE);
            chapterListAdapter.setCanDelete(true);
            tvChapterChoose.setVisibility(View.VISIBLE);
            tvSubjectChoose.setVisibility(View.VISIBLE);
            llFirstItem.setEnabled(true);
            llSecondItem.setEnabled(true);
        } else {
            tvChapterName.setEnabled(false);
            ivChooseChapter.setVisibility(View.GONE);
            tvSubjectName.setEnabled(false);
            ivChooseSubject.setVisibility(View.GONE);
            rlChapterAdd.setVisibility(View.GONE);
            chapterListAdapter.setCanDelete(false);
            tvChapterChoose.setVisibility(View.GONE);
            tvSubjectChoose.setVisibility(View.GONE);
            llFirstItem.setEnabled(false);
            llSecondItem.setEnabled(false);
        }
        // Fills the subject name and chapter list from what resolveIntent parsed.
        setSubjectName();
        setChapter();
    }

    /**
     * Both are set in initView and read by the scroll listener and checkIsSlidingToBottom.
     */
    private int statusBarHeight;
    private int height;

    /**
     * Creates an empty timestamped .jpg in the external storage root and records its path in
     * currentPicturePath. It returns null when external storage is not mounted.
     */
    private File getTempImage() {
        File dir = null;
        // 判断SD卡是否被挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            currentPicturePath = dir.getAbsolutePath();
            try {
                dir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return dir;
        }

        return null;
    }

    private File getTempVideo() {
        File dir = null;
        // 判断SD卡是否被挂载
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".mp4");
            currentVideoPath = dir.getAbsolutePath();
            try {
                dir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return dir;
        }

        return null;
    }

    private void setChapter() {
        // Adds every chapter from the resource to the list. The single space set as chapter text
        // hides the "add chapter" hint.
        if (chapterList != null && chapterList.size() > 0) {
            for (int i = 0; i < chapterList.size(); i++) {
                Chapter chapter = chapterList.get(i);
                ChapterKnowledgePointCodeNameBean chapterK = new ChapterKnowledgePointCodeNameBean(chapter.getCode(), chapter.getName());
                chapterListAdapter.addData(chapterK);
            }
            tvChapterName.setText(" ");
        }
    }

    private void setSubjectName() {
        tvSubjectName.setText(subjectName);
    }

    private void resolveIntent() {
        // The resource JSON is parsed with Gson into subject, chapters, resource code, name and
        // type. The URL becomes linkPath only for outside links.
        relativeResource = getIntent().getStringExtra(EXTRA_RESOURCE);
        isOutsideLink = getIntent().getBooleanExtra(EXTRA_OUTSIDE_LINK, false);
        L.e("相关资源resolveIntent: " + relativeResource);
        if (StringUtils.isNotEmpty(relativeResource)) {
            Gson gson = new Gson();
            RelativeResource res = gson.fromJson(relativeResource, RelativeResource.class);
            if (res != null) {
                resCode = res.getResCode();
                resName = res.getResName();
                chapterList = res.getChapterArrayList();
                subjectCode = res.getSubjectCode();
                subjectName = res.getSubjectName();
                resTypeL1 = res.getResTypeL1();
                if (isOutsideLink) {
                    linkPath = res.getUrl();
                }
                L.e("资源名resolveIntent: " + resName);
                L.e("附件章节列表resolveIntent: " + res.getChapterArrayList());
            }
        }
        sourceType = getIntent().getStringExtra(EXTRA_SOURCE_TYPE);
        // A missing source type falls back to none, which leaves subject and chapters editable.
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = SOURCE_TYPE_NONE;
        }
        // getExtras holds every extra, not only the media bundle, so it is non-null whenever any
        // extra was set. getParcelable returns null when no media was put.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            LocalMedia localMedia = bundle.getParcelable(EXTRA_MEDIA_DATA);
            if (localMedia != null) {
                selectList.add(localMedia);
                // The seeded item counts toward IMG_NUM only for the resource and my-course source
                // types. For other types the counter is left unchanged.
                if (!TextUtils.isEmpty(sourceType) && (TextUtils.equals(sourceType, SOURCE_TYPE_RES) ||
                        TextUtils.equals(sourceType, SOURCE_TYPE_MY_COURSE))) {
                    Constants.IMG_NUM = 1;
                }

            }
        }
    }

    /**
     * Given to ChapterListAdapter in initView. Its callback re-runs the layout math when a chapter
     * row is removed.
     */
    public interface ItemRemoveListener {
        void onItemRemove();
    }

}
