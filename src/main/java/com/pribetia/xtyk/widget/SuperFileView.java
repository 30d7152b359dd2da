/*
 * Shows a file inside a scrolling text area. Files with a text extension are read and shown as
 * text, any other existing file is summed up by its name and size, and a missing file gets a
 * message. The constructor builds the ScrollView and TextView once, and each displayFile call
 * replaces the text shown.
 */
package com.pribetia.xtyk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件浏览（plain stand-in for the document reader engine, which is not available here):
 * 文本文件显示其内容，其他文件显示文件名和大小。
 */
public class SuperFileView extends FrameLayout {
    private static final int MAX_TEXT_LENGTH = 100000;
    private final TextView tvContent;

    public SuperFileView(Context context) {
        this(context, null);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scrollView = new ScrollView(context);
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setPadding(24, 24, 24, 24);
        scrollView.addView(tvContent);
        addView(scrollView);
    }

    public void displayFile(File file) {
        if (file == null || !file.exists()) {
            tvContent.setText("文件不存在");
            return;
        }
        // Lower-casing makes the extension test ignore case, so NOTES.TXT is read as text too.
        String name = file.getName().toLowerCase();
        if (name.endsWith(".txt") || name.endsWith(".json") || name.endsWith(".xml") || name.endsWith(".html")) {
            StringBuilder builder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
                String line;
                // The limit is checked after each line is read, so the text can end up to one line
                // past MAX_TEXT_LENGTH characters, and the line read once the limit is reached is
                // dropped.
                while ((line = reader.readLine()) != null && builder.length() < MAX_TEXT_LENGTH) {
                    builder.append(line).append('\n');
                }
                tvContent.setText(builder.toString());
            } catch (IOException e) {
                tvContent.setText("文件无法打开：" + file.getName());
            }
        } else {
            // Integer division rounds down: 1500 bytes shows as 1 KB and anything under 1024 bytes
            // as 0 KB.
            tvContent.setText(file.getName() + "\n" + (file.length() / 1024) + " KB");
        }
    }

}
