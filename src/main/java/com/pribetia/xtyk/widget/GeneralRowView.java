/*
 * Shows a GeneralRowDescripter as a row inflated from general_row into this view itself.
 * notifyDataChanged copies the title and content into the two text views. When hasAction is set,
 * it makes the row clickable with a selector background. A click reports the descriptor's rowId to
 * the listener inherited from BaseRowView.
 */
package com.pribetia.xtyk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pribetia.xtyk.R;

public class GeneralRowView extends BaseRowView<GeneralRowDescripter>
        implements View.OnClickListener {
    private TextView mTitleRow;
    private TextView mContentRow;
    private Context context;

    public GeneralRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Each constructor calls init so the text views exist before notifyDataChanged uses them.
        init();
    }

    public GeneralRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GeneralRowView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    @Override
    public void notifyDataChanged(GeneralRowDescripter descripter) {
        descriptor = descripter;
        if (descriptor != null) {
            // A null title or content leaves the text already shown in place.
            if (descripter.mTitle != null) {
                mTitleRow.setText(descripter.mTitle);
            }
            if (descripter.mContent != null) {
                mContentRow.setText(descripter.mContent);
            }
            if (descripter.hasAction) {
                setOnClickListener(this);
                setBackgroundResource(R.drawable.widget_general_row_selector);
            } else {
                setBackgroundColor(Color.WHITE);
            }
        }
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.general_row, this);
        mTitleRow = findViewById(R.id.row_title);
        mContentRow = findViewById(R.id.row_content);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks do nothing.
        if (listener != null) {
            listener.onRowChanged(((GeneralRowDescripter) descriptor).rowId);
        }
    }
}
