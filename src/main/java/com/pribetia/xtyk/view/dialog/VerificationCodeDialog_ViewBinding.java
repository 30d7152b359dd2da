/*
 * Fills the dialog's five bound view fields and clears them again on unbind. The one-argument
 * constructor searches under the dialog window's decor view, so the dialog's content view must
 * already be set. Each lookup is required: a missing id or a view of another type throws.
 */
package com.pribetia.xtyk.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.commonwidgetlib.VerificationInput;
import com.pribetia.xtyk.R;

public class VerificationCodeDialog_ViewBinding implements Unbinder {
    private VerificationCodeDialog target;

    @UiThread
    public VerificationCodeDialog_ViewBinding(VerificationCodeDialog target) {
        // Uses the window's decor view as the root, so the search covers the whole dialog layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerificationCodeDialog_ViewBinding(VerificationCodeDialog target, View source) {
        this.target = target;

        target.ivVerifyPic = Utils.findRequiredViewAsType(source, R.id.iv_verify_pic, "field 'ivVerifyPic'", ImageView.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh_verify, "field 'tvRefresh'", TextView.class);
        target.verificationInput = Utils.findRequiredViewAsType(source, R.id.verify_input, "field 'verificationInput'", VerificationInput.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerificationCodeDialog target = this.target;
        // unbind works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views after unbinding.
        target.ivVerifyPic = null;
        target.tvRefresh = null;
        target.verificationInput = null;
        target.tvClose = null;
        target.tvConfirm = null;
    }
}
