/*
 * Lets a user type a question about a live course, attach up to three pictures from the camera or
 * a file chooser, and submit it through LiveDoubtPresenter. The picture strip is backed by
 * imgList. While fewer than three pictures are held, the list ends with a placeholder entry for
 * adding more, and setAddButtonStatus restores that shape after every add or delete. Camera
 * results come back through onActivityResult and chooser selections arrive as an EventBus
 * SelectImageEvent; both feed addPictureToList. On submit, local pictures are uploaded one at a
 * time through UpLoadFileUtils and cloudUploadSuccess sends the question after the last one, while
 * with nothing to upload submit sends it at once. The presenter's success or fail callback then
 * clears the form or shows the error.
 */
package com.pribetia.livecenter.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveDoubtImgAdapter;
import com.pribetia.livecenter.bean.Attachment;
import com.pribetia.livecenter.bean.Attachments;
import com.pribetia.livecenter.bean.LiveDoubtImgWrapperEntity;
import com.pribetia.xtyk.bean.ObjectIdFile;
import com.pribetia.livecenter.bean.event.LiveAskQuestionSuccessEvent;
import com.pribetia.xtyk.common.PermissionsChecker;
import com.pribetia.livecenter.common.RightItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveAskQuestionView;
import com.pribetia.livecenter.network.presenter.LiveDoubtPresenter;
import com.pribetia.livecenter.utils.FileProviderUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.m_question.common.UpLoadFileUtils;
import com.pribetia.xtyk.m_question.view.PicturePreviewActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.xtyk.widget.BottomMenuListDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vincent.filepicker.activity.FileChooseActivity;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 直播提问
 */
