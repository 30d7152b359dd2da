/*
 * Base fragment that gives subclasses shared helpers: toasts, a single tracked dialog, activity
 * launches and back-press handling. onCreate caches the host activity as mContext and takes its
 * support FragmentManager, and the toast and dialog helpers use that cached context, so they rely
 * on onCreate having run first. shortToast and longToast share the mToast slot, and the three
 * dialog methods share the loadingDialog slot. Each of them clears the previous occupant before
 * showing a new one. Back presses are handed to HandleFragmentBackUtil through the
 * HandleBackInterface contract.
 */
package com.pribetia.livecenter.view.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.study.common.interfaceCall.HandleBackInterface;
import com.pribetia.livecenter.utils.HandleFragmentBackUtil;

public class BaseFragment extends Fragment implements HandleBackInterface {
    protected Context mContext;
    protected FragmentManager mFragmentManager;

    /**
     * Holds the toast from the latest shortToast or longToast call so that the next call can
     * cancel it. netErrorToast does not store its toast here, so cancelToast cannot reach that
     * one.
     */
    private Toast mToast;
    /**
     * This one slot is shared by the loading dialogs and the message dialog, so
     * dismissLoadingDialog closes whichever of them was shown last.
     */
    protected MaterialDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("当前类名", "onCreate: " + getClass().getCanonicalName());

        // Both fields come from getActivity() here, so they hold whatever activity the fragment is
        // attached to at creation.
        this.mContext = getActivity();
        mFragmentManager = getActivity().getSupportFragmentManager();
    }

    public void shortToast(String msg) {
        // Cancelling first means a new message replaces the one on screen instead of waiting
        // behind it.
        cancelToast();
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void longToast(String msg) {
        cancelToast();
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public void netErrorToast() {
        Toast.makeText(mContext, "连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        // Dismissing first keeps a single dialog visible, because the old reference is overwritten
        // on the next line.
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content("加载中，请稍候")
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    public void showLoadingDialog(String text) {
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content(text)
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    public void showMessageDialog(@NonNull String messageText) {
        dismissLoadingDialog();
        // Unlike the loading dialogs, this one can be cancelled by the user and has a confirm
        // button. It still goes into loadingDialog, so a later showLoadingDialog call closes it.
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content(messageText)
                .cancelable(true)
                .positiveText("确定")
                .build();
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // The reference is not cleared after dismiss, so the isShowing check is what stops a
        // dialog from being dismissed twice.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 页面跳转.
     *
     * @param clz 类
     */
    protected void readyGo(Class<?> clz) {
        Intent intent = new Intent(getActivity(), clz);
        startActivity(intent);
    }

    /**
     * 页面跳转，并携带信息.
     *
     * @param clz    类
     * @param bundle 信息
     */
    protected void readyGo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        // A null bundle just starts the target activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 页面跳转，并获取返回结果.
     *
     * @param clz         类
     * @param requestCode 请求码
     */
    protected void readyGoForResult(Class<?> clz, int requestCode) {
        Intent intent = new Intent(getActivity(), clz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 页面跳转，并携带参数和获取返回结果.
     *
     * @param clz         类
     * @param requestCode 请求码
     * @param bundle      参数
     */
    protected void readyGoForResult(Class<?> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 处理Fragment的回退事件.
     *
     * @return 结果
     */
    @Override
    public boolean onBackPressed() {
        // Returns whatever HandleFragmentBackUtil reports for this fragment, which the caller gets
        // through HandleBackInterface.
        return HandleFragmentBackUtil.handleBackPress(this);
    }

}
