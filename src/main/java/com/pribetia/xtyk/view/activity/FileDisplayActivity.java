/*
 * Shows a local file in a SuperFileView: start builds the intent with the path extra, and onCreate
 * hands the matching File to the view.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.SuperFileView;

import java.io.File;

/**
 * 本地文件浏览，extras 的 path 为文件路径
 */
public class FileDisplayActivity extends BaseActivity {
    private static final String PATH = "path";
    @BindView(R.id.sfv_file_reader)
    SuperFileView mSuperFileView;

    public static void start(Context context, String path) {
        context.startActivity(new Intent(context, FileDisplayActivity.class).putExtra(PATH, path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        // Binding must follow setContentView, since mSuperFileView is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        String path = getIntent().getStringExtra(PATH);
        // Without a path extra, the view is given null instead of a File.
        mSuperFileView.displayFile(path == null ? null : new File(path));
    }
}
