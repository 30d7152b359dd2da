/*
 * Dialog announcing a new medal. medalType chooses the image and name: exactly 1 gives the class
 * medal, and any other value gives the student medal. The check button closes the dialog and opens
 * MyMedalActivity from the stored activity with an empty argument; the close button only
 * dismisses.
 */
package com.pribetia.xtyk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.view.activity.MyMedalActivity;

/**
 * 获得奖章提醒：0 为学员奖章（学习标兵），1 为班级奖章；“查看”打开我的奖章
 */
public class RemindMedalDialog extends Dialog {
    /**
     * Kept because the check button needs an Activity to start MyMedalActivity after the dialog is
     * gone.
     */
    private final Activity activity;
    private final int medalType;

    public RemindMedalDialog(Activity activity, int medalType) {
        super(activity, R.style.live_common_dialog_style);
        this.activity = activity;
        this.medalType = medalType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remind_medal);
        ImageView ivMedal = (ImageView) findViewById(R.id.iv_remind_medal);
        TextView tvName = (TextView) findViewById(R.id.tv_remind_medal_name);
        // Only the value 1 selects the class medal; 0 and every other value fall through to the
        // student medal.
        if (medalType == 1) {
            ivMedal.setImageResource(R.mipmap.img_medal_class);
            tvName.setText(R.string.str_medal_safe_class);
        } else {
            ivMedal.setImageResource(R.mipmap.img_medal_learning_pacesetter);
            tvName.setText(R.string.str_model_student);
        }
        findViewById(R.id.tv_remind_medal_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the new screen starts, so the dialog is gone when the user
                // comes back.
                dismiss();
                MyMedalActivity.start(activity, "");
            }
        });
        findViewById(R.id.tv_remind_medal_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
