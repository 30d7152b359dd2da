/*
 * Reuses the activity_text_page layout to show a fixed title and a content line built from the
 * app_name string and BuildConfig.VERSION_NAME; the back icon closes the screen.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.R;

/**
 * 关于我们：应用名称和版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_title, tv_content and iv_back. A missing id makes
        // findViewById return null, and the next call then throws NullPointerException. The
        // content shows the app name, a line break, then V followed by the version name.
        setContentView(R.layout.activity_text_page);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + "\nV" + BuildConfig.VERSION_NAME);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
