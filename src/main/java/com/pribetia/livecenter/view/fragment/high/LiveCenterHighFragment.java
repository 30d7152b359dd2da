/*
 * Live center screen with three tabs, each holding a child fragment. A MagicIndicator is bound to
 * the ViewPager to show the tab titles. mTitleDataList and fragmentList are filled in the same
 * order, so title index i belongs to page i. Once the view is built, a
 * QuestionAndActivityPresenter fetches question and activity entries. onGetQuestionAndActivity
 * then shows a question dialog or an activity dialog, and it also starts a looping, clickable
 * activity icon. ButterKnife binds the three views. onDestroy stops the icon's animator.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveCenterPageAdapter;
import com.pribetia.livecenter.bean.QuestionAndActivityBean;
import com.pribetia.livecenter.network.interface4view.IGetQuestionAndActivityView;
import com.pribetia.livecenter.network.presenter.QuestionAndActivityPresenter;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.LiveActivityDetailActivity;
import com.pribetia.livecenter.view.dialog.ActivityDialog;
import com.pribetia.livecenter.view.dialog.QuestionDialog;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.livecenter.view.widget.MyTitleHighView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class LiveCenterHighFragment extends BaseFragment implements IGetQuestionAndActivityView {
    /**
     * Compared against each entry's getActivityType() to tell question entries from activity
     * entries.
     */
    public static final int TYPE_QUESTION = 10;
    public static final int TYPE_ACTIVITY = 20;
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.mi_magic_indicator)
    MagicIndicator miMagicIndicator;
    @BindView(R.id.vp_live_center)
    ViewPager vpLiveCenter;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;

    private View rootView;

    private List<String> mTitleDataList = new ArrayList<>();
    private LiveCenterPageAdapter pageAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set once a question entry has been handled. After that, later activity entries show no
     * dialog. Because the loop is order dependent, an activity entry that comes before the
     * question entry still opens its dialog.
     */
    private boolean shouldShowQuestionDialog;
    private ObjectAnimator activityAnimator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached view skips binding again, adding the tabs again and sending a new
        // request.
        if (null != rootView) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.live_fragment_live_center, null);
        ButterKnife.bind(this, rootView);

        initIndicator();
        initView();
        initQuestionAndActivity();
        return rootView;
    }

    private void initIndicator() {

        mTitleDataList.add("我的直播");
        mTitleDataList.add("名师直播");
        mTitleDataList.add("本校直播");
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        // In adjust mode the titles share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MyTitleHighView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.studentres_color_text_hv3));
                simplePagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.studentres_color_text_hv1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps to the page without a smooth-scroll animation.
                        vpLiveCenter.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                // This replaces the MODE_WRAP_CONTENT set two lines earlier, so the fixed 32dp
                // line width below is the one that applies.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getActivity().getResources().getColor(R.color.studentres_color_high));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        miMagicIndicator.setNavigator(commonNavigator);

    }

    private void initView() {
        StatusBarUtil.setPaddingSmart(getActivity(), miMagicIndicator);
        fragmentList.add(MyLiveHighFragment.newInstance());
        // The arguments 30 and 20 are what make the two LiveFamousAndSchoolHighFragment pages
        // different.
        fragmentList.add(LiveFamousAndSchoolHighFragment.newInstance(30));
        fragmentList.add(LiveFamousAndSchoolHighFragment.newInstance(20));
        pageAdapter = new LiveCenterPageAdapter(getChildFragmentManager(), fragmentList);
        vpLiveCenter.setAdapter(pageAdapter);
        // A limit of 10 is more than the three pages, so every child fragment stays alive when the
        // user swipes between tabs.
        vpLiveCenter.setOffscreenPageLimit(10);
        ViewPagerHelper.bind(miMagicIndicator, vpLiveCenter);
    }

    private void initQuestionAndActivity() {
        // The presenter is not kept. Its results come back only through onGetQuestionAndActivity
        // or onFail.
        new QuestionAndActivityPresenter(getActivity(), this).getAnswerAndActivityList();
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onGetQuestionAndActivity(List<QuestionAndActivityBean.QuestionAndActivityDetail> data) {
        // A null or empty list leaves the screen unchanged.
        if (data != null && data.size() > 0) {
            for (QuestionAndActivityBean.QuestionAndActivityDetail bean : data) {
                if (bean.getActivityType() == TYPE_QUESTION) {// 答题
                    initQuestionDialog(bean);
                    shouldShowQuestionDialog = true;
                } else if (bean.getActivityType() == TYPE_ACTIVITY) {
                    // The activity dialog opens only when isJoin is 0 and no question entry has
                    // been handled yet.
                    if (!shouldShowQuestionDialog && bean.getIsJoin() == 0) {
                        initActivityDialog(bean.getStatus());
                    }
                    // Runs for every activity entry whatever isJoin is. Each entry restarts the
                    // animator on the same view, and the last entry's status wins the
                    // click listener.
                    initActivityView(bean.getStatus());
                }
            }
        }
    }

    private void initQuestionDialog(final QuestionAndActivityBean.QuestionAndActivityDetail bean) {
        QuestionDialog dialog = new QuestionDialog(getActivity(), bean);
        dialog.show();
    }

    private void initActivityDialog(int type) {
        ActivityDialog dialog = new ActivityDialog(getActivity(), type);
        dialog.show();
    }

    private void initActivityView(final int status) {
        ivActivity.setVisibility(View.VISIBLE);
        // The previous animator is cancelled so that only one animation drives ivActivity.
        if (activityAnimator != null) {
            activityAnimator.cancel();
        }
        // Moves the icon 0 → 70 → 0 pixels along X over 5000 ms. A repeat count of -1 repeats it
        // without end.
        activityAnimator = ObjectAnimator.ofFloat(ivActivity, "translationX", 0.0f, 70f, 0).setDuration(5000);
        activityAnimator.setInterpolator(new LinearInterpolator());
        activityAnimator.setRepeatCount(-1);
        activityAnimator.start();
        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status is captured when the listener is set, so the click opens the detail
                // screen for the entry that set the listener last.
                LiveActivityDetailActivity.start(mContext, status);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The animation repeats without end, so it has to be cancelled explicitly; clearing the
        // field also drops the reference.
        if (activityAnimator != null) {
            activityAnimator.cancel();
            activityAnimator = null;
        }
        super.onDestroy();
    }
}
