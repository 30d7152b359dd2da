/*
 * Builds a bottom dialog with a title followed by one clickable text row per subject, all inside a
 * scroll view so a long list can scroll. Each row's click handler captures its own subject object,
 * passes it to the listener and then closes the dialog. An empty list leaves only the title.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.pribetia.xtyk.bean.SubjectFilterEntity;

import java.util.List;

/**
 * 选择学科：列出学科，点击一项即回调并关闭。
 */
public class ChooseSubjectDialog extends Dialog {

    public interface OnChooseListener {
        void choose(SubjectFilterEntity.DataBean data);
    }

    /**
     * Rows are built once from datas here; changing the list afterwards does not change the
     * dialog.
     */
    public ChooseSubjectDialog(Context context, int themeResId, List<SubjectFilterEntity.DataBean> datas, final OnChooseListener listener) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        TextView title = new TextView(context);
        title.setText("选择学科");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#333333"));
        title.setPadding(padding, padding, padding, padding);
        content.addView(title);
        // Each iteration's data is final, so every row's click listener keeps the subject for that
        // row rather than the last one in the loop.
        for (final SubjectFilterEntity.DataBean data : datas) {
            TextView item = new TextView(context);
            item.setText(data.getName());
            item.setTextColor(Color.parseColor("#666666"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; when it is null a tap still closes the dialog.
                    if (listener != null) listener.choose(data);
                    dismiss();
                }
            });
            content.addView(item);
        }
        // The whole content, title included, is placed in the scroll view, so the title scrolls
        // away with the rows.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        setContentView(scrollView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, height wrapping the content, and the gravity above pins the dialog to
            // the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
