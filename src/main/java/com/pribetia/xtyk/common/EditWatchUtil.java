/*
 * Adds one shared TextWatcher to every field passed in. After each edit of any field it rechecks
 * all of them and passes the result to the listener, if one is set.
 */
package com.pribetia.xtyk.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a form's fields and tells the listener, on every change, whether all of them are
 * filled (blank text counts as empty).
 */
public class EditWatchUtil {

    public interface OnCompleteListener {
        void isComplete(boolean isComplete);
    }

    private final EditText[] editTexts;
    private OnCompleteListener onCompleteListener;

    public EditWatchUtil(EditText... editTexts) {
        this.editTexts = editTexts;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs once the edit is applied, so the check sees the field's
                // new text.
                notifyComplete();
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * Returns this for chaining. The listener is first called on the next edit, not here.
     */
    public EditWatchUtil setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        return this;
    }

    /**
     * Text is trimmed first, so a field holding only spaces counts as empty. With no fields at all
     * the result is true.
     */
    boolean isAllFilled() {
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    private void notifyComplete() {
        if (onCompleteListener != null) {
            onCompleteListener.isComplete(isAllFilled());
        }
    }
}
