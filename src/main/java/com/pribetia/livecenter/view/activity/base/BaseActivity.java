/*
 * Shared base for the activities: onCreate records the context and asks for a translucent status
 * bar, and subclasses then use the helpers for status bar icon colour, toasts, a blocking progress
 * dialog and hiding the keyboard. Subclasses must call super.onCreate before any helper, because
 * every toast and dialog is built from mContext, which is set there.
 */
package com.pribetia.livecenter.view.activity.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Base for the live centre activities: draws under a transparent status bar and holds at most one
 * tracked toast and one loading dialog at a time, like BaseFragment.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and null until then, so the helpers cannot be used before
     * super.onCreate has run.
     */
    protected Context mContext;

    private Toast mToast;
    protected MaterialDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19); older versions keep an opaque
        // status bar and content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Dark status bar icons for light title bars, from Android M on.
     */
    protected void setStatusBarFontIconDark(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            // Reads the current flags and changes only the light-status-bar bit, so system UI
            // flags set elsewhere are kept.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void shortToast(String msg) {
        // Cancelling the previous tracked toast first means quick repeated calls replace the
        // message instead of queueing several toasts.
        cancelToast();
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public void netErrorToast() {
        // This toast is not stored in mToast, so cancelToast and shortToast cannot cancel it.
        Toast.makeText(mContext, "连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中，请稍候");
    }

    public void showLoadingDialog(String text) {
        // Any dialog already showing is closed first, so loadingDialog always refers to the newest
        // one.
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content(text)
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // The isShowing check makes repeated calls do nothing; the field keeps the dismissed
        // dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly opened it.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
