/*
 * Shows the user's points fetched by MyPointIndexPresenter, which reports back through reLoadPoint
 * or onFail. Leaving by the back icon or the back key returns RESULT_OK, so the caller can refresh
 * its points.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.presenter.MyPointIndexPresenter;
import com.pribetia.xtyk.view.interface4view.IMyPointIndexView;

/**
 * 我的积分：显示当前积分，返回时以 RESULT_OK 通知调用页刷新积分
 */
public class MyPointIndexActivity extends BaseActivity implements IMyPointIndexView {
    private TextView tvPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point_index);
        tvPoints = (TextView) findViewById(R.id.tv_points);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the icon sets the same result as the back key.
                onBackPressed();
            }
        });
        new MyPointIndexPresenter(this, this).getPoint(this);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive it.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void reLoadPoint(String point) {
        tvPoints.setText(point);
    }

    @Override
    public void onFail() {
        netErrorToast();
    }
}
