/*
 * Shows a live-course album screen: it reads a course code and a pay flag from the launching
 * Intent, builds a two-page pager (catalogue and introduction fragments) with a tab indicator, and
 * asks the presenter for course data on every resume. The presenter answers through onGetLiveInfo,
 * which fills the header texts and cover, decides whether the pay-to-join bar shows, sets isJoin
 * and posts a refresh event, then requests the current live lesson. onGetLivingCourse then
 * replaces the plain cover with the live block. The play button and the join bar depend on isJoin
 * and on the user role kept in preferences, while app bar scrolling switches between the expanded
 * and collapsed toolbars.
 */
package com.pribetia.study.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.pribetia.livecenter.view.widget.MyTitleHighView;
import com.pribetia.livecenter.view.widget.MyTitleView;
import com.pribetia.study.R;
import com.pribetia.study.adapter.CoursePageAdapter;
import com.pribetia.study.base.BaseActivity;
import com.pribetia.study.common.Constants;
import com.pribetia.study.common.event.CourseRefreshEvent;
import com.pribetia.study.common.interfaceCall.ILiveCourseAlbumView;
import com.pribetia.study.common.interfaceCall.ILiveCourseDetailView;
import com.pribetia.study.common.interfaceCall.LiveExitCallback;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.study.common.util.LiveCourseEnterUtils;
import com.pribetia.study.entity.LiveCourseInfoEntity;
import com.pribetia.study.entity.LivingCourseEntity;
import com.pribetia.study.presenter.LiveCourseDetailPresenter;
import com.pribetia.study.views.fragment.LiveAlbumInfoHighFragment;
import com.pribetia.study.views.fragment.LiveCourseAlbumFragment;
import com.pribetia.study.views.fragment.LiveCourseDocFragment;
import com.pribetia.utils.DateUtils;
import com.pribetia.utils.HandleUrlUtils;
import com.pribetia.utils.NetworkUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.StringUtils;
import com.socks.library.KLog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ILiveCourseDetailView so the presenter can hand results back to this screen, and
 * listens to app bar offsets to switch toolbars.
 */
public class LiveCourseAlbumActivity extends BaseActivity implements ILiveCourseDetailView, AppBarLayout.OnOffsetChangedListener {
    public static final String COURSE_CODE = "course_code";
    public static final String COURSE_INFO = "course_info";
    public static final String IS_PAY = "is_pay";

    /**
     * Tab titles (catalogue, introduction); their order must match the fragments added to list in
     * initView, since tab index i selects pager page i.
     */
    private String[] mTitles = {"目录", "简介"};
    private List<String> mDataList = Arrays.asList(mTitles);
    private LiveCourseAlbumFragment mLiveCourseAlbumFragment;
    private LiveAlbumInfoHighFragment mLiveBaseInfoFragment;
    private LiveCourseDocFragment mLiveCourseDocFragment;

    private ILiveCourseAlbumView mILiveCourseAlbumView;

    @BindView(R.id.magic_indicator_course_album)
    MagicIndicator magicIndicatorCourseAlbum;

    @BindView(R.id.widget_toolbar)
    Toolbar widgetToolbar;

