/*
 * Shows message lists in a tab layout over a view pager with two MessageListFragment pages, one
 * built for "teacher" and one for "classmate"; the back area closes the screen.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.MyMsgFragmentPagerAdapter;
import com.pribetia.xtyk.view.fragment.MessageListFragment;
import com.pribetia.xtyk.view.fragment.SystemMsgFragment;

public class MyMsgActivity extends BaseFragmentActivity {
    @BindView(R.id.rl_myMsg_back)
    RelativeLayout rlBack;
    @BindView(R.id.tl_myMSG)
    TabLayout tlMyMSG;
    @BindView(R.id.vp_myMSG)
    ViewPager vpMyMSG;
    private Fragment[] fragments;
    SystemMsgFragment msgSystemMSG;
    public boolean isRlChecked;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage);
        // Views must be bound before initMSGTab, which uses vpMyMSG and tlMyMSG.
        ButterKnife.bind(this);
        initMSGTab();
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIntent();
                finish();
            }
        });
    }

    public void initMSGTab(){
        this.fragments = new Fragment[2];
        // The array order is the page order, so index 0 is the teacher page and index 1 the
        // classmate page.
        this.fragments[0] = MessageListFragment.newInstance("teacher");
        this.fragments[1] = MessageListFragment.newInstance("classmate");
        MyMsgFragmentPagerAdapter adapter = new MyMsgFragmentPagerAdapter(getSupportFragmentManager(),this,fragments);
        vpMyMSG.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and keeps tab selection and paging
        // in step.
        tlMyMSG.setupWithViewPager(vpMyMSG);
    }

}
