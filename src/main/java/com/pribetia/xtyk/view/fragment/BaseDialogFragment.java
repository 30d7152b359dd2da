/*
 * Base for DialogFragments that takes fixed steps in onCreate: it logs the concrete class name,
 * keeps the activity as mContext, passes the arguments to getBundleExtras only when there are any,
 * and then always calls initDataOnCreate. Subclasses therefore receive their arguments before
 * their data setup runs. It also gives toast helpers and an indeterminate progress dialog, keeping
 * at most one dialog in mProgressDialog by dismissing the old one before building a new one.
 * Because mContext is set in onCreate, the progress methods need onCreate to have run first.
 */
package com.pribetia.xtyk.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * DialogFragment 的基类
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Activity mContext;
    protected MaterialDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("当前类名", "onCreate: " + getClass().getCanonicalName());
        mContext = getActivity();
        Bundle extras = getArguments();
        // Without arguments getBundleExtras is skipped entirely, so subclasses can't rely on it
        // being called.
        if (null != extras) {
            getBundleExtras(extras);
        }
        initDataOnCreate();
    }

    //获取到Activity传过来的参数
    protected abstract void getBundleExtras(Bundle extras);

    //在创建类的方法调用的时候就获取数据
    protected abstract void initDataOnCreate();

    /**
     * Each call builds a new Toast from getActivity(), so messages queue rather than replace each
     * other.
     */
    public void longToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    public void shortToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    //显示加载数据的进度条
    protected void showProgressDialog(String dialogContent) {
        // The old dialog is dismissed before the field is overwritten, so a showing dialog is
        // never left without a reference.
        dismissProgressDialog();
        // progress(true, 0) makes the dialog indeterminate; cancelable lets back dismiss it.
        mProgressDialog = new MaterialDialog.Builder(mContext)
                .content(dialogContent)
                .progress(true, 0)
                .cancelable(true)
                .build();
        mProgressDialog.show();
    }

    protected void showProgressDialog(String dialogTitle, String dialogContent) {
        dismissProgressDialog();
        mProgressDialog = new MaterialDialog.Builder(mContext)
                .title(dialogTitle)
                .content(dialogContent)
                .progress(true, 0)
                .cancelable(true)
                .build();
        mProgressDialog.show();
    }

    /**
     * The only variant where the caller chooses whether back and outside touches cancel the
     * dialog.
     */
    protected void showProgressDialog(String dialogTitle, String dialogContent, boolean isCancelable, boolean cancelOnTouchOutside) {
        dismissProgressDialog();
        mProgressDialog = new MaterialDialog.Builder(mContext)
                .title(dialogTitle)
                .content(dialogContent)
                .progress(true, 0)
                .cancelable(isCancelable)
                .canceledOnTouchOutside(cancelOnTouchOutside)
                .build();
        mProgressDialog.show();
    }

    //隐藏加载数据的进度条
    protected void dismissProgressDialog() {
        // Safe to call when no dialog was ever built or it is already hidden.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void exitFullScreenByWeb() {

    }
}
