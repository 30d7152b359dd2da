/*
 * Shows the help text from R.string.help_content in the shared text-page layout, titled 帮助, with a
 * back icon that closes it.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribetia.xtyk.R;

/**
 * 帮助：常见问题说明
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same text-page layout also serves the network diagnosis screen, so title and content
        // are set in code.
        setContentView(R.layout.activity_text_page);
        ((TextView) findViewById(R.id.tv_title)).setText("帮助");
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.help_content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
