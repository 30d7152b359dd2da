/*
 * Runs the screen where a student writes a question, as typed or spoken text, and can add photos,
 * videos, one audio recording, a subject and up to five chapters, then submits it. The static
 * start helpers pack a related-resource JSON, a source type and an optional media item into the
 * Intent. resolveIntent unpacks them before initView builds the views, and a source type other
 * than "0" locks the subject and chapter rows. Media counts live in static counters on two
 * Constants classes; controlIcon reads them to enable or disable the capture buttons after every
 * change. On submit, items already on the server become attachments at once, local files are
 * uploaded one at a time with each cloudUploadSuccess starting the next, and the last success
 * passes everything to QuestionPresenter.saveAnswer, whose callbacks close the screen or show a
 * toast.
 */
package com.pribetia.askquestions.views.activity;

import android.Manifest;
import android.app.Activity;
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

import com.pribetia.askquestions.R;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.askquestions.adapter.ChapterListAdapter;
import com.pribetia.xtyk.m_question.adpter.GridImgAdapter;
import com.pribetia.xtyk.bean.ObjectIdFile;
import com.pribetia.xtyk.common.PermissionsChecker;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.askquestions.common.utils.StatusBarUtil;
import com.pribetia.askquestions.common.utils.StringUtils;
import com.pribetia.xtyk.m_question.common.UpLoadFileUtils;
import com.pribetia.xtyk.bean.eventbus.ControlIconEvent;
import com.pribetia.xtyk.bean.eventbus.DelImgFromPreEvent;
import com.pribetia.xtyk.bean.eventbus.DelVideoFromPreEvent;
import com.pribetia.xtyk.bean.eventbus.DeleteAudioEvent;
import com.pribetia.xtyk.bean.eventbus.OnChangeMediaEvent;
import com.pribetia.xtyk.m_question.entity.QAChangeBus;
import com.pribetia.xtyk.m_question.entity.Attachment;
import com.pribetia.xtyk.m_question.entity.Attachments;
import com.pribetia.xtyk.m_question.entity.Chapter;
import com.pribetia.askquestions.entity.bean.ChapterKnowledgePointBean;
import com.pribetia.xtyk.m_question.entity.RelativeResource;
import com.pribetia.xtyk.bean.SubjectFilterEntity;
import com.pribetia.xtyk.m_question.presenter.QuestionPresenter;
import com.pribetia.xtyk.m_question.view.IAskQuestionView;
import com.pribetia.xtyk.widget.AudioView;
import com.pribetia.xtyk.widget.ChapterKnowledgePointDialog;
import com.pribetia.xtyk.widget.ChooseSubjectDialog;
import com.pribetia.xtyk.widget.MyDividerItemDecoration;
import com.pribetia.xtyk.widget.RecordDialog.RecordPickerDialog;
import com.pribetia.xtyk.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.askquestions.views.widget.m_speech.RecognizeDialog;
import com.pribetia.askquestions.views.widget.m_speech.speech.util.JsonParser;
import com.pribetia.askquestions.views.widget.smallVideo.ui.CameraActivity;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.jakewharton.rxbinding.view.RxView;
import com.vincent.filepicker.Constants;
import com.vincent.filepicker.activity.FileChooseActivity;
import com.vincent.filepicker.common.FileProviderUtils;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.event.SelectVideoEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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
 * AskQuestionActivity is used to record a question,asking questions for the students
 * <p/>
 * 学生提问界面
 */

