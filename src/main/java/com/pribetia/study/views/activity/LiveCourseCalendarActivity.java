/*
 * Shows a month calendar that marks days with live courses and, below it, the course list for the
 * selected day. The activity keeps the shown month's first and last day and the selected day as
 * yyyyMMdd strings, and it asks LiveCalendarPresenter for the month's marked dates and for the
 * day's courses. The presenter answers through the ILiveCanldarView callbacks, which fill the
 * calendar's scheme map and the shared dataBeanList behind the adapter. Selecting a day, changing
 * the month and pulling to refresh each send new requests from the stored date fields, and the
 * refresh spinner stops when a course list or a failure arrives.
 */
package com.pribetia.study.views.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.study.R;
import com.pribetia.study.adapter.MonthLiveCourseListAdapter;
import com.pribetia.study.base.BaseActivity;
import com.pribetia.study.common.interfaceCall.ILiveCanldarView;
import com.pribetia.study.common.interfaceCall.ILiveCourseAlbumView;
import com.pribetia.study.common.util.LiveCourseEnterUtils;
import com.pribetia.study.common.util.MyDividerItemDecoration;
import com.pribetia.study.common.util.StatusBarUtil;
import com.pribetia.study.entity.LiveCanlderEntity;
import com.pribetia.study.entity.LiveCourseListEntity;
import com.pribetia.study.entity.LiveMyCourseEntity;
import com.pribetia.study.presenter.LiveCalendarPresenter;
import com.pribetia.study.widget.EnglishWeekBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播日历
 */

public class LiveCourseCalendarActivity extends BaseActivity implements ILiveCanldarView, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, DialogInterface.OnClickListener {

