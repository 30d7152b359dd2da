/*
 * Hosts the app's two bottom tabs, a course-selection fragment and a personal-info fragment, in a
 * FragmentTabHost that draws its pages into fl_content. onCreate binds the views, creates the main
 * presenter and then calls initView. initView reads the stored section code, starts the alarm
 * utility, fetches sensitive words, may show a maintenance Snackbar and builds the tabs. After
 * that a medal check runs, and its callbacks either show a medal dialog or go on to a Wx-bind
 * check, which may show a bind reminder. Back presses go to fragments first and otherwise use a
 * two-press exit.
 */
package com.pribetia.xtyk.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.utils.LiveCourseEnterUtils;
import com.pribetia.study.views.fragment.SelectCourseFragment;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.biz.retrofit.bizImpl.SensitiveWordBiz;
import com.pribetia.xtyk.common.AlarmManagerUtils;
import com.pribetia.xtyk.common.HandleFragmentBackUtil;
import com.pribetia.xtyk.presenter.CheckWxBindPresenter;
import com.pribetia.xtyk.presenter.MainPresenter;
import com.pribetia.xtyk.presenter.MyMedalPresenter;
import com.pribetia.xtyk.view.dialog.RemindMedalDialog;
import com.pribetia.xtyk.view.dialog.RemindWxBindDialog;
import com.pribetia.xtyk.view.fragment.MyInfoFragment;
import com.pribetia.xtyk.view.interface4view.ICheckWxBindView;
import com.pribetia.xtyk.view.interface4view.IMainView;
import com.pribetia.xtyk.view.interface4view.IMyMedalTypeView;
import com.pribetia.xtyk.view.interface4view.OnFragmentJumpListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用主引导页
 * <p>
 * 完成TabHost模块切换
 */
