/*
 * Shows a week calendar with marked live-lesson days, the lessons for the selected day and the
 * user's own courses, all inside a pull-to-refresh scroll view. onCreateView inflates once, binds
 * the views, then runs initViews, initPresenter and initEvent in that order. initViews sets the
 * date range and adapters, initPresenter sends the network requests, and initEvent attaches the
 * listeners. The presenter answers through the ILiveCanldarView callbacks. These fill dataBeanList
 * and myCourseList, which back the two adapters, and mark days on the calendar. Selecting a day or
 * moving to another week sends new requests, and a pull refresh clears both lists and repeats the
 * whole request set.
 */
package com.pribetia.study.views.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.study.R;
import com.pribetia.study.R2;
import com.pribetia.study.adapter.LiveMyCourseAdapter;
import com.pribetia.study.adapter.WeekLiveCourseListAdapter;
import com.pribetia.study.base.BaseFragment;
import com.pribetia.study.common.interfaceCall.ILiveCanldarView;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.study.common.util.LiveCourseEnterUtils;
import com.pribetia.study.common.util.MyDividerItemDecoration;
import com.pribetia.study.entity.LiveCanlderEntity;
import com.pribetia.study.entity.LiveCourseListEntity;
import com.pribetia.study.entity.LiveMyCourseEntity;
import com.pribetia.study.presenter.LiveCalendarPresenter;
import com.pribetia.study.views.activity.LiveCourseAlbumActivity;
import com.pribetia.study.views.activity.LiveCourseCalendarActivity;
import com.pribetia.study.widget.ObservableScrollView;
import com.pribetia.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播选课
 */
public class SelectCourseFragment extends BaseFragment implements ILiveCanldarView, CalendarView.OnCalendarSelectListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener {

    /**
     * Page size and page number for the my-course request; one page of up to 99 items is
     * requested, and no later page is asked for here.
     */
    private final int PAGE_SIZE = 99;
    private final int PAGE_NO = 1;
    @BindView(R2.id.img_content)
    ImageView imgContent;
    @BindView(R2.id.tv_selectdate)
    TextView tvSelectdate;
    @BindView(R2.id.iv_all_calendar)
    ImageView ivAllCalendar;
    @BindView(R2.id.ll_month_calendar)
    LinearLayout llMonthCalendar;
    @BindView(R2.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R2.id.calendarView)
    CalendarView calendarView;
    @BindView(R2.id.recy_course_list)
    RecyclerView recyCourseList;
    @BindView(R2.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R2.id.ll_calendar_course)
    LinearLayout llCalendarCourse;
    @BindView(R2.id.recy_my_course)
    RecyclerView recyMyCourse;
    @BindView(R2.id.scroll_view_activity_course_album)
    ObservableScrollView scrollViewActivityCourseAlbum;
    @BindView(R2.id.srl_activity_course_album)
    SwipeRefreshLayout srlActivityCourseAlbum;
    @BindView(R2.id.iv_calendar_course)
    ImageView ivCalendarCourse;
    @BindView(R2.id.rl_header_content)
    RelativeLayout rlHeaderContent;
    @BindView(R2.id.ll_header_title)
    LinearLayout llHeaderTitle;
    @BindView(R2.id.v_top)
    View vTop;

    /**
     * Morning, noon and night backgrounds; timeTheme names the same drawables directly.
     */
    private int[] imgs = new int[]{R.drawable.img_bg_morning, R.drawable.img_bg_noon, R.drawable.img_bg};

