/*
 * Shows a bottom text box that opens with the keyboard requested. Send trims the text and forwards
 * it only when it is non-empty, and every dismissal is also reported to the callback. Sending does
 * not change the dialog, so the text and the keyboard stay until clearContent, hideSoftInput or
 * dismiss is called.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.pribetia.livecenter.R;

/**
 * Bottom input for a comment or a reply. The text is handed to the callback on send; the caller
 * clears and closes the dialog once the comment is saved.
 */
public class CommonInputDialog extends Dialog {
    private EditText etContent;
    /**
     * The callback may be null. Send and dismiss both check for it, so without a callback, sending
     * non-empty text does nothing.
     */
    private OnInputCallBack callBack;

    public interface OnInputCallBack {
        void onInput(String content);

        void onDismiss();
    }

    public CommonInputDialog(Context context) {
        this(context, R.layout.live_dialog_common_input);
    }

    /**
     * The given layout must contain et_content and tv_send, or setup fails here on a null view.
     */
    public CommonInputDialog(Context context, int layoutResId) {
        super(context, R.style.live_common_dialog_style);
        setContentView(layoutResId);
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input of only spaces counts as empty and shows the
                // prompt. The callback receives the trimmed text.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                } else if (callBack != null) {
                    callBack.onInput(content);
                }
            }
        });
        // This runs on every close, whether the caller dismisses the dialog or the back key
        // cancels it.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
        // Asks for the keyboard to appear as soon as the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setCallBack(OnInputCallBack callBack) {
        this.callBack = callBack;
    }

    public void clearContent() {
        etContent.setText("");
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the text box's window token, and a flags value of 0 adds no extra conditions to
        // hiding.
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }
}
