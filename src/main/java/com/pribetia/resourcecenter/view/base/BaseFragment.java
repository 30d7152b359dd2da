/*
 * Base for resource-center fragments. It offers toasts, one reused loading dialog whose message is
 * set on each show, and a plain OK message dialog. The context is captured in onAttach.
 */
package com.pribetia.resourcecenter.view.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

/**
 * 资源中心 Fragment 的基类：提示、加载框和消息框
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    protected void shortToast(String msg) {
        // Before onAttach has run, the toast is dropped.
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            // The dialog is built from getActivity() on the first show and reused, and each call
            // replaces its message text.
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showMessageDialog(String msg) {
        // A null listener on the button just closes the dialog.
        new AlertDialog.Builder(getActivity()).setMessage(msg).setPositiveButton("确定", null).show();
    }
}
