/*
 * Shows a screen that plays one audio file. A caller opens it through start with a path and a
 * title, onCreate inflates the layout and binds the views, and initView puts the title in the
 * header and hands a non-empty path to the AudioView. The back button closes the screen.
 */
package com.pribetia.xtyk.m_homework.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.xtyk.widget.AudioView;

import java.io.File;

public class AudioPlayActivity extends BaseActivity {
    public static final String TITLE = "title";
    public static final String PATH = "path";
    public static final String FILE = "file";
    private File file;
    private String path;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.m_audio_view)
    AudioView mAudioView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play);
        // Binding has to run before initView, which reads tvTitle and mAudioView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(getIntent().getStringExtra(TITLE));
        path = getIntent().getStringExtra(PATH);
        // A null or empty path leaves the AudioView uninitialized, so the screen then shows only
        // the title.
        if (!TextUtils.isEmpty(path)) {
            // The listener ignores every playTime and isChange callback, so nothing on this screen
            // follows playback progress.
            mAudioView.init(0, path, false, new AudioView.OnPlayListener() {
                @Override
                public void notify(int playTime, boolean isChange) {

                }
            });
        }
    }

    /**
     * Only PATH and TITLE go into the intent; these are the two keys initView reads back.
     */
    public static void start(Context context, String path, String title) {
        Intent intent = new Intent(context, AudioPlayActivity.class);
        intent.putExtra(PATH, path);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
