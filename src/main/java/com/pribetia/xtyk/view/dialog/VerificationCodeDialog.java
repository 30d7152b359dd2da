/*
 * Shows a modal image-captcha dialog and reports to a listener once the typed code has been
 * accepted by the server. The constructor sets the layout, binds the views and sizes the window,
 * then requests a captcha image under a fresh random guid and opens the keyboard. The confirm
 * button stays disabled until the input widget reports a complete code. Confirm sends the guid and
 * the typed code through LoginBiz: success calls the listener and then dismisses, and either
 * failure path clears the input and loads a new image under a new guid. The guid field links the
 * image on screen to the code that is checked.
 */
package com.pribetia.xtyk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.pribetia.commonwidgetlib.VerificationInput;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.DensityUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 图片验证码弹窗
 *
 */
public class VerificationCodeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private LoginBiz loginBiz;

    @BindView(R.id.iv_verify_pic)
    ImageView ivVerifyPic;

    @BindView(R.id.tv_refresh_verify)
    TextView tvRefresh;

    @BindView(R.id.verify_input)
    VerificationInput verificationInput;

    @BindView(R.id.tv_close)
    TextView tvClose;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Full captcha URL last requested; it is rebuilt on every refresh.
     */
    private String picPath;

    /**
     * Random id sent both in the image URL and with the typed code, so the server can match the
     * answer to that image; it is replaced on every refresh.
     */
    private String guid;

    private OnConfirmListener onComfirnListener;

    public VerificationCodeDialog(@NonNull Context context) {
        super(context, R.style.live_common_dialog_style);
        this.mContext = context;
        // The layout must be set before ButterKnife.bind, because the binding finds the views
        // under the window's decor view, and initView in turn needs those bound fields.
        setContentView(R.layout.dialog_login_verificationcode);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 280dp is converted to pixels for the device density and the height wraps the content;
        // zeroing the decor padding lets the content use the full width.
        params.width = DensityUtil.dip2px(mContext, 280);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

        loginBiz = new LoginBiz(mContext);

        refreshVerifyPic();

        verificationInput.showSoftInput();
        verificationInput.setInputCallback(new VerificationInput.InputCallback() {
            @Override
            public void onInputStatusChange(boolean inputCompleted) {
                checkConfirmBtnStatus(inputCompleted);
            }
        });
        // Starts disabled, so confirm can't be pressed until the input callback reports a complete
        // code.
        checkConfirmBtnStatus(false);
    }

    private void initEvent() {
        tvRefresh.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Enabled shows the background at alpha 255, fully opaque; disabled drops it to 120 of 255 so
     * the button looks faded.
     */
    private void checkConfirmBtnStatus(boolean completed) {
        if (completed) {
            tvConfirm.setEnabled(true);
            tvConfirm.getBackground().setAlpha(255);
        } else {
            tvConfirm.setEnabled(false);
            tvConfirm.getBackground().setAlpha(120);
        }
    }

    private void refreshVerifyPic() {
        guid = UUID.randomUUID().toString();
        // Each call makes a new guid, so each URL differs: the server base, the captcha path, then
        // guid=<new uuid>&width=102&height=44.
        picPath = PreferencesUtils.getServerUrlBase(mContext, "") + "/main/public/captcha/getCaptcha?guid=" + guid + "&width=102&height=44";
        GlideUrl glideUrl = new GlideUrl(picPath, new Headers() {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                // The env=green header is added only when BuildConfig.IS_GREEN is true; otherwise
                // the request carries no extra headers.
                if (BuildConfig.IS_GREEN) {
                    map.put("env", "green");
                }
                return map;
            }
        });

        new BztImageLoader.Builder(mContext).disableCache()
                .into(ivVerifyPic)
                .build()
                .load(glideUrl);
    }

    /**
     * 校验图片验证码是否正确
     */
    private void checkCaptcha() {
        String verifyCode = verificationInput.getPhoneCode();
        // Checked locally before any request: empty input or "123" shows a toast and returns,
        // while "1234" is sent to the server.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
            ToastUtil.shortToast(mContext, "请输入完整的验证码");
            return;
        }

        loginBiz.checkCaptcha(guid, verifyCode, new OnCommonRetrofitListener<Object>() {
            @Override
            public void onSuccess(Object obj) {
                // The listener may be unset, so it is null-checked; it is called before dismiss.
                if (onComfirnListener != null) {
                    onComfirnListener.onConfirm();
                }
                VerificationCodeDialog.this.dismiss();
            }

            @Override
            public void onFail() {
                // The old guid is discarded along with the input, so the next attempt is checked
                // against the newly loaded image.
                verificationInput.clearInput();
                refreshVerifyPic();
                ToastUtil.shortToast(mContext, "验证失败，再试一下吧");
            }

            @Override
            public void onFail(String errorContent) {
                verificationInput.clearInput();
                refreshVerifyPic();
                // A null, empty or whitespace-only message such as "  " falls back to the fixed
                // failure text; any other text is shown as the server sent it.
                if (TextUtils.isEmpty(errorContent) || TextUtils.isEmpty(errorContent.trim())) {
                    ToastUtil.shortToast(mContext, "验证失败，再试一下吧");
                } else {
                    ToastUtil.shortToast(mContext, errorContent);
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onComfirnListener = onConfirmListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.tv_refresh_verify:
                refreshVerifyPic();
                break;
            case R.id.tv_confirm:
                checkCaptcha();
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
