/*
 * Builds a bottom-sheet style dialog from MenuItem records collected by BottomMenuBuilder. build
 * hands the builder's own list to a new dialog. onCreateDialog turns each record into a centered
 * text row in insertion order and then adds a cancel row. Tapping a row runs the item's listener
 * and then dismisses only for enabled items; show adds the fragment under a fixed tag.
 */
package com.pribetia.xtyk.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的菜单列表，最后一项为“取消”。不可用的项只响应自己的点击，不关闭菜单。
 */
public class BottomMenuListDialog extends DialogFragment {
    /**
     * Fragment tag passed by show; every instance uses the same tag.
     */
    private static final String TAG = "BottomMenuListDialog";
    /**
     * Set by build; with no items added, the dialog contains only the cancel row.
     */
    private List<MenuItem> items = new ArrayList<>();

    private static class MenuItem {
        String text;
        int textColor;
        boolean enabled;
        View.OnClickListener listener;
    }

    public static class BottomMenuBuilder {
        private final List<MenuItem> items = new ArrayList<>();

        public BottomMenuBuilder addItem(String text, int textColor, boolean enabled, View.OnClickListener listener) {
            MenuItem item = new MenuItem();
            item.text = text;
            item.textColor = textColor;
            item.enabled = enabled;
            item.listener = listener;
            items.add(item);
            return this;
        }

        public BottomMenuListDialog build() {
            BottomMenuListDialog dialog = new BottomMenuListDialog();
            // The list is handed over without copying, so items added to the builder later also
            // appear if they are added before the dialog is created.
            dialog.items = items;
            return dialog;
        }
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (final MenuItem item : items) {
            TextView textView = newItemView(item.text, item.textColor);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismissal, so it still sees the dialog showing; a
                    // null listener is skipped.
                    if (item.listener != null) item.listener.onClick(v);
                    if (item.enabled) dismiss();
                }
            });
            content.addView(textView);
        }
        // Always added last and always dismisses, whatever the items above are.
        TextView cancel = newItemView("取消", Color.parseColor("#999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the white
            // content column sit flush at the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView newItemView(String text, int color) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 14 dp is converted to pixels with the screen density, giving 28 px at density 2.0; the
        // text size stays in sp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
