/*
 * Drives the home screen: on creation it binds views, registers a network-change receiver and asks
 * IndexPresenter for points, user info, grid configuration and this week's lists. The presenter
 * answers through the IIndexView callbacks below, which fill two RecyclerViews and several
 * counters. Scans, whether from the camera or handed over through LoginUserMsgApplication, store
 * resCode and resTypeL1 in fields that later presenter callbacks read to pick the detail screen.
 * The application singleton also carries change flags that onHiddenChanged consumes and resets
 * when the fragment is shown again. Bottom-grid long-press selection lives in selectedView,
 * deleteIcon, infoIcon and mIndexView, which are set together and cleared together.
 */
package com.pribetia.xtyk.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.IndexBottomAdapter;
import com.pribetia.xtyk.adapter.IndexRecyclerAdapter;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.IndexView;
import com.pribetia.xtyk.bean.User;
import com.pribetia.xtyk.bean.retrofit.DocInfoEntity;
import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.TestInfoEntity;
import com.pribetia.xtyk.bean.retrofit.WrongQuestionEntity;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.DividerGridItemDecoration;
import com.pribetia.xtyk.common.HandleTimeUtils;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.common.PermissionsChecker;
import com.pribetia.xtyk.common.TermUtils;
import com.pribetia.xtyk.m_homework.view.HomeWorkDetailActivity;
import com.pribetia.xtyk.m_question.view.MyQuestionAnswerFragment;
import com.pribetia.xtyk.presenter.IndexPresenter;
import com.pribetia.xtyk.view.activity.CloudActivity;
import com.pribetia.xtyk.view.activity.CourseDetailActivity;
import com.pribetia.xtyk.view.activity.CourseDocDetailActivity;
import com.pribetia.xtyk.view.activity.CourseHomeworkDetailActivity;
import com.pribetia.xtyk.view.activity.CourseVideoDetailActivity;
import com.pribetia.xtyk.view.activity.DocDetailActivity;
import com.pribetia.xtyk.view.activity.MyPointIndexActivity;
import com.pribetia.xtyk.view.activity.NoteListActivity;
import com.pribetia.xtyk.view.activity.PPTDetailActivity;
import com.pribetia.xtyk.m_index.view.AllRecommendResActivity;
import com.pribetia.xtyk.view.activity.RequirePermissionActivity;
import com.pribetia.xtyk.view.activity.StudySituationActivity;
import com.pribetia.xtyk.view.activity.TestDetailActivity;
import com.pribetia.xtyk.view.activity.VideoDetailActivity;
import com.pribetia.xtyk.view.interface4view.IIndexView;
import com.pribetia.xtyk.view.interface4view.OnFragmentJumpListener;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页，展示学生信息，个人积分，一周的课程、作业、自测信息，以及2级的导航条
 * 可以扫码进行资源推送
 */
