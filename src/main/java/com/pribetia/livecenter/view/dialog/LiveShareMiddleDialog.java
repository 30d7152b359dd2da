/*
 * A share dialog variant that passes every constructor argument unchanged to BaseLiveShareDialog
 * and differs only by returning the middle share layout from getLayoutResId.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.pribetia.livecenter.R;

/**
 * @description: 直播分享弹窗
 */
public class LiveShareMiddleDialog extends BaseLiveShareDialog {

    public LiveShareMiddleDialog(@NonNull Activity context, String title, String content, String summary, int type) {
        super(context, title, content, summary,type);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_dialog_share_middle;
    }
}
