/*
 * Hosts two tabs of LiveDocAlbumDownloadingFragment pages, one made with newInstance(true) and one
 * with newInstance(), and a title-bar button that flips an edit flag. Each flip relabels the
 * button and posts a LiveDocEditBus carrying the new flag on the default EventBus, for whatever
 * subscribers are registered there.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveCenterPageAdapter;
import com.pribetia.livecenter.event.LiveDocEditBus;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.fragment.LiveDocAlbumDownloadingFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

/**
 * 我的课件: the albums with downloaded docs (已下载) and with docs still downloading (下载中). "编辑"
 * switches the lists into edit mode and back.
 */
public class LiveDocDownloadAlbumActivity extends BaseActivity {
    private TextView tvEdit;
    /**
     * Starts false, so the first tap on the button enters edit mode.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_doc_download_album);
        setStatusBarFontIconDark(true);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.ll_title_bar));
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.vp_album);
        // Page order decides the labels below: the newInstance(true) page is tab 0 (已下载), the
        // other is tab 1 (下载中).
        pager.setAdapter(new LiveCenterPageAdapter(getSupportFragmentManager(), Arrays.asList(
                LiveDocAlbumDownloadingFragment.newInstance(true), LiveDocAlbumDownloadingFragment.newInstance())));
        TabLayout tabs = (TabLayout) findViewById(R.id.tl_album);
        tabs.setupWithViewPager(pager);
        // setupWithViewPager rebuilds the tabs from the two pages and replaces their titles, so
        // the texts are set afterwards to stick; getTabAt(1) relies on there being two pages.
        tabs.getTabAt(0).setText("已下载");
        tabs.getTabAt(1).setText("下载中");
    }

    /**
     * Turns edit mode on or off and tells the list.
     */
    public void edit() {
        isEdit = !isEdit;
        tvEdit.setText(isEdit ? "取消" : "编辑");
        EventBus.getDefault().post(new LiveDocEditBus(isEdit));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveDocDownloadAlbumActivity.class));
    }
}
