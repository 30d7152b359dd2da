/*
 * Builds the live center screen: a MagicIndicator tab bar of three titles bound to a ViewPager
 * holding one child fragment per tab, plus a question and activity check run once when the view is
 * first created. QuestionAndActivityPresenter answers through onGetQuestionAndActivity, which
 * shows a question dialog, an activity reminder dialog and an animated floating activity icon
 * according to each item's type. The titles list and the fragment list are matched by index
 * through ViewPagerHelper, so they must stay in the same order. The icon's animator is held in a
 * field so it can be restarted for a later activity item and cancelled in onDestroy.
 */
package com.pribetia.livecenter.view.fragment.middle;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import com.pribetia.livecenter.view.widget.MyTitleView;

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

public class LiveCenterMiddleFragment extends BaseFragment implements IGetQuestionAndActivityView {

    public static final int PAGE_SIZE = 20;
    /**
     * Activity type codes compared with getActivityType in onGetQuestionAndActivity.
     */
    public static final int TYPE_QUESTION = 10;
    public static final int TYPE_ACTIVITY = 20;

    @BindView(R.id.mi_magic_indicator)
    MagicIndicator miMagicIndicator;
    @BindView(R.id.vp_live_center)
    ViewPager vpLiveCenter;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;

    /**
     * Index i here labels page i of fragmentList, so the two lists must be added in the same
     * order.
     */
    private List<String> mTitleDataList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private LiveCenterPageAdapter pageAdapter;
    private View rootView;
    /**
     * Set once a question item is seen and never reset, so only activity items that come after a
     * question in the response lose their reminder dialog.
     */
    private boolean shouldShowQuestionDialog;
    /**
     * Kept so the endless animation can be cancelled before a new one starts and when the fragment
     * is destroyed.
     */
    private ObjectAnimator activityAnimator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is returned as is, so indicator, pages and the question/activity request
        // are set up only once per fragment instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.live_fragment_live_center, null);
        // Binding must happen before initIndicator and initView, which use the injected views.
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
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleDataList ==
                        null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MyTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.studentres_color_text_mv3));
                simplePagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.studentres_color_text_mv1));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title jumps straight to that page with no scroll animation.
                        vpLiveCenter.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // Line height and corner radius are given in dp and converted to pixels for the
                // indicator.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(getActivity().getResources().getColor(R.color.studentres_color_middle));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

        });
        miMagicIndicator.setNavigator(commonNavigator);
    }

    private void initView() {
        StatusBarUtil.setPaddingSmart(getActivity(), miMagicIndicator);
        fragmentList.add(MyLiveMiddleFragment.newInstance());
        // The second and third tabs are the same fragment class, told apart only by the value
        // passed in (30 and 20).
        fragmentList.add(LiveFamousAndSchoolMiddleFragment.newInstance(30));
        fragmentList.add(LiveFamousAndSchoolMiddleFragment.newInstance(20));
        pageAdapter = new LiveCenterPageAdapter(getChildFragmentManager(), fragmentList);
        vpLiveCenter.setAdapter(pageAdapter);
        // A limit of 10 is above the three pages, so each page stays alive after it is first
        // created instead of being destroyed when swiped away.
        vpLiveCenter.setOffscreenPageLimit(10);
        // Links page changes and scrolling to the indicator so the selected title and line follow
        // the pager.
        ViewPagerHelper.bind(miMagicIndicator, vpLiveCenter);
    }

    private void initQuestionAndActivity() {
        //获取活动
        QuestionAndActivityPresenter presenter = new QuestionAndActivityPresenter(getActivity(), this);
        // The result comes back through onGetQuestionAndActivity; a failure calls onFail.
        presenter.getAnswerAndActivityList();
    }

    @Override
    public void onGetQuestionAndActivity(List<QuestionAndActivityBean.QuestionAndActivityDetail> activityList) {
        // Items are handled in list order. For example, a response with an unjoined activity
        // followed by a question shows both dialogs, while a question followed by that activity
        // shows only the question dialog; in both cases the floating icon is shown. With several
        // activity items, the last one sets the icon's click target.
        if (activityList != null && activityList.size() > 0) {
            for (QuestionAndActivityBean.QuestionAndActivityDetail detail : activityList) {
                if (detail.getActivityType() == TYPE_QUESTION) {
                    //显示问卷弹窗
                    initQuestionDialog(detail);
                    shouldShowQuestionDialog = true;
                } else if (detail.getActivityType() == TYPE_ACTIVITY) {
                    if (!shouldShowQuestionDialog) {
                        if (detail.getIsJoin() == 0) {
                            //控制显示活动提醒弹窗
                            initActivityDialog(detail.getStatus());
                        }
                    }
                    //显示列表活动视图
                    initActivityView(detail.getStatus());
                }
            }
        }
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onDestroy() {
        // The animator repeats forever, so it is cancelled here to stop it from driving the icon
        // after the fragment goes away.
        if (activityAnimator != null) {
            activityAnimator.cancel();
            activityAnimator = null;
        }
        super.onDestroy();
    }

    private void initQuestionDialog(QuestionAndActivityBean.QuestionAndActivityDetail detail) {
        QuestionDialog questionDialog = new QuestionDialog(getActivity(), detail);
        questionDialog.show();
    }

    private void initActivityDialog(int status) {
        ActivityDialog activityDialog = new ActivityDialog(getActivity(), status);
        activityDialog.show();
    }

    private void initActivityView(final int status) {
        ivActivity.setVisibility(View.VISIBLE);
        // Cancels the previous animation so several activity items do not stack animators on the
        // same icon.
        if (activityAnimator != null) {
            activityAnimator.cancel();
        }
        // Moves the icon 70 pixels right and back over 5000 ms, at constant speed and repeating
        // without end.
        activityAnimator = ObjectAnimator.ofFloat(ivActivity, "translationX", 0, 70, 0).setDuration(5000);
        activityAnimator.setInterpolator(new LinearInterpolator());
        activityAnimator.setRepeatCount(ValueAnimator.INFINITE);
        activityAnimator.start();
        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the activity detail screen with the status captured from the item that set
                // up this listener.
                LiveActivityDetailActivity.start(mContext, status);
            }
        });
    }
}
