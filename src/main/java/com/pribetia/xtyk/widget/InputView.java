/*
 * A horizontal bar with an edit text and a send button. Send passes the current text to the
 * callback but does not clear or hide the bar, so clearContent and setInputVisible are left to the
 * caller. setInputVisible ties the bar's visibility to the soft keyboard and reports every hide to
 * the callback.
 */
package com.pribetia.xtyk.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面底部的输入栏：网页请求输入时显示，点击发送把内容交给回调。
 */
public class InputView extends LinearLayout {
    private EditText etContent;
    private TextView tvSend;
    /**
     * Optional; when null, send and hide still work but nobody is told.
     */
    private OnInputCallBack callBack;

    public interface OnInputCallBack {
        void onInput(String input);

        void onDismiss();
    }

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
        etContent = new EditText(context);
        etContent.setHint("请输入内容");
        // Width 0 and weight 1 let the edit text fill whatever space the send button leaves.
        addView(etContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvSend = new TextView(context);
        tvSend.setText("发送");
        tvSend.setTextColor(Color.WHITE);
        tvSend.setBackgroundColor(Color.parseColor("#3F9AF3"));
        tvSend.setPadding(dp(12), dp(6), dp(12), dp(6));
        LayoutParams sendParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sendParams.leftMargin = padding;
        addView(tvSend, sendParams);
        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onInput(getInput());
                }
            }
        });
    }

    /**
     * Converts dp to whole pixels, truncating, for example dp(8) at density 2.0 gives 16.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setCallBack(OnInputCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 显示时弹出软键盘，隐藏时收起软键盘并通知回调
     */
    public void setInputVisible(int visibility) {
        setVisibility(visibility);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The edit text needs focus before showSoftInput, or the keyboard has no view to attach
        // to.
        if (visibility == VISIBLE) {
            etContent.requestFocus();
            if (imm != null) imm.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);
        } else {
            if (imm != null) imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
            // This runs for both INVISIBLE and GONE, and on every such call, even if the bar was
            // already hidden.
            if (callBack != null) callBack.onDismiss();
        }
    }

    /**
     * Replaces any earlier input filters with a single limit of maxLength characters.
     */
    public void setContentMaxEms(int maxLength) {
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public String getInput() {
        return etContent.getText().toString();
    }

    public void clearContent() {
        etContent.setText("");
    }
}
