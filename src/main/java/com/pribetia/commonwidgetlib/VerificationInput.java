/*
 * Lays a transparent, cursorless EditText over a centred row of CODE_LENGTH boxes, so taps and
 * typing go to the EditText while the boxes mirror its characters. A length filter caps the text
 * at CODE_LENGTH. After each change, clearInput included, the TextWatcher redraws every box and
 * notifies the callback. getPhoneCode returns the raw text, and showSoftInput focuses the field
 * and asks for the keyboard.
 */
package com.pribetia.commonwidgetlib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.xtyk.R;

/**
 * Takes a code of CODE_LENGTH characters: each one typed shows in its own box, and the callback
 * hears after every change whether the code is complete.
 */
public class VerificationInput extends FrameLayout {

    /**
     * Sets both the number of boxes and the maximum text length.
     */
    public static final int CODE_LENGTH = 4;

    public interface InputCallback {
        void onInputStatusChange(boolean inputCompleted);
    }

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText editText;
    /**
     * Optional; while it is null, changes are shown but not reported.
     */
    private InputCallback inputCallback;

    public VerificationInput(Context context) {
        this(context, null);
    }

    public VerificationInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        // 40dp in pixels, for example 120 px at a density of 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setBackgroundResource(R.drawable.base_shape_verification_box);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // An eighth of the box size on each side, for example 15 px with 120 px boxes.
            params.setMargins(size / 8, 0, size / 8, 0);
            row.addView(boxes[i], params);
        }
        // The row is added first so that the EditText added later lies on top and receives the
        // touches.
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The typed text itself is invisible; the boxes show it.
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // Typed or pasted text longer than CODE_LENGTH is cut to its first CODE_LENGTH characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the text length are emptied, so "12" fills boxes 0 and 1 and
                    // clears 2 and 3.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCallback != null) {
                    // True only at exactly CODE_LENGTH characters; deleting one reports false
                    // again.
                    inputCallback.onInputStatusChange(s.length() == CODE_LENGTH);
                }
            }
        });
        // Filling the whole widget lets a tap anywhere on it focus the field.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    /** The code typed so far. */
    public String getPhoneCode() {
        return editText.getText().toString();
    }

    public void clearInput() {
        // Goes through the watcher, so the boxes clear and the callback hears false.
        editText.setText("");
    }

    public void showSoftInput() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