    private LiveCourseDetailPresenter mLiveCourseDetailPresenter;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_album)
    ImageView ivAlbum;

    @BindView(R.id.tv_course_count)
    TextView tvCourseCount;

    @BindView(R.id.tv_course_album_time)
    TextView tvCourseAlbumTime;

    @BindView(R.id.tv_play_status)
    TextView tvPlayStatus;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.appbar)
    AppBarLayout appBar;

    @BindView(R.id.rl_pay_join_in)
    RelativeLayout rlPayJoinIn;

    @BindView(R.id.tv_pay_join_in)
    TextView tvPayJoinIn;


    @BindView(R.id.tv_title_close)
    TextView tvTitleClose;

    @BindView(R.id.anime_root)
    RelativeLayout animeRoot;

    @BindView(R.id.toolbar_open)
    View toolbarOpen;

    @BindView(R.id.bg_toolbar_open)
    View bgToolbarOpen;

    @BindView(R.id.toolbar_close)
    View toolbarClose;

    @BindView(R.id.bg_toolbar_close)
    View bgToolbarClose;

    @BindView(R.id.iv_back_open)
    ImageView ivBackOpen;

    @BindView(R.id.iv_back_close)
    ImageView ivBackClose;

    @BindView(R.id.rl_album_info)
    RelativeLayout rlAlbumInfo;

    @BindView(R.id.v_album_live_view)
    View vAlbumLiveView;

    @BindView(R.id.iv_album_live)
    ImageView ivAlbumLive;

    @BindView(R.id.bg_content)
    View bgContent;

    @BindView(R.id.vp_album_pager)
    ViewPager vpAlbumPager;

    @BindView(R.id.ll_title_placeholder)
    LinearLayout llTitlePlaceholder;


    /**
     * Set by onGetLiveInfo and read again by onGetLivingCourse, which is only requested at the end
     * of onGetLiveInfo, so it is already assigned by then.
     */
    private LiveCourseInfoEntity liveCourseInfoEntity;
    /**
     * Holds the current live lesson; the play button passes its data into the live room when the
     * user has joined.
     */
    private LivingCourseEntity livingCourseEntity;

    /**
     * True only when the sign status equals Constants.HAVE_JOIN, ignoring case; stays false until
     * the first course info arrives, so an early tap on play only shows a toast.
     */
    private boolean isJoin;

    private String liveCode;
    private boolean isPay;

    private int toolBarPositionY = 0;

    /**
     * Pager pages in tab order: index 0 is the catalogue fragment, index 1 the introduction
     * fragment.
     */
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_course_album);
        setStatusBarFontIconDark(true);
        // Binding must come before initView and initEvent, which use the bound views.
        ButterKnife.bind(this);
        initView();
        initEvent();
        // The presenter is created here but the first load is triggered from onResume, which
        // always runs after onCreate.
        initPresenter();
    }

    private void initView() {
        liveCode = getIntent().getStringExtra(COURSE_CODE);
        // A missing extra defaults to false, which keeps the join bar hidden.
        isPay = getIntent().getBooleanExtra(IS_PAY, false);

        // Initial bar state comes from the extra alone; onGetLiveInfo decides again once sign
        // status and roles are known.
        if (isPay) {
            rlPayJoinIn.setVisibility(View.VISIBLE);
        } else {
            rlPayJoinIn.setVisibility(View.GONE);
        }
        mLiveCourseAlbumFragment = LiveCourseAlbumFragment.newInstance(liveCode);
        mLiveBaseInfoFragment = LiveAlbumInfoHighFragment.newInstance(liveCode);
        list.add(mLiveCourseAlbumFragment);
        list.add(mLiveBaseInfoFragment);
        vpAlbumPager.setAdapter(new CoursePageAdapter(getSupportFragmentManager(), list));
        // A limit of 10 is above the two pages, so both fragments stay alive while switching tabs.
        vpAlbumPager.setOffscreenPageLimit(10); //设置缓存ViewPager的长度
        // Both methods set a navigator on the same indicator; the second call replaces the first,
        // so the tabs built in initMagicIndicatorTitle are the ones left on screen.
        initNavigator();
        initMagicIndicatorTitle();
        // Removed again in onDestroy.
        appBar.addOnOffsetChangedListener(this);
    }

    private void initEvent() {
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When joined, opens the live room; on exit the callback closes the room first,
                // then dismisses the loading dialog.
                if (isJoin) {
                    LiveCourseEnterUtils.enterLiveFromAlbumPic(LiveCourseAlbumActivity.this, livingCourseEntity.getData(), new LiveExitCallback() {
                        @Override
                        public void onExitLive(final LivingCourseEntity.DataBean data_bean, final LiveSDKWithUI.LPRoomExitCallback callback) {
                            callback.exit();
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    // Role 10 gets the "teacher cannot enroll" message; every other role is told
                    // to enroll before watching.
                    if (PreferencesUtils.getUserRole(LiveCourseAlbumActivity.this) == 10) {
                        shortToast("您是老师无法报名!");
                    } else {
                        shortToast("请报名后观看");
                    }
                }
            }
        });
    }

    private void initPresenter() {
        mLiveCourseDetailPresenter = new LiveCourseDetailPresenter(this, this);
    }


    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly over the indicator width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of a crash.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) { //标题
                SimplePagerTitleView simplePagerTitleView = new MyTitleHighView(context);
                simplePagerTitleView.setText(mDataList.get(index));

                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.studentres_color_text_hv3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.studentres_color_text_hv1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false switches pages without the smooth scroll animation.
                        vpAlbumPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) { //指示器
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // dip2px converts dp to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                // This second setMode overrides MODE_WRAP_CONTENT above, so the line is a fixed
                // 32dp wide rather than following the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 32));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.studentres_color_xtyk_main));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicatorCourseAlbum.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicatorCourseAlbum, vpAlbumPager);

    }

    private void initMagicIndicatorTitle() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MyTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));

                simplePagerTitleView.setNormalColor(ContextCompat.getColor(LiveCourseAlbumActivity.this, R.color.studentres_color_text_hv3));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(LiveCourseAlbumActivity.this, R.color.studentres_color_xtyk_main));

                // TextView.setTextSize with one argument uses sp, so the titles are 16sp.
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpAlbumPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode makes the underline as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(LiveCourseAlbumActivity.this, R.color.studentres_color_xtyk_main));
                return indicator;
            }
        });
        magicIndicatorCourseAlbum.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicatorCourseAlbum, vpAlbumPager);
    }

    /**
     * Puts the code and pay flag under the keys that initView reads back.
     */
    public static void start(Context context, String liveCode, boolean isPay) {
        Intent starter = new Intent(context, LiveCourseAlbumActivity.class);
        starter.putExtra(COURSE_CODE, liveCode);
        starter.putExtra(IS_PAY, isPay);
        context.startActivity(starter);
    }

    @Override
    public void onGetLiveInfo(LiveCourseInfoEntity liveCourseInfo) {
        liveCourseInfoEntity = liveCourseInfo;
        // With null data no view is touched, but the live lesson request below still runs.
        if (liveCourseInfo.getData() != null) {
            tvTitle.setText(liveCourseInfo.getData().getLiveName());
            tvTitleClose.setText(liveCourseInfo.getData().getLiveName());
            // For example a count of 12 shows "共12课时" (12 lessons in total).
            tvCourseCount.setText("共" + liveCourseInfo.getData().getLiveCourseCount() + "课时");

            // Starts empty so a ParseException leaves the time view blank instead of stale.
            String textTime = "";
            try {
                textTime = DateUtils.getTextYMD(liveCourseInfo.getData().getBeginDate()) + "~"
                        + DateUtils.getTextYMD(liveCourseInfo.getData().getEndDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            tvCourseAlbumTime.setText(textTime);

            // The cover path is filtered by StringUtils.filterStr and made into a full URL by
            // HandleUrlUtils.getHeadUrl; the loading image serves as both placeholder and error
            // image.
            new BztImageLoader.Builder(mContext).placeHolder(R.drawable.common_img_loading_1).error(R.drawable.common_img_loading_1).into(ivAlbum).build().load(HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(liveCourseInfo.getData().getCoverPath())));
            // The join bar is hidden when already enrolled or when the user is assistant or
            // speaker; otherwise it shows only for paid courses, with the price formatted by
            // fomatFloat.
            if (!TextUtils.isEmpty(liveCourseInfoEntity.getData().getSignStatus()) && liveCourseInfoEntity.getData().getSignStatus().equalsIgnoreCase(Constants.HAVE_JOIN)) {
                //报名了
                rlPayJoinIn.setVisibility(View.GONE);
            } else if (liveCourseInfoEntity.getData().getFlagAssistant() || liveCourseInfoEntity.getData().getFlagSpeaker()) {
                rlPayJoinIn.setVisibility(View.GONE);
            } else {
                if (isPay) {
                    rlPayJoinIn.setVisibility(View.VISIBLE);
                    tvPayJoinIn.setText("立即报名：" + "¥" + StringUtils.fomatFloat(liveCourseInfoEntity.getData().getLivePrice()));
                } else {
                    rlPayJoinIn.setVisibility(View.GONE);
                }

            }
            // Uses the same enrollment test as the first branch above, so the bar and isJoin
            // agree.
            isJoin = !TextUtils.isEmpty(liveCourseInfoEntity.getData().getSignStatus()) && liveCourseInfoEntity.getData().getSignStatus().equalsIgnoreCase(Constants.HAVE_JOIN);
            // Tells CourseRefreshEvent subscribers the current enrollment state after every info
            // load.
            EventBus.getDefault().post(new CourseRefreshEvent(2, isJoin));
        }
        // Chains the second request; its answer arrives in onGetLivingCourse.
        mLiveCourseDetailPresenter.onGetlivingCourse(liveCode);

    }

    @Override
    public void onGetLivingCourse(LivingCourseEntity livingCourse) {
        livingCourseEntity = livingCourse;
        // Null data keeps the plain cover and hides nothing.
        if (livingCourse.getData() != null) {
            rlAlbumInfo.setVisibility(View.VISIBLE);
            ivAlbum.setVisibility(View.GONE);
            // Status 20 shows "starting soon", 25 "break", 30 "live now"; any other value leaves
            // the previous label unchanged.
            switch (livingCourse.getData().getLiveCourseStatus()) {
                case 20:
                    tvPlayStatus.setText("即将开播");
                    break;
                case 25:
                    tvPlayStatus.setText("课间休息");
                    break;
                case 30:
                    tvPlayStatus.setText("正在直播");
                    break;
                default:
            }
            // The live lesson's times overwrite the album range set earlier; any exception keeps
            // the album range.
            try {
                String textTime = DateUtils.getTextYMD(livingCourse.getData().getBeginTime()) + "~"
                        + DateUtils.getTextYMD(livingCourse.getData().getEndTime());
                tvCourseAlbumTime.setText(textTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The live block reuses the album cover image.
            if (liveCourseInfoEntity.getData() != null) {
                KLog.e(HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(liveCourseInfoEntity.getData().getCoverPath())));
                new BztImageLoader.Builder(mContext).placeHolder(R.drawable.common_img_loading_1).error(R.drawable.common_img_loading_1).into(ivAlbumLive).build().load(HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(liveCourseInfoEntity.getData().getCoverPath())));
            }
        }

    }

    @Override
    public void onFailed(String method) {
        // The argument is shown directly as the message; a null or empty value shows nothing.
        if (!TextUtils.isEmpty(method)) {
            shortToast(method);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Integer halving picks the toolbar: with a range of 400, an offset of -150 gives 150 <=
        // 200 and the expanded bar, while -250 gives the collapsed bar.
        if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() / 2) {
            toolbarOpen.setVisibility(View.VISIBLE);
            toolbarClose.setVisibility(View.GONE);
        } else {
            toolbarClose.setVisibility(View.VISIBLE);
            toolbarOpen.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initView so the app bar stops calling into a destroyed
        // activity.
        appBar.removeOnOffsetChangedListener(this);
    }




    @OnClick({R.id.iv_back_open, R.id.iv_back_close, R.id.tv_pay_join_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_open:
            case R.id.iv_back_close:
                this.finish();
                break;
            case R.id.tv_pay_join_in:
                // The network check comes first; break skips the role check and the order screen.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    shortToast("网络不可用");
                    break;
                }
                // Role 10 cannot enroll; all other roles go to order confirmation with this course
                // code.
                if (PreferencesUtils.getUserRole(this) == 10) {
                    shortToast("您是老师无法报名!");
                } else {
                    OrderConfirmateActivity.start(this, liveCode);
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another screen, such as order confirmation,
        // refreshes sign status and the join bar.
        if (mLiveCourseDetailPresenter != null) {
            mLiveCourseDetailPresenter.onGetLiveInfo(liveCode);
        }
    }
}
