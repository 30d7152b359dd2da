/*
 * Shows the logged-in user's profile, with every value read from PreferencesUtils: avatar, name,
 * school, sex, birthday, section, grade and class. Tapping the avatar row opens
 * MyHeadPortraitActivity when an avatar URL is stored; otherwise it shows a
 * take-photo-or-choose-file dialog. onActivityResult reloads the avatar after either path succeeds
 * and forwards every other result, and every permission result, to that dialog. An upload reported
 * through the UploadPhotoUtils callback stores the new avatar path and redraws it. When the avatar
 * changed, leaving returns RESULT_OK so the caller can refresh; there are also helpers for
 * rotating, copying and scaling images.
 */
package com.pribetia.xtyk.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.ImageUtils;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.common.PickPhotoHelper;
import com.pribetia.xtyk.common.UploadPhotoUtils;
import com.pribetia.xtyk.presenter.UserMsgPresenter;
import com.pribetia.xtyk.view.dialog.TakePhotoOrChooseFileDialog;
import com.pribetia.xtyk.view.interface4view.IUserMsgView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

/**
 * 用户信息
 */
public class UserMsgActivity extends BaseActivity implements IUserMsgView,UploadPhotoUtils.CallBack 
{
    /**
     * Assigned by ButterKnife.bind in onCreate through UserMsgActivity_ViewBinding. That is why
     * these fields are not private, and they stay null until binding runs.
     */
    @BindView(R.id.rl_usermessage_back)
    RelativeLayout rlBack;// 返回按钮
    @BindView(R.id.iv_usermessage_head)
    ImageView ivHead;// 头像
    @BindView(R.id.tv_usermessage_name)
    TextView tvName;// 姓名TextView
    @BindView(R.id.tv_usermessage_sex)
    TextView tvSex;// 性别TextView
    @BindView(R.id.tv_usermessage_birthday)
    TextView tvBirthday;// 生日TextView
    @BindView(R.id.tv_usermessage_school)
    TextView tvSchool;// 学校TextView
    @BindView(R.id.tv_usermessage_period)
    TextView tvPeriod;// 学段TextView
    @BindView(R.id.tv_usermessage_grade)
    TextView tvGrade;// 年级TextView
    @BindView(R.id.tv_usermessage_class)
    TextView tvClass;// 班级TextView
    @BindView(R.id.rl_usermessage_changeHead)
    RelativeLayout rlChangeHead;// 头像
    @BindView(R.id.rl_grade)
    RelativeLayout rlGrade;

