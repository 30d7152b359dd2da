/*
 * Builds a bottom action list from beans, one text row per bean with its icon on the left. Each
 * row's click first dismisses the dialog and then passes that bean to the listener. The dialog
 * uses the default theme, and its layout is fixed when it is constructed.
 */
package com.pribetia.xtyk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.xtyk.bean.CommonPopDialogBean;

import java.util.List;

/**
 * 底部弹出的操作列表，每项为图标加文字，点击后关闭并回调该项。
 */
public class CommonPopDialog extends Dialog {

    public interface OnItemClickListener {
        void onClick(CommonPopDialogBean bean);
    }

    /**
     * Unlike the other dialogs here, no theme id is passed, so the context's default dialog theme
     * applies.
     */
    public CommonPopDialog(Context context, List<CommonPopDialogBean> beans, final OnItemClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        for (final CommonPopDialogBean bean : beans) {
            TextView item = new TextView(context);
            item.setText(bean.getTitle());
            item.setTextColor(Color.parseColor("#333333"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setGravity(Gravity.CENTER_VERTICAL);
            // The icon goes in the left slot at its intrinsic size; an id of 0 leaves the row with
            // no icon.
            item.setCompoundDrawablesWithIntrinsicBounds(bean.getIconId(), 0, 0, 0);
            item.setCompoundDrawablePadding(padding);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is already dismissed by the time the listener runs, so the
                    // listener can open another dialog without this one still showing.
                    dismiss();
                    if (listener != null) listener.onClick(bean);
                }
            });
            content.addView(item);
        }
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
