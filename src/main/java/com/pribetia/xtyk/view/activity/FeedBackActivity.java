/*
 * Lets the user write feedback, attach pictures and submit it to the presenter as HTML. A picked
 * image is compressed and shown rotated and scaled in a crop view. The crop, or the compressed
 * file, is then uploaded, and each returned URL is added to the image strip, which starts with an
 * add tile. The module spinner and the popup list are filled from the presenter's module list.
 * onCreate must run initView before initPopupWindow, because the latter calls the presenter that
 * initView creates.
 */
package com.pribetia.xtyk.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.FeedBackAdapter;
import com.pribetia.xtyk.adapter.FeedbackImgAdapter;
import com.pribetia.xtyk.bean.FeedbackImgEntity;
import com.pribetia.xtyk.bean.retrofit.FeedbackModuleListEntity;
import com.pribetia.xtyk.common.ImageUtils;
import com.pribetia.xtyk.common.PermissionsChecker;
import com.pribetia.xtyk.common.RotatePicUtils;
import com.pribetia.xtyk.common.UploadPhotoUtils;
import com.pribetia.xtyk.presenter.FeedbackPresenter;
import com.pribetia.xtyk.view.interface4view.IFeedBackView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedBackActivity extends BaseActivity implements IFeedBackView, UploadPhotoUtils.CallBack,FeedbackImgAdapter.OnItemClickListener {

    @BindView(R.id.sp_module)
    MaterialSpinner spModule;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_loading_bar)
    RelativeLayout rlLoadingBar;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_feedBack)
    EditText etContent;//内容
    @BindView(R.id.et_module_dec)
    EditText etModuleDec;//模块描述
    @BindView(R.id.rv_add_img)
    RecyclerView rvImg;//添加图片
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.btn_picture)
    Button btnPicture;
    @BindView(R.id.btn_picture_cancel)
    Button btnPictureCancel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.CropImageView)
    CropImageView cImageView;
    private FeedbackPresenter presenter;
    private ProgressDialog mProgressDialog;
    /**
     * Module name sent with the feedback. It is set to the first module when the list arrives and
     * replaced on each spinner selection.
     */
    private String moduleName;
    private View popView;
    private ListView lvFeedbackModule;
    private FeedBackAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Shared with the popup's FeedBackAdapter, so onGetModuleList appends to it in place and then
     * notifies that adapter.
     */
    private ArrayList<FeedbackModuleListEntity.DataBean> moduleList;
    private UploadPhotoUtils uploadUtils = new UploadPhotoUtils();
    private FeedbackImgAdapter feedbackImgAdapter;
    /**
     * Entries behind the image strip. It starts with the type-0 add tile, and each upload appends
     * a type-1 entry holding the returned URL.
     */
    private ArrayList<FeedbackImgEntity> imgListContent;
    private Bitmap feedbackBitmap;
    /**
     * Path of the picked original. The rotation is read from it, and the preview is built from it,
     * even after compression has finished.
     */
    private String picPath;
    /**
     * File uploaded when the crop can't be saved. It is the picked original until compression
     * succeeds, then the compressed file.
     */
    private File uploadFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();
        initPopupWindow();
        initEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUIRE_PERMISSION_CODE is the result from RequirePermissionActivity, which is started
        // on API 23 and up. OK opens the gallery picker with request code 1, and cancel shows a
        // dialog explaining why picking failed.
        if (requestCode == PermissionsChecker.REQUIRE_PERMISSION_CODE && resultCode == Activity.RESULT_OK) {
            Intent intentPhoto = new Intent();
            intentPhoto.setAction(Intent.ACTION_PICK);
            intentPhoto.setType("image/*");
            startActivityForResult(intentPhoto, 1);
        } else if (requestCode == PermissionsChecker.REQUIRE_PERMISSION_CODE && resultCode == Activity.RESULT_CANCELED) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("选择图片失败，可能是以下原因引起:\n1:读写权限被关闭，请打开相关权限 \n2:内置存储损坏，无法读写")
                    .positiveText("知道了")
                    .show();
        }
        // Request code 1 is the gallery pick. A successful result must carry data with a URI,
        // which is resolved to a path; the screen then swaps to the crop panel and compression
        // starts.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setCropImageView();
            llContent.setVisibility(View.GONE);
            llPicture.setVisibility(View.VISIBLE);
            picPath= ImageUtils.getImageAbsolutePath(this, data.getData());
            uploadFile = new File(picPath);
            startCompress(uploadFile);
        }
    }

    /**
     * Compresses with Luban at THIRD_GEAR through a callback, and only onSuccess acts. It switches
     * uploadFile to the compressed file and shows a preview made from the original path, rotated
     * by its read degree and scaled to the screen width. On error, uploadFile keeps the original
     * and the crop view gets no new image.
     */
    private  void startCompress(File file) {
        Luban.get(this).load(file).putGear(Luban.THIRD_GEAR).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

                }

            @Override
            public void onSuccess(File file) {
                int degree = RotatePicUtils.readPictureDegree(picPath);
                uploadFile = file;
                Bitmap imgBitmap = RotatePicUtils.rotateImageView(degree,ImageUtils.convertToBitmap(picPath));
                cImageView.setImageBitmap(getBitmap(imgBitmap));
            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();
    }
    /**
     * The strip is a one-row horizontal staggered grid. Its first entry is the add tile, with an
     * empty URL and type 0.
     */
    private void initView() {
        presenter = new FeedbackPresenter(this, this);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        rvImg.setLayoutManager(manager);
        feedbackImgAdapter = new FeedbackImgAdapter(this, new ArrayList<FeedbackImgEntity>(), this);
        rvImg.setAdapter(feedbackImgAdapter);
        moduleList = new ArrayList<>();
        imgListContent = new ArrayList<>();
        btnSubmit.setClickable(false);
        FeedbackImgEntity feedbackImgEntity = new FeedbackImgEntity("", 0);
        imgListContent.add(feedbackImgEntity);
        feedbackImgAdapter.setList(imgListContent);
    }

    private void initEvent() {
        uploadUtils.setCallBack(this);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        spModule.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                moduleName = item.toString();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure: module description, then
                // content, then a 400-character limit on content. Only when all pass is the HTML
                // body from handleContent submitted with the description and moduleName.
                if (TextUtils.isEmpty(etModuleDec.getText())) {
                    ToastUtil.shortToast(FeedBackActivity.this, "请输入模块描述");
                } else if (TextUtils.isEmpty(etContent.getText())) {
                    ToastUtil.shortToast(FeedBackActivity.this, "请输入反馈内容");
                } else if (etContent.getText().toString().length() > 400) {
                    ToastUtil.shortToast(FeedBackActivity.this, "反馈内容不得超过400字");
                } else {
                    presenter.submitFeedback(FeedBackActivity.this, handleContent(), etModuleDec.getText().toString(), moduleName);
                }
            }
        });
        btnPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept unclickable while uploading; uploadSuccess and uploadFail make it clickable
                // again.
                btnPicture.setClickable(false);
                showProgressDialog(null, "上传中...", true, false);
                feedbackBitmap = cImageView.getCroppedImage();//获取截取的bitmap
                // The crop is uploaded; the whole file when the crop can't be written.
                File cropped = new File(getCacheDir(), "feedback_crop.jpg");
                presenter.upLoadImg(feedbackBitmap != null && ImageUtils.saveBitmap(feedbackBitmap, cropped.getPath()) ? cropped : uploadFile);

            }
        });
        btnPictureCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the preview and returns to the form without uploading. uploadFile
                // and picPath keep their values until the next pick.
                cImageView.setImageBitmap(null);
                llPicture.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showProgressDialog(String title, String message, boolean indeterminate, boolean cancelable) {
        // Any dialog still showing is dismissed first, so only the one kept in mProgressDialog is
        // open.
        dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(FeedBackActivity.this, title, message, indeterminate, cancelable);
    }

    /**
     * 取消进度条提示
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Builds the HTML body: escaped text in a <p>, then one <img> per type-1 entry, with
     * "/assetsView" put before its URL; the add tile is skipped. Example: text "a<b" and URL
     * "/x.png" give "<p>a&lt;b</p><p><img src="/assetsView/x.png" border="0"></p>".
     */
    private String handleContent() {
        String content = "<p>" + TextUtils.htmlEncode(etContent.getText().toString()) + "</p>";
         StringBuffer imgContent= new StringBuffer();
          for (int i = 0; i < imgListContent.size(); i++) {
             if (imgListContent.get(i).getType() == 1) {
                 //图片内容
                 imgContent.append("<p><img src=\"/assetsView"+imgListContent.get(i).getImgUrl().toString()+"\" border=\"0\"></p>");
             }
         }
        Log.i("", "handleContent: "+content+imgContent.toString());
       return  content+imgContent.toString();
    }

    @Override
    public void onSuccess() {
        // Submission succeeded, so the form closes.
        ToastUtil.shortToast(FeedBackActivity.this, "提交成功");
        finish();
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(FeedBackActivity.this, "请求失败，请稍后再试");
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.shortToast(FeedBackActivity.this, msg);
    }

    @Override
    public void showLoadingBar() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        LinearInterpolator lin = new LinearInterpolator();
        // The linear interpolator keeps the loading spin at a constant speed.
        operatingAnim.setInterpolator(lin);
        rlLoadingBar.setVisibility(View.VISIBLE);
        if (ivLoading != null) {
            ivLoading.startAnimation(operatingAnim);
        }
    }

    @Override
    public void hideLoadingBar() {
        ivLoading.clearAnimation();
        rlLoadingBar.setVisibility(View.GONE);
    }

    /**
     * Builds a focusable, full-width drop-down that lists modules from moduleList. Tapping a row
     * marks it chosen in the adapter, redraws the list and closes the popup. The last call asks
     * the presenter for the module list, and the answer comes back in onGetModuleList.
     */
    private void initPopupWindow() {
        adapter = new FeedBackAdapter(this, moduleList);
        popView = LayoutInflater.from(this).inflate(R.layout.feedback_popupwindow, null);
        lvFeedbackModule = (ListView) popView.findViewById(R.id.lv_feedback_module);
        lvFeedbackModule.setAdapter(adapter);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.col_frame_bg));
        lvFeedbackModule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FeedbackModuleListEntity.DataBean dataBean = (FeedbackModuleListEntity.DataBean) adapter.getItem(position);
                adapter.setChosenPosition(position);
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        presenter.getFeedbackModuleList();
    }

    //显示popupWindow
    private void showPopupWindow(View view) {
        // Shows the popup below the given anchor view.
        popupWindow.showAsDropDown(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void setCropImageView() {
        cImageView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
    }

    /**
     * Scales a bitmap up to the screen width when it is narrower, and leaves it unchanged
     * otherwise. Both scales come from integer division: a 500-pixel-wide bitmap on a 1080-pixel
     * display gives 1080 / 500 = 2, doubling both sides to 1000 pixels. A 1200-pixel bitmap gets
     * scale 1 on both axes.
     */
    public Bitmap getBitmap(Bitmap bit) {
        int newWidth = ((WindowManager) this.getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        float scaleHeight = 1.0F;
        float scaleWidth;
        if (bit.getWidth() < newWidth) {
            scaleWidth = newWidth / bit.getWidth();
            scaleHeight = newWidth / bit.getWidth();
        } else {
            scaleWidth = 1.0F;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
    }

    @Override
    public void uploadSuccess(String imgUrl) {
        Log.i("上传的反馈图片地址", PreferencesUtils.getServerUrlUploaded(this, "") + imgUrl);
        dismissProgressDialog();
        ToastUtil.shortToast(FeedBackActivity.this, "上传成功!");
        cImageView.setImageBitmap(null);
        llContent.setVisibility(View.VISIBLE);
        llPicture.setVisibility(View.GONE);
        btnPicture.setClickable(true);
        FeedbackImgEntity feedbackImgEntity = new FeedbackImgEntity(imgUrl, 1);
        imgListContent.add(feedbackImgEntity);
        feedbackImgAdapter.setList(imgListContent);

    }

    @Override
    public void uploadFail() {
        btnPicture.setClickable(true);
        dismissProgressDialog();
        ToastUtil.longToast(FeedBackActivity.this, "上传失败!");
    }

    @Override
    public void onGetModuleList(List<FeedbackModuleListEntity.DataBean> moduleList) {
        // The parameter shadows the field. The field gets the new modules appended, since it is
        // shared with the popup adapter, and the loop reads the parameter to build the spinner's
        // names. With an empty list, moduleName keeps its previous value.
        this.moduleList.addAll(moduleList);
        List<String> listSpinner = new ArrayList<>();
        for (int i = 0; i < moduleList.size(); i++) {
            if (i == 0) {
                moduleName = moduleList.get(0).getModuleName();
            }
            listSpinner.add(moduleList.get(i).getModuleName());
        }
        spModule.setItems(listSpinner);
        adapter.notifyDataSetChanged();
    }
//图片适配器点击接口
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_feedback:
                // Only the type-0 add tile reacts to a tap on its image; taps on uploaded pictures
                // do nothing here.
                int type = feedbackImgAdapter.getItemData(position).getType();
                if (type == 0) {
                    //添加的图片
                    if(imgListContent.size()==5){
                        ToastUtil.shortToast(this,"已达数量上限");
                    }else{     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        startActivityForResult(new Intent(this, RequirePermissionActivity.class), PermissionsChecker.REQUIRE_PERMISSION_CODE);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, 1);
                    }
                    }
                }
                break;
            case R.id.iv_delete:
                // Removal goes through the adapter. Any exception it throws is printed, and the
                // click is otherwise ignored.
                try {
                    feedbackImgAdapter.removeItem(position);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }
}
