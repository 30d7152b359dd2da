package com.pribetia.study.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Base of the study screens: the live centre's screen base (context, toasts, loading dialog,
 * status-bar icons), and hiding the keyboard on a touch outside the focused text field.
 */
public class BaseActivity extends com.pribetia.livecenter.view.activity.base.BaseActivity {
    private boolean keyboardAutoHide;

    protected void setKeyboardAutoHide(boolean autoHide) {
        keyboardAutoHide = autoHide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        if (keyboardAutoHide && ev.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
            int[] location = new int[2];
            focus.getLocationOnScreen(location);
            if (ev.getRawX() < location[0] || ev.getRawX() > location[0] + focus.getWidth()
                    || ev.getRawY() < location[1] || ev.getRawY() > location[1] + focus.getHeight()) {
                hideSoftInput(focus.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
