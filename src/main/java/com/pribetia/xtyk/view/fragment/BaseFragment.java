/*
 * Base for app Fragments that stores the host activity and its support FragmentManager in
 * onCreate, so getActivity() must be non-null by then. The toast helpers share one Toast built on
 * the application instance: a new message replaces the current one in place instead of queuing,
 * and cancelToast acts on that shared toast only. The loading dialog can't be cancelled by the
 * user and only one is kept, so each show must be matched by dismissLoadingDialog. Back presses
 * are handed to HandleFragmentBackUtil.
 */
package com.pribetia.xtyk.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.common.HandleBackInterface;
import com.pribetia.xtyk.common.HandleFragmentBackUtil;

/**
 * 所有Fragment类的基类
 */

public class BaseFragment extends Fragment implements HandleBackInterface {
    //保存当前Fragment上下文的变量
    protected Context mContext;
    //加载dialog
    protected MaterialDialog loadingDialog;
    /**
     * Created lazily by the first toast call and reused afterwards.
     */
    private Toast mToast;
    protected FragmentManager mFragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext becomes usable only here, so showLoadingDialog must not run before onCreate.
        mContext = getActivity();
        Log.e("当前类名", "onCreate: " + getClass().getCanonicalName());
        mFragmentManager = getActivity().getSupportFragmentManager();
    }

    //短暂弹出
    public void shortToast(String msg) {
        // On reuse the duration is reset as well as the text, since a longToast call may have left
        // it long.
        if (mToast == null) {
            mToast = Toast.makeText(LoginUserMsgApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    //长时间弹出
    public void longToast(String msg) {
        // The toast may be reused, so later calls set the long duration again along with the
        // text.
        if (mToast == null) {
            mToast = Toast.makeText(LoginUserMsgApplication.getInstance(), msg, Toast.LENGTH_LONG);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    //取消Toast显示
    public void cancelToast() {
        // Does nothing if no toast has been shown yet.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public void netErrorToast() {
        // Builds its own Toast instead of using mToast, so cancelToast doesn't hide it and it can
        // overlap a reused toast.
        Toast.makeText(LoginUserMsgApplication.getInstance(), "连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载中弹窗
     */
    public void showLoadingDialog() {
        // The previous dialog is dismissed first; cancelable(false) means only
        // dismissLoadingDialog can close this one.
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content("加载中，请稍候")
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    /**
     * 显示加载中弹窗
     */
    public void showLoadingDialog(String loadingHint) {
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content(loadingHint)
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    /**
     * 隐藏加载中弹窗
     */
    protected void dismissLoadingDialog() {
        // Null-safe and skips dialogs that are already hidden.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onBackPressed() {
        //下面的代码是在帮Activity对Fragment进行逻辑处理,结果是否决定关闭Activity的权力还是在你Activity身上啊
        return HandleFragmentBackUtil.handleBackPress(this);
    }

}