    /**
     * Cached inflated layout, so onCreateView binds and initialises only once per fragment
     * instance even if the view is created again.
     */
    private View rootView;
    //选中日期
    private String currentDay;
    /**
     * Bounds sent to onGetLiveCanldarList as yyyyMMdd strings, taken from the first and last
     * entries of the calendar's current week list; onWeekChange replaces them.
     */
    private String firstDayofMonth;
    private String endDayofMonth;
    /**
     * Pads month and day to two digits, e.g. 3 becomes "03", the same format getCalendarText
     * produces.
     */
    DecimalFormat df = new DecimalFormat("00");
    /**
     * Calendar view height, read once after the first layout; the scroll bands in initEvent are
     * multiples of it.
     */
    private int mHeight;
    private LiveCalendarPresenter mLiveCalendarPresenter;
    private WeekLiveCourseListAdapter mWeekLiveCourseListAdapter;
    private LiveMyCourseAdapter mLiveMyCourseAdapter;
    /**
     * Lists shared by reference with the two adapters; callbacks and the refresh listener change
     * them and then notify, so they must stay the same objects.
     */
    private List<LiveCourseListEntity.DataBean> dataBeanList = new ArrayList<>();
    private List<LiveMyCourseEntity.DataBean> myCourseList = new ArrayList<>();