    /**
     * The crop view sits in llPicture. That panel replaces llContent while a picture is shown, and
     * cancel or a successful upload swaps the two back.
     */
    @BindView(R.id.CropImageView)
    CropImageView cImageView;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.btn_picture)
    Button btnPicture;
    @BindView(R.id.btn_picture_cancel)
    Button btnPictureCancel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private UserMsgPresenter userMsgPresenter;
    /**
     * Set only by uploadSuccess. isHeadPortraitChanged is set by the two successful activity
     * results. The back control checks both flags, while onBackPressed checks only
     * isHeadPortraitChanged.
     */
    private boolean avatarChanged = false;// 是否改变头像

    private boolean isHeadPortraitChanged;
    private LoginUserMsgApplication app;

    PickPhotoHelper helper;

    private UploadPhotoUtils uploadUtils;
    private TakePhotoOrChooseFileDialog takePhotoOrChooseFileDialog;
    private Handler handler = new Handler();
    private Dialog dialog;
    private ProgressDialog mProgressDialog;
    private Bitmap headBitmap;

    /**
     * onActivityResult tells results apart by this code, so it must differ from
     * TakePhotoOrChooseFileDialog.REQUEST_SYSTEM_HEADER and from any code the dialog uses for
     * itself.
     */
    private int REQUEST_UPDATE_HEAD_PORTRAIT = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_usermessage);
        // Binding must come before initEvent and initUserMsg, which both use the bound views.
        ButterKnife.bind(this);
        userMsgPresenter = new UserMsgPresenter(this,this);
        uploadUtils=new UploadPhotoUtils();
        initEvent();
        initUserMsg();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Both success branches re-read the avatar URL from preferences and reload it into ivHead
        // with a circle crop and the loader's cache disabled. The placeholder image is shown while
        // loading and again on error.
        if (requestCode == REQUEST_UPDATE_HEAD_PORTRAIT &&
                resultCode == RESULT_OK)
        {
            String url = PreferencesUtils.getAvatarsImg(this);
            final BztImageLoader imageLoader = new BztImageLoader.Builder(this)
                    .useCircleCrop()
                    .disableCache()
                    .placeHolder(R.drawable.img_boy1_photo)
                    .error(R.drawable.img_boy1_photo)
                    .into(ivHead)
                    .build();
            imageLoader.load(url);
            isHeadPortraitChanged = true;
        }
        else if (requestCode == TakePhotoOrChooseFileDialog.REQUEST_SYSTEM_HEADER &&
                resultCode == RESULT_OK)
        {
            String url = PreferencesUtils.getAvatarsImg(this);
            final BztImageLoader imageLoader = new BztImageLoader.Builder(this)
                    .useCircleCrop()
                    .disableCache()
                    .placeHolder(R.drawable.img_boy1_photo)
                    .error(R.drawable.img_boy1_photo)
                    .into(ivHead)
                    .build();
            imageLoader.load(url);
            isHeadPortraitChanged = true;
        }
        else if (takePhotoOrChooseFileDialog != null)
        {
            takePhotoOrChooseFileDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (takePhotoOrChooseFileDialog != null)
        {
            takePhotoOrChooseFileDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed()
    {
        // A changed avatar makes the system back key return RESULT_OK. Otherwise the caller gets
        // the default RESULT_CANCELED.
        if (isHeadPortraitChanged)
        {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * activity事件处理
     */
    public void initEvent()
    {
        rlBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Either flag gives RESULT_OK. With neither set, finish returns RESULT_CANCELED.
                if (avatarChanged)
                {
                    setResult(RESULT_OK);
                }
                if (isHeadPortraitChanged)
                {
                    setResult(RESULT_OK);
                }
                UserMsgActivity.this.finish();// 结束activity
            }
        });
        rlChangeHead.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A non-empty stored avatar URL leads to the avatar screen; an empty or absent one
                // leads straight to the photo dialog.
                if (!TextUtils.isEmpty(PreferencesUtils.getAvatarsImg(UserMsgActivity.this)))
                {
                    MyHeadPortraitActivity.startForResult(UserMsgActivity.this, REQUEST_UPDATE_HEAD_PORTRAIT);
                }
                else
                {
                    // The dialog is created once and reused, so onActivityResult and
                    // onRequestPermissionsResult forward to the same instance that started the
                    // request.
                    if (takePhotoOrChooseFileDialog == null)
                    {
                        takePhotoOrChooseFileDialog = new TakePhotoOrChooseFileDialog(UserMsgActivity.this, false);
                    }
                    takePhotoOrChooseFileDialog.show();
                }
            }
        });

        // setCallBack is static, so the registration is made on the class, not on uploadUtils. A
        // later registration replaces this one.
        UploadPhotoUtils.setCallBack(this);

        btnPicture.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        btnPictureCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel hides the picture panel and brings back the profile content.
                llPicture.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
            }
        });
    }

    public void initUserMsg()
    {
        // Loaded the same way as in onActivityResult: circle crop, cache disabled, placeholder on
        // load and error.
        String url = PreferencesUtils.getAvatarsImg(this);
        final BztImageLoader imageLoader = new BztImageLoader.Builder(this)
                .useCircleCrop()
                .disableCache()
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .into(ivHead)
                .build();
        imageLoader.load(url);
        tvName.setText(PreferencesUtils.getUserName(this));
        tvSchool.setText(PreferencesUtils.getOrgName(this));
        showMyInfo();
    }

    @Override
    public void showMyInfo()
    {
        tvSex.setText(PreferencesUtils.getGender(this));
        tvBirthday.setText(PreferencesUtils.getBirthday(this));
        tvPeriod.setText(PreferencesUtils.getSectionName(this));
        tvGrade.setText(PreferencesUtils.getGradeName(this));
        tvClass.setText(PreferencesUtils.getTeachingClassName(this));
        // This only ever hides the grade row. Nothing here makes it visible again if a grade name
        // appears later.
        if (TextUtils.isEmpty(PreferencesUtils.getGradeName(UserMsgActivity.this)))
        {
            rlGrade.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError()
    {
        Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uploadSuccess(String avatarPath)
    {
        // avatarChanged makes the back control return RESULT_OK. The path is stored first and then
        // read back, so ivHead shows exactly what preferences now hold.
        avatarChanged = true;
        ToastUtil.longToast(UserMsgActivity.this, "上传成功!");
        llContent.setVisibility(View.VISIBLE);
        llPicture.setVisibility(View.GONE);
        PreferencesUtils.setAvatarsImg(UserMsgActivity.this, avatarPath);
        String imgUrl = PreferencesUtils.getAvatarsImg(this);
        final BztImageLoader imageLoader = new BztImageLoader.Builder(this)
                .useCircleCrop()
                .disableCache()
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .into(ivHead)
                .build();
        imageLoader.load(imgUrl);
    }

    @Override
    public void uploadFail()
    {
        // Makes btnPicture clickable again after a failed upload.
        btnPicture.setClickable(true);
        ToastUtil.longToast(UserMsgActivity.this, "上传失败!");
    }

    /**
     * 旋转图像
     *
     * @param rotateFlag 是否逆时针旋转
     */
    private void rotateImage(String filePath, String rotateFlag)
    {
        // The progress dialog cannot be cancelled, and onPostExecute dismisses it on the UI
        // thread.
        showProgressDialog(null, "旋转图片中...", true, false);
        new AsyncTask<String, Integer, Bitmap>()
        {
            @Override
            protected Bitmap doInBackground(String... params)
            {
                String filePath = params[0];
                String rotateFlag = params[1];

                Bitmap bitmap = ImageUtils.convertToBitmap(filePath);// 转成bitmap
                // Only the exact string "true" rotates by -90; any other value, including null,
                // rotates by 90.
                if ("true".equals(rotateFlag))
                {
                    bitmap = ImageUtils.getRotateBitmap(bitmap, -90);
                }
                else
                {
                    bitmap = ImageUtils.getRotateBitmap(bitmap, 90);
                }
                // The rotated image overwrites the source file, and the same bitmap is then shown
                // in the crop view.
                ImageUtils.saveBitmap(bitmap, filePath);// 保存图像
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap)
            {
                dismissProgressDialog();
                cImageView.setImageBitmap(bitmap);
            }
        }.execute(filePath, rotateFlag);
    }

    /**
     * 获取临时文件的路径
     */
    private String getTempImageFilePath()
    {
        String tempFilePath = null;
        String tempFileName = "bzt_" + System.currentTimeMillis() + ".jpg";
        // Returns null when external storage is not mounted. Otherwise it returns
        // <storage>/bzt/temp/bzt_<millis>.jpg, creating the folder when needed; the result of
        // mkdirs is not checked.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            String tempFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bzt/temp/";
            File tempDirFile = new File(tempFileDir);
            if (!tempDirFile.exists())
            {
                tempDirFile.mkdirs();
            }
            tempFilePath = tempFileDir + tempFileName;
        }
        return tempFilePath;
    }

    /**
     * 复制图像文件
     */
    private void copyImageFile(String source, String target)
    {
        // Copies by decoding source to a bitmap and saving it to target, so the image is
        // re-encoded rather than copied byte for byte. Any exception is only logged, and nothing
        // reports completion.
        new AsyncTask<String, Integer, Bitmap>()
        {
            @Override
            protected Bitmap doInBackground(String... params)
            {
                String source = params[0];
                String target = params[1];
                try
                {
                    ImageUtils.saveBitmap(
                            ImageUtils.convertToBitmap(source),
                            target);// 写文件
                }
                catch (Exception e)
                {
                    L.e("复制图片文件出错：" + e.getMessage(), e);
                }
                return null;
            }
        }.execute(source, target);
    }

    private void showProgressDialog(String title, String message,
                                    boolean indeterminate, boolean cancelable)
    {
        // Dismissing first keeps at most one progress dialog on screen.
        dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(this, title, message, indeterminate, cancelable);
    }

    private void dismissProgressDialog()
    {
        if (mProgressDialog != null && mProgressDialog.isShowing())
        {
            mProgressDialog.dismiss();
        }
    }

    public Bitmap getBitmap(Bitmap bmp)
    {
        WindowManager wm = (WindowManager) getBaseContext().getSystemService(
                Context.WINDOW_SERVICE);
        int phoneWidth = wm.getDefaultDisplay().getWidth();
        float xSize = 1;
        float ySize = 1;
        // Scales only up, keeping the aspect ratio. A 540-pixel-wide bitmap on a 1080-pixel screen
        // gets xSize = ySize = 2.0. A bitmap as wide as the screen or wider keeps its scale of 1.
        if (bmp.getWidth() < phoneWidth)
        {
            xSize = (float) phoneWidth / bmp.getWidth();
            ySize = xSize;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(xSize, ySize);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                bmp.getHeight(), matrix, true);
    }

    /**
     * Started from the fragment, so the result comes back to that fragment's onActivityResult.
     */
    public static void startForResult(Fragment fragment, int requestCode)
    {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), UserMsgActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

}
