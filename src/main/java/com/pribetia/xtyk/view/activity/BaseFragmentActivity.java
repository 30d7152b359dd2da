/*
 * An AppCompat base activity that logs the concrete subclass's name on creation and lets
 * subclasses switch the status-bar text and icons between dark and light.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

/**
 * 以Fragment为主体的Activity基类
 */
public class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCanonicalName returns null for anonymous or local subclasses, so the log then reads
        // "onCreate: null".
        Log.e("当前类名", "onCreate: " + getClass().getCanonicalName());
    }

    /**
     * 设置状态栏文字、图标为深色（浅色背景时使用）
     */
    public void setStatusBarFontIconDark(boolean dark) {
        // The light-status-bar flag exists only from API 23, so earlier devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT < 23) return;
        View decorView = getWindow().getDecorView();
        // Starts from the current flags and changes only the light-status-bar bit, so other system
        // UI flags stay as they are.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
