package com.pribetia.base_widget.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.xtyk.R;

/**
 * An activity with a title bar (back, title, and an optional "more" button) above the layout of
 * the subclass. onCreate calls setUpContentView, setUpView and setUpData in this order.
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    protected Context mContext;

    private MaterialDialog loadingDialog;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setUpContentView();
        setUpView();
        setUpData(savedInstanceState);
    }

    protected abstract void setUpContentView();

    protected abstract void setUpView();

    protected abstract void setUpData(Bundle savedInstanceState);

    /** Called when the "more" button of the title bar is clicked. */
    protected void setMoreOnClick(View view) {
    }

    /**
     * @param showMore       shows the "more" button, as a word
     * @param titleBarColor  a colour resource for the title bar; 0 keeps the default
     */
    public void setContentView(int layoutResID, String title, boolean showMore, int titleBarColor) {
        setUpTitleBar(layoutResID, title, showMore, 0, 0, titleBarColor);
    }

    /** @param moreResId the image of the "more" button */
    public void setContentView(int layoutResID, String title, int moreResId, int titleBarColor) {
        setUpTitleBar(layoutResID, title, true, moreResId, 0, titleBarColor);
    }

    /** @param backResId the image of the back button, in place of the word */
    public void setContentView(int layoutResID, String title, int moreResId, int backResId, int titleBarColor) {
        setUpTitleBar(layoutResID, title, true, moreResId, backResId, titleBarColor);
    }

    private void setUpTitleBar(int layoutResID, String title, boolean showMore, int moreResId, int backResId, int titleBarColor) {
        super.setContentView(R.layout.base_activity_title);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_fl_content), true);
        tvTitle = (TextView) findViewById(R.id.base_tv_title);
        tvTitle.setText(title);
        if (titleBarColor != 0) {
            findViewById(R.id.base_rl_title_bar).setBackgroundResource(titleBarColor);
        }
        TextView tvBack = (TextView) findViewById(R.id.base_tv_back);
        setImage(tvBack, backResId);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tvMore = (TextView) findViewById(R.id.base_tv_more);
        tvMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
        setImage(tvMore, moreResId);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreOnClick(v);
            }
        });
    }

    private void setImage(TextView button, int resId) {
        if (resId != 0) {
            button.setText("");
            button.setBackgroundResource(resId);
        }
    }

    public void setUpTitle(String title) {
        tvTitle.setText(title);
    }

    public void shortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void netErrorToast() {
        shortToast("连接失败，请稍后再试");
    }

    public void showLoadingDialog() {
        dismissLoadingDialog();
        if (isFinishing()) return;
        loadingDialog = new MaterialDialog.Builder(this)
                .content(R.string.base_loading)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