public class AskQuestionActivity extends BaseActivity implements IAskQuestionView, UpLoadFileUtils.CloudUploadCallBack,
        ChapterKnowledgePointDialog.OnCompleteClickListener, ChooseSubjectDialog.OnChooseListener, GridImgAdapter.OnVideoSelectListener {

    /**
     * key of the related resource JSON passed in
     */
    private static final String EXTRA_RESOURCE = "resource";
    /**
     * source type parameter ,resource interface
     */
    public static final String SOURCE_TYPE_RES = "10";
    /**
     * source type parameter ,my course interface
     */
    public static final String SOURCE_TYPE_MY_COURSE = "20";
    /**
     * source type parameter ,homework interface
     */
    public static final String SOURCE_TYPE_HOMEWORK = "30";
    /**
     * source type parameter ,none
     */
    public static final String SOURCE_TYPE_NONE = "0";
    /**
     * source type parameter ,self test interface
     */
    public static final String SOURCE_TYPE_SELF_TEST = "40";
    /**
     * source type parameter ,wrong question interface
     */
    public static final String SOURCE_TYPE_WRONG_QUESTION = "50";
    /**
     * key of the source type passed in
     */
    private static final String EXTRA_SOURCE_TYPE = "source_type";
    private static final String EXTRA_RES_NAME = "res_name";
    /**
     * key of the media passed in
     */
    public static final String EXTRA_MEDIA_DATA = "media_data";
    /**
     * Intent key of the boolean that tells resolveIntent to copy the related resource's url into
     * linkPath.
     */
    private static final String EXTRA_OUTSIDE_LINK = "outside_link";

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call has run.
     */
    @BindView(R.id.cus_toolbar_custom)
    Toolbar cusToolbar;
    @BindView(R.id.audio_view)
    AudioView audioView;
    @BindView(R.id.rv_img_list)
    RecyclerView rvImgList;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.iv_take_video)
    ImageView ivTakeVideo;
    @BindView(R.id.iv_record_voice)
    ImageView ivRecordVoice;
    @BindView(R.id.iv_pick_file)
    ImageView ivPickFile;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_question_txt)
    EditText etQuestionTxt;
    @BindView(R.id.rv_chapter_list)
    RecyclerView rvChapterList;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.nsScroll)
    NestedScrollView nsScroll;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_choose_subject)
    ImageView ivChooseSubject;
    @BindView(R.id.tv_subject_choose)
    TextView tvSubjectChoose;
    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.ll_second_item)
    LinearLayout llSecondItem;
    @BindView(R.id.iv_choose_chapter)
    ImageView ivChooseChapter;
    @BindView(R.id.tv_chapter_choose)
    TextView tvChapterChoose;
    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;
    @BindView(R.id.rl_chapter_add)
    RelativeLayout rlChapterAdd;
    @BindView(R.id.ll_first_item)
    LinearLayout llFirstItem;
    /**
     * Speech-to-text button; a click goes through the audio permission check and then opens the
     * recognizer dialog.
     */
    @BindView(R.id.iv_stt)
    ImageView ivSTT;
    @BindView(R.id.ll_qa_menu)
    LinearLayout llQaMenu;
    @BindView(R.id.ll_relative_resource)
    LinearLayout llRelativeResource;
    @BindView(R.id.ll_toque_title_bar)
    LinearLayout llToqueTitleBar;
    @BindView(R.id.tv_relative_resource)
    TextView tvRelativeResource;
    @BindView(R.id.rl_take_photo)
    RelativeLayout rlTakePhoto;
    @BindView(R.id.rl_take_video)
    RelativeLayout rlTakeVideo;
    @BindView(R.id.rl_record_voice)
    RelativeLayout rlRecordVoice;
    @BindView(R.id.rl_pick_file)
    RelativeLayout rlPickFile;
    /**
     * List given to the grid adapter through setList. resolveIntent may seed it with one media
     * item, and submit walks it to split local files from items already on the server.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * the max size of media you can choose
     */
    private int maxSelectNum = 5;
    private GridImgAdapter adapter;
    private static final int RC_CAMERA_PERM_PHOTO = 11;
    private static final int RC_CAMERA_PERM_VIDEO = 12;
    private static final int RC_PERM_RECORD = 13;
    private static final int RC_PERM_RECORD_RECOG = 15;
    /**
     * Request codes for startActivityForResult, handled in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 1;
    /**
     * Index passed to singleUpload for the cover image made from a video's first frame in
     * onVideoSelect.
     */
    private static final int UPLOAD_VIDEO_COVER = 14;
    private GridImgAdapter.OnAddPicClickListener onAddPicClickListener;
    /**
     * Chapters taken from the related-resource JSON; setChapter turns them into rows of the
     * chapter list.
     */
    private ArrayList<Chapter> chapterList;
    protected QuestionPresenter questionPresenter;
    /**
     * Set by getTempImage just before the camera opens. onActivityResult reads it because the
     * camera writes into this file instead of returning the image in the result Intent.
     */
    private String currentPicturePath;

    /**
     * the audio media object
     */
    LocalMedia audioMedia;

    /**
     * current scroll moved
     */
    private int currentScroll;

    /**
     * current top margin
     */
    private int currentTopMargin;

    /**
     * current video path
     */
    private String currentVideoPath;
    /**
     * Attachments sent with saveAnswer. submit clears and resizes them each time, and they are
     * filled by position: remote items first, then uploaded files.
     */
    private Attachments attachments = new Attachments();
    /**
     * Created in initUtils; submit and onVideoSelect both depend on it being set.
     */
    private UpLoadFileUtils mUploadFileUtils;

    /**
     * url of the related resource when it is an outside link
     */
    private String linkPath = "";

    /**
     * related resource as JSON
     */
    private String relativeResource = "";
    /**
     * Its data is the only record of the chosen chapters. handleChapterCodes reads it for saving,
     * and choose clears it when the subject changes.
     */
    private ChapterListAdapter chapterListAdapter;

    /**
     * Null until a subject is picked or comes from the resource JSON. Chapter picking and submit
     * both refuse to go on while it is empty.
     */
    private String subjectCode;
    /**
     * choose compares the new subject name with this to decide whether the chapters must be
     * cleared.
     */
    private String subjectName;

    /**
     * code of the related resource
     */
    private String resCode = "";

    /**
     * name of the related resource
     */
    private String resName = "";

    /**
     * first-level type of the related resource
     */
    private String resTypeL1 = "";

    /**
     * selected chapter code
     */
    private String chapterCode = null;

    /**
     * When true, resolveIntent takes linkPath from the resource's url; otherwise linkPath stays
     * "".
     */
    private boolean isOutsideLink;

    /**
     * Height of the system status bar in pixels, or 0 when the system dimen is not found. It is
     * part of the stacked height used for the bottom bar layout.
     */
    private int statusBarHeight;

    /**
     * Screen height in pixels. It is compared with the summed view heights to decide whether
     * llBottom has to be pulled up.
     */
    private int height;

    /**
     * source type
     */
    private String sourceType = "0";

    /**
     * Opens the screen for a related resource. An empty resource string or source type is left out
     * of the Intent, so resolveIntent falls back to its defaults, for example source type "0". The
     * outside-link flag is always written.
     */
    public static void start(Context context, String resourceStr, String sourceType, boolean isOutsideLink) {
        Intent starter = new Intent(context, AskQuestionActivity.class);
        if (!TextUtils.isEmpty(resourceStr)) {
            starter.putExtra(EXTRA_RESOURCE, resourceStr);
        }
        if (!TextUtils.isEmpty(sourceType)) {
            starter.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        }
        starter.putExtra(EXTRA_OUTSIDE_LINK, isOutsideLink);
        context.startActivity(starter);
    }

    /**
     * Opens the screen with one media item, put in a Bundle under EXTRA_MEDIA_DATA; resolveIntent
     * adds it as the first grid item.
     */
    public static void start(Context context, LocalMedia media, String sourceType) {
        Intent starter = new Intent(context, AskQuestionActivity.class);
        if (!TextUtils.isEmpty(sourceType)) {
            starter.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_MEDIA_DATA, media);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    /**
     * Combines both launch forms: the resource JSON, the source type and the media are each added
     * only when present.
     */
    public static void start(Context context, String resourceStr, LocalMedia media, String sourceType) {
        Intent starter = new Intent(context, AskQuestionActivity.class);
        if (!TextUtils.isEmpty(resourceStr)) {
            starter.putExtra(EXTRA_RESOURCE, resourceStr);
        }
        if (!TextUtils.isEmpty(sourceType)) {
            starter.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        }
        if (media != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_MEDIA_DATA, media);
            starter.putExtras(bundle);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_will_question);
        ButterKnife.bind(this);

        StatusBarUtil.setPaddingSmart(this, cusToolbar);
        setStatusBarFontIconDark(true);
        // resolveIntent must run before initView, which reads sourceType, resName, subjectName and
        // chapterList set there.
        resolveIntent();
        // Registers the @Subscribe handlers that receive picks from the file chooser and deletions
        // from the preview screens; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        initPresenter();
        initView();
        initListener();
        // initUtils is last, but it still runs before any click can reach submit or onVideoSelect.
        initUtils();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Calls reset on the file picker library's Constants class, whose static fields such as
        // IMG_NUM and AUDIO_NUM this activity also reads and writes.
        Constants.reset();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture falls through without touching the grid or the counters.
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE: //拍照回调
                if (resultCode == Activity.RESULT_OK) {
                    // The photo path comes from currentPicturePath, not from data. In this class,
                    // mime type 1 marks a photo, 2 a video and 3 audio.
                    LocalMedia media = new LocalMedia();
                    media.setPath(currentPicturePath);
                    media.setMimeType(1);
                    media.setPictureType(PictureMimeType.createImageType(currentPicturePath));
                    // A random GUID identifies the item, so later events such as
                    // OnChangeMediaEvent and DelImgFromPreEvent can find it in the adapter.
                    media.setGuid(UUID.randomUUID().toString());
                    ArrayList<LocalMedia> list = new ArrayList<>();
                    list.add(media);
                    adapter.addList(list);
                    // Raises the shared image counter, which controlTakePhotoIcon compares with 4.
                    com.pribetia.askquestions.common.Constants.IMG_NUM++;
                    controlIcon();
                }
                break;
            case REQUEST_CODE_VIDEO_CAPTURE: //录像回调
                if (resultCode == Activity.RESULT_OK) {
                    // CameraActivity returns the recorded file's path in the "path" extra.
                    currentVideoPath = data.getStringExtra("path");
                    LocalMedia media = new LocalMedia();
                    media.setPath(currentVideoPath);
                    media.setMimeType(2);
                    media.setPictureType(PictureMimeType.createVideoType(currentVideoPath));
                    media.setDuration(PictureMimeType.getLocalVideoDuration(currentVideoPath));
                    media.setGuid(UUID.randomUUID().toString());
                    ArrayList<LocalMedia> list = new ArrayList<>();
                    list.add(media);
                    adapter.addList(list);
                    // Raises the shared video counter; once it reaches 1, controlTakeVideoIcon
                    // disables the video button.
                    com.pribetia.askquestions.common.Constants.VIDEO_NUM++;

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
        // Recomputes every media button each time the screen comes back to the front. The counters
        // are static and can change while another screen, such as the file chooser, is showing.
        controlIcon();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions. Once all permissions for a request code are
        // granted, it runs the matching @AfterPermissionGranted method again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Presenter callback for getTxtBookChapter. It shows the chapter tree dialog with
     * setMustSelectLeaf(true), and the chosen chapter comes back through onClick.
     */
    @Override
    public void onGetChapter(ArrayList<TxtBookChapterBean> chapterlist) {
        ChapterKnowledgePointDialog chapterKnowledgePointDialog = new ChapterKnowledgePointDialog(this, R.style.asks_dialogFullWidth, chapterlist, this);
        chapterKnowledgePointDialog.setMustSelectLeaf(true);
        chapterKnowledgePointDialog.show();
    }

    @Override
    public void onFail() {
        shortToast("无法获取到章节信息");
    }

    @Override
    public void onFail(String errMsg) {
        shortToast(errMsg);
    }


    /**
     * Presenter callback for getSubjectList; the picked subject comes back through choose.
     */
    @Override
    public void onGetSubjectList(ArrayList<SubjectFilterEntity.DataBean> subjectList) {
        ChooseSubjectDialog chooseSubjectDialog = new ChooseSubjectDialog(this, R.style.asks_dialogFullWidth, subjectList, this);
        chooseSubjectDialog.show();
    }

    /**
     * Posts QAChangeBus(5) so other subscribers can react to the new question, then returns
     * RESULT_OK and closes the screen.
     */
    @Override
    public void onSaveSuccess() {
        dismissLoadingDialog();
        EventBus.getDefault().post(new QAChangeBus(5));

        shortToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * On failure the screen stays open with its content, so the user can submit again.
     */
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

    /**
     * Adds the picked chapter unless an equal bean is already listed; contains relies on
     * ChapterKnowledgePointBean.equals. On success it also grows the layout by one row through
     * checkIsSlidingToBottom(true).
     */
    @Override
    public void onClick(String _id, String _fullName) {
        ChapterKnowledgePointBean chapterKnowledgePointBean = new ChapterKnowledgePointBean(_id, _fullName);
        if (!chapterListAdapter.getData().contains(chapterKnowledgePointBean)) {
            chapterListAdapter.addData(chapterKnowledgePointBean);
            checkIsSlidingToBottom(true);
        }else {
            shortToast("不可添加重复章节！");
        }
        Chapter chapter = new Chapter();
        chapter.setCode(_id);
        chapter.setFullName(_fullName);
        if (relativeResource != null) {
            List<Chapter> chapters = new ArrayList<>();
            chapters.add(chapter);
        }
    }

    /**
     * 检查是否滚动到底部
     */
    private void checkIsSlidingToBottom(boolean isAdd) {
        // Adds up the heights of everything stacked above the chapter list (toolbar, subject row,
        // chapter row, menu, top margin and status bar) to compare with the screen height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llFirstItem.getLayoutParams();
        int topMargin = layoutParams.topMargin;
        int topHeight = cusToolbar.getHeight() + llSecondItem.getHeight() + llFirstItem.getHeight() + llQaMenu.getHeight() + topMargin + statusBarHeight;
        if (isAdd) {
            //添加滚动到底部
            if (rvChapterList.getLayoutManager().getChildCount() == 0) {
                // With no laid-out row there is no row height to measure, so nothing is moved.
                return;
            }
            // The first row's height is taken as the height of the row just added.
            int childAt = rvChapterList.getLayoutManager().getChildAt(0).getHeight();
            int userHeight = topHeight + rvChapterList.getHeight() + llBottom.getHeight() + childAt;
            // llBottom is pulled up only when the content is taller than the screen. For example,
            // userHeight 2100, height 1920 and currentScroll 100 give a margin of -180 + 100 =
            // -80; a positive result is clamped to 0.
            if (userHeight > height) {
                RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
                rLayoutParams.topMargin = (userHeight - height) * -1 + currentScroll;
                if (rLayoutParams.topMargin > 0) {
                    rLayoutParams.topMargin = 0;
                }
                // Stores the offset without the scroll (-180 in that example), so onScrollChange
                // can add the live scrollY to it.
                currentTopMargin = (userHeight - height) * -1;
                llBottom.setLayoutParams(rLayoutParams);

                // Scrolls down by one row height and adds that amount to currentScroll.
                nsScroll.scrollBy(0, childAt);
                currentScroll += childAt;
            }
        } else {
            //删除滚动到底部
            int childAt = rvChapterList.getLayoutManager().getChildAt(0).getHeight();
            RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
            // On removal one row height is subtracted. The view is not scrolled back; only
            // llBottom's margin is recomputed, with the same clamp to 0.
            int userHeight = topHeight + rvChapterList.getHeight() + llBottom.getHeight() - childAt;
            if (userHeight > height) {
                rLayoutParams.topMargin = (userHeight - height) * -1 + currentScroll;
                if (rLayoutParams.topMargin > 0) {
                    rLayoutParams.topMargin = 0;
                }
                currentTopMargin = (userHeight - height) * -1;
                llBottom.setLayoutParams(rLayoutParams);
            }
        }
    }


    /**
     * Picking the subject already shown does nothing, and the chapters are kept. A different
     * subject updates the name and code, then clears chapterCode, the chapter label and every
     * chapter row.
     */
    @Override
    public void choose(SubjectFilterEntity.DataBean subject) {
        //学科改变了，清理章节
        if (!TextUtils.equals(subjectName, subject.getName())) {
            subjectName = subject.getName();
            setSubjectName();
            subjectCode = subject.getCode();

            tvChapterName.setText(null);
            chapterCode = null;
            tvChapterName.setHint("添加章节");
            chapterListAdapter.getData().clear();
            chapterListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Set by uploadFail and cleared at the start of each submit.
     */
    private boolean hasFailed = false;

    /**
     * Closes the loading dialog. The upload chain stops here because the next cloudUpload is only
     * started from cloudUploadSuccess.
     */
    @Override
    public void uploadFail() {
        hasFailed = true;
        dismissLoadingDialog();
    }

    /**
     * uploadSuccessNum counts finished uploads; shouldSuccessNum is the number of local grid items
     * counted at the start of submit.
     */
    private int uploadSuccessNum = 0;
    private int shouldSuccessNum = 0;

    /**
     * Called by the grid adapter with a video path. It takes the video's first frame, writes it as
     * a PNG at quality 100 to a file in the external storage root named by the current time, and
     * uploads it under UPLOAD_VIDEO_COVER.
     */
    @Override
    public void onVideoSelect(String path) {
        Bitmap bitmap = PictureMimeType.getLocalVideoFirstFrame(path);
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // The upload starts only when a frame was found and compression succeeded;
                // otherwise the empty file is left and nothing is sent.
                if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    mUploadFileUtils.singleUpload(UPLOAD_VIDEO_COVER, file, false); //上传视频封面
                }
            } finally {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void continueUploadSuccess() {
    }

    /**
     * Number of server-side items that submit placed at the front of attachments; uploaded files
     * go in at counter + index.
     */
    int counter = 0;

    /**
     * One step of the upload chain; index is a position in uploadList. Example: counter 2 and
     * uploadList [audio, photo] put the audio at slot 2 and the photo at slot 3, and the photo's
     * success (index 1 = size - 1) triggers the save.
     */
    @Override
    public void cloudUploadSuccess(int index, ObjectIdFile file) {
        Attachment attachment = Attachment.ofObjectId(uploadList.get(index), file.getObjectId());
        attachment.setObjectId(file.getObjectId());
        attachment.setResSize(file.length());
        attachments.add(counter + index, attachment);
        uploadSuccessNum++;
        // The last index means every queued file is done, so the question is saved, with empty
        // strings for missing section and grade codes. Otherwise the next file starts, so uploads
        // never run at the same time.
        if (index >= uploadList.size() - 1) {
            //last file
            questionPresenter.saveAnswer(sourceType, TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "" : PreferencesUtils.getSectionCode(mContext), TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext),
                    subjectCode, resTypeL1, resCode, resName, "", linkPath, handleChapterCodes(), etQuestionTxt.getText().toString().trim(), attachments);
        } else {
            mUploadFileUtils.cloudUpload(index + 1, uploadList.get(index + 1));
        }
    }

    /**
     * Videos picked in the file chooser arrive here on the main thread; the counter rises by the
     * number received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(SelectVideoEvent videoEvent) {
        adapter.addList(videoEvent.medias);
        com.pribetia.askquestions.common.Constants.VIDEO_NUM += videoEvent.medias.size();
        controlIcon();
    }

    /**
     * Images picked in the file chooser arrive here; IMG_NUM rises by the number received before
     * the buttons are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgEvent(SelectImageEvent imageEvent) {
        adapter.addList(imageEvent.medias);
        com.pribetia.askquestions.common.Constants.IMG_NUM += imageEvent.medias.size();
        controlIcon();
    }

    /**
     * Points an existing item at a new file and marks it local and not uploaded, so the next
     * submit uploads the new path. An unknown GUID is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMediaEvent(OnChangeMediaEvent changeMediaEvent) {
        LocalMedia media = adapter.getMedia(changeMediaEvent.guid);
        if (media == null) {
            return;
        }
        media.setLocal(true);
        media.setUploadSuccess(false);
        media.setPath(changeMediaEvent.path);
        adapter.notifyDataSetChanged();
    }

    /**
     * Lets other screens ask this one to refresh its media buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlIcon(ControlIconEvent controlIconEvent) {
        controlIcon();
    }

    /**
     * Removes the image with the given GUID from the grid and lowers the image counter by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFromPreEvent(DelImgFromPreEvent delImgFromPreEvent) {
        adapter.removeItem(delImgFromPreEvent.guid);
        com.pribetia.askquestions.common.Constants.IMG_NUM--;
        controlIcon();
    }

    /**
     * Only one video position is tracked, so the counter is set straight to 0, that position is
     * removed, and the stored position is reset to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteVideoFromPreEvent(DelVideoFromPreEvent delVideoFromPreEvent) {
        com.pribetia.askquestions.common.Constants.VIDEO_NUM = 0;
        int videoPosition = adapter.getVideoPosition();
        adapter.removeItem(videoPosition);
        adapter.setVideoPosition(-1);
        controlIcon();
    }

    /**
     * Hides the audio player and sets AUDIO_NUM on the file picker library's Constants to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAudio(DeleteAudioEvent event) {
        Constants.AUDIO_NUM = 0;
        audioView.setVisibility(View.GONE);
        controlIcon();
    }

    /**
     * From Android M on, the camera permission is checked at runtime and requested through
     * EasyPermissions, which calls this method again when it is granted. Older versions only check
     * with PermissionsChecker and explain in a dialog when it is missing.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasCameraPermission()) {
                pickPhoto();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                        RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
            }
        } else {
            if (PermissionsChecker.hasCameraPermission()) {
                pickPhoto();
            } else {
                showMessageDialog("拍照需要相机权限，请在权限管理中开启。");
            }
        }
    }

    /**
     * Recording video needs both camera and microphone access, so both are checked and requested
     * together under one request code.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_VIDEO)
    public void takeVideo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasCameraPermission() && hasAudioPermission()) {
                pickVideo();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_video),
                        RC_CAMERA_PERM_VIDEO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            }
        } else {
            if (PermissionsChecker.hasRecordAudioPermission() && PermissionsChecker.hasCameraPermission()) {
                pickVideo();
            } else {
                showMessageDialog("录像需要相机和录音权限，请在权限管理中开启。");
            }
        }
    }

    /**
     * Same permission flow for the microphone; once it is granted, the recording dialog opens.
     */
    @AfterPermissionGranted(RC_PERM_RECORD)
    private void recordAudio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasAudioPermission()) {
                showRecordPickerDialog();
            } else {
                EasyPermissions.requestPermissions(this, "录音功能需要开启录音权限",
                        RC_PERM_RECORD, Manifest.permission.RECORD_AUDIO);
            }
        } else {
            if (PermissionsChecker.hasRecordAudioPermission()) {
                showRecordPickerDialog();
            } else {
                showMessageDialog("录音功能需要录音权限，请在权限管理中开启。");
            }
        }
    }

    /**
     * Speech input also needs the microphone but uses its own request code, so a grant reopens the
     * recognizer rather than the recorder.
     */
    @AfterPermissionGranted(RC_PERM_RECORD_RECOG)
    private void doSpeechRecognize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasAudioPermission()) {
                showRecognizeDialog();
            } else {
                EasyPermissions.requestPermissions(this, "语音输入功能需要开启录音权限",
                        RC_PERM_RECORD_RECOG, Manifest.permission.RECORD_AUDIO);
            }
        } else {
            if (PermissionsChecker.hasRecordAudioPermission()) {
                showRecognizeDialog();
            } else {
                showMessageDialog("语音输入功能需要录音权限，请在权限管理中开启。");
            }
        }
    }

    /**
     * Asks the system camera to write the photo into a new temp file. From Android N on, a
     * FileProvider content URI with read and write grants is used, because file URIs can't be
     * shared with other apps there; older versions pass the file URI directly.
     */
    private void pickPhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri capturedImageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            capturedImageUri = FileProviderUtils.getUriForFile(this, getTempImage());
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            capturedImageUri = Uri.fromFile(getTempImage());
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
        takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(takePictureIntent, REQUEST_CODE_IMAGE_CAPTURE);
    }


    /**
     * Opens the in-app CameraActivity; its result comes back under REQUEST_CODE_VIDEO_CAPTURE.
     */
    private void pickVideo() {
        CameraActivity.startForResult(this, REQUEST_CODE_VIDEO_CAPTURE, 258);
    }


    /**
     * When a recording is finished, the audio player is shown and audioMedia is built as a local,
     * not-yet-uploaded item with mime type 3. submit puts it first in the upload queue, and
     * AUDIO_NUM reaching 1 disables the record button.
     */
    private void showRecordPickerDialog() {
        RecordPickerDialog dialog = RecordPickerDialog.newInstance(true);
        dialog.setRecordFileListener(new RecordPickerDialog.OnRecordFileListener() {
            @Override
            public void onGetRecordFile(ObjectIdFile file) {
                audioView.setVisibility(View.VISIBLE);
                audioView.init(0, file, new AudioView.OnPlayListener() {
                    @Override
                    public void notify(int state, boolean mustPlay) {

                    }
                });
                audioMedia = new LocalMedia();
                audioMedia.setPath(file.getPath());
                audioMedia.setMimeType(3);
                audioMedia.setPictureType(PictureMimeType.createAudioType(file.getPath()));
                audioMedia.setGuid(UUID.randomUUID().toString());
                audioMedia.setUploadSuccess(false);
                audioMedia.setLocal(true);
                com.pribetia.askquestions.common.Constants.AUDIO_NUM++;
                controlIcon();
            }
        });
        dialog.show(getSupportFragmentManager(), "RecordPickerDialog");
    }

    /**
     * Only results and errors are handled. Each result is appended to the question text by
     * printResult, and errors are shown as a toast.
     */
    private void showRecognizeDialog() {
        RecognizeDialog dialog = RecognizeDialog.newInstance();
        dialog.setRecognizerListener(new RecognizerListener() {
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
        dialog.show(getSupportFragmentManager(), "RecognizeDialog");
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    private boolean hasAudioPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Creates the presenter with this activity; its answers come back through the IAskQuestionView
     * methods such as onGetChapter and onSaveSuccess.
     */
    protected void initPresenter() {
        questionPresenter = new QuestionPresenter(this, this);
    }

    /**
     * Lets ChapterListAdapter report a deleted row, so the activity can shrink the layout by one
     * row.
     */
    public interface ItemRemoveListener {
        void onItemRemove();
    }

    /**
     * Registers this activity for the upload callbacks uploadFail and cloudUploadSuccess.
     */
    private void initUtils() {
        mUploadFileUtils = new UpLoadFileUtils(this);
        mUploadFileUtils.setCloudUploadCallBack(this);
    }

    /**
     * Joins the chapter codes in list order with commas and no spaces; for example, codes A1 and
     * B2 give "A1,B2", and an empty list gives "".
     */
    private String handleChapterCodes() {
        StringBuilder sb = new StringBuilder();
        List<ChapterKnowledgePointBean> data = chapterListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(data.get(i).getCode());
        }
        return sb.toString();
    }

    /**
     * The photo, video, record and file listeners set here are later replaced or cleared by
     * controlIcon according to the media counters.
     */
    private void initListener() {
        ivSTT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSpeechRecognize();
            }
        });

        rlTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });

        rlTakeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeVideo();
            }
        });


        rlRecordVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordAudio();
            }
        });

        rlPickFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImgAndVideo();
            }
        });

        // Adding a chapter needs a subject first and stops at five chapters; only then are the
        // chapters requested from the presenter.
        llSecondItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subjectCode == null) {
                    shortToast("请先选择学科");
                    return;
                }

                if (chapterListAdapter.getData() != null && chapterListAdapter.getData().size() >= 5) {
                    shortToast("最多可绑定5个章节");
                    return;
                }
                getChapters();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llFirstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("选择学科", "onClick: " + "选择学科");
                getSubjects();
            }
        });

        // throttleFirst keeps only the first tap in any 1.5 s window, so a quick double tap can't
        // start two submissions.
        RxView.clicks(tvSubmit).throttleFirst(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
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

        etQuestionTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only shows a toast once the text reaches 300 characters; it does not
                // shorten the text.
                if (s.length() >= 300) {
                    shortToast("输入问题的最大字数为300字！");
                }
            }
        });
    }

    /**
     * Opens the library's file chooser with normal files hidden. The chosen media come back as
     * SelectImageEvent or SelectVideoEvent, not as an activity result.
     */
    private void chooseImgAndVideo() {
        Intent intent = new Intent(this, FileChooseActivity.class);
        intent.putExtra("should_hide_normal_file", true);
        intent.putExtra("extra_type", 0);
        startActivity(intent);
    }

    /**
     * Takes the recognized words from the result JSON, appends them to the trimmed current text,
     * and moves the cursor to the end. The map holds a single entry keyed by the "sn" field, which
     * stays null if the JSON can't be parsed.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LinkedHashMap<String, String> mIatResults = new LinkedHashMap<>();

        mIatResults.put(sn, text);

        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        String question = etQuestionTxt.getText().toString().trim() + resultBuffer.toString();
        etQuestionTxt.setText(question);
        if (!TextUtils.isEmpty(etQuestionTxt.getText())) {
            etQuestionTxt.setSelection(etQuestionTxt.getText().length());
        }
    }

    /**
     * Refreshes all four media buttons from the shared counters; it is called after every media
     * change and in onResume.
     */
    private void controlIcon() {
        controlTakePhotoIcon();
        controlTakeVideoIcon();
        controlRecordIcon();
        controlFileIcon();
    }

    /**
     * The file chooser is disabled only when VIDEO_NUM is at least 1 and the file picker
     * Constants' IMG_NUM is at least 4; otherwise its listener is set again.
     */
    private void controlFileIcon() {
        if (com.pribetia.askquestions.common.Constants.VIDEO_NUM >= 1 && Constants.IMG_NUM >= 4) {
            ivPickFile.setImageResource(R.drawable.asks_question_icon_file_disable);
            rlPickFile.setOnClickListener(null);
        } else {
            ivPickFile.setImageResource(R.drawable.asks_question_icon_file);
            rlPickFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseImgAndVideo();
                }
            });
        }
    }

    /**
     * Recording is allowed only while no recording is attached; at AUDIO_NUM 1 the icon turns grey
     * and clicks are ignored.
     */
    private void controlRecordIcon() {
        if (com.pribetia.askquestions.common.Constants.AUDIO_NUM < 1) {
            ivRecordVoice.setImageResource(R.drawable.asks_question_icon_voice);
            rlRecordVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordAudio();
                }
            });
        } else {
            ivRecordVoice.setImageResource(R.drawable.asks_question_icon_voice_disable);
            rlRecordVoice.setOnClickListener(null);
        }
    }

    /**
     * Only one video is allowed; from VIDEO_NUM 1 the button is disabled until the video is
     * deleted.
     */
    private void controlTakeVideoIcon() {
        if (com.pribetia.askquestions.common.Constants.VIDEO_NUM < 1) {
            ivTakeVideo.setImageResource(R.drawable.asks_question_icon_video);
            rlTakeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takeVideo();
                }
            });
        } else {
            ivTakeVideo.setImageResource(R.drawable.asks_question_icon_video_disable);
            rlTakeVideo.setOnClickListener(null);
        }
    }

    /**
     * The camera stays on while fewer than 4 images are counted; for example, IMG_NUM 3 keeps it
     * enabled and 4 disables it.
     */
    private void controlTakePhotoIcon() {
        if (com.pribetia.askquestions.common.Constants.IMG_NUM < 4) {
            ivTakePhoto.setImageResource(R.drawable.asks_question_icon_camera);
            rlTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });
        } else {
            ivTakePhoto.setImageResource(R.drawable.asks_question_icon_camera_disable);
            rlTakePhoto.setOnClickListener(null);
        }
    }

    /**
     * Queue of local files for the current submit, with the recording first when there is one. Its
     * indexes are the ones passed to cloudUpload and cloudUploadSuccess.
     */
    private List<LocalMedia> uploadList = new ArrayList<>();

    /**
     * upload files
     */
    private void submit() {

        // Per-submit state is reset first, so a retry after a failed upload starts from a clean
        // queue and empty attachments.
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

        // Room for every grid item plus the recording; for example, 3 grid items and 1 recording
        // give a capacity of 4.
        attachments.setCapacity(selectList.size() + com.pribetia.askquestions.common.Constants.AUDIO_NUM);


        //非空判断
        if (TextUtils.isEmpty(subjectCode)) {
            // Checks run before the loading dialog is shown, so returning here leaves no dialog
            // open.
            shortToast("请先选择学科才能提交！");
            return;
        }

        if (!StringUtils.isNotEmpty(etQuestionTxt.getText().toString())) {
            shortToast("请先输入你的问题！");
            return;
        }
        showLoadingDialog("正在上传，请稍后");


        // With no grid items and no recording, the question is saved right away with the empty
        // attachments.
        if (selectList.size() == 0 && com.pribetia.askquestions.common.Constants.AUDIO_NUM <= 0) {
            //没有附件
            questionPresenter.saveAnswer(sourceType, TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "" : PreferencesUtils.getSectionCode(mContext), TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext),
                    subjectCode, resTypeL1, resCode, resName, "", linkPath, handleChapterCodes(), etQuestionTxt.getText().toString().trim(), attachments);
        } else {

            //有附件
            counter = 0;

            // The recording is queued first, so it gets index 0 and the first slot after the
            // remote items.
            if (com.pribetia.askquestions.common.Constants.AUDIO_NUM == 1) {
                //音频
                uploadList.add(audioMedia);
            }


            // Local files are queued for upload. Items already on the server become attachments in
            // grid order at the slot given by counter and raise it, which cloudUploadSuccess uses
            // to offset the uploaded ones.
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia media = selectList.get(i);
                if (media.isLocal()) {
                    uploadList.add(media);
                } else {
                    // An item already on the server is attached by its path with "videoView/" in
                    // front and takes the next front slot.
                    Attachment attachment = Attachment.of(media, "videoView/" + media.getPath());
                    attachments.add(counter, attachment);
                    counter++;
                }
            }
            // Starts the upload chain at index 0; cloudUploadSuccess moves it forward one file at
            // a time.
            if (uploadList.size() > 0) {
                mUploadFileUtils.cloudUpload(0, uploadList.get(0));
            } else {
                //全部都是已上传，直接提交
                questionPresenter.saveAnswer(sourceType, TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "" : PreferencesUtils.getSectionCode(mContext), TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext),
                        subjectCode, resTypeL1, resCode, resName, "", linkPath, handleChapterCodes(), etQuestionTxt.getText().toString().trim(), attachments);
            }

        }
    }


    private void getSubjects() {
        questionPresenter.getSubjectList();
    }

    /**
     * Chapters depend on phase, grade and subject; if any of them is missing, the request is not
     * sent and a "parameter error" toast is shown.
     */
    private void getChapters() {
        String gradeCode = PreferencesUtils.getGradeCode(this);
        String phaseCode = PreferencesUtils.getSectionCode(this);

        if (TextUtils.isEmpty(phaseCode) || TextUtils.isEmpty(subjectCode) || TextUtils.isEmpty(gradeCode)) {
            shortToast("参数错误");
        } else {
            questionPresenter.getTxtBookChapter(phaseCode, gradeCode, subjectCode);
        }
    }

    private void initView() {
        // Looks up the platform's status bar height dimen; the field stays 0 when it is missing.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0)
            statusBarHeight = getResources().getDimensionPixelSize(identifier);

        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;

        // A vertical grid with 4 columns for the picked media.
        GridLayoutManager mgr = new GridLayoutManager(this, 4, 1, false);
        rvImgList.setLayoutManager(mgr);
        adapter = new GridImgAdapter(this, onAddPicClickListener);
        adapter.setOnOnVideoSelectListener(this);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rvImgList.setAdapter(adapter);
        // Keeps llBottom in step with scrolling: its margin is the stored offset from
        // checkIsSlidingToBottom plus scrollY, capped at 0. For example, an offset of -180 with
        // scrollY 100 gives -80, and scrollY 200 gives 20, which is clamped to 0. When everything
        // fits on screen, nothing changes.
        nsScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                AskQuestionActivity.this.currentScroll = scrollY;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llFirstItem.getLayoutParams();
                int topMargin = layoutParams.topMargin;
                int topHeight = cusToolbar.getHeight() + llSecondItem.getHeight() + llFirstItem.getHeight() + llQaMenu.getHeight() + topMargin + statusBarHeight + rvChapterList.getHeight() + llBottom.getHeight();
                if (topHeight <= AskQuestionActivity.this.height) {
                    return;
                } else {
                    //设置底部
                    RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
                    rLayoutParams.topMargin = AskQuestionActivity.this.currentTopMargin + scrollY;
                    if (rLayoutParams.topMargin > 0) {
                        rLayoutParams.topMargin = 0;
                    }
                    llBottom.setLayoutParams(rLayoutParams);
                }
            }
        });
        adapter.setOnItemClickListener(new GridImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The tapped item's type is found with pictureToVideo; type 2 opens the video
                // preview.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 收集所有图片
                            final ArrayList<LocalMedia> images = new ArrayList<>();
                            Observable.from(selectList)
                                    .filter(new Func1<LocalMedia, Boolean>() {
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
                                public void call(ArrayList<LocalMedia> arrayList, LocalMedia media) {
                                    arrayList.add(media);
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
                                    images.addAll(localMedias);
                                }
                            });


                            break;
                        case 2:
                            // 预览视频
                            VideoPreviewActivity.startActivity(AskQuestionActivity.this, media);
                            break;
                    }
                }
            }
        });

        ItemRemoveListener itemRemoveListener = new ItemRemoveListener() {
            @Override
            public void onItemRemove() {
                checkIsSlidingToBottom(false);
            }
        };
        // The chapter list starts empty; deleting a row calls checkIsSlidingToBottom(false)
        // through the listener.
        chapterListAdapter = new ChapterListAdapter(new ArrayList<ChapterKnowledgePointBean>(), itemRemoveListener);
        rvChapterList.setLayoutManager(new LinearLayoutManager(this));
        rvChapterList.setAdapter(chapterListAdapter);
        rvChapterList.addItemDecoration(new MyDividerItemDecoration(this, 0, R.drawable.asks_shape_item_decoration));//分割线

        if (TextUtils.isEmpty(relativeResource)) {
            relativeResource = "";
        }

        // The related-resource row is shown only when resolveIntent found a resource name.
        if (!TextUtils.isEmpty(resName)) {
            tvRelativeResource.setText(resName);
        } else {
            llRelativeResource.setVisibility(View.GONE);//隐藏关联资源
        }

        //当不是从外面跳转的时候
        if (TextUtils.equals(sourceType, SOURCE_TYPE_NONE)) {
            // Source type "0" means the screen was opened on its own, so the subject and chapter
            // pickers are shown and enabled, and chapter rows can be deleted.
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
            // Any other source type locks the subject and chapter rows, which came from the
            // resource: pickers hidden, rows disabled, and no deleting of chapters.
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
        setSubjectName();
        setChapter();
    }

    /**
     * Creates an empty, time-named .jpg in the external storage root and records its path in
     * currentPicturePath. Returns null when external storage isn't mounted. If createNewFile
     * throws, the file and its recorded path are still used.
     */
    private File getTempImage() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            currentPicturePath = f.getAbsolutePath();
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return f;
        }
        return null;
    }

    private File getTempVideo() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".mp4");
            currentVideoPath = f.getAbsolutePath();
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return f;
        }
        return null;
    }

    /**
     * Adds the resource's chapters as rows and sets the chapter label to a single space, which
     * replaces its hint.
     */
    private void setChapter() {
        if (chapterList != null && chapterList.size() > 0) {
            for (int i = 0; i < chapterList.size(); i++) {
                Chapter chapter = chapterList.get(i);
                ChapterKnowledgePointBean chapterKnowledgePointBean = new ChapterKnowledgePointBean(chapter.getCode(), chapter.getName());
                chapterListAdapter.addData(chapterKnowledgePointBean);
            }
            tvChapterName.setText(" ");
        }
    }

    private void setSubjectName() {
        tvSubjectName.setText(subjectName);
    }

    private void resolveIntent() {
        relativeResource = getIntent().getStringExtra(EXTRA_RESOURCE);
        isOutsideLink = getIntent().getBooleanExtra(EXTRA_OUTSIDE_LINK, false);

        // The resource JSON is parsed with Gson. A parsed bean supplies the resource code, name,
        // chapters, subject and resTypeL1, while the url is used only for outside links.
        if (StringUtils.isNotEmpty(relativeResource)) {
            RelativeResource relativeResourceBean = new Gson().fromJson(relativeResource, RelativeResource.class);
            if (relativeResourceBean != null) {
                resCode = relativeResourceBean.getResCode();
                resName = relativeResourceBean.getResName();
                chapterList = relativeResourceBean.getChapterArrayList();
                subjectCode = relativeResourceBean.getSubjectCode();
                subjectName = relativeResourceBean.getSubjectName();
                resTypeL1 = relativeResourceBean.getResTypeL1();
                if (isOutsideLink) {
                    linkPath = relativeResourceBean.getUrl();
                }
            }
        }
        // A missing source type becomes "0", which unlocks subject and chapter editing in
        // initView.
        sourceType = getIntent().getStringExtra(EXTRA_SOURCE_TYPE);
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = SOURCE_TYPE_NONE;
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A media item passed in becomes the first grid item. For the resource and my-course
            // sources, IMG_NUM is set to 1 so the item counts as an image; other sources leave the
            // counter unchanged.
            LocalMedia media = (LocalMedia) extras.getParcelable(EXTRA_MEDIA_DATA);
            if (media != null) {
                selectList.add(media);
                if (!TextUtils.isEmpty(sourceType) && (TextUtils.equals(sourceType, SOURCE_TYPE_RES) || TextUtils.equals(sourceType, SOURCE_TYPE_MY_COURSE))) {
                    com.pribetia.askquestions.common.Constants.IMG_NUM = 1;
                }
            }
        }
    }
}
