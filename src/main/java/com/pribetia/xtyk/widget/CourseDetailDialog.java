/*
 * Parses a JSON object string and shows each key and value as its own text line in a scroll view.
 * If the string does not parse as a JSON object, the raw string is shown as a single line instead.
 * A tap on the content or outside the dialog closes it.
 */
package com.pribetia.xtyk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 课程任务详情：网页传来的任务信息（JSON 对象），每个字段一行，点击任意处关闭。
 */
public class CourseDetailDialog extends Dialog {

    public CourseDetailDialog(Context context, String json, int themeResId) {
        super(context, themeResId);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        try {
            // A JSONException here, for example from text that is not a JSON object, falls through
            // to showing the raw string.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // opt returns the value as stored, so a nested object or array is printed as its
                // JSON text, for example "tags：[1,2]".
                content.addView(newLine(context, key + "：" + object.opt(key)));
            }
        } catch (JSONException e) {
            content.addView(newLine(context, json));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        // The listener is on the inner layout, so only taps on the text area close the dialog;
        // outside taps are handled by setCanceledOnTouchOutside.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(scrollView);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Builds one plain line of dark grey 15sp text; each call returns a new view.
     */
    private static TextView newLine(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return textView;
    }
}
