/*
 * Shows the lessons of one live-course album as a paged list and lets the user enter a lesson, its
 * pre-study material or its exercises. Loading happens in a fixed order. newInstance stores the
 * album code, initData reads it and asks the presenter for album info, and onGetLiveAlbumInfo
 * stores that info and requests page 1. onGetLiveCourseList then fills the shared list that backs
 * the adapter. After the user leaves a lesson's live room, the server is asked whether the user
 * may comment, and if so the comment screen opens. A LiveAlbumRefreshEvent posted on EventBus
 * repeats the whole chain from the album-info request.
 */
package com.pribetia.livecenter.view.fragment.middle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.middle.LiveCourseAlbumMiddleAdapter;
import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.study.common.util.BasicInfoItemDecoration;
import com.pribetia.livecenter.common.LiveExitCallback;
import com.pribetia.livecenter.network.biz.CommentBiz;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumCourseListView;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumInfoView;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.presenter.LiveCoursePresenter;
import com.pribetia.livecenter.utils.LiveCourseEnterUtils;
import com.pribetia.livecenter.view.activity.middle.CommentMiddleActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCourseAlbumMiddleFragment extends BaseFragment implements ILiveAlbumCourseListView, ILiveAlbumInfoView {
    /**
     * Key under which newInstance stores the album's live code and initData reads it back.
     */
    public static final String LIVE_CODE = "live_code";

    /**
     * 课前
     */
    private static final int TYPE_PRE_CLASS = 0;
    /**
     * 课后
     */
    private static final int TYPE_AFTER_CLASS = 1;

    /**
     * Page index that starts at 1. It goes up before each load-more request and comes back down in
     * loadMoreFail, so a retry asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private RecyclerView rcvCourseList;
    private String liveCode;

    private View rootView;
    private LiveCourseAlbumMiddleAdapter adapter;
    /**
     * The same list object is handed to the adapter, so onGetLiveCourseList edits it in place and
     * then notifies the adapter.
     */
    private List<LiveCourseListEntity.DataBean> list;
    private LiveCoursePresenter presenter;
    /**
     * Stays null until onGetLiveAlbumInfo delivers the album. It is then given to the adapter and
     * passed to every enter call made from a click.
     */
    private LiveCourseInfoEntity.DataBean courseInfo;
    private CommentBiz commentBiz;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built once per fragment instance. Later calls return the cached view, so the
        // list and presenter are kept and nothing is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_album_middle, null);
            // The order matters: initView needs rcvCourseList from bindView, initEvent needs the
            // adapter from initView, and initData runs last because its callbacks use the adapter.
            bindView();
            initView();
            initEvent();
            initData();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the
        // fragment's whole life, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LiveAlbumRefreshEvent event) {
        // Asks for the album info again; its success callback reloads page 1, so one event
        // refreshes both the album info and the lesson list.
        presenter.getLiveCourseInfo(liveCode);
    }

    private void bindView() {
        if (rootView == null) {
            return;
        }
        rcvCourseList = (RecyclerView) rootView.findViewById(R.id.rcv_live_album_course_list);
    }

    private void initView() {
        list = new ArrayList<>();

        // courseInfo is still null at this point; the real value reaches the adapter later through
        // setCourseInfo.
        adapter = new LiveCourseAlbumMiddleAdapter(list, courseInfo);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_middle, null);

        TextView tv_empty_info = (TextView) emptyView.findViewById(R.id.tv_empty_info);
        tv_empty_info.setText("没有符合条件的直播");

        ImageView iv_empty_view = (ImageView) emptyView.findViewById(R.id.iv_empty_view);
        iv_empty_view.setImageResource(R.drawable.nolive_img_middle);

        adapter.setEmptyView(emptyView);

        rcvCourseList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        rcvCourseList.addItemDecoration(new BasicInfoItemDecoration(mContext));
        rcvCourseList.setAdapter(adapter);
    }

    private void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            // If there are no arguments, liveCode stays null and is passed to the presenter as it
            // is.
            liveCode = arg.getString(LIVE_CODE);
        }
        commentBiz = new CommentBiz(getActivity());

        presenter = new LiveCoursePresenter(getActivity(), this, this);
        // First step of the loading chain; the lesson list is requested only after this album-info
        // call succeeds.
        presenter.getLiveCourseInfo(liveCode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initEvent() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request; loadMoreFail steps it back if
                // the request fails.
                pageNo++;
                getList(true);
            }
        }, rcvCourseList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveCourseListEntity.DataBean item = (LiveCourseListEntity.DataBean) adapter.getItem(position);
                // The callback runs when the user leaves the live room and hands over the lesson
                // that was left together with the room's exit callback.
                LiveCourseEnterUtils.enterLiveFromAlbum(getActivity(), courseInfo, item, new LiveExitCallback() {
                    @Override
                    public void onExitLive(LiveCourseListEntity.DataBean resultBean, LiveSDKWithUI.LPRoomExitCallback exitCallback) {
                        showCommentDialog(resultBean, exitCallback);
                    }
                });
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LiveCourseListEntity.DataBean item = (LiveCourseListEntity.DataBean) adapter.getItem(position);
                if (item == null) {
                    shortToast("直播课信息有误");
                    return;
                }

                // The two child views in a row open the lesson's pre-study material and its
                // exercises; taps on any other child view are ignored.
                if (view.getId() == R.id.fl_live_course_pre_res) {
                    LiveCourseEnterUtils.enterLiveCoursePreStudy(getActivity(), courseInfo, item);
                } else if (view.getId() == R.id.fl_live_course_exercise) {
                    LiveCourseEnterUtils.enterLiveCourseExercise(getActivity(), courseInfo, item);
                }
            }
        });
    }

    private void showCommentDialog(LiveCourseListEntity.DataBean resultBean, LiveSDKWithUI.LPRoomExitCallback exitCallback) {
        // Leaves the room first, then shows a loading dialog that stays up until the comment check
        // answers.
        exitCallback.exit();
        showLoadingDialog();
        checkCanComment(resultBean);
    }

    private void checkCanComment(final LiveCourseListEntity.DataBean resultBean) {
        // Without a lesson code there is nothing to check, so the dialog is closed and an error
        // toast is shown.
        if (resultBean == null || TextUtils.isEmpty(resultBean.getLiveCourseCode())) {
            dismissLoadingDialog();
            shortToast("直播课信息有误");
            return;
        }
        // A success reply means commenting is allowed. Both failure callbacks only close the
        // dialog, without any message.
        commentBiz.checkCanComment(resultBean.getLiveCourseCode(), new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity result) {
                dismissLoadingDialog();
                // The comment screen gets both the album code and the lesson code.
                CommentMiddleActivity.start(getActivity(), liveCode, resultBean.getLiveCourseCode());
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDialog();
            }
        });
    }


    private void getList(boolean loadMore) {
        if (!loadMore) {
            // A load that is not load-more always starts again from page 1.
            pageNo = 1;
        }

        presenter.getLiveCourseList(loadMore, liveCode, pageNo, pageSize);
    }


    public static LiveCourseAlbumMiddleFragment newInstance(String liveCode) {
        LiveCourseAlbumMiddleFragment fragment = new LiveCourseAlbumMiddleFragment();

        Bundle args = new Bundle();
        args.putString(LIVE_CODE, liveCode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onFail(String msg) {
        dismissLoadingDialog();
        shortToast(msg);
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment made in onLoadMoreRequested.
        pageNo--;
        netErrorToast();
        adapter.loadMoreFail();
    }

    @Override
    public void onGetLiveCourseList(boolean loadMore, LiveCourseListEntity result) {
        dismissLoadingDialog();
        if (result != null) {
            if (loadMore) {
                // Once the list holds as many items as the server's total, load-more ends without
                // adding anything. Example: with a total of 25 and pages of 10, three pages bring
                // the list to 25, so the fourth reply hits 25 >= 25. This path returns before
                // notifyDataSetChanged.
                if (list.size() >= result.getPage().getTotal()) {
                    adapter.loadMoreEnd(false);
                    return;
                }
                list.addAll(result.getData());
                adapter.loadMoreComplete();
            } else {
                // A first-page load replaces the list contents instead of appending to them.
                list.clear();
                list.addAll(result.getData());
            }
        } else {
            adapter.removeAll();
        }

        adapter.notifyDataSetChanged();
        // If the items do not fill the screen, load-more is turned off, so a short first page does
        // not fire a request for page 2 straight away.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetLiveAlbumInfoFail(String msg) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }

    @Override
    public void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean result) {
        // A null result does nothing: the list is not requested and no loading dialog is shown.
        if (result != null) {
            this.courseInfo = result;
            adapter.setCourseInfo(courseInfo);
            // This dialog is closed by onGetLiveCourseList or by onFail.
            showLoadingDialog();
            getList(false);
        }
    }

    @Override
    public void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail resultData) {
        //do nothing
    }

    @Override
    public void onGetCurrentLiveInfoFail(String msg) {
        //do nothing
    }
}