    public SelectCourseFragment() {
        // Required empty public constructor
    }


    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static SelectCourseFragment newInstance() {
        SelectCourseFragment fragment = new SelectCourseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call the bound view is returned as is, so adapters and listeners are not set
        // up twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.study_course_item_calendar_smooth, null);
            ButterKnife.bind(this, rootView);
            StatusBarUtil.setPaddingSmart(getActivity(), rlTop);
            // initViews must come first: it creates the adapters that initEvent dereferences and
            // sets the range and day that initPresenter requests.
            initViews();
            initPresenter();
            initEvent();
        }
        return rootView;
    }



    public void initViews() {
        //滚动刷新高度设置
        srlActivityCourseAlbum.setDistanceToTriggerSync(150);
        srlActivityCourseAlbum.setColorSchemeResources(R.color.studentres_color_xtyk_main);
        initCalendar();
        initRecyList();
        timeTheme();
        // Uses the study module's StatusBarUtil for vTop, while rlTop got the livecenter one in
        // onCreateView.
        com.pribetia.study.common.util.StatusBarUtil.setPaddingSmart(mContext, vTop);
        llHeaderTitle.setVisibility(View.GONE);
    }

    /**
     * Creates the presenter on first use and reuses it on refresh. It then sends three requests:
     * calendar marks for the current range, the course list for currentDay when set, and page
     * PAGE_NO of the user's courses. Results come back through onGetLiveCanldar,
     * onGetLiveCourseList, onGetLiveMyCourse or onFailed.
     */
    protected void initPresenter() {
        if(mLiveCalendarPresenter!= null){

        } else {
            mLiveCalendarPresenter = new LiveCalendarPresenter(this, mContext);
        }
        mLiveCalendarPresenter.onGetLiveCanldarList(firstDayofMonth, endDayofMonth);
        if (!TextUtils.isEmpty(currentDay)) {
            mLiveCalendarPresenter.onGetLiveCourseList(currentDay);
        }
        mLiveCalendarPresenter.onGetMyLiveCourse(PAGE_NO, PAGE_SIZE);
    }

    /**
     * Calendar listeners call the presenter, so this runs after initPresenter, which is why they
     * are registered here rather than in initViews.
     */
    public void initEvent() {
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnWeekChangeListener(this);
        mWeekLiveCourseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list; the bean goes to the live room
                // entry helper together with the base class loadingDialog.
                LiveCourseListEntity.DataBean dataBean = mWeekLiveCourseListAdapter.getData().get(position);
                LiveCourseEnterUtils.enterLiveRoom(getActivity(), dataBean, loadingDialog);
            }
        });
        mLiveMyCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while a refresh runs, because myCourseList is being reloaded.
                if (srlActivityCourseAlbum != null && !srlActivityCourseAlbum.isRefreshing()) {
                    LiveCourseAlbumActivity.start(getActivity(), mLiveMyCourseAdapter.getData().get(position).getLiveCode(), false);
                }
            }
        });
        //下拉刷新
        srlActivityCourseAlbum.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both lists are emptied before requesting again because onGetLiveMyCourse appends
                // instead of replacing; skipping this would show each of my courses twice.
                dataBeanList.clear();
                myCourseList.clear();
                mWeekLiveCourseListAdapter.notifyDataSetChanged();
                mLiveMyCourseAdapter.notifyDataSetChanged();
                initPresenter();
                // Reapplies the background so it follows the hour at refresh time.
                timeTheme();
            }
        });

        // 布局完成后记录日历高度，并根据滚动距离切换标题栏
        llHeaderTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps this setup to one run; later layouts would
                // otherwise re-read the height and register the scroll listener again.
                llHeaderTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeight = calendarView.getHeight();
                //navigation根据滚动高度设置透明度
                scrollViewActivityCourseAlbum.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
                    @Override
                    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                        // The title bar follows scroll offset t in bands of mHeight. At or above
                        // the top it is hidden and transparent, and within the first height it
                        // stays hidden while its alpha grows. Within the second height it shows on
                        // a translucent color, and beyond that it shows on white. If mHeight is 0,
                        // any positive t falls straight to the white case.
                        if (t <= 0) {
                            llHeaderTitle.setBackgroundColor(Color.argb(0, 48, 63, 159));
                            llHeaderTitle.setVisibility(View.GONE);
                        } else if (t > 0 && t < mHeight) {
                            llHeaderTitle.setVisibility(View.GONE);
                            // Alpha grows linearly, e.g. mHeight 300 and t 150 give 127.5, cast to
                            // 127.
                            float alpha = (float) t / mHeight * 255;
                            llHeaderTitle.setBackgroundColor(Color.argb((int) alpha, 48, 63, 159));
                        } else if (t > 0 && t < mHeight * 2) {
                            llHeaderTitle.setVisibility(View.VISIBLE);
                            llHeaderTitle.setBackgroundColor(getResources().getColor(R.color.studentres_color_xtyk_white_transparent_80));
                        } else {
                            llHeaderTitle.setVisibility(View.VISIBLE);
                            llHeaderTitle.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                });

            }
        });


    }


    /**
     * Takes the range from the calendar view's current week list and the selected day as
     * currentDay. The label shows the selected month number followed by 月.
     */
    private void initCalendar() {
        Calendar calendar = Calendar.getInstance();
        Calendar cl = Calendar.getInstance();

        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1);
        cl.set(Calendar.DAY_OF_MONTH, cl.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (calendarView.getCurrentWeekCalendars() != null) {
            firstDayofMonth = calendarView.getCurrentWeekCalendars().get(0).getYear() + df.format(calendarView.getCurrentWeekCalendars().get(0).getMonth()) + df.format(calendarView.getCurrentWeekCalendars().get(0).getDay());
            endDayofMonth = calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() - 1).getYear() + df.format(calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() - 1).getMonth()) + df.format(calendarView.getCurrentWeekCalendars().get(calendarView.getCurrentWeekCalendars().size() - 1).getDay());
        }
        currentDay = getCalendarText(calendarView.getSelectedCalendar());
        tvSelectdate.setText(calendarView.getSelectedCalendar().getMonth() + "月");
    }

    /**
     * Builds both adapters over the shared lists. The day list gets a no-live empty view; the
     * my-course list gets a header and a titled no-course empty view.
     */
    public void initRecyList() {
        mWeekLiveCourseListAdapter = new WeekLiveCourseListAdapter(dataBeanList);
        mLiveMyCourseAdapter = new LiveMyCourseAdapter(myCourseList);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.study_commom_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty_view)).setImageDrawable(getResources().getDrawable(R.drawable.img_no_live));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无直播");
        mWeekLiveCourseListAdapter.setEmptyView(emptyView);

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.study_item_my_course_tv, null);
        mLiveMyCourseAdapter.addHeaderView(headerView);
        View myEmptyView = LayoutInflater.from(mContext).inflate(R.layout.study_commom_empty_view, null);
        ((ImageView) myEmptyView.findViewById(R.id.iv_empty_view)).setImageDrawable(getResources().getDrawable(R.drawable.img_no_information));
        ((TextView) myEmptyView.findViewById(R.id.tv_empty)).setText("暂无课程");
        ((TextView) myEmptyView.findViewById(R.id.tv_title)).setText("我的课程");
        ((TextView) myEmptyView.findViewById(R.id.tv_title)).setVisibility(View.VISIBLE);
        ((TextView) myEmptyView.findViewById(R.id.tv_title)).setTextSize(18);
        ((TextView) myEmptyView.findViewById(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mLiveMyCourseAdapter.setEmptyView(myEmptyView);

        recyCourseList.setLayoutManager(new LinearLayoutManager(mContext));
        recyCourseList.addItemDecoration(new MyDividerItemDecoration(mContext, 0, 0, -1));
        recyCourseList.setAdapter(mWeekLiveCourseListAdapter);
        // Nested scrolling is turned off so the outer ObservableScrollView scrolls and reports the
        // offsets the title bar logic uses.
        recyCourseList.setNestedScrollingEnabled(false);

        recyMyCourse.setLayoutManager(new LinearLayoutManager(mContext));
        recyMyCourse.addItemDecoration(new MyDividerItemDecoration(mContext, 0, 0, -1));
        recyMyCourse.setAdapter(mLiveMyCourseAdapter);
        recyMyCourse.setNestedScrollingEnabled(false);
        recyMyCourse.setHasFixedSize(true);
    }


    /**
     * 添加日期标记
     */
    private void addDecorator(LiveCanlderEntity liveCanlderEntity) {
        // Rebuilds the whole mark map from the response and passes it to setSchemeDate. A missing
        // or empty list still passes an empty map instead of keeping the previous one.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        if (liveCanlderEntity.getData() == null || liveCanlderEntity.getData().size() == 0) {
            calendarView.setSchemeDate(map);
            return;
        }
        for (int i = 0; i < liveCanlderEntity.getData().size(); i++) {
            // Each date is split on "-" into year, month and day and parsed as integers, so a date
            // without three numeric parts throws here.
            String[] s = liveCanlderEntity.getData().get(i).getDate().split("-");
            // Keyed by the scheme calendar's string form, so entries giving the same string
            // replace each other and leave one mark.
            map.put(getSchemeCalendar(Integer.valueOf(s[0]), Integer.valueOf(s[1]), Integer.valueOf(s[2]), 0xFF13ACF0, "").toString(),
                    getSchemeCalendar(Integer.valueOf(s[0]), Integer.valueOf(s[1]), Integer.valueOf(s[2]), 0xFF13ACF0, ""));
        }
        calendarView.setSchemeDate(map);
    }

    @Override
    public void onGetLiveCanldar(LiveCanlderEntity liveCanlderEntity) {
        // A null response is ignored and the existing marks stay.
        if (liveCanlderEntity == null) return;
        addDecorator(liveCanlderEntity);

    }

    @Override
    public void onGetLiveCourseList(LiveCourseListEntity liveCourseListEntity) {
        // Replaces instead of appending, so only the latest requested day's courses are shown.
        dataBeanList.clear();
        if (liveCourseListEntity.getData() != null && liveCourseListEntity.getData().size() > 0) {
            dataBeanList.addAll(liveCourseListEntity.getData());
        }
        if (dataBeanList != null && dataBeanList.size() > 0) {
            //header
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.study_commom_view, null);
            mWeekLiveCourseListAdapter.setHeaderView(headerView);
        }
        mWeekLiveCourseListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onGetLiveMyCourse(LiveMyCourseEntity liveMyCourseEntity) {
        // Appends, so callers must clear myCourseList first, as the refresh listener does. The
        // spinner is stopped whether or not data arrived, since this callback ends a pull refresh.
        if (liveMyCourseEntity.getData() != null && liveMyCourseEntity.getData().size() > 0) {
            myCourseList.addAll(liveMyCourseEntity.getData());
            mLiveMyCourseAdapter.notifyDataSetChanged();
        }
        dismissRefreshView();
    }

    @Override
    public void onFailed(String msg) {
        // Empty messages are not shown, but the spinner is stopped on any failure.
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
        dismissRefreshView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the year, then a two-digit month and day; e.g. month 3 and day 5 append "0305" to the
     * year.
     */
    private String getCalendarText(com.haibin.calendarview.Calendar calendar) {
        String mMonthDay = String.format("%02d", calendar.getMonth());
        String mDay = String.format("%02d", calendar.getDay());
        return calendar.getYear() + mMonthDay + mDay;
    }

    /**
     * Builds a library Calendar used only as a day mark carrying the given color and scheme text.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Reads the view's selected calendar instead of the callback argument, then requests that
        // day's courses.
        currentDay = getCalendarText(calendarView.getSelectedCalendar());
        tvSelectdate.setText(calendarView.getSelectedCalendar().getMonth() + "月");
        if (!TextUtils.isEmpty(currentDay)) {
            mLiveCalendarPresenter.onGetLiveCourseList(currentDay);
        }
    }

    @Override
    public void onWeekChange(List<com.haibin.calendarview.Calendar> weekCalendars) {
        // Replaces the range with the new week's first and last days and requests marks for it; an
        // empty or null list leaves the range as it was.
        if (weekCalendars != null && weekCalendars.size() > 0) {
            firstDayofMonth = getCalendarText(weekCalendars.get(0));
            endDayofMonth = getCalendarText(weekCalendars.get(weekCalendars.size() - 1));
            mLiveCalendarPresenter.onGetLiveCanldarList(firstDayofMonth, endDayofMonth);
        }
    }


    /**
     * Checks for a null field and stops the spinner only while it is running.
     */
    public void dismissRefreshView() {
        if (srlActivityCourseAlbum != null && srlActivityCourseAlbum.isRefreshing()) {
            srlActivityCourseAlbum.setRefreshing(false);
        }
    }



    @Override
    public void onViewChange(boolean isMonthView) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R2.id.iv_all_calendar, R2.id.iv_calendar_course})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both calendar icons open the calendar activity with an empty string argument.
        if (id == R.id.iv_all_calendar || id == R.id.iv_calendar_course) {
            LiveCourseCalendarActivity.start(mContext, "");
        }
    }

    /**
     * 当前时间段
     */
    private String timeDegree() {
        // Formats the current time and lets DateUtils.getHour take the hour text out of it, which
        // timeTheme parses as an integer.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return DateUtils.getHour(dateString);
    }

    private void timeTheme() {
        // Hours 6 to 11 choose the morning image, 12 to 17 noon, 18 to 23 and 0 to 5 night; e.g.
        // hour 14 loads the noon image. An hour outside 0 to 23 matches no branch and leaves the
        // image unchanged.
        int hour = Integer.valueOf(timeDegree());
        int morning = (6 <= hour) & (hour < 12) ? 1 : 0;//请在0-24内
        int noon = (12 <= hour) & (hour < 18) ? 1 : 0;
        int night = ((18 <= hour) & (hour < 24)) | ((0 <= hour) & (hour < 6)) ? 1 : 0;
        if (morning != 0) {
            // The same drawable serves as placeholder, error image and source, so a failed load
            // still shows the right image.
            BztImageLoader bztImageLoader = new BztImageLoader.Builder(mContext).placeHolder(R.drawable.img_bg_morning).error(R.drawable.img_bg_morning).into(imgContent).build();
            bztImageLoader.load(R.drawable.img_bg_morning);
        } else if (noon != 0) {
            BztImageLoader bztImageLoader = new BztImageLoader.Builder(mContext).placeHolder(R.drawable.img_bg_noon).error(R.drawable.img_bg_noon).into(imgContent).build();
            bztImageLoader.load(R.drawable.img_bg_noon);
        } else if (night != 0) {
            BztImageLoader bztImageLoader = new BztImageLoader.Builder(mContext).placeHolder(R.drawable.img_bg).error(R.drawable.img_bg).into(imgContent).build();
            bztImageLoader.load(R.drawable.img_bg);
        }
    }

}
