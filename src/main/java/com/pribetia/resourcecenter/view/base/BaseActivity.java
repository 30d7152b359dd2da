/*
 * Base for resource-center activities. On Lollipop and later, onCreate makes the status bar
 * transparent and lays content out beneath it, so subclasses must pad their top views themselves,
 * for example with StatusBarUtil. An opt-in switch makes dispatchTouchEvent hide the soft keyboard
 * when a touch lands outside the focused EditText. It also offers short toasts and one reused
 * loading dialog that cannot be cancelled.
 */
package com.pribetia.resourcecenter.view.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 资源中心页面的基类：透明状态栏（内容画到状态栏下面，顶部 View 用 StatusBarUtil 让位）、
 * 提示、加载框和软键盘
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate, for subclasses that need a Context.
     */
    protected Context mContext;
    private ProgressDialog loadingDialog;
    private boolean keyboardAutoHide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets content extend behind the visible status bar. LAYOUT_STABLE
            // keeps the layout insets steady when the system bars change.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 状态栏文字和图标用深色（浅色背景时）
     */
    protected void setStatusBarFontIconDark(boolean dark) {
        // The light-status-bar flag exists only from Marshmallow. Earlier versions keep the
        // default icon color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // The current flags are read and only the light-status-bar bit is toggled, so the layout
        // flags set in onCreate survive.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 点到输入框以外时收起软键盘
     */
    protected void setKeyboardAutoHide(boolean autoHide) {
        keyboardAutoHide = autoHide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only when the switch is on and only on ACTION_DOWN, so once per gesture.
        // The event is still passed on afterwards, so the touched view receives it as usual.
        if (keyboardAutoHide && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                int[] location = new int[2];
                focus.getLocationOnScreen(location);
                // The bounds are inclusive screen coordinates. For example, a field at (0,100)
                // that is 300 wide and 50 tall counts a raw touch at (300,150) as inside.
                boolean inside = ev.getRawX() >= location[0] && ev.getRawX() <= location[0] + focus.getWidth()
                        && ev.getRawY() >= location[1] && ev.getRawY() <= location[1] + focus.getHeight();
                if (!inside) {
                    hideSoftInput(focus.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void hideSoftInput(IBinder token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a window token or an input manager there is nothing to hide.
        if (token != null && imm != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void shortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void netErrorToast() {
        shortToast("网络异常，请稍后再试");
    }

    protected void showLoadingDialog() {
        // The dialog is created on first use and reused after that. Because it is not cancellable,
        // Back does not close it, so each show needs a matching dismissLoadingDialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
