/*
 * Binds the eleven view fields of MobileBindingActivity to their layout ids and clears them again.
 * Construction looks up each id under a source view, and unbind hands the views back by nulling
 * the fields. The target reference is the shared state, and it allows a single unbind per binding.
 */
package com.pribetia.xtyk.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class MobileBindingActivity_ViewBinding implements Unbinder {
    private MobileBindingActivity target;

    @UiThread
    public MobileBindingActivity_ViewBinding(MobileBindingActivity target) {
        // With only the activity given, lookups search the whole window from its decor view, so
        // the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileBindingActivity_ViewBinding(MobileBindingActivity target, View source) {
        // The target is kept only so that unbind can reach the same activity later.
        this.target = target;

        // Each lookup fails at once if the id is missing or of the wrong view type. The quoted
        // field name goes into that error message.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
        target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
        target.llGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_get_verification_code, "field 'llGetVerificationCode'", LinearLayout.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.rlVerificationCode = Utils.findRequiredViewAsType(source, R.id.rl_verification_code, "field 'rlVerificationCode'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileBindingActivity target = this.target;
        // A second unbind call throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call fails instead of nulling
        // again.
        this.target = null;

        target.llTitle = null;
        target.etPhoneNum = null;
        target.etVerificationCode = null;
        target.tvSendTime = null;
        target.tvTitle = null;
        target.tvPhoneNum = null;
        target.llHint = null;
        target.btnComplete = null;
        target.llGetVerificationCode = null;
        target.rlBack = null;
        target.rlVerificationCode = null;
    }
}