public class MainActivity extends BaseFragmentActivity implements IMainView, OnFragmentJumpListener, ICheckWxBindView, IMyMedalTypeView {
    public static final String IS_UPDATE_DIALOG_SHOWED = "is_update_dialog_showed";
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tabHost)
    FragmentTabHost tabHost;
    private LayoutInflater layoutInflater;
    private List<String> mTabTextList;
    private List<Integer> mMenuIconList;
    private MainPresenter mMainPresenter;
    /**
     * Filled from the stored section code in initView; falls back to 3 when parsing fails.
     */
    private int mySectionCode;
    /**
     * Static, so the first-press state is shared by all instances; it is set on the first Back
     * press and cleared by a timer 2000 ms later.
     */
    private static Boolean isExit = false;
    private Integer prepareMaintenance;
    private String prepareMessage;
    private List<Fragment> fragmentList;
    private boolean isUpdateDialogShowed;
    private SensitiveWordBiz sensitiveWordBiz;
    private MyMedalPresenter myMedalPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setStatusBarFontIconDark(true);
        ButterKnife.bind(this);
        mMainPresenter = new MainPresenter(this);
        initView();

        // The medal result starts the chain of startup dialogs: isSuccess and isFailed choose
        // between the medal dialog and the Wx-bind check.
        checkMyMedal();
    }

    private void initBindWxDialog() {
        CheckWxBindPresenter checkWxBindPresenter = new CheckWxBindPresenter(this, this);
        checkWxBindPresenter.checkWxBind();
    }

    private void checkMyMedal() {
        myMedalPresenter = new MyMedalPresenter(this, this);
        myMedalPresenter.getMedalType();
    }

    /**
     * Every listener here gets each touch event before normal view dispatch. Listeners only
     * observe events and cannot consume them, since super.dispatchTouchEvent always runs
     * afterwards.
     */
    private ArrayList<MainFragmentTouchEventListener> myTouchListeners = new ArrayList<>();

    private void initView() {
        try {
            // Integer.parseInt throws on a missing or non-numeric stored value, and the catch then
            // uses section 3.
            mySectionCode = Integer.parseInt(PreferencesUtils.getSectionCode(this));
        } catch (Exception e) {
            e.printStackTrace();
            mySectionCode = 3;
        }
        PreferencesUtils.getUserCode(this);
        //启动定时任务服务
        AlarmManagerUtils.init(MainActivity.this);

        getSensitiveWords();
        //正在准备停机维护
        try {
            // getIntExtra defaults to 0, so only an intent carrying 1 shows the Snackbar, which is
            // anchored to the first child of the content view.
            prepareMaintenance = getIntent().getIntExtra("prepareMaintenance", 0);
            prepareMessage = getIntent().getStringExtra("prepareMaintenanceMsg");
            if (prepareMaintenance == 1) {
                Snackbar.make(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0), prepareMessage, Snackbar.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutInflater = LayoutInflater.from(this);
        fragmentList = new ArrayList<>();
        // 添加数据
        fragmentList.add(SelectCourseFragment.newInstance());
        fragmentList.add(new MyInfoFragment());
        mTabTextList = new ArrayList<>();
        mTabTextList.add("学习");
        mTabTextList.add("我的");

        // setup must run before addTab. The host creates each tab's fragment from its class, so
        // the instances in fragmentList only supply a class.
        tabHost.setup(this, getSupportFragmentManager(), R.id.fl_content);
        int count = fragmentList.size();
        tabHost.getTabWidget().setDividerDrawable(R.color.col_transparent);
        // Index i pairs fragmentList, mTabTextList and mMenuIconList, so the three lists must keep
        // the same order and length; each tab's tag is its text.
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(mTabTextList.get(i)).setIndicator(getTabItemView(i));
            tabHost.addTab(tabSpec, fragmentList.get(i).getClass(), null);
            // The listener returns false, so the tab still receives the touch and switches as
            // usual.
            tabHost.getTabWidget().getChildAt(i).setOnTouchListener(new TabOnTouchListener());
        }
    }

    private void showMedalDialog(final int medalType){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RemindMedalDialog remindMedalDialog = new RemindMedalDialog(MainActivity.this, medalType);
                remindMedalDialog.show();
                // The dialog is shown first, then postCheckRecord is called on the medal
                // presenter.
                myMedalPresenter.postCheckRecord();
            }
        });
    }

    private void showRemindWxBindDialog(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RemindWxBindDialog remindWxBindDialog = new RemindWxBindDialog(MainActivity.this, tabHost);
                remindWxBindDialog.show();
            }
        });
    }

    class TabOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The icon animates only on finger release, not on press or move.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ImageView iv = (ImageView) v.findViewById(R.id.iv_tab);
                if (iv != null) {
                    animationScale(iv);
                }
            }
            return false;
        }
    }

    /**
     * 监听是否有直播跳转
     */
    private void checkLiveJump() {
        // A flag of 1 means a live jump is pending. It is reset to 0 after entering, so the jump
        // happens once.
        int liveCode = PreferencesUtils.getLiveJumpFlag(this);
        if (liveCode == 1) {
            LiveCourseEnterUtils.enterLiveCourseAlbum(this, PreferencesUtils.getLiveJumpLiveCode(this));
            PreferencesUtils.setLiveJumpFlag(this, 0);
        }
    }


    private void animationScale(View view) {
        // Both axes go 0.6 → 1.1 → 0.9 → 1.0 together over 400 ms. The icon pops, overshoots and
        // settles at normal size.
        ObjectAnimator animatorx = ObjectAnimator.ofFloat(view, "ScaleX", 0.6f, 1.1f, 0.9f, 1.0f);
        ObjectAnimator animatory = ObjectAnimator.ofFloat(view, "ScaleY", 0.6f, 1.1f, 0.9f, 1.0f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animatorx, animatory);
        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorSet.setDuration(400);
        mAnimatorSet.start();
    }

    private void getSensitiveWords() {
        sensitiveWordBiz = new SensitiveWordBiz(this);
        sensitiveWordBiz.getSensitiveWords();
    }

    private View getTabItemView(int index) {
        // The icon list is built on the first call; index 0 is study and index 1 is mine, matching
        // the tab text order.
        if (mMenuIconList == null) {
            mMenuIconList = new ArrayList<>();
            mMenuIconList.add(R.drawable.tab_main_study);
            mMenuIconList.add(R.drawable.tab_main_mine);
        }
        View view = layoutInflater.inflate(R.layout.item_main_activity_tab_primary, null);
        ImageView ivTab = (ImageView) view.findViewById(R.id.iv_tab);
        ivTab.setImageResource(mMenuIconList.get(index));
        TextView textView = (TextView) view.findViewById(R.id.tv_tab);
        textView.setText(mTabTextList.get(index));
        return view;
    }

    /**
     * 设置底部导航选择页
     *
     * @param index
     */
    @Override
    public void setBottomTabSelect(int index) {
        tabHost.setCurrentTab(index);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MainFragmentTouchEventListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void jumpToFragment(int index) {
        // Tab changes requested by fragments go through the main presenter rather than straight to
        // the tab host.
        mMainPresenter.switchTab(index);
    }

    public interface MainFragmentTouchEventListener {
        void onTouchEvent(MotionEvent motionEvent);
    }

    @Override
    public void onNeedWxBind() {
        showRemindWxBindDialog();
    }

    @Override
    public void onNotNeedWxBind() {

    }

    @Override
    public void isSuccess(int medalType, boolean isNeedShow, boolean isUnlockNotice) {
        // isUnlockNotice alone picks the path. True shows the medal dialog and skips the Wx-bind
        // check; false runs the check. isNeedShow is not read.
        if (isUnlockNotice) {
            showMedalDialog(medalType);
        }else{
            initBindWxDialog();
        }
        Log.d("success", medalType + "" + isUnlockNotice);
    }

    @Override
    public void isFailed(String msg) {
        // A failed medal request still runs the Wx-bind check, so the startup chain goes on.
        initBindWxDialog();
        Log.d("失败", msg);
    }

    @Override
    public void onBackPressed() {
        // A false result from the fragment back helper routes Back into the double-press exit;
        // true means a fragment took the press, and nothing more is done.
        if (!HandleFragmentBackUtil.handleBackPress(this)) {
            exitBy2Click();
        }
    }

    /**
     * 退出应用
     */
    private void exitBy2Click() {
        // The first press sets the flag, shows a toast and schedules a reset on a Timer thread
        // after 2000 ms. A second press inside that window closes every activity and ends the
        // process.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);

        } else {
            // All tracked activities are finished, then this one, before System.exit(0) stops the
            // process.
            LoginUserMsgApplication.finishAllActivity();
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
