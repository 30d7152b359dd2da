/*
 * Builds the order screen. Three order-list fragments go into a ViewPager through
 * CoursePageAdapter, paired by position with three tab titles, and the TabLayout is then bound to
 * that pager. The back button only finishes the activity.
 */
package com.pribetia.study.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pribetia.study.R;
import com.pribetia.study.adapter.CoursePageAdapter;
import com.pribetia.study.base.BaseActivity;
import com.pribetia.study.views.fragment.ColseOrderFragment;
import com.pribetia.study.views.fragment.ObligationFragment;
import com.pribetia.study.views.fragment.PayedFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My live-course orders in three tabs: waiting for payment, paid and closed.
 */
public class MyOrderActivity extends BaseActivity {

    /**
     * Needs no extras. A Context that is not an Activity may need the platform's new-task flag
     * before it can start this screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyOrderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_my_order);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty time range asks for the orders of any time.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ObligationFragment.newInstance("", ""));
        fragments.add(PayedFragment.newInstance("", ""));
        fragments.add(ColseOrderFragment.newInstance("", ""));
        ViewPager viewPager = findViewById(R.id.vp_order);
        // Fragments and titles are matched by index, so a new tab needs an entry in both lists at
        // the same position. The tab layout is bound after the adapter is set, so its tabs take
        // their titles from that adapter.
        viewPager.setAdapter(new CoursePageAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("待付款", "已付款", "已关闭")));
        ((TabLayout) findViewById(R.id.tl_order)).setupWithViewPager(viewPager);
    }
}
