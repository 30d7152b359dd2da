/*
 * Shows the detail screen of a live-centre activity; start puts the status number in the intent,
 * and getStatusText turns it into one of three Chinese labels.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;

/**
 * 活动详情: the live centre activity and its state (0 not started, 1 going on, else ended).
 */
public class LiveActivityDetailActivity extends BaseActivity {
    /**
     * Extra key shared by start and onCreate; both must use it for the status to arrive.
     */
    private static final String STATUS = "status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_activity_detail);
        setStatusBarFontIconDark(true);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.ll_title_bar));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra reads as 0, so opening the screen without start shows 活动未开始.
        int status = getIntent().getIntExtra(STATUS, 0);
        ((TextView) findViewById(R.id.tv_activity_status)).setText(getStatusText(status));
    }

    static String getStatusText(int status) {
        switch (status) {
            case 0:
                return "活动未开始";
            case 1:
                return "活动进行中";
            // Every value other than 0 and 1 falls here, so 2 or -1 both show 活动已结束.
            default:
                return "活动已结束";
        }
    }

    public static void start(Context context, int status) {
        Intent intent = new Intent(context, LiveActivityDetailActivity.class);
        intent.putExtra(STATUS, status);
        context.startActivity(intent);
    }
}
