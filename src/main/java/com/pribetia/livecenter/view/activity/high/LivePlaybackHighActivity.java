/*
 * Plays the recorded videos of one live course and shows, below the player, two pages of questions
 * and a floating button for asking a new one. onCreate reads the course codes from the intent
 * extras and asks the playback presenter for the course header and the video list. When the list
 * callback finds videos, it builds the picker list and starts the first video; picking another
 * entry restarts the player with that entry. Player and controller events set the flags
 * `userPause`, `playComplete`, `speed` and `isLandscape`, which onResume, onConfigurationChanged
 * and the next start read. Each start opens a new play log and closes the previous one, and
 * onDestroy closes the last one.
 */
package com.pribetia.livecenter.view.activity.high;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.entity.event.AskQuestionEvent;
import com.pribetia.askquestions.views.activity.AskLiveDoubtActivity;
import com.pribetia.askquestions.views.fragment.BaseFragment;
import com.pribetia.askquestions.views.fragment.high.LiveQuestionHighListFragment;
import com.pribetia.askquestions.views.fragment.high.MyHighQuestionFragment;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.LiveCenterPageAdapter;
import com.pribetia.livecenter.adapter.high.LivePlaybackVideoListHighAdapter;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.common.BottomItemDecoration;
import com.pribetia.livecenter.common.LeftItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILivePlaybackView;
import com.pribetia.livecenter.network.presenter.LiveLogPresenter;
import com.pribetia.livecenter.network.presenter.LivePlaybackPresenter;
import com.pribetia.livecenter.utils.CommonUtils;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.utils.DragViewUtil;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.widget.JudgeNestedScrollView;
import com.pribetia.livecenter.view.widget.MyTitleHighView;
import com.pribetia.livecenter.view.widget.PersonalViewpager;
import com.pribetia.studentres.studentEvent.LiveRecordedEvent;
import com.kk.taurus.avplayer.play.ReceiverGroupManager;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for LivePlaybackPresenter, so the presenter's course-info and video-list
 * callbacks land here. It also listens to player events on the BaseVideoView.
 */
