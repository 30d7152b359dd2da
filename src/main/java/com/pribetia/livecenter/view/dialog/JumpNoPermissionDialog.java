/*
 * Shows a no-permission prompt 291 dp wide with its height wrapped to the content; the close icon
 * and the relogin button both only dismiss it. All setup runs in the constructor: inflate, bind,
 * size the window, then attach the click handlers.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.utils.DensityUtil;

/**
 * @description: 无权限提示弹窗
 */
public class JumpNoPermissionDialog extends Dialog {

    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_relogin)
    TextView tvRelogin;

    /**
     * Used only to convert the dp width to pixels.
     */
    private Activity mContext;

    public JumpNoPermissionDialog(@NonNull Activity context) {
        super(context, R.style.live_common_dialog_style);
        mContext=context;
        setContentView(R.layout.live_dialog_jump_no_permission);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DensityUtil.dip2px(mContext, 291);
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding lets the content span the full 291 dp instead of being inset
        // by the window's default padding.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvRelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