    /**
     * Intent extra key under which start passes the course code that initView reads.
     */
    public static final String COURSE_CODE = "course_code";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_activity_course_album)
    SwipeRefreshLayout srlActivityCourseAlbum;
    private List<Fragment> list = new ArrayList<>();
    private String liveCode;
    private LiveCalendarPresenter mLiveCalendarPresenter;
    private String firstDayofMonth;   //当前月第一天,格式yyyyMMdd
    private String endDayofMonth; //当前月最后一天,格式yyyyMMdd
    private String currentDay;   //当前显示天
    private MonthLiveCourseListAdapter mMonthLiveCourseListAdapter;
    /**
     * Owned by this activity and handed to the adapter once. Results are shown by changing this
     * list in place and notifying the adapter, never by replacing it.
     */
    private List<LiveCourseListEntity.DataBean> dataBeanList = new ArrayList<>();
    private ILiveCourseAlbumView mILiveCourseAlbumView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_course_calendar);
        setStatusBarFontIconDark(true);
        // Binding must follow setContentView and come before the init calls, because they all use
        // the bound views.
        ButterKnife.bind(this);
        // The adapter is created first because initEvent registers its item listener, and
        // initCalendar fills the date range that initPresenter requests, so this order must be
        // kept.
        initRecyList();
        initView();
        initCalendar();
        initEvent();
        initPresenter();
    }
    private void initView() {
        liveCode = getIntent().getStringExtra(COURSE_CODE);
        StatusBarUtil.setPaddingSmart(this, llTitle);
        // The title follows the calendar's selected date at start-up; later month changes rewrite
        // it in onMonthChange.
        tvTitle.setText(calendarView.getSelectedCalendar().getYear() + "年" + calendarView.getSelectedCalendar().getMonth() + "月");
        calendarView.setWeekBar(EnglishWeekBar.class);

        srlActivityCourseAlbum.setDistanceToTriggerSync(150);
        srlActivityCourseAlbum.setColorSchemeResources(R.color.studentres_color_xtyk_main);
    }
    private void initCalendar() {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.add(Calendar.MONTH, 0);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);

        // getActualMaximum gives the real length of the current month, so the end day is 28 to 31
        // as needed.
        calendar2.set(Calendar.DAY_OF_MONTH, calendar2.getActualMaximum(Calendar.DAY_OF_MONTH));
        firstDayofMonth = new SimpleDateFormat("yyyyMMdd").format(calendar1.getTime());
        endDayofMonth = new SimpleDateFormat("yyyyMMdd").format(calendar2.getTime());

        // The selected day, as an eight-digit string, drives the first course-list request.
        currentDay = getCalendarText(calendarView.getSelectedCalendar());
    }

    private void initEvent() {
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        mMonthLiveCourseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a course hands its data bean and the shared loading dialog to
                // LiveCourseEnterUtils to enter the live room.
                if (mMonthLiveCourseListAdapter.getData() == null) {
                    return;
                }
                LiveCourseListEntity.DataBean item = mMonthLiveCourseListAdapter.getData().get(position);
                LiveCourseEnterUtils.enterLiveRoom(LiveCourseCalendarActivity.this, item, loadingDialog);
            }
        });
        srlActivityCourseAlbum.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the month's marks. When a day is selected, it also empties the
                // visible list at once before asking for that day's courses again, so old rows are
                // not shown while the request runs.
                mLiveCalendarPresenter.onGetLiveCanldarList(firstDayofMonth, endDayofMonth);

                if (!TextUtils.isEmpty(currentDay)) {
                    dataBeanList.clear();
                    mMonthLiveCourseListAdapter.notifyDataSetChanged();
                    mLiveCalendarPresenter.onGetLiveCourseList(currentDay);
                }
            }
        });
    }
    private void initPresenter() {
        mLiveCalendarPresenter = new LiveCalendarPresenter(this, this);

        // The marks request uses the range built in initCalendar; the course request is skipped if
        // no day text was built.
        mLiveCalendarPresenter.onGetLiveCanldarList(firstDayofMonth,endDayofMonth);
        if (!TextUtils.isEmpty(currentDay)) {
            mLiveCalendarPresenter.onGetLiveCourseList(currentDay);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is wired to this method, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public static void start(Context context, String liveCode) {
        Intent intent = new Intent(context, LiveCourseCalendarActivity.class);
        intent.putExtra(COURSE_CODE, liveCode);
        context.startActivity(intent);
    }

    @Override
    public void onGetLiveCanldar(LiveCanlderEntity liveCanlderEntity) {
        // A null result leaves the existing marks unchanged, while a non-null result with no dates
        // clears them in addDecorator.
        if (liveCanlderEntity == null) return;
        addDecorator(liveCanlderEntity);


    }

    @Override
    public void onGetLiveMyCourse(LiveMyCourseEntity liveMyCourseEntity) {

    }

    @Override
    public void onGetLiveCourseList(LiveCourseListEntity liveCourseListEntity) {

        dataBeanList.clear();
        // The entity itself must be non-null. A null or empty data list leaves dataBeanList empty,
        // so the adapter shows the "no live" empty view.
        if (liveCourseListEntity.getData() != null && liveCourseListEntity.getData().size() > 0) {
            dataBeanList.addAll(liveCourseListEntity.getData());
        }
        mMonthLiveCourseListAdapter.notifyDataSetChanged();

        dismissRefreshView();

    }

    @Override
    public void onFailed(String message) {
        // A failure also stops the pull-to-refresh spinner, and an empty message produces no
        // toast.
        dismissRefreshView();
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    /**
     * 增加自定义标记
     */
    private void addDecorator(LiveCanlderEntity liveCanlderEntity) {
        // Each date string must be year, month and day separated by hyphens, with numeric parts,
        // or the split indexing or Integer.valueOf throws. Entries on the same day share one key,
        // so only one mark per day is kept.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        if (liveCanlderEntity.getData() == null || liveCanlderEntity.getData().size() == 0) {
            calendarView.setSchemeDate(map);
            return;
        }
        for (int i = 0; i < liveCanlderEntity.getData().size(); i++) {

            String[] split = liveCanlderEntity.getData().get(i).getDate().split("-");
            // Two equal calendar objects are built, one only to produce the map key text. Each
            // mark gets the fixed colour value and an empty scheme text.
            map.put(getSchemeCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]),
                    -15487760, "").toString(),
                    getSchemeCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]),
                            -15487760, ""));


        }
        calendarView.setSchemeDate(map);


    }

    public void initRecyList() {
        mMonthLiveCourseListAdapter = new MonthLiveCourseListAdapter(dataBeanList);
        // Inflated without a parent; the adapter shows it in place of rows whenever dataBeanList
        // is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.study_commom_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty_view)).setImageDrawable(getResources().getDrawable(com.pribetia.study.R.drawable.img_no_live));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无直播");
        mMonthLiveCourseListAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, 0,0, -1));
        recyclerView.setAdapter(mMonthLiveCourseListAdapter);
        // A fixed size tells the RecyclerView that changes to its content do not resize the list
        // view itself.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * 下拉时加载动画时 刷新数据停止动画
     */
    public void dismissRefreshView() {
        // The null check covers calls made after the views have been unbound.
        if (srlActivityCourseAlbum != null && srlActivityCourseAlbum.isRefreshing()) {
            srlActivityCourseAlbum.setRefreshing(false);
        }
    }


    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Pads month and day to two digits and appends them to the year, so month 3 and day 7 become
     * 03 and 07. With a four-digit year this gives eight digits in the same form as the range
     * strings.
     */
    private String getCalendarText(com.haibin.calendarview.Calendar calendarView) {
        String month = String.format("%02d",calendarView.getMonth());
        String day = String.format("%02d",calendarView.getDay());
        return calendarView.getYear()  +month+day;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {

        // Reads the date from the view rather than from the calendar argument, and stores it so
        // that later refreshes reload this day.
        currentDay = getCalendarText(calendarView.getSelectedCalendar());
        if (!TextUtils.isEmpty(currentDay)) {
            mLiveCalendarPresenter.onGetLiveCourseList(currentDay);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        tvTitle.setText(year + "年" + month + "月");
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        // start from day 1 so a short month doesn't roll over into the next one
        calendar1.set(year, month - 1, 1);
        // The listener's month is 1-based, hence month - 1 for the 0-based month field of
        // java.util.Calendar.
        calendar2.set(year, month - 1, 1);
        calendar1.add(Calendar.MONTH, 0);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);

        // For a shown month of 2, the end day becomes 28 or 29 depending on the year, so
        // endDayofMonth ends in 0228 or 0229.
        calendar2.set(Calendar.DAY_OF_MONTH, calendar2.getActualMaximum(Calendar.DAY_OF_MONTH));
        firstDayofMonth = new SimpleDateFormat("yyyyMMdd").format(calendar1.getTime());
        endDayofMonth = new SimpleDateFormat("yyyyMMdd").format(calendar2.getTime());

        currentDay = getCalendarText(calendarView.getSelectedCalendar());
        // Only the marks are requested here; the course list for currentDay is not reloaded by a
        // month change.
        mLiveCalendarPresenter.onGetLiveCanldarList(firstDayofMonth,endDayofMonth);
    }
}