public class IndexFragment extends BaseFragment implements IIndexView, View.OnClickListener {
    @BindView(R.id.iv_index_qrscan)
    ImageView ivQRScan;
    @BindView(R.id.iv_header_pic)
    ImageView ivAvatar;
    @BindView(R.id.ptr_index)
    PtrClassicFrameLayout ptrIndex;
    @BindView(R.id.rl_index_loading_bar)
    RelativeLayout rlLoadingBar;
    @BindView(R.id.rl_index_offline_bar)
    RelativeLayout rlOfflineBar;
    @BindView(R.id.iv_index_loading)
    ImageView ivLoading;
    @BindView(R.id.empty_view)
    ImageView emptyView;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.tv_index_level)
    TextView tvRank;

    /**
     * Top list adapter; its type string ("course" or "homework") decides how a clicked item is
     * read and where it leads. It is created only in initRcv, so list callbacks depend on initRcv
     * having run.
     */
    private IndexRecyclerAdapter RcvAdapter;
    /**
     * Bottom grid adapter; badge counts are set on it by icon name, so the list must be loaded
     * before setNum calls can reach a cell.
     */
    private IndexBottomAdapter bottomAdapter;
    /**
     * Found with findViewById rather than ButterKnife, so they are usable right after inflation,
     * before bind runs.
     */
    private TextView tvPoints, tvName, tvSchoolName, tvTestNum, tvCourse,tvHomeWork
            , tvErrorNum, tvNoteNum;

    /**
     * Created at the start of onCreateView, because every init step below sends requests through
     * it.
     */
    private IndexPresenter indexPresenter;
    //正在播放的资源代码、资源类型
    private String resCode, resTypeL1;
    //网络变化广播
    private BroadcastReceiver netReceiver;
    //加载动画
    private Animation loadingAnim;
    private RecyclerView CourseHomeWorkRcv, IndexBottomRcv;
    //网格item的点击/长按状态改变时需要用到的引用
    private View selectedView, deleteIcon;
    private TextView infoIcon;
    /**
     * True while one grid cell is in long-press delete mode; while set, a plain tap only cancels
     * the selection instead of navigating.
     */
    private boolean hasOneSelected = false;
    //界面跳转
    private OnFragmentJumpListener onFragmentJumpListener;
    //保存点击网格的时候产生的当前view对象
    private IndexView mIndexView;
    //页面跳转的请求码
    public static final int QRSCAN_REQUEST_CODE=0, TO_COURSE_FROM_INDEX=1,
            TO_HOMEWORK_FROM_INDEX=2, TO_POINT_PAGE=3,TO_NOET_PAGE=4;

    /**
     * Application singleton that holds cross-screen flags: resource hand-over, jump target and the
     * change markers read in onHiddenChanged.
     */
    private LoginUserMsgApplication app=LoginUserMsgApplication.getInstance();

    /**
     * Creates the fragment with no arguments; all data comes from preferences and the presenter.
     */
    public static Fragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        return fragment;
    }

    /**
     * The host activity must implement OnFragmentJumpListener; otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //界面跳转监听
        onFragmentJumpListener= (OnFragmentJumpListener) getActivity();
        //逻辑
        indexPresenter=new IndexPresenter(getContext(),this);

        // The view is inflated without a parent, so layout params of the root come only from the
        // layout itself.
        View rootView = inflater.inflate(R.layout.fragment_index, null);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvSchoolName = (TextView) rootView.findViewById(R.id.tv_school_name);
        tvPoints = (TextView) rootView.findViewById(R.id.tv_points);
        tvCourse = (TextView) rootView.findViewById(R.id.tv_Course);
        tvHomeWork = (TextView) rootView.findViewById(R.id.tv_HomeWork);
        tvTestNum = (TextView) rootView.findViewById(R.id.tv_index_ziceNum);
        tvErrorNum = (TextView) rootView.findViewById(R.id.tv_index_cuotiNum);
        tvNoteNum = (TextView) rootView.findViewById(R.id.tv_index_bijiNum);

        CourseHomeWorkRcv = (RecyclerView) rootView.findViewById(R.id.index_recycler);
        IndexBottomRcv = (RecyclerView) rootView.findViewById(R.id.index_recycler_bottom);
        //初始化ButterKnife
        ButterKnife.bind(this, rootView);
        //初始化广播
        initReceiver();
        //重置跳转教学界面的标记
        initJumpToTeachFragmentFlag();
        //初始化界面的监听器
        initEvent();
        //初始化界面数据，开启刷新
        initViewData();
        //初始化RecyclerView
        initRcv();

        //判断是否加载过其他应用的资源
        isLoadOtherRes();

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched by request code and RESULT_OK; the blocks run independently, so one
        // result can match at most one branch per code.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PermissionsChecker.REQUIRE_PERMISSION_CODE && resultCode == Activity.RESULT_OK) {
            // Permission screen returned OK, so the scanner opens with QRSCAN_REQUEST_CODE and its
            // result comes back through this method again.
            startActivityForResult(new Intent(getContext(), CaptureActivity.class), QRSCAN_REQUEST_CODE);

        } else if (requestCode == PermissionsChecker.REQUIRE_PERMISSION_CODE && resultCode == Activity.RESULT_CANCELED) {
            new MaterialDialog.Builder(getActivity())
                    .title("提示")
                    .content("打开相机失败，可能是以下原因引起:\n1:相机权限被关闭，请打开相关权限 \n2:内置相机损坏，无法打开")
                    .positiveText("知道了")
                    .show();
        }

        // data is dereferenced without a check, so an OK scan result is expected to carry extras
        // with a "result" string.
        if (requestCode == QRSCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //通过扫码播放资源
            String scanResult = data.getExtras().getString("result");

            String scannedResCode = HandleUrlUtils.getUrlMsg(scanResult, 1);
            // A null first parameter means the scanned text is not in the expected form; the user
            // gets a toast and no field changes.
            if (scannedResCode == null) {
                ToastUtil.shortToast(getActivity(), "不支持此类二维码");
            } else {
                //获取回调中的资源code、资源类型
                resCode = HandleUrlUtils.getUrlMsg(scanResult, 1);
                // Both values are kept in fields because loadRes and the later presenter callbacks
                // (setDocType, setTestInfo, onGetScanTaskResInfoSuccess) read them, not the scan
                // string.
                resTypeL1 = HandleUrlUtils.getUrlMsg(scanResult, 2);
                //播放资源或PC端推送
                handleScanResult(scanResult);
            }
        }
        //首页请求课程的码
        if (requestCode == TO_COURSE_FROM_INDEX && resultCode == Activity.RESULT_OK) {
            //加载数据
            showLoadingBar();

            // Returning from a course detail refreshes the subtitle info and reloads the lesson
            // list with fixed paging arguments.
            indexPresenter.getRcvInfo(getActivity(),PreferencesUtils.getAccount(getActivity()));
            indexPresenter.getLessonList(
                    TermUtils.getDefaultTermCode(getActivity()),
                    PreferencesUtils.getGradeCode(getActivity()),
                    "",
                    1, 10, 1, "", "2");

            //首页请求作业的码
        } else if (requestCode == TO_HOMEWORK_FROM_INDEX && resultCode == Activity.RESULT_OK) {
            //加载数据
            showLoadingBar();

            // Term and grade codes are parsed with Integer.parseInt, so a non-numeric stored value
            // throws NumberFormatException here.
            indexPresenter.getRcvInfo(getActivity(),PreferencesUtils.getAccount(getActivity()));
            indexPresenter.getHomeWorkList(
                    false,getActivity(),
                    Integer.parseInt(TermUtils.getDefaultTermCode(getActivity())),
                    Integer.parseInt(PreferencesUtils.getGradeCode(getActivity())),
                    null, null,
                    10, 1, 10);

        } else if(requestCode == TO_POINT_PAGE && resultCode == Activity.RESULT_OK){
            //从积分页面返回
            tvPoints.setText(PreferencesUtils.getPoint(getActivity()));

        }else if (requestCode == TO_NOET_PAGE && resultCode == Activity.RESULT_OK) {
            //从笔记页面返回
            indexPresenter.getNoteNum(getActivity(),HandleTimeUtils.getThisWeekStartTime(),HandleTimeUtils.getThisWeekEndTime());
        }
    }

    /**
     * 判断是否加载了其他应用的资源，如果有，就把resCode和resTypeL1的值赋予自己，方便使用
     */
    private void isLoadOtherRes() {
        // The flag is checked and then reset in the same call, so a handed-over scan is processed
        // only once.
        if(app.isLoadOtherRes()){
            resCode=app.getResCode();
            resTypeL1=app.resTypeL1;
            //播放资源或PC端推送
            handleScanResult(app.getScanResult());

            //赋值完了之后让外部应用加载资源的flag复位，为下次加载做准备
            app.setLoadOtherRes(false);
        }
    }

    /**
     * A scan string containing "lessonId" goes to the presenter first, which answers through
     * onGetScanTaskResInfoSuccess or onGetScanTaskResInfoFail; the fail path falls back to
     * loadRes. A null or other string goes straight to loadRes.
     */
    private void handleScanResult(String scanResult) {
        //判断是否为教师端推送的二维码
        if (scanResult != null && scanResult.contains("lessonId")) {
            //获取transfer和lessonId
            String transfer = HandleUrlUtils.getUrlMsg(scanResult, 3);
            String lessonId = HandleUrlUtils.getUrlMsg(scanResult, 4);
            //请求获取该资源信息，判断是否为推送
            indexPresenter.getTaskResInfo(getActivity(),transfer,lessonId, resCode, scanResult);

        } else {
            //普通扫码播放
            loadRes();
        }
    }

    /**
     * Dispatches on resTypeL1, which must be a numeric string or parseInt throws. Types 10, 80 and
     * 11 open VideoDetailActivity directly with the type and code. Type 20 waits for setDocType,
     * and type 30 waits for setTestInfo. Any other number does nothing.
     */
    private void loadRes() {
        Bundle bundle;
        Intent intent;
        switch (Integer.parseInt(resTypeL1)) {
            case 10:
                intent = new Intent(getContext(), VideoDetailActivity.class);
                bundle = new Bundle();
                bundle.putInt("resTypeL1", 10);
                bundle.putString("res_code", resCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 20:
                //先获取真实资源类型，再进行播放
                indexPresenter.judgeDocType(getActivity(), resCode);
                break;
            case 30:
                //跳转到考试界面的标志，这里需要先获取到考试的名称，再跳转
                indexPresenter.getTestInfo(getActivity(), resCode);
                break;
            case 80:
                intent = new Intent(getContext(), VideoDetailActivity.class);
                bundle = new Bundle();
                bundle.putInt("resTypeL1", 80);
                bundle.putString("res_code", resCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case 11:
                intent = new Intent(getContext(), VideoDetailActivity.class);
                bundle = new Bundle();
                bundle.putString("res_code", resCode);
                bundle.putInt("resTypeL1", 11);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 用于点击上面本周课程和作业的选中
     */
    private void selectCourse() {
        // Selected state is what onClick checks to skip reloading an already-active tab.
        tvCourse.setSelected(true);
        tvHomeWork.setSelected(false);
        //加载数据
        showLoadingBar();

        tvCourse.setTextColor(getResources().getColor(R.color.col_green));

        // setCompoundDrawables draws a drawable using its own bounds, and a freshly loaded
        // drawable has empty bounds, so without setBounds the triangle would not be visible.
        Drawable drawable_c = getResources().getDrawable(R.drawable.icon_xuanzhongsanjiao);
        // 此句必须
        drawable_c.setBounds(0, 0,
                drawable_c.getMinimumWidth(),
                drawable_c.getMinimumHeight());
        tvCourse.setCompoundDrawables(null, null, null, drawable_c);

        tvHomeWork.setTextColor(getResources().getColor(R.color.col_black));
        tvHomeWork.setCompoundDrawables(null, null, null, null);

        // Grade and term strings are concatenated before parsing. For example, grade "3" and term
        // "2" give "32", which becomes 32. The homework request below passes them as two separate
        // numbers.
        indexPresenter.getCourseList(false,getActivity(), Integer.parseInt(PreferencesUtils.getGradeCode(getActivity()) + TermUtils.getDefaultTermCode(getActivity())), null, null,
                10, 1, 10);

    }
    private void selectHomework() {
        // Mirror of selectCourse: the homework tab gets the green text and triangle, and the
        // course tab is cleared.
        tvHomeWork.setSelected(true);
        tvCourse.setSelected(false);
        //加载数据
        showLoadingBar();

        tvCourse.setTextColor(getResources().getColor(R.color.col_black));
        tvCourse.setCompoundDrawables(null, null, null, null);

        tvHomeWork.setTextColor(getResources().getColor(R.color.col_green));
        Drawable drawable_c = getResources().getDrawable(R.drawable.icon_xuanzhongsanjiao);
        // 此句必须
        drawable_c.setBounds(0, 0,
                drawable_c.getMinimumWidth(),
                drawable_c.getMinimumHeight());
        tvHomeWork.setCompoundDrawables(null, null, null, drawable_c);

        indexPresenter.getHomeWorkList(false, getActivity(), Integer.parseInt(TermUtils.getDefaultTermCode(getActivity())), Integer.parseInt(PreferencesUtils.getGradeCode(getActivity())),
                null, null, 10, 1, 10);
    }

    /**
     * 通过PC端播放二维码对应的资源
     *
     * @param transferAndLessonId 包含了transfer和lessonId的参数
     */
    private void displayByPC(String transferAndLessonId) {
        // Forwards the combined transfer and lesson parameter string to the presenter unchanged.
        indexPresenter.playQRByPC(getActivity(), transferAndLessonId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only acts when the fragment becomes visible. Each flag is set elsewhere, handled here
        // and then reset, so each change triggers one refresh.
        if (!hidden) {
            if (LoginUserMsgApplication.getInstance().getIsHeadImgChanged()) {
                String imgUrl = PreferencesUtils.getAvatarsImg(getActivity());
                // Cache is disabled so a changed avatar at the same stored URL is fetched again
                // rather than served stale.
                new BztImageLoader.Builder(getActivity())
                        .useCircleCrop()
                        .disableCache()
                        .placeHolder(R.drawable.img_boy1_photo)
                        .error(R.drawable.img_boy1_photo)
                        .into(ivAvatar)
                        .build()
                        .load(imgUrl);
                LoginUserMsgApplication.getInstance().setIsHeadImgChanged(false);
            }
            //年级、学期、版本发生变化时
            if (LoginUserMsgApplication.getInstance().isConfigurationChanged()) {
                //更新小标题信息
                indexPresenter.getRcvInfo(getActivity(),PreferencesUtils.getAccount(getActivity()));
                //重置flag
                LoginUserMsgApplication.getInstance().setIsConfigurationChanged(false);
            }

            //课程数量改变
            if (LoginUserMsgApplication.getInstance().isCourseChanged()) {
                //更新小标题信息
                indexPresenter.getRcvInfo(getActivity(),PreferencesUtils.getAccount(getActivity()));

                //强制处于本周课程状态
                selectCourse();

                //重置flag
                LoginUserMsgApplication.getInstance().setIsCourseChanged(false);
            }

            //作业数量改变
            if (LoginUserMsgApplication.getInstance().isHomeworkChanged()) {
                //更新小标题信息
                indexPresenter.getRcvInfo(getActivity(),PreferencesUtils.getAccount(getActivity()));

                //强制处于本周作业状态
                selectHomework();
                //重置flag
                LoginUserMsgApplication.getInstance().setIsHomeworkChanged(false);
            }
            //积分数量改变
            if (LoginUserMsgApplication.getInstance().isPointChanged()) {
                // Points are read from preferences, so whichever screen changed them must already
                // have stored the new value.
                String point = PreferencesUtils.getPoint(getActivity());
                tvPoints.setText(point);
                //重置flag
                LoginUserMsgApplication.getInstance().setIsPointChanged(false);
            }
            //错题数量改变
            if (LoginUserMsgApplication.getInstance().isErrorChanged()) {
                // Requests only this week's wrong questions; the answer arrives in
                // getWrongQuestionNum.
                indexPresenter.getWrongQuestion(getActivity(), HandleTimeUtils.getThisWeekStartTime(), HandleTimeUtils.getThisWeekEndTime());
                //重置flag
                LoginUserMsgApplication.getInstance().setIsErrorChanged(false);
            }
        }
    }

    /**
     * 实例化广播
     */
    private void initReceiver() {
        // Listens for the "net_change" action. A missing "net_type" extra defaults to 0 and is
        // treated as offline; any other value hides the bar and reloads all header data.
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int type = intent.getIntExtra("net_type", 0);
                if (type == 0) {
                    showOfflineBar();
                } else {
                    hideOfflineBar();
                    initViewData();
                }
            }
        };
        //注册广播
        IntentFilter filter = new IntentFilter("net_change");
        // Registered on the host activity, so it must be unregistered in onDestroy; the pair is
        // what keeps the receiver from outliving the fragment.
        getActivity().registerReceiver(netReceiver, filter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // getActivity() must still return the host here, since unregisterReceiver is called on it.
        super.onDestroy();
        //取消广播注册
        getActivity().unregisterReceiver(netReceiver);
    }

    /**
     * 初始化界面数据，开启刷新，请求网络数据
     */
    private void initViewData() {
        //请求展示年级学期版本相关、积分相关、登录用户相关的信息
        showLoadingBar();
        //登录用户的积分获取
        indexPresenter.getPoint(getActivity());
        //登录用户的信息获取
        indexPresenter.getUserInfo(getActivity());
        //登录用户的平台数据获取
        indexPresenter.loadLoginUserInfo(PreferencesUtils.getAccount(getActivity()));
        //加载年级、学期、版本、课程数量、作业数量
        indexPresenter.getRcvInfo(getActivity(), PreferencesUtils.getAccount(getActivity()));
    }

    /**
     * 初始化RecyclerView
     */
    private void initRcv() {
        //初始化顶部RecyclerView，展示本周课程、作业的列表
        StaggeredGridLayoutManager topLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        // A single-row horizontal staggered grid, so the week's courses or homework scroll
        // sideways.
        CourseHomeWorkRcv.setLayoutManager(topLayoutManager);

        RcvAdapter = new IndexRecyclerAdapter(getActivity(), new ArrayList(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position comes from the clicked child view's layout position, which matches the
                // adapter's current list.
                int position = CourseHomeWorkRcv.getChildLayoutPosition(v);

                if (RcvAdapter.getType().equals("course")) {
                    //跳转到课程界面
                    CourseEntity course = new CourseEntity();
                    // getItemData takes a prototype instance to pick the item type; the returned
                    // object replaces it.
                    course = RcvAdapter.getItemData(position, course);

                    Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("course", course);
                    //标示来自哪里的标志
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, TO_COURSE_FROM_INDEX);

                } else if (RcvAdapter.getType().equals("homework")) {
                    //判断作业有没有到作业开始时间
                    HomeWorkEntity homeWork = new HomeWorkEntity();
                    homeWork = RcvAdapter.getItemData(position, homeWork);
                    // A negative start deadline blocks opening; zero or more opens the homework
                    // detail. For example, -1 shows the "not started yet" toast.
                    if (homeWork.getStartDealLine() >= 0) {
                        //跳转到作业页面
                        Intent intent = new Intent(getActivity(), HomeWorkDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("homework", homeWork);
                        //标示来自哪里的标志
                        bundle.putInt("type", 1);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, TO_HOMEWORK_FROM_INDEX);

                    } else {
                        //还没到做题时间
                        ToastUtil.shortToast(getActivity(), "还未到作业开始时间");
                    }
                }
            }
        });
        CourseHomeWorkRcv.setAdapter(RcvAdapter);


        //初始化底部网格,展示课程、作业、自测、错题、笔记、推荐资源等
        StaggeredGridLayoutManager bottomLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // Three columns, vertical, for the configurable shortcut cells.
        IndexBottomRcv.setLayoutManager(bottomLayoutManager);

        bottomAdapter = new IndexBottomAdapter(getActivity(), new ArrayList<IndexView>(), new IndexBottomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IndexBottomAdapter.ItemViewHolder holder, int position) {
                // While a cell is in delete mode, any tap, on any cell, only leaves that mode.
                if (hasOneSelected) {
                    //更换显示样式
                    afterCancelSelect();
                } else {
                    gridTo(position);
                }
            }

            @Override
            public void onItemLongClick(IndexBottomAdapter.ItemViewHolder holder, int position) {
                // When a different cell is already selected, its background is restored and its
                // badge is shown again only if its count is non-zero, before the new cell takes
                // over.
                if (hasOneSelected && !holder.itemView.isSelected()) {
                    hasOneSelected = true;
                    selectedView.setBackground(getResources().getDrawable(R.drawable.common_click_background));
                    deleteIcon.setVisibility(View.GONE);
                    if (mIndexView.getInfoNum() == 0) {
                        infoIcon.setVisibility(View.GONE);
                    } else {
                        infoIcon.setVisibility(View.VISIBLE);
                    }
                    //最后要把一切归于当前的值
                    selectedView = holder.itemView;
                    deleteIcon = holder.iconDelete;
                    infoIcon = holder.infoNum;
                    mIndexView = bottomAdapter.getItemData(position);
                }
                //更改选中状态的View
                selectedView = holder.itemView;
                //记录删除标记
                deleteIcon = holder.iconDelete;
                //记录信息图标
                infoIcon = holder.infoNum;
                //记录当前网格数据
                mIndexView = bottomAdapter.getItemData(position);

                hasOneSelected = true;
                // The pressed cell gets the highlight, shows its delete icon and hides its count
                // badge.
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.common_click));
                holder.iconDelete.setVisibility(View.VISIBLE);
                holder.infoNum.setVisibility(View.GONE);
            }

            @Override
            public void onDeleteClick(int position) {
                // Selection is cancelled first, which dereferences selectedView, so a delete click
                // relies on a prior long-press having set it.
                afterCancelSelect();
                //删除事件
                String iconName = bottomAdapter.getItemData(position).getIconName();
                //重置本地存储中宫格显示标准
                switch (iconName) {
                    case "推荐资源":
                        PreferencesUtils.setIsResConfigured(getActivity(), false);
                        break;
                    case "作业":
                        PreferencesUtils.setIsHomeworkConfigured(getActivity(), false);
                        break;
                    case "笔记":
                        PreferencesUtils.setIsNoteConfigured(getActivity(), false);
                        break;
                    case "云盘":
                        PreferencesUtils.setIsCloudConfigured(getActivity(), false);
                        break;
                    case "自测":
                        PreferencesUtils.setIsEvaluateConfigured(getActivity(), false);
                        break;
                    case "错题":
                        PreferencesUtils.setIsErrorConfigured(getActivity(), false);
                        break;
                    case "学情":
                        PreferencesUtils.setIsStudySituationConfigured(getActivity(), false);
                        break;
                    case "课程":
                        PreferencesUtils.setIsCourseConfigured(getActivity(), false);
                        break;
                    case "在线答疑":
                        PreferencesUtils.setIsQuestionCenterConfigured(getActivity(), false);
                        break;
                }
                //删除网格视图对应的值
                bottomAdapter.removeItem(position);
            }
        });

        IndexBottomRcv.setAdapter(bottomAdapter);
        // Scroll changes the cell under the finger, so the selected look is dropped on any scroll.
        IndexBottomRcv.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        IndexBottomRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动时恢复选中网格的显示样式
                if (selectedView != null) {
                    // Only the look is restored; hasOneSelected and the references stay set, so
                    // the next tap still just cancels the selection.
                    selectedView.setBackgroundColor(Color.TRANSPARENT);
                    deleteIcon.setVisibility(View.GONE);
                    if (mIndexView.getInfoNum() == 0) {
                        infoIcon.setVisibility(View.GONE);
                    } else {
                        infoIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 初始化界面的监听
     */
    private void initEvent() {
        //设置点击事件
        ivAvatar.setOnClickListener(this);
        // All five views share this fragment's onClick, which switches on view id.
        llPoints.setOnClickListener(this);
        tvCourse.setOnClickListener(this);
        tvHomeWork.setOnClickListener(this);
        ivQRScan.setOnClickListener(this);
        //刷新框架初始化
        ptrIndex.setLastUpdateTimeRelateObject(this);
        ptrIndex.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the bottom grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, IndexBottomRcv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posted to the frame's queue so the reload runs after the refresh gesture
                // callback returns. It reloads the header and forces the course tab, whose result
                // calls refreshComplete through hideLoadingBar.
                ptrIndex.post(new Runnable() {
                    @Override
                    public void run() {
                        initViewData();

                        selectCourse();
                    }
                });
            }
        });
    }

    /**
     * 取消网格item的选中状态
     */
    private void afterCancelSelect() {
        // Requires an active selection, since all four references are dereferenced; the badge is
        // shown again only for a non-zero count.
        selectedView.setBackground(getResources().getDrawable(R.drawable.common_click_background));
        deleteIcon.setVisibility(View.GONE);
        if (mIndexView.getInfoNum() == 0) {
            infoIcon.setVisibility(View.GONE);
        } else {
            infoIcon.setVisibility(View.VISIBLE);
        }

        // Everything is reset so the next tap navigates normally.
        hasOneSelected = false;

        //最后要把一切归零
        selectedView = null;
        deleteIcon = null;
        infoIcon = null;
        mIndexView = null;
    }

    /**
     * 加载底部的列表数据
     *
     * @param list 网格数据集合
     */
    @Override
    public void loadRcvData(List<IndexView> list) {
        // The list is set before the count requests so the returned counts find the matching cells
        // by name.
        bottomAdapter.setList(list);
        //顺便加载错题和笔记，只加载这一星期的数据
        indexPresenter.getWrongQuestion(getActivity(), HandleTimeUtils.getThisWeekStartTime(), HandleTimeUtils.getThisWeekEndTime());

        indexPresenter.getNoteNum(getActivity(),HandleTimeUtils.getThisWeekStartTime(),HandleTimeUtils.getThisWeekEndTime());
    }

    @Override
    public void setStudentInfo(User user) {
        tvName.setText(user.getName());
        tvSchoolName.setText(user.getSchoolName());

        //加载本地存储的头像
        String imgUrl = PreferencesUtils.getAvatarsImg(getActivity());
        // Same loader setup as in onHiddenChanged: circle crop, no cache and a placeholder image
        // on load or error.
        new BztImageLoader.Builder(getActivity())
                .useCircleCrop()
                .disableCache()
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .into(ivAvatar)
                .build()
                .load(imgUrl);
    }

    @Override
    public void setPointAndLevel(String point, String level) {
        //设置积分信息、名次
        try {
            tvPoints.setText(point);
            tvRank.setText(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCourseList(ArrayList<CourseEntity> courseList) {
        // Ends both the spinner and any pull-to-refresh; an empty list shows the empty image
        // instead of hiding it.
        hideLoadingBar();
        if (courseList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        RcvAdapter.setList(courseList);
        // The type is set after the list; the click handler reads it to decide how to read a
        // clicked item.
        RcvAdapter.setType("course");
    }

    @Override
    public void getHomeWorkList(ArrayList<HomeWorkEntity> homeWorkList) {
        // Same handling as getCourseList, but marks the list as homework so clicks open homework
        // details.
        hideLoadingBar();
        if (homeWorkList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        RcvAdapter.setList(homeWorkList);
        RcvAdapter.setType("homework");
    }

    @Override
    public void loadCourseList() {
        // Same request and grade+term id as selectCourse, without touching the tab styling.
        indexPresenter.getCourseList(
                false,getActivity(),Integer.parseInt(PreferencesUtils.getGradeCode(getActivity()) + TermUtils.getDefaultTermCode(getActivity())),
                null, null, 10, 1, 10);
    }

    @Override
    public void getWrongQuestionNum(WrongQuestionEntity wrongQuestionEntity) {
        // Counts are used only when the wrong-question cell is configured. Question counts across
        // all entries are summed, the badge is capped at 99 and the true total is stored. For
        // example, counts 60 and 50 give 110, shown as 99 and stored as 110.
        if (PreferencesUtils.getIsErrorConfigured(getActivity())) {
            int wrongNum = 0;
            List<WrongQuestionEntity.Data> list = wrongQuestionEntity.getData();
            for(WrongQuestionEntity.Data data:list){
                wrongNum+=data.getQuestionCount();
            }
            if (wrongNum > 99) {
                bottomAdapter.setNum("错题", 99);
            } else {
                bottomAdapter.setNum("错题", wrongNum);
            }
            //将错题数量存在本地
            PreferencesUtils.setWrongQuesNum(getActivity(), wrongNum);
        }
    }

    @Override
    public void getNoteNum(NoteListEntity entity) {
        // Note count is the size of the returned list, shown capped at 99 and stored uncapped;
        // null data counts as 0.
        if(entity.getData()!=null){
            if (entity.getData().size() > 99) {
                bottomAdapter.setNum("笔记", 99);
            } else {
                bottomAdapter.setNum("笔记", entity.getData().size());
            }
            //将笔记的数量存在本地
            PreferencesUtils.setNoteNum(getActivity(), entity.getData().size());
        }else{
            bottomAdapter.setNum("笔记", 0);
            //将笔记的数量存在本地
            PreferencesUtils.setNoteNum(getActivity(), 0);
        }

    }

    @Override
    public void toPersonalPage() {
        //去用户信息页
        onFragmentJumpListener.jumpToFragment(4);
    }

    @Override
    public void toPointPage() {
        //跳转到积分页面
        startActivityForResult(new Intent(getActivity(), MyPointIndexActivity.class), TO_POINT_PAGE);
    }

    @Override
    public void gridTo(int position) {
        // Dispatch is by the cell's icon name; unknown names do nothing.
        switch (bottomAdapter.getItemData(position).getIconName()) {
            case "课程":
                //课程
                onFragmentJumpListener.jumpToFragment(2);
                app.setJumpToHomeworkFlag(0);
                break;
            case "作业":
                //作业
                onFragmentJumpListener.jumpToFragment(2);
                app.setJumpToHomeworkFlag(1);
                break;
            case "自测":
                //自测
                onFragmentJumpListener.jumpToFragment(2);
                app.setJumpToHomeworkFlag(2);
                break;
            case "笔记":
                // Opened for a result so a RESULT_OK return refreshes the weekly note count.
                startActivityForResult(new Intent(getActivity(), NoteListActivity.class), TO_NOET_PAGE);
                break;
            case "错题":
                startActivity(new Intent(getActivity(), WrongHomeworkFragment.class));
                break;
            case "云盘":
                //云盘
                startActivity(new Intent(getActivity(), CloudActivity.class));
                break;
            case "学情":
                startActivity(new Intent(getActivity(), StudySituationActivity.class));
                break;
            case "推荐资源":
                startActivity(new Intent(getActivity(), AllRecommendResActivity.class));
                break;
            case "在线答疑":
                startActivity(new Intent(getActivity(), MyQuestionAnswerFragment.class));
                break;
        }
    }

    @Override
    public void showOfflineBar() {
        //离线状态提醒条可见
        rlOfflineBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOfflineBar() {
        //离线状态提醒条隐藏
        rlOfflineBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingBar() {
        //开启加载动画
        if (loadingAnim == null) {
            //加载动画
            loadingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.asks_loading_animation);
            // A linear interpolator keeps the spinner turning at a constant speed.
            LinearInterpolator lin = new LinearInterpolator();//设置加载器
            loadingAnim.setInterpolator(lin);
        }
        rlLoadingBar.setVisibility(View.VISIBLE);
        // ivLoading is null-checked here but not in hideLoadingBar.
        if (ivLoading != null) {
            ivLoading.startAnimation(loadingAnim);
        }
    }

    @Override
    public void hideLoadingBar() {
        //加载完成后隐藏
        ivLoading.clearAnimation();
        rlLoadingBar.setVisibility(View.GONE);
        //下拉刷新弹回去
        ptrIndex.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_pic:
                //跳转到用户信息页面
                toPersonalPage();
                break;
            case R.id.iv_index_qrscan:
                //先判断系统级别，如果 6.0 以上，就需要判断权限有没有开启
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    Intent intent=new Intent(getActivity(),RequirePermissionActivity.class);
                    startActivityForResult(intent, PermissionsChecker.REQUIRE_PERMISSION_CODE);

                }else{
                    //6.0以下版本的话，直接判断权限
                    if (PermissionsChecker.hasCameraPermission()) {
                        //打开相机
                        startActivityForResult(new Intent(getContext(), CaptureActivity.class), QRSCAN_REQUEST_CODE);
                    } else {
                        new MaterialDialog.Builder(getActivity())
                                .title("提示")
                                .content("打开相机失败，可能是以下原因引起:\n1:相机权限被关闭，请打开相关权限 \n2:内置相机损坏，无法打开")
                                .positiveText("知道了")
                                .show();
                    }

                }
                break;
            case R.id.ll_points:
                //积分跳转
                toPointPage();
                break;
            case R.id.tv_Course:
                //课程点击
                if(!tvCourse.isSelected()){
                    //加载界面选中状态改变
                    selectCourse();
                }
                break;
            case R.id.tv_HomeWork:
                //作业点击
                if(!tvHomeWork.isSelected()){
                    //加载作业数据
                    tvHomeWork.setSelected(true);
                    selectHomework();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void setDocType(int docType, DocInfoEntity.DocInfo docInfo) {
        // Uses the resCode stored from the scan. docType 2 opens PPTDetailActivity; any other
        // value opens DocDetailActivity.
        Bundle bundle = new Bundle();
        bundle.putString("res_code", resCode);
        bundle.putString("res_name", docInfo.getResName());
        Intent intent = null;
        //类型判断
        if (docType == 2) {
            intent = new Intent(getContext(), PPTDetailActivity.class);
        } else {
            intent = new Intent(getContext(), DocDetailActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setTestInfo(TestInfoEntity.DataBean data) {
        // Called after getTestInfo for a scanned type 30. It passes the stored code, the test name
        // and the objective flag to the test screen.
        Bundle bundle = new Bundle();
        bundle.putString("res_code", resCode);
        bundle.putString("res_name", data.getTestName());
        bundle.putInt("flag_Objective", data.getFlagObjective());

        Intent intent = new Intent(getContext(), TestDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onFail() {
        // Shows a toast and ends the spinner and pull-to-refresh, whichever request failed.
        ToastUtil.shortToast(getActivity(), "请求失败");
        hideLoadingBar();
    }

    /**
     * 推送的资源信息获取成功后，按资源类型携带参数进行播放
     */
    @Override
    public void onGetScanTaskResInfoSuccess(String json) {
        Bundle bundle = new Bundle();
        Intent intent;
        //获取问号后的参数部分
        String[] temps = json.split("\\?");
        // Each type builds a local page URL with the stored account as the session parameter plus
        // the query part of the reply. Types other than 10, 20, 30 and 80, including 11, do
        // nothing here.
        switch (Integer.valueOf(resTypeL1)) {
            case 10:
                bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyVideo.html?_sessionid4pad_=" + PreferencesUtils.getAccount(getContext()) + "&" + (temps.length > 1 ? temps[1] : ""));
                intent = new Intent(getContext(), CourseVideoDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 20:
                bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyDoc.html?_sessionid4pad_=" + PreferencesUtils.getAccount(getContext()) + "&" + (temps.length > 1 ? temps[1] : ""));
                intent = new Intent(getContext(), CourseDocDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 30:
                bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/homework/doHomework.html?_sessionid4pad_=" + PreferencesUtils.getAccount(getContext()) + "&" + (temps.length > 1 ? temps[1] : ""));
                intent = new Intent(getContext(), CourseHomeworkDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 80:
                bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyCompositeVideo.html?_sessionid4pad_=" + PreferencesUtils.getAccount(getContext()) + "&" + (temps.length > 1 ? temps[1] : ""));
                intent = new Intent(getContext(), CourseVideoDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetScanTaskResInfoFail(String e) {
        //走普通的播放流程
        loadRes();
    }
    //--------------------------以下内容是与教学界面有关的--------------------------//
    /**
     * 每次登陆之后首次到首页之后，应该将状态重置0，表示请求的是课程而不是作业
     */
    public void initJumpToTeachFragmentFlag(){
        // Called from onCreateView, so each new home fragment starts with the course choice (0)
        // before any grid cell sets 1 or 2.
        app.setJumpToHomeworkFlag(0);
    }

    @Override
    public void courseTo() {
    }

    @Override
    public void homeWorkTo() {
    }

}
