/*
 * Runs a full-width share sheet pinned to the bottom of the screen. The sheet draws the host
 * activity's whole window into a bitmap and passes it, together with a scene value, to the share
 * object. Subclasses supply only the layout. The constructor sets that layout, wires the two share
 * buttons and the cancel button, and then docks the window.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pribetia.livecenter.R;
import com.pribetia.wx.share.ShareNatObject;

/**
 * Shares the screen behind it, as a picture, to a WeChat chat or the WeChat moments. Subclasses
 * give the layout of their school section; it holds the views ll_share_wx, ll_share_moments and
 * tv_cancel.
 */
public abstract class BaseLiveShareDialog extends Dialog {
    /**
     * These are the scene values given to sharePicture: 0 for the chat button and 1 for the
     * moments button.
     */
    public static final int SCENE_SESSION = 0;
    public static final int SCENE_TIMELINE = 1;
    /**
     * This is the activity whose window is captured. The dialog lives in its own window, so it
     * does not appear in the picture.
     */
    private final Activity activity;
    /**
     * These four values are stored for subclasses, and this class never reads them itself.
     */
    protected final String liveCode;
    protected final String liveCourseCode;
    protected final String liveCourseName;
    /**
     * 0 pre-study, 1 after-class exercise
     */
    protected final int type;

    public BaseLiveShareDialog(@NonNull Activity context, String liveCode, String liveCourseCode, String liveCourseName, int type) {
        super(context, R.style.live_common_dialog_style);
        this.activity = context;
        this.liveCode = liveCode;
        this.liveCourseCode = liveCourseCode;
        this.liveCourseName = liveCourseName;
        this.type = type;
        // getLayoutResId is called from the constructor, which runs before any subclass fields are
        // assigned, so its result must not depend on them.
        setContentView(getLayoutResId());
        findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SCENE_SESSION);
            }
        });
        findViewById(R.id.ll_share_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SCENE_TIMELINE);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // MATCH_PARENT width, BOTTOM gravity and zero decor padding together make the sheet span
        // the screen from edge to edge along the bottom.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    public abstract int getLayoutResId();

    private void share(int scene) {
        View content = activity.getWindow().getDecorView();
        // A window that has not been laid out yet has a size of 0, and createBitmap would throw on
        // it. In that case nothing is shared, but the dialog still closes.
        if (content.getWidth() > 0 && content.getHeight() > 0) {
            // RGB_565 uses 2 bytes per pixel and has no transparency, so a 1080 by 1920 window
            // takes about 4 MB.
            Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.RGB_565);
            content.draw(new Canvas(bitmap));
            ShareNatObject.getInstance(activity).sharePicture(scene, bitmap);
        }
        dismiss();
    }
}
