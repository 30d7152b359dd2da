/*
 * Full-width dialog at the bottom of the screen with one text field and a send button. Send trims
 * the text, rejects empty input with a toast, and otherwise hands the text to the registered
 * OnInputCallBack without closing. The caller closes the dialog itself, for example after a
 * successful save, using hideSoftInput, clearContent and dismiss. Every dismissal, whatever its
 * cause, is reported through onDismiss.
 */
package com.pribetia.resourcecenter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetia.resourcecenter.R;

/**
 * 底部的输入框：点发送把文字交给 OnInputCallBack.onInput，关闭时调 onDismiss
 */
public class CommonInputDialog extends Dialog {
    private EditText etInput;
    private OnInputCallBack callBack;

    public interface OnInputCallBack {
        void onInput(String text);

        void onDismiss();
    }

    public CommonInputDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.resourcecenter_dialog_common_input);
        etInput = findViewById(R.id.et_input);
        TextView tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so whitespace-only input counts as empty
                // and the callback receives the trimmed text.
                String text = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without a callback, the text is dropped and the dialog stays open.
                if (callBack != null) {
                    callBack.onInput(text);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });
        // Window attributes are changed after setContentView so the dialog spans the screen width
        // and sits on the bottom edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        // Asks for the keyboard to be shown when the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setCallBack(OnInputCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Flags of 0 hide the keyboard however it was shown.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
    }

    public void clearContent() {
        // Clears only the text and leaves the dialog open or closed as it was.
        etInput.setText("");
    }
}
