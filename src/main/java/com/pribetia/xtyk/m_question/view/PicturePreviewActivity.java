/*
 * Shows a list of LocalMedia images passed in the Intent as a horizontal, page-by-page pager, with
 * delete and crop actions that Intent flags turn on. The static startActivity overloads fill the
 * extras, and setUpContentView, setUpView and setUpData read them back. Deleting asks for
 * confirmation, removes the item from mediaList and posts DelImgFromPreEvent. Cropping starts
 * UCrop on the current image: a local file is cropped directly, while a remote one is first saved
 * from the displayed PhotoView into a png on a background thread. The crop click records
 * currentGuid and, through getTempImage, currentPicturePath, and onActivityResult relies on both
 * to update the matching media and post OnChangeMediaEvent.
 */
package com.pribetia.xtyk.m_question.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.eventbus.DelImgFromPreEvent;
import com.pribetia.xtyk.bean.eventbus.OnChangeMediaEvent;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.common.ImageUtil;
import com.pribetia.xtyk.m_question.adpter.ImagePreviewAdapter;
import com.pribetia.xtyk.m_question.adpter.ImagePreviewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PicturePreviewActivity extends BaseAppActivity {

    /**
     * Intent extra keys read in setUpData; the startActivity overloads below write them.
     */
    public static final String CURRENT_IMG = "current_img";
    public static final String IMG_PREVIEW_LIST = "img_preview_list";

    @BindView(R.id.rv_pic_list_preview)
    RecyclerViewPager rvPicList;

    @BindView(R.id.toolbar_crop)
    TextView tvCrop;

    ImagePreviewAdapter imagePreviewAdapter;

    private static final String CAN_DELETE = "can_delete";

    private static final String CAN_CROP = "can_crop";

    /**
     * This activity's own copy of the Intent list; delete indexes into it with currentPosition,
     * and the title shows its size.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Stays -1 until setUpData reads CURRENT_IMG, then follows page changes; delete uses it as an
     * index into mediaList.
     */
    private int currentPosition = -1;

    /**
     * Absolute path of the crop output file, set by getTempImage; onActivityResult writes it into
     * the cropped media.
     */
    private String currentPicturePath;

    /**
     * Guid of the media being cropped, set on the crop click; onActivityResult uses it to find
     * that item again.
     */
    private String currentGuid;

    @Override
    protected void setUpContentView() {
        // Defaults to false, so the first startActivity overload, which never sets the extra,
        // opens without delete.
        boolean canDelete = getIntent().getBooleanExtra(CAN_DELETE, false);
        setContentView(R.layout.activity_picture_preview, "图片预览", canDelete, 0);
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(PicturePreviewActivity.this, LinearLayoutManager
                        .HORIZONTAL, false);
        rvPicList.setLayoutManager(linearLayoutManager);

        // The crop button is only made visible when the extra is true; otherwise it keeps its
        // layout visibility.
        boolean canCrop = getIntent().getBooleanExtra(CAN_CROP, false);
        if (canCrop) {
            tvCrop.setVisibility(View.VISIBLE);
        }


        initListener();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Unchecked cast; startActivity stores the list as a Serializable ArrayList<LocalMedia>.
        List<LocalMedia> imagePreviewList = (List<LocalMedia>) getIntent().getSerializableExtra
                (IMG_PREVIEW_LIST);

        // A null or empty list leaves nothing to show, so the activity shows a toast and closes.
        if (imagePreviewList != null && imagePreviewList.size() > 0) {
            mediaList.addAll(imagePreviewList);
            imagePreviewAdapter = new ImagePreviewAdapter(this, mediaList);

            tvCrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the pager's live position rather than the currentPosition field.
                    LocalMedia media = imagePreviewAdapter.getItem(rvPicList
                            .getCurrentPosition());

                    currentGuid = media.getGuid();

                    HandleUrlUtils.getQaCenterOldImgUrl(PicturePreviewActivity.this, media
                            .getPath());

                    // 1.创建file对象
                    final File file = getTempImage();
                    // getTempImage returns null only when external storage is not mounted; the
                    // crop is then abandoned.
                    if (file == null) {
                        ToastUtil.shortToast(PicturePreviewActivity.this, "存储不可用");
                        return;
                    }

                    final UCrop.Options options = new UCrop.Options();
                    // Gestures are given per tab (scale, rotate, aspect ratio); the rotate tab
                    // gets NONE.
                    options.setAllowedGestures
                            (UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.SCALE);
                    options.setFreeStyleCropEnabled(true);
                    options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                    options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                    options.setHideBottomControls(true);

                    if (media.isLocal()) {
                        // A local image is cropped straight from its path into the temp file.
                        UCrop uCrop = UCrop.of(Uri.fromFile(new File(media.getPath())),
                                Uri.fromFile(file));

                        uCrop.withOptions(options).start(PicturePreviewActivity.this);
                    } else {
                        // 远程图片：先把当前显示的图片保存到本地，再进行裁剪
                        showLoadingDialog();
                        // Shadows the currentPosition field; only the pager's value is used here.
                        final int currentPosition = rvPicList.getCurrentPosition();
                        // Returns null when that page is not laid out, which leads to the branch
                        // that only dismisses the dialog.
                        ImagePreviewHolder viewHolder = (ImagePreviewHolder) rvPicList
                                .findViewHolderForAdapterPosition(currentPosition);
                        final PhotoView pvPreview;
                        if (viewHolder != null) {
                            pvPreview = viewHolder.pvPreview;
                        } else {
                            pvPreview = null;
                        }

                        if (pvPreview != null) {
                            pvPreview.setDrawingCacheEnabled(true);
                            // The cache is copied into its own bitmap so the saved image no longer
                            // depends on the cache, which is disabled again afterwards.
                            final Bitmap drawingCache = pvPreview.getDrawingCache();
                            final Bitmap currentBitmap = drawingCache != null
                                    ? drawingCache.copy(Bitmap.Config.ARGB_8888, false) : null;
                            if (currentBitmap != null) {
                                final PhotoView finalPhotoView = pvPreview;
                                // The bitmap is written to disk off the UI thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Timestamped png in the app's internal files directory,
                                        // used as the UCrop source for remote images.
                                        String absolutePath = getFilesDir().getAbsolutePath() + "/" + System
                                                .currentTimeMillis() + ".png";

                                        boolean saveBitmap = ImageUtil.saveBitmap(currentBitmap,
                                                absolutePath);
                                        // If saving fails, no crop starts and the user only sees
                                        // the loading dialog close.
                                        if (saveBitmap) {
                                            UCrop uCrop = UCrop.of(Uri.fromFile(new File(absolutePath)),
                                                    Uri.fromFile(file));
                                            uCrop.withOptions(options).start(PicturePreviewActivity
                                                    .this);

                                        }

                                        // The view's drawing cache and the dialog must be handled
                                        // on the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                finalPhotoView.setDrawingCacheEnabled(false);
                                                dismissLoadingDialog();
                                            }
                                        });
                                    }
                                }).start();
                            } else {
                                // No bitmap could be taken from the view, so the crop silently
                                // stops.
                                pvPreview.setDrawingCacheEnabled(false);
                                dismissLoadingDialog();
                            }
                        } else {
                            dismissLoadingDialog();
                        }


                    }
                }
            });

            rvPicList.setAdapter(imagePreviewAdapter);
            // A missing CURRENT_IMG extra gives 0; this also seeds the index that delete uses
            // before any page change.
            currentPosition = getIntent().getIntExtra(CURRENT_IMG, 0);
            rvPicList.scrollToPosition(currentPosition);
        } else {
            ToastUtil.shortToast(PicturePreviewActivity.this, "出现未知错误");
            finish();
        }
    }

    @Override
    protected void setMoreOnClick(View view) {
        super.setMoreOnClick(view);

        // Confirmation dialog; only the positive button changes anything.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定删除此图片？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // 删除当前条目
                        LocalMedia media = mediaList.get(currentPosition);
                        // 记录当前集合长度，末尾索引
                        int size = mediaList.size();
                        // Index of the last item before removal, used to choose where to scroll
                        // afterwards.
                        int lastIndex = size - 1;
                        // 显示删除当前条目
                        mediaList.remove(currentPosition);
                        // The event below carries the index before removal together with the guid.
                        imagePreviewAdapter.notifyItemRemoved(currentPosition);
                        //发送EventBus
                        EventBus.getDefault().post(new DelImgFromPreEvent(currentPosition, media
                                .getGuid()));
                        // Example: with 3 items and index 1, lastIndex is 2 and 1 < 2, so the
                        // pager stays at 1, which now holds the next item. With index 2, 2 < 2 is
                        // false, so it jumps to 0.
                        if (mediaList.size() > 0) {
                            if (currentPosition < lastIndex) {
                                rvPicList.scrollToPosition(currentPosition);
                            } else {
                                rvPicList.scrollToPosition(0);
                            }
                        } else {
                            // Deleting the last remaining image closes the preview.
                            finish();
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for UCrop's request code updates the media.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Its return value is not used; the output file path was already stored in
            // currentPicturePath by getTempImage.
            UCrop.getOutput(data);

            LocalMedia media = imagePreviewAdapter.getItem(currentGuid);
            media.setPath(currentPicturePath);
            media.setLocal(true);
            // Marks the cropped image as a local file that still needs to be uploaded.
            media.setUploadSuccess(false);

            final int position = imagePreviewAdapter.getMediaList().indexOf(media);
            // indexOf returns -1 when the media is not in the adapter's list; then nothing is
            // refreshed or posted.
            if(position > -1){
                imagePreviewAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new OnChangeMediaEvent(currentGuid, currentPicturePath));
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Falls back to a generic message when UCrop gives no error or no message.
            Throwable error = UCrop.getError(data);
            ToastUtil.shortToast(PicturePreviewActivity.this,
                    error != null && error.getMessage() != null ? error.getMessage() : "裁剪失败");
        }
    }


    private void initListener() {

        // Keeps currentPosition and the "n/total" title in step with swipes.
        rvPicList.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                currentPosition = newPosition;
                setTitle();
            }
        });
    }

    /**
     * Creates an empty timestamped jpg in the external storage root and records its path. Returns
     * null when external storage is not mounted. If creating the file fails, the File and its
     * path are still given.
     */
    private File getTempImage() {
        File file;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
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

    private void setTitle() {
        // Example: pager position 1 in a list of 4 gives the title "2/4".
        currentPosition = rvPicList.getCurrentPosition();
        setUpTitle((currentPosition + 1) + "/" + mediaList.size());
    }

    /**
     * Preview only: delete and crop are left at their false defaults.
     */
    public static void startActivity(Activity context, ArrayList<LocalMedia> imgList, int
            currentImg) {
        Intent starter = new Intent(context, PicturePreviewActivity.class);
        starter.putExtra(IMG_PREVIEW_LIST, imgList);
        starter.putExtra(CURRENT_IMG, currentImg);
        context.startActivity(starter);
        // Plays the enter animation for the new activity and no exit animation for the caller.
        context.overridePendingTransition(R.anim.anim_activity_in, 0);
    }

    /**
     * Same as above, and also passes the delete flag.
     */
    public static void startActivity(Activity context, ArrayList<LocalMedia> imgList, int
            currentImg, boolean canDelete) {
        Intent starter = new Intent(context, PicturePreviewActivity.class);
        starter.putExtra(IMG_PREVIEW_LIST, imgList);
        starter.putExtra(CURRENT_IMG, currentImg);
        starter.putExtra(CAN_DELETE, canDelete);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.anim_activity_in, 0);
    }

    /**
     * Passes both flags, so the crop button can be shown as well.
     */
    public static void startActivity(Activity context, ArrayList<LocalMedia> imgList, int
            currentImg, boolean canDelete, boolean canCrop) {
        Intent starter = new Intent(context, PicturePreviewActivity.class);
        starter.putExtra(IMG_PREVIEW_LIST, imgList);
        starter.putExtra(CURRENT_IMG, currentImg);
        starter.putExtra(CAN_DELETE, canDelete);
        starter.putExtra(CAN_CROP, canCrop);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.anim_activity_in, 0);
    }
}
