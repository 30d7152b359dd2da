/*
 * Base activity with shared helpers: a context field, a reused short toast, a loading dialog that
 * replaces any one already shown, a settings-prompt dialog, status-bar icon tint, hiding the soft
 * keyboard on a tap outside the focused field, and keyboard show/hide detection by layout height.
 * Keyboard detection registers one global-layout listener on the decor view when the first
 * listener is added, then fans each change out to every added listener. onDestroy removes that
 * listener, clears the list and dismisses the dialog, so a subclass overriding onDestroy must call
 * super.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有Activity类的基类
 */
public class BaseActivity extends AppCompatActivity {
    //保存当前Activity上下文的变量
    protected Context mContext;
    //加载dialog
    protected MaterialDialog loadingDialog;
    //软键盘状态监听
    protected OnSoftKeyboardStateChangedListener mKeyboardListener;
    /**
     * Reused so that quick repeated shortToast calls update one toast instead of queueing many.
     */
    private Toast mToast;
    /**
     * Off by default; dispatchTouchEvent ignores touches for hiding until it is enabled.
     */
    private boolean keyboardAutoHide;
    /**
     * Callbacks run in the order listeners were added. It is a list, so a listener added twice is
     * called twice.
     */
    private final List<OnSoftKeyboardStateChangedListener> keyboardListeners = new ArrayList<>();
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * Last state reported to listeners. It starts false, so the first callback fires only when the
     * keyboard first appears.
     */
    private boolean isKeyboardShown;
    //页面已关闭，异步回调不再跳转
    protected boolean finished;

    /**
     * 软键盘显示、隐藏的监听
     */
    public interface OnSoftKeyboardStateChangedListener {
        /**
         * keyboardHeight is 0 whenever isKeyboardShown is false.
         */
        void OnSoftKeyboardStateChanged(boolean isKeyboardShown, int keyboardHeight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Log.e("当前类名", "onCreate: " + getClass().getCanonicalName());
    }

    /**
     * 设置状态栏文字、图标为深色（浅色背景时使用）
     */
    public void setStatusBarFontIconDark(boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so below that the call does
        // nothing.
        if (Build.VERSION.SDK_INT < 23) return;
        View decorView = getWindow().getDecorView();
        // Starts from the current flags so other system-UI bits are kept and only the
        // light-status-bar bit changes.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 点击输入框以外的区域时自动隐藏软键盘
     */
    public void setKeyboardAutoHide(boolean autoHide) {
        keyboardAutoHide = autoHide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, so the move and up events of the same gesture do not trigger
        // it again.
        if (keyboardAutoHide && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                // Both the visible rect and getRawX/getRawY are in screen coordinates. For a field
                // spanning y 100–200, a tap at y 500 falls outside it and hides the keyboard.
                focus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    hideSoftInput(focus.getWindowToken());
                    // Clears focus so the field no longer holds the cursor once the keyboard is
                    // gone.
                    focus.clearFocus();
                }
            }
        }
        // The touch is still dispatched, so the tapped view receives it as well.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 收起软键盘
     */
    public void hideSoftInput(IBinder token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * 添加软键盘状态监听，布局高度变化超过屏幕的四分之一时视为软键盘弹出
     */
    public void addSoftKeyboardChangedListener(OnSoftKeyboardStateChangedListener listener) {
        // A null listener is ignored rather than stored.
        if (listener == null) return;
        keyboardListeners.add(listener);
        // The layout listener is created only once; later calls just join the list.
        if (keyboardLayoutListener != null) return;
        final View decorView = getWindow().getDecorView();
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = decorView.getRootView().getHeight();
                // Height lost below the visible frame. For a root of 1920 and a visible bottom of
                // 1100, that gives 820, above 1920/4 = 480, so the keyboard counts as shown. A
                // 120-high navigation bar gives 120 and counts as hidden.
                int keyboardHeight = screenHeight - rect.bottom;
                boolean shown = keyboardHeight > screenHeight / 4;
                // Listeners hear only changes, not every layout pass.
                if (shown != isKeyboardShown) {
                    isKeyboardShown = shown;
                    // Iterates over a copy so a listener may remove itself during the callback
                    // without a ConcurrentModificationException.
                    for (OnSoftKeyboardStateChangedListener l : new ArrayList<>(keyboardListeners)) {
                        l.OnSoftKeyboardStateChanged(shown, shown ? keyboardHeight : 0);
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    public void removeSoftKeyboardChangedListener(OnSoftKeyboardStateChangedListener listener) {
        // Removing the last listener leaves the layout listener registered until onDestroy.
        keyboardListeners.remove(listener);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the decor view stops calling into this activity.
        if (keyboardLayoutListener != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }
        keyboardListeners.clear();
        // The dialog is dismissed here so it is not left attached to the window of a destroyed
        // activity.
        dismissLoadingDialog();
        super.onDestroy();
    }

    //短暂弹出
    public void shortToast(String msg) {
        if (mToast == null) {
            // Uses the application context so the reused toast does not keep this activity alive.
            mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    //长时间弹出
    public void longToast(String msg) {
        // A new toast is made on each call, unlike shortToast.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void netErrorToast() {
        Toast.makeText(getApplicationContext(), "连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载中弹窗
     */
    public void showLoadingDialog() {
        showLoadingDialog("加载中，请稍候");
    }

    /**
     * 显示加载中弹窗
     */
    public void showLoadingDialog(String loadingHint) {
        showLoadingDialog(loadingHint, false);
    }

    /**
     * 显示加载中弹窗，cancelable 为 true 时可按返回键取消
     */
    public void showLoadingDialog(String loadingHint, boolean cancelable) {
        // Any dialog already shown is dismissed first, and its reference is then overwritten by
        // the new one.
        dismissLoadingDialog();
        // Shows nothing once the activity is finishing, since a dialog needs a live window.
        if (isFinishing()) return;
        loadingDialog = new MaterialDialog.Builder(this)
                .content(loadingHint)
                .progress(true, 0)
                .cancelable(cancelable)
                .build();
        loadingDialog.show();
    }

    /**
     * 隐藏加载中弹窗
     */
    public void dismissLoadingDialog() {
        // Only a showing dialog is dismissed; the reference stays set afterwards, so a non-null
        // loadingDialog does not mean it is visible.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 权限被拒绝时的提示，可前往应用设置页开启
     */
    public void showMessageDialog(String message) {
        new MaterialDialog.Builder(this)
                .content(message)
                .positiveText("去设置")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Opens this app's details page in the system settings via a "package:"
                        // Uri with the app's own package name.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .show();
    }
}
