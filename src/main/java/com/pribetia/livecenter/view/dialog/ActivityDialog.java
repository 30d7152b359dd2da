/*
 * Shows an invitation dialog that closes either through its close button or by opening the detail
 * screen. The detail screen receives the status that was passed to the constructor.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.view.activity.LiveActivityDetailActivity;

/**
 * Invitation to a live centre activity; tapping it opens the activity's details.
 */
public class ActivityDialog extends Dialog {

    public ActivityDialog(final Context context, final int status) {
        super(context, R.style.live_common_dialog_style);
        setContentView(R.layout.live_dialog_activity);
        // A touch outside the dialog does not close it, but the back key still can.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ll_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is handed on unchanged, and the dialog is dismissed only after the
                // detail screen has been started.
                LiveActivityDetailActivity.start(context, status);
                dismiss();
            }
        });
    }
}
