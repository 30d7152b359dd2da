/*
 * Hosts a three-tab pager under a MagicIndicator title strip, then asks a presenter for question
 * and activity entries and reacts to what comes back. onCreateView builds everything only on its
 * first call and returns the cached root view afterwards, so the tab lists are filled just once.
 * Results arrive in onGetQuestionAndActivity. A question entry opens a QuestionDialog and sets a
 * flag that holds back activity dialogs for entries after it. An activity entry can open an
 * ActivityDialog and shows an animated icon whose animator is kept in a field, so it can be
 * cancelled when replaced or in onDestroy.
 */
package com.pribetia.livecenter.view.fragment;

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
import com.pribetia.livecenter.view.widget.MyTitlePrimaryView;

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

public class LiveCenterFragment extends BaseFragment implements IGetQuestionAndActivityView {

    private List<String> mTitleDataList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    public static final int TYPE_QUESTION = 10;
    public static final int TYPE_ACTIVITY = 20;
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.mi_magic_indicator)
    MagicIndicator miMagicIndicator;
    @BindView(R.id.vp_live_center)
    ViewPager vpLiveCenter;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;

    private LiveCenterPageAdapter pageAdapter;
    private ObjectAnimator activityAnimator;
    private View rootView;
    private boolean shouldShowQuestionDialog = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view keeps initIndicator and initView from running again, which
        // would append the titles and page fragments a second time and duplicate the tabs.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.live_fragment_live_center, null);
        // Binding must come before the init calls, because they all use the bound views.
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
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows the title list, which holds three entries once initIndicator
                // has filled it.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new MyTitlePrimaryView(context);
                titleView.setText(mTitleDataList.get(index));
                titleView.setNormalColor(getActivity().getResources().getColor(R.color.studentres_color_text_lv2));
                titleView.setSelectedColor(getActivity().getResources().getColor(R.color.studentres_color_text_lv1));
                titleView.setTextSize(16f);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is captured per title, so tapping the second title jumps
                        // straight to page 1, with no smooth scroll (false).
                        vpLiveCenter.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // The 4dp line height and 2dp corner radius are converted to pixels for the
                // current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getActivity().getResources().getColor(R.color.studentres_color_primary));
                //设置滚动缓慢，先慢后快
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        miMagicIndicator.setNavigator(commonNavigator);
    }

    private void initView() {
        StatusBarUtil.setPaddingSmart(getActivity(), miMagicIndicator);

        // The page order must match the title order above: index 0 is MyLiveFragment and indexes 1
        // and 2 are LiveFamousAndSchoolFragment instances built with different arguments.
        fragmentList.add(MyLiveFragment.newInstance());
        fragmentList.add(LiveFamousAndSchoolFragment.newInstance(30));
        fragmentList.add(LiveFamousAndSchoolFragment.newInstance(20));
        pageAdapter = new LiveCenterPageAdapter(getChildFragmentManager(), fragmentList);
        vpLiveCenter.setAdapter(pageAdapter);
        // A limit of 10 is above the three pages, so every page fragment stays alive once created
        // instead of being destroyed while swiping.
        vpLiveCenter.setOffscreenPageLimit(10);
        // Links pager scrolling and selection to the indicator, so the line and title colours
        // follow swipes.
        ViewPagerHelper.bind(miMagicIndicator, vpLiveCenter);
    }

    private void initQuestionAndActivity() {
        // The presenter is local; its result comes back through this view interface to
        // onGetQuestionAndActivity or onFail.
        QuestionAndActivityPresenter presenter = new QuestionAndActivityPresenter(getActivity(), this);
        presenter.getAnswerAndActivityList();
    }

    @Override
    public void onGetQuestionAndActivity(List<QuestionAndActivityBean.QuestionAndActivityDetail> list) {
        // A null or empty list shows no dialog and no icon.
        if (list != null && list.size() > 0) {
            for (QuestionAndActivityBean.QuestionAndActivityDetail detail : list) {
                if (detail.getActivityType() == TYPE_QUESTION) {
                    initQuestionDialog(detail);
                    //显示了答题dialog后，后续的活动不再弹出活动dialog
                    shouldShowQuestionDialog = true;

                } else if (detail.getActivityType() == TYPE_ACTIVITY) {
                    // The flag only affects entries after the question in list order. For
                    // [activity(isJoin 0), question, activity(isJoin 0)], the first activity shows
                    // its dialog, then the question dialog opens, and the last activity gets only
                    // the icon.
                    if (!shouldShowQuestionDialog && detail.getIsJoin() == 0) {
                        initActivityDialog(detail.getStatus());
                    }
                    // Runs for every activity entry whatever the flag is. With several entries,
                    // the last one's status is the one bound to the icon click.
                    initActivityView(detail.getStatus());
                }
            }
        }
    }

    private void initQuestionDialog(QuestionAndActivityBean.QuestionAndActivityDetail detail) {
        QuestionDialog dialog = new QuestionDialog(getActivity(), detail);
        dialog.show();
    }

    /**
     * @param status 活动状态
     */
    private void initActivityDialog(int status) {
        ActivityDialog dialog = new ActivityDialog(getActivity(), status);
        dialog.show();
    }

    /**
     * @param status 活动状态
     */
    private void initActivityView(final int status) {
        ivActivity.setVisibility(View.VISIBLE);
        // Moves the icon 70px right and back over 5 seconds, at a steady speed, repeating until
        // the fragment is destroyed.
        if (activityAnimator != null) {
            // Cancelling the earlier animator stops two animations from driving translationX on
            // the same icon at once.
            activityAnimator.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivActivity,
                "translationX", 0, 70, 0).setDuration(5000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        // Kept so onDestroy can cancel it, since an INFINITE repeat never ends on its own.
        activityAnimator = animator;
        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status is captured as final when the listener is created, so each call to
                // initActivityView replaces the listener with one carrying the new status.
                LiveActivityDetailActivity.start(mContext, status);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy, then nulled so a later null check sees no running
        // animation.
        if (activityAnimator != null) {
            activityAnimator.cancel();
            activityAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFail() {

    }
}
