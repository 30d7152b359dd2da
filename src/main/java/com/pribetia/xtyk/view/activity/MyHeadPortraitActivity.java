/*
 * Shows the avatar address stored in preferences in a square image view and lets the user replace
 * it through a photo-or-file dialog. onCreate binds the views, pads the title bar for the status
 * bar, then loads the image and sets the listeners. The dialog is built on the first tap of the
 * more icon and kept. Activity and permission results go to that dialog, except a successful
 * REQUEST_SYSTEM_HEADER result, which ends this screen with RESULT_OK.
 */
package com.pribetia.xtyk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.view.dialog.TakePhotoOrChooseFileDialog;

public class MyHeadPortraitActivity extends BaseFragmentActivity {

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;


    private TakePhotoOrChooseFileDialog takePhotoOrChooseFileDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_head_portrait);
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitle);
        setStatusBarFontIconDark(false);
        initView();
        initEvent();


    }

    private void initView() {

        // Posted so it runs after layout, when getWidth is known; setting the height to the width
        // makes the view square, e.g. 1080 px wide gives 1080 px high.
        ivHeadPortrait.post(new Runnable() {
            @Override
            public void run() {
                ivHeadPortrait.getLayoutParams().height = ivHeadPortrait.getWidth();
                ivHeadPortrait.requestLayout();
            }
        });
        new BztImageLoader.Builder(this)
                .disableCache()
                .into(ivHeadPortrait)
                .build().load(PreferencesUtils.getAvatarsImg(this));
    }

    private void initEvent() {
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on first tap and reused, so the result handlers below have a dialog to
                // forward to only after the more icon has been tapped once.
                if (takePhotoOrChooseFileDialog == null) {
                    takePhotoOrChooseFileDialog = new TakePhotoOrChooseFileDialog(MyHeadPortraitActivity.this);
                }
                takePhotoOrChooseFileDialog.show();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * Callers learn through their own request code and RESULT_OK that a new header image was
     * confirmed.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MyHeadPortraitActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result goes to the dialog; if the dialog was never opened, the result is
        // dropped.
        if (requestCode == TakePhotoOrChooseFileDialog.REQUEST_SYSTEM_HEADER && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (takePhotoOrChooseFileDialog != null) {
            takePhotoOrChooseFileDialog.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (takePhotoOrChooseFileDialog != null) {

            takePhotoOrChooseFileDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