public class LiveAskQuestionFragment extends BaseFragment implements UpLoadFileUtils.CloudUploadCallBack,
        View.OnClickListener, ILiveAskQuestionView {

    /**
     * 请求识别码
     */
    private final static int REQUEST_CODE_IMAGE_CAPTURE = 0;
    private final static int REQUEST_CODE_FILE = 1;

    /**
     * Permission request code that EasyPermissions passes back, so takePhoto, annotated with it,
     * runs again once the camera permission is granted.
     */
    private static final int RC_CAMERA_PERM_PHOTO = 11;
    private static final int RC_PERM_FILE = 12;

    private View rootView;
    private RecyclerView rcvImgList;
    private TextView tvSubmit;
    private EditText etQuestion;

    /**
     * Absolute path of the latest file made by getTempImage; onActivityResult reads it to build
     * the captured picture, so it must be set before the camera starts.
     */
    private String currentPicturePath;
    /**
     * Picture strip entries in display order; while fewer than three pictures are held, the last
     * entry is a placeholder whose isAdd() is true.
     */
    private List<LiveDoubtImgWrapperEntity> imgList;
    private LiveDoubtImgAdapter doubtImgAdapter;

    private LiveDoubtPresenter liveDoubtPresenter; // 提交质疑
    private UpLoadFileUtils mUploadFileUtils;  // 上传文件工具类
    /**
     * Local pictures for the current submission; an index into this list is the position passed to
     * cloudUpload and returned to cloudUploadSuccess.
     */
    private List<LocalMedia> uploadList = new ArrayList<>();
    /**
     * One attachment per uploaded picture, stored at the same index as its picture in uploadList;
     * cleared at the start of every submit.
     */
    private Attachments attachments = new Attachments();
    private int uploadSuccessNum = 0;
    /**
     * Number of local pictures the current submission must upload; zero means the question goes
     * out without attachments.
     */
    private int shouldSuccessNum = 0;

    private String liveCourseCode;
    private String sectionCode;
    private String subjectCode;
    private String gradeCode;

    /**
     * Section code from preferences, read in init; it chooses the layout and is handed to the
     * adapter.
     */
    private int mySectionCode;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and reused. init runs before inflation because the layout depends
        // on mySectionCode, and bindView must follow inflation because it looks views up in
        // rootView. A stored code of 2 picks the first layout, 3 the _middle one, and any other
        // number the _high one.
        if (rootView == null) {
            init();
            if (mySectionCode == 2) {
                rootView = inflater.inflate(R.layout.live_fragment_live_ask_question, null);
            } else if (mySectionCode == 3) {
                rootView = inflater.inflate(R.layout.live_fragment_live_ask_question_middle, null);
            } else {
                rootView = inflater.inflate(R.layout.live_fragment_live_ask_question_high, null);
            }
            bindView();
            initView();
            initEvent();
        }
        return rootView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so selections posted while the chooser
        // activity is in front still reach onImgSelectEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, LiveAskQuestionFragment.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request is handled; a result other than RESULT_OK leaves the strip
        // unchanged.
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // Wraps the file the camera wrote at currentPicturePath in a one-element list
                    // so it takes the same path as chooser results, with a random GUID for the new
                    // media.
                    LocalMedia media = new LocalMedia();
                    media.setPath(currentPicturePath);
                    media.setMimeType(1);
                    media.setPictureType(PictureMimeType.createImageType(currentPicturePath));
                    media.setGuid(UUID.randomUUID().toString());
                    List<LocalMedia> list = new ArrayList<>();
                    list.add(media);
                    addPictureToList(list);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread because addPictureToList changes the adapter's data and
     * notifies it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgSelectEvent(SelectImageEvent event) {
        if (event != null) {
            addPictureToList(event.medias);
        }
    }

    private void bindView() {
        if (rootView == null) {
            return;
        }
        etQuestion = rootView.findViewById(R.id.et_live_ask_question);
        tvSubmit = rootView.findViewById(R.id.tv_live_ask_question_submit);
        rcvImgList = rootView.findViewById(R.id.rcv_live_ask_question_img_list);
    }

    private void init() {
        try {
            // A missing or non-numeric stored value throws here, and the catch falls back to 3.
            mySectionCode = Integer.parseInt(PreferencesUtils.getSectionCode(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            mySectionCode = 3;
        }

        // Each code starts as an empty string, and getString with a default also yields "" for a
        // missing or null argument, so these fields are not null after init.
        liveCourseCode = "";
        sectionCode = "";
        subjectCode = "";
        gradeCode = "";
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(EXTRA_KEY_LIVE_COURSE_CODE)) {
            liveCourseCode = bundle.getString(EXTRA_KEY_LIVE_COURSE_CODE, "");
        }
        if (bundle != null && bundle.containsKey(EXTRA_KEY_SECTION_CODE)) {
            sectionCode = bundle.getString(EXTRA_KEY_SECTION_CODE, "");
        }
        if (bundle != null && bundle.containsKey(EXTRA_KEY_SUBJECT_CODE)) {
            subjectCode = bundle.getString(EXTRA_KEY_SUBJECT_CODE, "");
        }
        if (bundle != null && bundle.containsKey(EXTRA_KEY_GRADE_CODE)) {
            gradeCode = bundle.getString(EXTRA_KEY_GRADE_CODE, "");
        }

        // The presenter answers through the ILiveAskQuestionView callbacks below, and the upload
        // helper through the CloudUploadCallBack methods implemented here.
        liveDoubtPresenter = new LiveDoubtPresenter(getActivity(), this);
        mUploadFileUtils = new UpLoadFileUtils(getActivity());
        mUploadFileUtils.setCloudUploadCallBack(this);

        // The strip starts with only the placeholder entry.
        imgList = new ArrayList<>();
        imgList.add(new LiveDoubtImgWrapperEntity(null, true));
    }

    private void initView() {
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the length reaches 300; the text is not cut here.
                if (s.length() >= 300) {
                    shortToast("输入内容最大字数为300字！");
                }
            }
        });
        // 查看图片列表
        rcvImgList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
        rcvImgList.addItemDecoration(new RightItemDecoration(getActivity().getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important1)));
        // The adapter is given imgList itself, so later changes to imgList show after
        // notifyDataSetChanged.
        doubtImgAdapter = new LiveDoubtImgAdapter(imgList, mySectionCode);
        rcvImgList.setAdapter(doubtImgAdapter);
    }

    private void initEvent() {
        // 图片点击：添加、删除、预览
        doubtImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The placeholder check comes first, so tapping any child view of that entry opens
                // the add menu; the delete and thumbnail ids only matter for real pictures.
                LiveDoubtImgWrapperEntity wrapperEntity = imgList.get(position);
                if (wrapperEntity == null) {
                    return;
                }
                if (wrapperEntity.isAdd()) {
                    showAddOption();
                    return;
                }
                if (view.getId() == R.id.iv_live_item_doubt_img_delete) {
                    deleteImg(wrapperEntity, position);
                } else if (view.getId() == R.id.iv_live_item_doubt_img_thumb) {
                    previewPhoto(position);
                }
            }
        });
        tvSubmit.setOnClickListener(this);
    }

    /**
     * 拍照
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void takePhoto() {
        // Before Android M there is no runtime permission prompt, so a missing camera permission
        // can only be reported in a dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (PermissionsChecker.hasCameraPermission()) {
                pickPhoto();
            } else {
                showMessageDialog("拍照需要相机权限，请在权限管理中开启。");
            }
            return;
        }

        // onRequestPermissionsResult forwards the answer to EasyPermissions, which calls this
        // method again through @AfterPermissionGranted when the permission is granted.
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
            pickPhoto();
        } else {
            EasyPermissions.requestPermissions(this, "需要相机权限以提供拍照录像功能", RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
        }
    }

    /**
     * 拍照
     */
    private void pickPhoto() {
        File tempImage = getTempImage();
        if (tempImage == null) {
            shortToast("无法创建图片文件");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imgUri;
        // From Android N a file URI cannot be handed to another app, so a FileProvider content URI
        // is used, with read and write grants for the camera app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgUri = FileProviderUtils.getUriForFile(getActivity(),tempImage);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imgUri = Uri.fromFile(tempImage);
        }
        // The camera app writes the full image to this URI, which is the file whose path is in
        // currentPicturePath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
    }

    /**
     * 从相册选择图片，最多三张
     */
    private void chooseImageFromGallery() {
        // Free slots are three minus the real pictures held, ignoring the placeholder; for
        // example, with one picture the chooser may return two more.
        int maxSelectedNum = 3;
        for (LiveDoubtImgWrapperEntity entity : imgList) {
            if (entity != null && !entity.isAdd()) {
                maxSelectedNum--;
            }
        }
        // Started with startActivity, not for a result; the selection returns as a
        // SelectImageEvent handled by onImgSelectEvent.
        Intent intent = new Intent(getActivity(), FileChooseActivity.class);
        intent.putExtra("should_hide_normal_file",true);
        intent.putExtra("should_hide_video",true);
        intent.putExtra("max_image_number", maxSelectedNum);
        intent.putExtra("extra_type", 0);
        startActivity(intent);
    }

    /**
     * 创建拍照用的临时图片文件
     */
    private File getTempImage() {
        // 检测存储卡是否已挂载
        String storageState = Environment.getExternalStorageState();
        // Returns null when external storage is not mounted or the file cannot be created, and
        // pickPhoto then shows a toast instead of opening the camera.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File dir = Environment.getExternalStorageDirectory();
            // The file is named by the current time in milliseconds in the root of external
            // storage; currentPicturePath is set only when creation succeeds.
            File file = new File(dir,System.currentTimeMillis()+".jpg");
            try {
                file.createNewFile();
                currentPicturePath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * Inserts each picture just before the last entry, the placeholder, keeping selection order;
     * for example, [a, +] plus b becomes [a, b, +]. Nothing is inserted when imgList is empty.
     */
    private void addPictureToList(List<LocalMedia> list) {
        if (imgList != null && imgList.size() > 0) {
            for (LocalMedia media : list) {
                imgList.add(imgList.size() -1, new LiveDoubtImgWrapperEntity(media, false));
            }
        }
        setAddButtonStatus();
    }

    /**
     * With three real pictures at the front, the placeholder and anything after index 2 are
     * dropped, so [a, b, c, +] becomes [a, b, c]. With fewer than three entries and a real picture
     * last, a placeholder is appended, so deleting c from [a, b, c] leaves [a, b] and then [a, b,
     * +].
     */
    private void setAddButtonStatus() {
        if (imgList != null) {
            if (imgList.size() >= 3) {
                if (!imgList.get(2).isAdd()) {
                    List<LiveDoubtImgWrapperEntity> list = new ArrayList<>();
                    list.addAll(imgList.subList(0,3));
                    imgList.clear();
                    imgList.addAll(list);
                }
            } else if (imgList.size() > 0 && !imgList.get(imgList.size() -1).isAdd()) {
                imgList.add(new LiveDoubtImgWrapperEntity(null, true));
            }
        }
        doubtImgAdapter.notifyDataSetChanged();
    }

    /**
     * Bottom menu with camera, gallery and cancel items; the cancel item's listener does nothing.
     */
    private void showAddOption() {
        BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
        builder.addItem("拍照", getResources().getColor(R.color.studentres_color_text_lv1), true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                })
                .addItem("从相册选择", getResources().getColor(R.color.studentres_color_text_lv1), true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseImageFromGallery();
                            }
                        });
        builder.addItem("取消", getResources().getColor(R.color.studentres_color_text_lv1), true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        builder.build().show(getFragmentManager());
    }

    private void deleteImg(LiveDoubtImgWrapperEntity entity, int position) {
        // The entry is removed as an object, not by the position argument.
        if (imgList != null && imgList.contains(entity)) {
            imgList.remove(entity);
        }
        setAddButtonStatus();
    }

    /**
     * The preview list skips the placeholder; since it sits after every picture, the tapped
     * adapter position equals the picture's index in this list.
     */
    private void previewPhoto(int position) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (LiveDoubtImgWrapperEntity entity : imgList) {
            if (entity == null || entity.isAdd()) {
                continue;
            }
            list.add(entity.getEntity());
        }
        PicturePreviewActivity.startActivity(getActivity(),list,position,false,false);
    }

    private void submit() {
        String content = etQuestion.getText().toString();
        // Rejects empty or whitespace-only text before any upload starts; the loading dialog shown
        // next is dismissed by uploadFail or by the presenter callbacks.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            shortToast("请输入内容后再提交");
            return;
        }
        showLoadingDialog("正在提交...");
        shouldSuccessNum = 0;
        uploadList.clear();
        if (attachments != null) {
            attachments.clear();
        }
        // Only media whose isLocal() is true are queued for upload; other pictures are not part of
        // this submission.
        for (LiveDoubtImgWrapperEntity entity : imgList) {
            if (entity.isAdd()) {
                continue;
            }
            if (entity.getEntity() != null && entity.getEntity().isLocal()) {
                uploadList.add(entity.getEntity());
                shouldSuccessNum++;
            }
        }
        if (shouldSuccessNum > 0) {
            attachments.setCapacity(shouldSuccessNum);
            if (uploadList.size() > 0) {
                // Only the first upload starts here; cloudUploadSuccess starts each next one, so
                // uploads run strictly in sequence.
                mUploadFileUtils.cloudUpload(0, uploadList.get(0));
            }
        } else {
            // Nothing to upload, so the question is sent with null attachments and the trimmed
            // text.
            liveDoubtPresenter.submitDoubt(null, liveCourseCode, content.trim(), sectionCode, subjectCode, gradeCode);
        }
    }

    /**
     * Argument keys written by newInstance and read back in init.
     */
    private final static String EXTRA_KEY_LIVE_COURSE_CODE = "live_course_code";
    private final static String EXTRA_KEY_SECTION_CODE = "section_code";
    private final static String EXTRA_KEY_SUBJECT_CODE = "subject_code";
    private final static String EXTRA_KEY_GRADE_CODE = "grade_code";
    /**
     * @param liveCourseCode 直播课程code
     * @param sectionCode 学段code
     * @param subjectCode 学科code
     * @param gradeCode 年级code
     */
    public static LiveAskQuestionFragment newInstance(String liveCourseCode,
                                                      final String sectionCode, final String subjectCode, final String gradeCode) {
        // Creating the fragment here puts the four codes where init looks for them; a fragment
        // made without them gets empty strings.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
        bundle.putString(EXTRA_KEY_SECTION_CODE, sectionCode);
        bundle.putString(EXTRA_KEY_SUBJECT_CODE, subjectCode);
        bundle.putString(EXTRA_KEY_GRADE_CODE, gradeCode);
        LiveAskQuestionFragment fragment = new LiveAskQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void cloudUploadSuccess(int position, ObjectIdFile file) {
        // position indexes uploadList as passed to cloudUpload, so each attachment lands in the
        // same slot as its picture.
        LocalMedia entity = uploadList.get(position);
        Attachment att = Attachment.ofObjectId(getActivity(), entity, file.getObjectId());
        att.setObjectId(file.getObjectId());
        att.setResSize(file.length());
        attachments.add(position, att);
        uploadSuccessNum++;
        // 逐个上传，全部上传完成后提交问题
        if (position < uploadList.size() - 1) {
            // With two uploads, success at position 0 starts position 1; success at position 1
            // equals size minus one and falls through to submitting.
            mUploadFileUtils.cloudUpload(position + 1, uploadList.get(position + 1));
            return;
        }

        // Reached only after the last upload; the text is read again here, so edits made during
        // uploading are what gets sent.
        String content = etQuestion.getText().toString();
        liveDoubtPresenter.submitDoubt(attachments, liveCourseCode, content.trim(), sectionCode, subjectCode, gradeCode);
    }

    @Override
    public void uploadFail() {
        // The upload chain stops at the failed picture and no question is sent. Submitting again
        // restarts from the first picture, since submit clears uploadList and attachments.
        dismissLoadingDialog();
        shortToast("上传图片失败，再试一下吧");
    }

    /**
     * 提交按钮点击监听
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_live_ask_question_submit) {
            submit();
        }
    }


    @Override
    public void continueUploadSuccess() {

    }

    @Override
    public void onAskQuestionSuccess() {
        // Resets the form to empty text and a single placeholder, then posts
        // LiveAskQuestionSuccessEvent for other subscribers.
        dismissLoadingDialog();
        shortToast("提交成功");
        etQuestion.setText("");
        imgList.clear();
        imgList.add(new LiveDoubtImgWrapperEntity(null, true));
        doubtImgAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new LiveAskQuestionSuccessEvent());
    }

    @Override
    public void onAskQuestionFail(String errorMsg) {
        dismissLoadingDialog();
        // An empty error message only dismisses the dialog; text and pictures stay in place for
        // another try.
        if (!TextUtils.isEmpty(errorMsg)) {
            shortToast(errorMsg);
        }
    }
}