public class LivePlaybackHighActivity extends BaseActivity
		implements ILivePlaybackView, OnPlayerEventListener {
	@BindView(R2.id.iv_back)
	ImageView ivBack;
	@BindView(R2.id.tv_title)
	TextView tvTitle;
	@BindView(R2.id.tv_comment_score)
	TextView tvCommentScore;
	@BindView(R2.id.tv_comment)
	TextView tvComment;
	@BindView(R2.id.tv_play_count)
	TextView tvPlayCount;
	@BindView(R2.id.tv_check_courseware)
	TextView tvCheckCourseware;
	@BindView(R2.id.iv_video_placeholder)
	ImageView ivVideoPlaceholder;
	@BindView(R2.id.tv_video_count)
	TextView tvVideoCount;
	@BindView(R2.id.rcv_video_list)
	RecyclerView rcvVideoList;
	@BindView(R2.id.ll_video_list)
	LinearLayout llVideoList;
	@BindView(R2.id.tv_list_title)
	TextView tvListTitle;

	@BindView(R2.id.tl_playback_detail)
	MagicIndicator tlPlaybackDetail;
	@BindView(R2.id.vp_playback_detail)
	PersonalViewpager vpPlaybackDetail;
	@BindView(R2.id.ll_content)
	LinearLayout llContent;
	@BindView(R2.id.ll_comment)
	LinearLayout llComment;
	@BindView(R2.id.srl_refresh)
	SwipeRefreshLayout srlRefresh;
	@BindView(R2.id.btn_ask_question)
	ImageButton mBtnAskQuestion;
	@BindView(R2.id.js_scroll)
	JudgeNestedScrollView jsScroll;
	@BindView(R2.id.ll_titleBar)
	LinearLayout llTitleBar;
	@BindView(R2.id.tl_playback_detail2)
	MagicIndicator tlPlaybackDetail2;
	@BindView(R2.id.v_view)
	View vView;

	/**
	 * Created in init and attached to the player by each initVideoPlayer call; it turns controller
	 * clicks into rotation, stop, back and speed changes.
	 */
	private OnVideoViewEventHandler mOnEventAssistHandler;
	/**
	 * Written only by onConfigurationChanged. The back button, the full-screen toggle and
	 * updateVideo read it to choose the next orientation and the player size.
	 */
	private boolean isLandscape;

	private LivePlaybackPresenter playbackPresenter;
	private LiveLogPresenter liveLogPresenter;
	private LivePlaybackVideoListHighAdapter videoListAdapter;
	private LinearLayoutManager linearLayoutManager;
	/**
	 * A copy of the presenter's list that the picker adapter shows; a tap clears the selected flag
	 * on every entry and then sets it on the tapped one.
	 */
	private List<LiveCourseResListEntity.LiveCourseRes> videoList;

	private OrientationEventListener mOrientationListener;
	private Handler orientationHandler;
	/**
	 * Holds 0 until orientationHandler first runs, which sets it to -2 so that the next sensor
	 * reading becomes the baseline.
	 */
	private int startRotation;

	private String liveCourseCode;
	private String liveCode;
	private String roomId;
	private String section_code;
	private String speakerCode;
	private String subjectCode;
	private String gradeCode;

	/**
	 * Id of the play log currently open; it stays null until the first start event, so onDestroy
	 * sends a closing log only if a video has started.
	 */
	private String userLogId;

	private LiveQuestionHighListFragment mLiveQuestionHighListFragment;
	private MyHighQuestionFragment mMyHighQuestionFragment;

	private LiveCenterPageAdapter pageAdapter;
	private List<Fragment> fragmentBeanList;
	/**
	 * Index of the last page chosen by a tab click or a swipe; the scroll and refresh handlers
	 * read the pager's current item instead.
	 */
	private int currentPosition;

	private final int BACK_LIVE_DOUBT_TYPE = 20;
	private String doubtType;
	private ReceiverGroup mReceiverGroup;
	@BindView(R2.id.video_view)
	BaseVideoView videoView;
	/**
	 * Set by the controller's pause event and cleared by the resume player event, so onResume does
	 * not restart a video the user paused.
	 */
	private boolean userPause;
	/**
	 * Set by the complete event and cleared on resume; while it is set, onResume leaves the
	 * finished video alone.
	 */
	private boolean playComplete;
	/**
	 * Set once the list callback has started a video. The comment bar is shown only on page 0
	 * while this is true.
	 */
	private boolean hasVideo;

	/**
	 * Titles for both tab indicators; its size is the tab count, so it must match the two
	 * fragments added in initView.
	 */
	private List<String> mTitleDataList = new ArrayList<>();
	/**
	 * The last rate picked on the controller, applied again on every start event so it carries
	 * over when another video is picked.
	 */
	private float speed = 1;

	/**
	 * init must run before initView, because initView uses the presenter and the codes that init
	 * reads. init also creates orientationHandler, which onBackPressed and onDestroy use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_activity_live_playback_high);
		ButterKnife.bind(this);
		StatusBarUtil.setPaddingSmart(this, llTitleBar);
		setStatusBarFontIconDark(true);

		init();
		initIndicator();
		initView();
		initEvent();
	}

	/**
	 * Both indicators share one title list and get the same navigator setup. The second one is the
	 * copy pinned under the title bar once the first scrolls out of view.
	 */
	private void initIndicator() {
		mTitleDataList.add("\u5f55\u64ad\u95ee\u7b54");
		mTitleDataList.add("\u6211\u7684\u63d0\u95ee");
		initNavigator(tlPlaybackDetail);
		initNavigator(tlPlaybackDetail2);
	}

	/**
	 * Builds a new CommonNavigator for the given indicator. A title click moves the pager without
	 * animation, and ViewPagerHelper.bind in initView keeps the indicator in sync when the pager
	 * is swiped.
	 */
	private void initNavigator(final MagicIndicator tlPlaybackDetail) {
		CommonNavigator commonNavigator = new CommonNavigator(this);
		// Adjust mode spreads the titles across the whole width, so the scroll pivot has little
		// effect with only two tabs.
		commonNavigator.setScrollPivotX(0.65f);
		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return mTitleDataList == null ? 0 : mTitleDataList.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				// Each title is a MyTitleHighView, so it shares the normal and selected colours
				// set below.
				SimplePagerTitleView simplePagerTitleView = new MyTitleHighView(context);
				simplePagerTitleView.setText(mTitleDataList.get(index));
				simplePagerTitleView.setNormalColor(getResources().getColor(R.color.studentres_color_text_hv3));
				simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.studentres_color_text_hv1));
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The index is captured per title view, so tab 1 always selects page 1
						// even if the title list changes later.
						currentPosition = index;
						vpPlaybackDetail.setCurrentItem(index, false);
					}
				});
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
				indicator.setLineHeight(UIUtil.dip2px(context, 3));
				indicator.setRoundRadius(UIUtil.dip2px(context, 1));
				indicator.setColors(getResources().getColor(R.color.studentres_color_high));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
				return indicator;
			}
		});
		tlPlaybackDetail.setNavigator(commonNavigator);
	}

	/**
	 * Cleans up in order: it drops any pending re-enable message before disabling the sensor, so a
	 * message cannot switch it back on. It then closes the open play log, stops the player and
	 * leaves EventBus.
	 */
	@Override
	protected void onDestroy() {
		// A null token removes every pending message, including the 2-second delays posted after
		// forced rotations.
		orientationHandler.removeCallbacksAndMessages(null);
		mOrientationListener.disable();
		// The fourth argument 1 is the value used to close the log that initPlaybackLogTimer
		// opened with 0.
		if (userLogId != null) {
			liveLogPresenter.saveLivePlayLog(liveCourseCode, PreferencesUtils.getUserCode(mContext), BACK_LIVE_DOUBT_TYPE, 1, userLogId);
		}
		videoView.stopPlayback();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Works with onPause, which pauses the player while it is in a playback state and otherwise
	 * stops it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Resume only if the user did not pause and playback has not finished
		if (videoView.isInPlaybackState() && !userPause && !playComplete) {
			videoView.resume();
		}
	}

	/**
	 * In landscape, back first returns to portrait and stays on this screen. After 2 seconds the
	 * sensor listener is armed again so the device can rotate freely.
	 */
	@Override
	public void onBackPressed() {
		if (isLandscape) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// The delay gives the forced rotation time to take effect before a new baseline angle
			// is taken.
			orientationHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Pausing keeps the loaded stream so onResume can continue it; stop is used when there is
	 * nothing to pause.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (videoView.isInPlaybackState()) {
			videoView.pause();
		} else {
			videoView.stop();
		}
	}

	/**
	 * Landscape shows only the player: the info, comment bar, divider and title bar are hidden,
	 * and pull-to-refresh is turned off so drags do not trigger it.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandscape = true;
			updateVideo(isLandscape);
			llContent.setVisibility(View.GONE);
			llComment.setVisibility(View.GONE);
			vView.setVisibility(View.GONE);

			// Disabled so that vertical drags over the full-screen player do not start a refresh.
			srlRefresh.setEnabled(false);
			llTitleBar.setVisibility(View.GONE);
		} else {
			isLandscape = false;
			updateVideo(isLandscape);
			llContent.setVisibility(View.VISIBLE);
			// Uses the same rule as onPageSelected, so returning to portrait on page 1, or with no
			// video, keeps the comment bar hidden.
			if (vpPlaybackDetail.getCurrentItem() == 0 && hasVideo) {
				llComment.setVisibility(View.VISIBLE);
				vView.setVisibility(View.VISIBLE);
			}

			srlRefresh.setEnabled(true);
			llTitleBar.setVisibility(View.VISIBLE);
		}
		// Null until the first video starts. The flag tells the controller covers which layout is
		// showing.
		if (mReceiverGroup != null) {
			mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
		}
	}

	/**
	 * Reads each code only when its key is present; a missing key leaves the field null. It then
	 * builds the presenters, the placeholder sizing, the controller handler and the orientation
	 * helpers.
	 */
	private void init() {
		Bundle extras = getIntent().getExtras();
		// getString with a default returns "" only when the value stored under the key is null.
		if (null != extras && extras.containsKey(EXTRA_KEY_LIVE_COURSE_CODE)) {
			liveCourseCode = extras.getString(EXTRA_KEY_LIVE_COURSE_CODE, "");
		}
		if (null != extras && extras.containsKey(EXTRA_KEY_LIVE_CODE)) {
			liveCode = extras.getString(EXTRA_KEY_LIVE_CODE, "");
		}
		if (null != extras && extras.containsKey(EXTRA_KEY_ROOM_ID)) {
			roomId = extras.getString(EXTRA_KEY_ROOM_ID, "");
		}
		if (null != extras && extras.containsKey(EXTRA_KEY_SECTION_CODE)) {
			section_code = extras.getString(EXTRA_KEY_SECTION_CODE, "");
		}
		if (null != extras && extras.containsKey(EXTRA_KEY_SUBJECT_CODE)) {
			subjectCode = extras.getString(EXTRA_KEY_SUBJECT_CODE, "");
		}
		if (null != extras && extras.containsKey(EXTRA_KEY_SPEAKER_CODE)) {
			speakerCode = extras.getString(EXTRA_KEY_SPEAKER_CODE, "");
		}
		if (null != extras && extras.containsKey(EXTRA_KEY_GRADE_CODE)) {
			gradeCode = extras.getString(EXTRA_KEY_GRADE_CODE, "");
		}

		// Read directly from the intent, so a missing extra gives null.
		doubtType = getIntent().getStringExtra(EXTRA_KEY_DOUBT_TYPE);

		playbackPresenter = new LivePlaybackPresenter(this, this);
		liveLogPresenter = new LiveLogPresenter(this);

		// Keep the placeholder at a 16:9 ratio
		ivVideoPlaceholder.post(new Runnable() {
			@Override
			public void run() {
				LinearLayout.LayoutParams params =
						(LinearLayout.LayoutParams) ivVideoPlaceholder.getLayoutParams();
				// Runs after layout, so the width is known. Dividing first truncates: a 1080-pixel
				// width gives 67 * 9 = 603.
				params.height = ivVideoPlaceholder.getWidth() / 16 * 9;
				ivVideoPlaceholder.setLayoutParams(params);
			}
		});
		// Handles events sent by the player's controller
		this.mOnEventAssistHandler = new OnVideoViewEventHandler() {
			// The base handler runs first so its default handling of each code still happens, and
			// the cases below add this screen's behaviour on top.
			@Override
			public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
				super.onAssistHandle(assist, eventCode, bundle);
				switch (eventCode) {
					// paused by the user
					case -66001:
						userPause = true;
						break;
					// toggle full screen
					case -104:
						// Forces the other orientation, then re-arms the sensor after 2 seconds,
						// as onBackPressed does.
						setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						orientationHandler.sendEmptyMessageDelayed(0, 2000);
						break;
					case -111:
						videoView.stop();
						break;
					// back
					case -100:
						if (isLandscape) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							orientationHandler.sendEmptyMessageDelayed(0, 2000);
						} else {
							onBackPressed();
						}
						break;
					// playback speed change
					case -112:
						// Without a "speed" entry the stored rate stays as it was; the value is
						// kept so the start event can apply it again after a video switch.
						if (bundle != null && bundle.containsKey("speed")) {
							speed = bundle.getFloat("speed", 1F);
							videoView.setSpeed(speed);
						}
						break;
				}
			}
		};

		// Unlock the orientation once the device has turned more than 30 degrees
		this.mOrientationListener = new OrientationEventListener(this) {
			@Override
			public void onOrientationChanged(int rotation) {
				// -2 marks that a new baseline is wanted, so the first reading after arming
				// becomes the start angle.
				if (startRotation == -2) {
					startRotation = rotation;
				}
				int diff = Math.abs(startRotation - rotation);
				// Takes the shorter way around the circle: a start of 350 and a reading of 10 give
				// |340|, then min(340, 20) = 20.
				diff = Math.min(diff, 360 - diff);
				// Only a turn of more than 30 degrees from the baseline hands control back to the
				// sensor. With start 350, a reading of 30 gives 40 and unlocks; a reading of 10
				// gives 20 and does not.
				if (diff > 30) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
					// Disabled after a single unlock; the next forced rotation re-arms it through
					// orientationHandler.
					this.disable();
				}
			}
		};
		// The message content is ignored. Any message resets the baseline and arms the listener,
		// so it only runs when a delayed message arrives.
		this.orientationHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Reset before enabling, so the first reading after enabling is taken as the
				// baseline.
				startRotation = -2;
				mOrientationListener.enable();
			}
		};

	}

	/**
	 * Creates the two question pages, binds both indicators to the pager, shows the placeholder in
	 * place of the player until videos arrive, then asks the presenter for the header and the
	 * list.
	 */
	private void initView() {

		srlRefresh.setColorSchemeColors(getResources().getColor(R.color.studentres_color_high));
		fragmentBeanList = new ArrayList<>();
		mLiveQuestionHighListFragment = LiveQuestionHighListFragment.newInstance(liveCourseCode,
				 section_code, speakerCode);
		fragmentBeanList.add(mLiveQuestionHighListFragment);
		mMyHighQuestionFragment = MyHighQuestionFragment.newInstance(liveCourseCode);
		fragmentBeanList.add(mMyHighQuestionFragment);

		pageAdapter = new LiveCenterPageAdapter(getSupportFragmentManager(), fragmentBeanList);
		vpPlaybackDetail.setAdapter(pageAdapter);

		// The same pager drives both indicators, so the pinned copy always shows the same selected
		// tab.
		ViewPagerHelper.bind(tlPlaybackDetail, vpPlaybackDetail);
		ViewPagerHelper.bind(tlPlaybackDetail2, vpPlaybackDetail);

		// Stays hidden until onGetLivePlaybackList finds at least one video.
		videoView.setVisibility(View.GONE);

		ivVideoPlaceholder.setVisibility(View.VISIBLE);


		// Links the scroll view with the player view for nested scrolling.
		jsScroll.bindNestedView(videoView);

		// The two requests are independent. Their callbacks arrive through onGetPlaybackCourseInfo
		// and onGetLivePlaybackList, in no fixed order.
		playbackPresenter.getLivePlaybackCourseInfo(liveCourseCode);
		playbackPresenter.getLivePlaybackList(liveCourseCode);
	}

	/**
	 * A resource type of 0 gives a horizontal strip with left spacing; any other type gives a
	 * vertical list with bottom spacing. The list is copied, so the adapter and the click handler
	 * share the same copy.
	 */
	private void initVideoList(int resResource, List<LiveCourseResListEntity.LiveCourseRes> list) {
		videoList = new ArrayList<>();
		videoList.addAll(list);
		videoListAdapter = new LivePlaybackVideoListHighAdapter(resResource, videoList);
		if (resResource==0) {
			rcvVideoList.addItemDecoration(new LeftItemDecoration(DensityUtil.dip2px(this, 12)));
			linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		}else {
			rcvVideoList.addItemDecoration(new BottomItemDecoration(DensityUtil.dip2px(this, 12)));
			linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

		}
		rcvVideoList.setLayoutManager(linearLayoutManager);
		rcvVideoList.setAdapter(videoListAdapter);
		// Playing a new entry restarts the player through initVideoPlayer; the start event then
		// opens a new play log.
		videoListAdapter.setOnItemClickListener((adapter, view, position) -> {
			for (int i = 0; i < videoList.size(); i++) {
				videoList.get(i).setSelected(false);
			}
			videoList.get(position).setSelected(true);
			videoListAdapter.notifyDataSetChanged();

			LiveCourseResListEntity.LiveCourseRes courseRes = videoList.get(position);
			initVideoPlayer(courseRes);
		});
	}

	private void initEvent() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		tvComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommentHighActivity.start(LivePlaybackHighActivity.this, liveCode, liveCourseCode);
			}
		});
		// Only onPageSelected acts; it keeps the comment bar rule and the measured pager height in
		// step with the page.
		vpPlaybackDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The comment bar shows only on page 0 after a video has started; page 1, or no
				// video, hides it.
				if(!(position==0&&hasVideo)) {
					llComment.setVisibility(View.GONE);
					vView.setVisibility(View.GONE);
				} else {
					llComment.setVisibility(View.VISIBLE);
					vView.setVisibility(View.VISIBLE);
				}
				currentPosition = position;
				// The pager is re-measured for the selected page so that the scroll view's content
				// height fits that page.
				vpPlaybackDetail.measureHeight(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		jsScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Scrolled to the bottom: load more in the current page
				if (jsScroll.getChildAt(jsScroll.getChildCount() - 1).getBottom() - (jsScroll.getHeight() + jsScroll.getScrollY()) == 0) {
					// Lets the current page load its next batch; a page that is not a BaseFragment
					// is skipped.
					if (fragmentBeanList.get(vpPlaybackDetail.getCurrentItem()) instanceof BaseFragment) {
						BaseFragment baseFragment = (BaseFragment) fragmentBeanList.get(vpPlaybackDetail.getCurrentItem());
						baseFragment.onLoadMore();
					}
				}
				// The indicator's position on screen decides the sticky copy. Once its top goes
				// above the title bar's height, the pinned copy appears over it.
				int[] location = new int[2];
				tlPlaybackDetail.getLocationOnScreen(location);
				if (location[1] < llTitleBar.getHeight()) {
					tlPlaybackDetail2.setVisibility(View.VISIBLE);
				} else {
					tlPlaybackDetail2.setVisibility(View.GONE);
				}
			}
		});

		llComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Consumes clicks on the comment bar
			}
		});

		// Passes the pull-to-refresh to the current page; the spinner is stopped by
		// dismissRefreshView or by a LiveRecordedEvent.
		srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (fragmentBeanList.get(vpPlaybackDetail.getCurrentItem()) instanceof BaseFragment) {
					BaseFragment baseFragment = (BaseFragment) fragmentBeanList.get(vpPlaybackDetail.getCurrentItem());
					baseFragment.onRefresh();
				}
			}
		});

		// Passes the course, section, subject, grade and speaker codes to the question screen. The
		// doubt type is always BACK_LIVE_DOUBT_TYPE, not the doubtType extra.
		mBtnAskQuestion.setOnClickListener(view -> {
			Intent intent = new Intent(this, AskLiveDoubtActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putInt("sourceType", 60);
			mBundle.putString("liveCourseCode", liveCourseCode);
			mBundle.putString("sectionCodes", section_code);
			mBundle.putString("subjectCode", subjectCode);
			mBundle.putString("gradeCode", gradeCode);
			mBundle.putString("speaker", speakerCode);
			mBundle.putString("doubtType", BACK_LIVE_DOUBT_TYPE+"");
			intent.putExtras(mBundle);
			startActivity(intent);
		});

		// Posted so the call runs after layout, when the button's bottom edge has its real value.
		mBtnAskQuestion.post(new Runnable() {
			@Override
			public void run() {
				int bottom = mBtnAskQuestion.getBottom();
				DragViewUtil.drag(mBtnAskQuestion, 0, 0, bottom);
			}
		});

		tvCheckCourseware.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LiveDocListHighActivity.start(mContext, roomId, liveCode);
			}
		});

		// The check avoids registering twice, which EventBus would reject; onDestroy unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Landscape fills the parent. Portrait uses the screen width and a 16:9 height, e.g. 1080 * 9
	 * / 16 = 607 after integer truncation.
	 */
	private void updateVideo(boolean landScape) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView.getLayoutParams();
		if (landScape) {
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			params.setMargins(0, 0, 0, 0);
		} else {
			// 16:9 at full screen width
			params.width = CommonUtils.getScreenWidth(this);
			params.height = params.width * 9 / 16;
			params.setMargins(0, 0, 0, 0);
		}
		videoView.setLayoutParams(params);
	}

	/**
	 * Formats the average with one decimal and gives the number part its own colour and an 18dp
	 * size. The text then grows to 1.3 times its size and returns over two 500 ms steps.
	 */
	private void setTotalAverageScore(float average) {
		// The "#.0" pattern always keeps one decimal but drops a leading zero, so 4 becomes "4.0"
		// and 0.5 becomes ".5".
		DecimalFormat fnum = new DecimalFormat("#.0");
		String content = String.format(Locale.CHINA, "\u8bc4\u5206 %s\u5206", fnum.format(average));
		SpannableString ss = new SpannableString(content);
		// The format prefix is two characters plus a space, so index 3 is where the formatted
		// score begins.
		int length = content.length();
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.studentres_button_and_tag)), 3, length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Ends one character before the end, so only the number is enlarged and the final
		// character keeps the normal size.
		ss.setSpan(new AbsoluteSizeSpan(18, true), 3, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvCommentScore.setText(ss);
		// The shrink back starts from the end action, so it runs only after the 500 ms growth
		// finishes.
		tvCommentScore.animate().scaleX(1.3f).scaleY(1.3f).setDuration(500).withEndAction(new Runnable() {
			@Override
			public void run() {
				tvCommentScore.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).start();
			}
		}).start();

	}

	/**
	 * Chooses a video URL from the entry's paths, sizes the player, attaches both event paths and
	 * a fresh receiver group, then starts playback; the start event that follows applies the speed
	 * and opens a play log.
	 */
	private void initVideoPlayer(@NonNull LiveCourseResListEntity.LiveCourseRes courseRes) {
		String imageUrl = "";
		String videoUrl = "";
		String coverPath = courseRes.getCoverPath();
		String lowPath = courseRes.getLowPath();
		String highPath = courseRes.getHighPath();
		// A path starting with "/settings" is joined to the base server URL. Other paths use the
		// upload URL, with a "/" added when the path has none.
		if (!TextUtils.isEmpty(coverPath)) {
			if (coverPath.startsWith("/settings")) {
				imageUrl = PreferencesUtils.getServerUrlBase(this,"") + coverPath;
			} else if (coverPath.startsWith("/")) {
				imageUrl = PreferencesUtils.getServerUrlUploaded(this,"") + coverPath;
			} else {
				imageUrl = PreferencesUtils.getServerUrlUploaded(this,"") + "/" + coverPath;
			}
		}

		// Prefer the high quality path, fall back to the low quality one
		if (!TextUtils.isEmpty(highPath)) {
			// First joins the path to the video server URL. The two "videoView/" checks below then
			// replace that result with the base server URL, so the later assignment wins.
			if (highPath.startsWith("/")) {
				videoUrl = PreferencesUtils.getServerUrlVideoAndImg(this,"") + highPath;
			} else {
				videoUrl = PreferencesUtils.getServerUrlVideoAndImg(this,"") + "/" + highPath;
			}
			if (highPath.startsWith("/videoView/")) {
				videoUrl = PreferencesUtils.getServerUrlBase(this,"") + highPath;
			}
			// A path "videoView/a.mp4" becomes base + "/videoView/a.mp4", giving the same URL as
			// the form with a leading slash.
			if (highPath.startsWith("videoView/")) {
				videoUrl = PreferencesUtils.getServerUrlBase(this,"") + "/" + highPath;
			}
		} else if (!TextUtils.isEmpty(lowPath)) {
			if (lowPath.startsWith("/")) {
				videoUrl = PreferencesUtils.getServerUrlVideoAndImg(this,"") + lowPath;
			} else {
				videoUrl = PreferencesUtils.getServerUrlVideoAndImg(this,"") + "/" + lowPath;
			}
			if (lowPath.startsWith("/videoView/")) {
				videoUrl = PreferencesUtils.getServerUrlBase(this,"") + lowPath;
			}
			if (lowPath.startsWith("videoView/")) {
				videoUrl = PreferencesUtils.getServerUrlBase(this,"") + "/" + lowPath;
			}
		} else {
			shortToast("\u89c6\u9891\u5730\u5740\u4e3a\u7a7a");
		}
		// Applied before starting so the player already has the right size for the current
		// orientation.
		updateVideo(isLandscape);
		videoView.setOnPlayerEventListener(this);
		videoView.setEventHandler(mOnEventAssistHandler);

		// A new group is taken on every video, and onConfigurationChanged writes the landscape
		// flag into this latest one.
		mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this,null);
		mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
		mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);

		videoView.setReceiverGroup(mReceiverGroup);

		// The URL is still "" when both paths were empty; the toast above is the only signal of
		// that.
		DataSource source = new DataSource(videoUrl);
		source.setTitle("\u89c2\u770b\u5f55\u64ad");
		videoView.setDataSource(source);
		videoView.start();
	}

	/**
	 * Called on each start event; it closes any open log, then opens a new one under a fresh
	 * random id, so at most one id is open at a time.
	 */
	private void initPlaybackLogTimer() {
		if (userLogId != null) {
			// Close the previous play log before starting a new one
			liveLogPresenter.saveLivePlayLog(liveCourseCode, PreferencesUtils.getUserCode(mContext),
					BACK_LIVE_DOUBT_TYPE, 1, userLogId);
		}
		// A new UUID per start keeps each play's open and close entries paired under one id.
		userLogId = UUID.randomUUID().toString();
		liveLogPresenter.saveLivePlayLog(liveCourseCode, PreferencesUtils.getUserCode(mContext),
				BACK_LIVE_DOUBT_TYPE, 0, userLogId);
	}

	/**
	 * The extras must use the same keys that init reads; a null argument is stored as null and
	 * read back as null.
	 */
	public static void start(Context context, String liveCode, String liveCourseCode, String roomId, String sectionCode, String subjectCode, String speakerCode, String gradeCode, String doubtType) {
		Intent intent = new Intent(context, LivePlaybackHighActivity.class);
		intent.putExtra(EXTRA_KEY_LIVE_CODE, liveCode);
		intent.putExtra(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
		intent.putExtra(EXTRA_KEY_ROOM_ID, roomId);
		intent.putExtra(EXTRA_KEY_SECTION_CODE, sectionCode);
		intent.putExtra(EXTRA_KEY_SUBJECT_CODE, subjectCode);
		intent.putExtra(EXTRA_KEY_SPEAKER_CODE, speakerCode);
		intent.putExtra(EXTRA_KEY_GRADE_CODE, gradeCode);
		intent.putExtra(EXTRA_KEY_DOUBT_TYPE, doubtType);
		context.startActivity(intent);
	}

	@Override
	public void onGetPlaybackCourseInfoFail(String errMsg) {
		shortToast(errMsg);
	}

	/**
	 * Ignores a null detail. An empty course name keeps the current title, and a score of 0 or
	 * less shows the no-score text.
	 */
	@Override
	public void onGetPlaybackCourseInfo(LivePlaybackCourseInfoEntity.LivePlaybackDetail playback) {
		if (null != playback) {
			if (!TextUtils.isEmpty(playback.getLiveCourseName())) {
				tvTitle.setText(playback.getLiveCourseName());
			}

			if (playback.getAvgScore() <= 0) {
				tvCommentScore.setText("\u6682\u65e0\u8bc4\u5206");
			} else {
				// The fraction is kept, so an average of 4.6 is shown as "4.6".
				setTotalAverageScore(playback.getAvgScore());
			}

			// Already commented: hide the comment entry
			if (playback.getFlagComment() == 1) {
				tvComment.setVisibility(View.GONE);
			}

			// At 10000 or more the count is shown in units of ten thousand with at most one
			// decimal: 12345 becomes 1.2345 and formats as "1.2", while 10000 becomes "1".
			int playCount = playback.getPlayCount();
			if (playCount >= 10000) {
				DecimalFormat decimalFormat = new DecimalFormat("#.#");
				String result = decimalFormat.format(playCount / 10000f);
				tvPlayCount.setText(String.format(Locale.CHINA, "%s\u4e07\u6b21\u89c2\u770b", result));
			} else {
				tvPlayCount.setText(String.format(Locale.CHINA, "%d\u6b21\u89c2\u770b", playCount));
			}
		}
	}

	/**
	 * Shows the message only when there is one, and locks portrait because no player will be
	 * shown.
	 */
	@Override
	public void onGetLivePlaybackListFail(String errMsg) {
		if (!TextUtils.isEmpty(errMsg))
			shortToast(errMsg);
		// Locks portrait so the empty screen cannot rotate into the player-only landscape layout.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	}

	/**
	 * With videos, it shows the player and ask button, sets up the list title and count, selects
	 * and plays the first entry, and sets hasVideo. With an empty list it keeps the placeholder
	 * and locks portrait, and a null result only locks portrait.
	 */
	@Override
	public void onGetLivePlaybackList(LiveCourseResListEntity.LiveCourseResDetail courseResList) {
		if (null != courseResList) {
			List<LiveCourseResListEntity.LiveCourseRes> liveCourseResList = courseResList.getLiveCourseResVos();
			// Checking size > 0 guarantees get(0) below has an entry.
			if (liveCourseResList != null && liveCourseResList.size() > 0) {
				mBtnAskQuestion.setVisibility(View.VISIBLE);

				ivVideoPlaceholder.setVisibility(View.GONE);
				videoView.setVisibility(View.VISIBLE);

				// Types 0 and 2 show the list only when there are at least two entries, with no
				// count. Any other type always shows the list and the count, e.g. 5 entries fill
				// the count text with 5.
				if (courseResList.getResResource() == 0 || courseResList.getResResource() == 2) {
					// Show the list only when there is more than one fragment
					if (liveCourseResList.size() > 1) {
						llVideoList.setVisibility(View.VISIBLE);
					} else {
						llVideoList.setVisibility(View.GONE);
					}
					tvVideoCount.setVisibility(View.GONE);
					tvListTitle.setText("\u5f55\u64ad\u8bfe\u7247\u6bb5");
				} else {
					llVideoList.setVisibility(View.VISIBLE);
					tvVideoCount.setVisibility(View.VISIBLE);
					tvVideoCount.setText(String.format(Locale.CHINA, "\u5171%d\u8bb2", liveCourseResList.size()));
					tvListTitle.setText("\u5f55\u64ad\u8bfe\u5c0f\u8bb2");
				}
				// Marks the first entry before the list is built, so the first row starts
				// highlighted and matches the video that starts playing.
				liveCourseResList.get(0).setSelected(true);
				initVideoList(courseResList.getResResource(), liveCourseResList);
				// Play the first video
				initVideoPlayer(liveCourseResList.get(0));
				// Set after playback starts. Page changes and rotations read it, but the comment
				// bar itself is shown by the next page change or return to portrait, not here.
				hasVideo = true;
				if (mLiveQuestionHighListFragment != null) {
					mLiveQuestionHighListFragment.updateEmptyView(true);
				}
			} else {
				// With no videos, portrait is locked and the question page is told there is
				// nothing to show.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				ivVideoPlaceholder.setVisibility(View.VISIBLE);
				videoView.setVisibility(View.GONE);

				llVideoList.setVisibility(View.GONE);

				if (mLiveQuestionHighListFragment != null) {
					mLiveQuestionHighListFragment.updateEmptyView(false);
				}
			}
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public void onPlayerEvent(int event, Bundle bundle) {
		switch (event) {
			// play complete
			case -99016:
				playComplete = true;
				break;
			// resumed
			case -99006:
				userPause = false;
				playComplete = false;
				break;
			// started: apply the chosen speed and log the play
			case -99004:
				// Applying the stored rate on every start keeps the chosen speed across picks,
				// because each pick builds a new data source.
				videoView.setSpeed(speed);
				// Each start, including a replay or a new pick, closes the previous log and opens
				// a new one.
				initPlaybackLogTimer();
				break;
		}
	}

	/**
	 * Stops the pull-to-refresh spinner.
	 */
	public void dismissRefreshView() {
		srlRefresh.setRefreshing(false);
	}

	/**
	 * Keys shared by start and init; the section and speaker keys also match the names used in the
	 * ask-question bundle.
	 */
	private static final String EXTRA_KEY_LIVE_COURSE_CODE = "liveCourseCode";
	private static final String EXTRA_KEY_LIVE_CODE = "liveCode";
	private static final String EXTRA_KEY_ROOM_ID = "roomId";
	private static final String EXTRA_KEY_SECTION_CODE = "sectionCodes";
	private static final String EXTRA_KEY_SUBJECT_CODE = "subjectCode";
	private static final String EXTRA_KEY_SPEAKER_CODE = "speaker";
	public static final String EXTRA_KEY_GRADE_CODE = "gradeCode";
	private static final String EXTRA_KEY_DOUBT_TYPE = "doubtType";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must be 0 and data present. The returned score replaces the shown average and
		// hides the comment entry.
		if (requestCode == 0 && resultCode == 0 && data != null) {
			float score = data.getFloatExtra("score", 0);
			tvComment.setVisibility(View.GONE);
			setTotalAverageScore(score);
		}
	}

	/**
	 * Delivered on the main thread, so the spinner can be stopped directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveRecordedEvent(LiveRecordedEvent event) {
		srlRefresh.setRefreshing(false);
	}

	/**
	 * Goes through the button's click handler, so the question screen opens with the same extras
	 * as a tap.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAskQuestionEvent(AskQuestionEvent event) {
		mBtnAskQuestion.performClick();
	}
}
