/*
 * Shows one local image full screen in a zoomable PhotoView, titled with the file's name. Callers
 * pass the path through start(), which stores it under FILE_PATH. onCreate reads it back and hands
 * it to BztImageLoader.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

/**
 * 图片预览页面
 */

public class CommonPicturePreviewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.photo_view)
    PhotoView photoView;

    private String filePath;

    public static final String FILE_PATH = "file_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_picture_preview);
        ButterKnife.bind(this);
        // The path comes only from the FILE_PATH extra that start() sets.
        filePath = getIntent().getStringExtra(FILE_PATH);
        File file = new File(filePath);
        // Only the last path segment is shown, so "/sdcard/pics/a.jpg" is titled "a.jpg".
        tvTitle.setText(file.getName());
        new BztImageLoader.Builder(mContext).into(photoView).build().load(filePath);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Preferred entry point, because it sets the one extra onCreate needs.
     */
    public static void start(Context context, String filePath) {
        Intent intent = new Intent(context, CommonPicturePreviewActivity.class);
        intent.putExtra(FILE_PATH, filePath);
        context.startActivity(intent);
    }
}
