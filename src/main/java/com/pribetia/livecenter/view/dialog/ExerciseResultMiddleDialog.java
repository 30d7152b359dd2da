/*
 * Shows a dialog of fixed size with an exercise score and a message. If firstDesc is non-empty,
 * that text is shown. Otherwise a percent of 50 or less gets an encouragement line, and a higher
 * percent gets an animated progress bar plus a percentage line. The constructor sets the layout,
 * binds the views, then fills sizes and texts. Both the confirm text and the close icon just
 * dismiss the dialog.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.base_widget.progress.HorizontalProgressBar;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.utils.DensityUtil;

import java.util.Locale;

/**
 * @description: 课堂练习结果弹窗
 */
public class ExerciseResultMiddleDialog extends Dialog {

    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_result_desc)
    TextView tvDesc;
    @BindView(R2.id.progress_result)
    HorizontalProgressBar progressBar;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    private Context mContext;
    private String score;
    private float percent;
    private String firstDesc;

    private OnConfirmListener onComfirnListener;

    public ExerciseResultMiddleDialog(@NonNull Context context, String score, float percent, String firstDesc) {
        super(context, R.style.live_common_dialog_style);
        mContext=context;
        this.score = score;
        this.percent = percent;
        this.firstDesc = firstDesc;
        setContentView(R.layout.live_dialog_exercise_result_middle);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The 291 × 315 dp size is converted to pixels for the current screen density.
        layoutParams.width = DensityUtil.dip2px(mContext, 291);
        layoutParams.height = DensityUtil.dip2px(mContext, 315);
        // Zero decor padding lets the content fill the exact window size set here.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // The changed attributes only take effect once they are set back on the window.
        getWindow().setAttributes(layoutParams);

        // The bar is hidden by default and shown only in the branch for a percent above 50.
        progressBar.setVisibility(View.GONE);
        tvScore.setText(String.format(Locale.CHINA, "%s", score));
        if (!TextUtils.isEmpty(firstDesc)) {
            tvDesc.setText(firstDesc);
        }else{
            // A percent of exactly 50 falls in this branch.
            if (percent <= 50) {
                tvDesc.setText(String.format(Locale.CHINA, "请继续加油"));
            } else {
                progressBar.setVisibility(View.VISIBLE);
                // The cast drops the fraction: 72.8 gives a progress of 72, and the line below
                // reads 72. The %% in the format prints a literal percent sign.
                progressBar.setProgressWithAnimation((int) percent);
                tvDesc.setText(String.format(Locale.CHINA, "恭喜你！正确率超过%d%%的同学", (int) percent));
            }
        }

    }

    private void initEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onComfirnListener) {
        this.onComfirnListener = onComfirnListener;
    }

    public interface OnConfirmListener {
        void onConfirm(float progress);
    }
}
