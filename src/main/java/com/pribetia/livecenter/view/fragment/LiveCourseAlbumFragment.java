/*
 * Lists the lessons of one live album in a paged RecyclerView. newInstance stores the album code
 * in the arguments. The first onCreateView binds the list, builds the adapter, wires listeners and
 * requests album info. onGetLiveAlbumInfo passes that info to the adapter and loads page 1;
 * load-more requests the next page, and onGetLiveCourseList merges the results. A
 * LiveAlbumRefreshEvent on EventBus requests the album info again, which reloads page 1. Tapping a
 * lesson enters its live room, and leaving it runs a comment check that may open the comment
 * screen.
 */
package com.pribetia.livecenter.view.fragment;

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
import com.pribetia.livecenter.adapter.LiveCourseAlbumAdapter;
import com.pribetia.livecenter.bean.CommonEntity;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.livecenter.common.BottomItemDecoration;
import com.pribetia.livecenter.common.LiveExitCallback;
import com.pribetia.livecenter.network.biz.CommentBiz;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumCourseListView;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumInfoView;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.presenter.LiveCoursePresenter;
import com.pribetia.livecenter.utils.LiveCourseEnterUtils;
import com.pribetia.livecenter.view.activity.primary.CommentPrimaryActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCourseAlbumFragment extends BaseFragment implements ILiveAlbumCourseListView,
        ILiveAlbumInfoView {

    public static final String LIVE_CODE = "live_code";
    private List<LiveCourseListEntity.DataBean> list;
    private LiveCourseAlbumAdapter adapter;
    private View rootView;
    private RecyclerView rcvCourseList;
    /**
     * One-based page counter: reset to 1 for a full reload, raised before each load-more and
     * stepped back when load-more fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String liveCode;

    private static final int TYPE_PRE_CLASS = 0;//课前学习
    private static final int TYPE_AFTER_CLASS = 1;//课后巩固


    private CommentBiz commentBiz;
    private LiveCoursePresenter presenter;
    //课程信息
    private LiveCourseInfoEntity.DataBean courseInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only while rootView is null, so a recreated view reuses the same list,
        // adapter and presenter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_album, null);
            bindView();
            initView();
            initEvent();
            initData();
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events are delivered for the
        // fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LiveAlbumRefreshEvent event) {
        // Only album info is requested; a successful reply then reloads the first page through
        // onGetLiveAlbumInfo.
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
        // courseInfo is still null here; the adapter receives the real info later through
        // setCourseInfo.
        adapter = new LiveCourseAlbumAdapter(list, courseInfo);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_info)).setText("没有符合条件的直播");
        ((ImageView) emptyView.findViewById(R.id.iv_empty_view)).setImageResource(R.drawable.nolive_img_primary);
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        rcvCourseList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvCourseList.addItemDecoration(new BottomItemDecoration(getActivity().getResources()
                .getDimensionPixelOffset(R.dimen.studentres_dimen_space_important1)));
        rcvCourseList.setAdapter(adapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments liveCode stays null and is passed to the presenter as is.
            liveCode = bundle.getString(LIVE_CODE);
        }
        commentBiz = new CommentBiz(getActivity());
        // The fragment is passed twice because it implements both view interfaces, course list and
        // album info.
        presenter = new LiveCoursePresenter(getActivity(), this, this);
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
                // If pageNo goes from 2 to 3 and the request fails, loadMoreFail moves it back to
                // 2, so the next attempt asks for page 3 again.
                pageNo++;
                getList(true);
            }
        }, rcvCourseList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveCourseListEntity.DataBean bean = (LiveCourseListEntity.DataBean) adapter.getItem(position);
                // The LiveExitCallback runs when the user leaves the live room and hands over the
                // room's exit callback.
                LiveCourseEnterUtils.enterLiveFromAlbum(getActivity(), courseInfo, bean, new LiveExitCallback() {
                    @Override
                    public void onExitLive(LiveCourseListEntity.DataBean liveBean, LiveSDKWithUI.LPRoomExitCallback callback) {
                        showCommentDialog(liveBean, callback);
                    }
                });
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                LiveCourseListEntity.DataBean liveCourseBean = (LiveCourseListEntity.DataBean) adapter.getItem(position);
                if (liveCourseBean == null) {
                    shortToast("直播课信息有误");
                    return;
                }
                // Only these two child ids are handled; a click on any other child does nothing.
                if (v.getId() == R.id.fl_live_course_pre_res) {
                    //进入课前学习
                    LiveCourseEnterUtils.enterLiveCoursePreStudy(getActivity(), courseInfo, liveCourseBean);
                } else if (v.getId() == R.id.fl_live_course_exercise) {
                    //进入课练
                    LiveCourseEnterUtils.enterLiveCourseExercise(getActivity(), courseInfo, liveCourseBean);
                }
            }
        });
    }

    /**
     * 显示评论dialog
     */
    private void showCommentDialog(LiveCourseListEntity.DataBean liveBean, LiveSDKWithUI.LPRoomExitCallback callback) {
        //关闭直播间
        callback.exit();
        //校验是否可以评论
        showLoadingDialog();
        // The loading dialog shown above is dismissed on every path of checkCanComment, including
        // its early return.
        checkCanComment(liveBean);
    }

    /**
     * 预校验
     */
    private void checkCanComment(final LiveCourseListEntity.DataBean liveBean) {
        // An absent lesson or empty lesson code ends here with a toast and no network call.
        if (liveBean == null || TextUtils.isEmpty(liveBean.getLiveCourseCode())) {
            dismissLoadingDialog();
            shortToast("直播课信息有误");
            return;
        }
        commentBiz.checkCanComment(liveBean.getLiveCourseCode(), new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                dismissLoadingDialog();
                // The comment screen gets the album code and the lesson code. Both failure
                // callbacks only close the dialog, so the screen does not open and no message is
                // shown.
                CommentPrimaryActivity.start(getActivity(), liveCode, liveBean.getLiveCourseCode());
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String message) {
                dismissLoadingDialog();
            }
        });
    }

    private void getList(boolean fromLoadMore) {
        if (!fromLoadMore) {
            // Full reloads always restart from page 1, so pageSize items starting at the first
            // lesson.
            pageNo = 1;
        }
        presenter.getLiveCourseList(fromLoadMore, liveCode, pageNo, pageSize);
    }

    public static LiveCourseAlbumFragment newInstance(String liveCode) {
        LiveCourseAlbumFragment fragment = new LiveCourseAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_CODE, liveCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFail(String errorMsg) {
        dismissLoadingDialog();
        shortToast(errorMsg);
    }

    @Override
    public void loadMoreFail() {
        // Keeps pageNo at 1 or more when a failure is reported without a page having been added.
        if (pageNo > 1) {
            pageNo--;
        }
        netErrorToast();
        adapter.loadMoreFail();
    }

    @Override
    public void onGetLiveCourseList(boolean fromLoadMore, LiveCourseListEntity result) {
        dismissLoadingDialog();
        if (result != null) {
            if (fromLoadMore) {
                // The size is checked before adding, so the page that reaches the total is still
                // added and the end shows on the next request. With pageSize 10 and total 25,
                // pages bring the list to 10, 20 and then 25, and the fourth request ends
                // load-more. This return also skips the notify below.
                if (list.size() >= result.getPage().getTotal()) {
                    adapter.loadMoreEnd(false);
                    return;
                }
                list.addAll(result.getData());
                adapter.loadMoreComplete();
            } else {
                list.clear();
                list.addAll(result.getData());
            }
        } else {
            // A null result empties the adapter, so its empty view appears.
            adapter.removeAll();
        }
        adapter.notifyDataSetChanged();
        // Turns off load-more when the items do not fill the visible list, so a short first page
        // triggers no further page requests.
        adapter.disableLoadMoreIfNotFullPage();
    }

    //获取直播专辑结果失败
    @Override
    public void onGetLiveAlbumInfoFail(String errorMsg) {
        dismissLoadingDialog();
        // An empty error message closes the dialog without a toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            shortToast(errorMsg);
        }
    }

    @Override
    public void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean data) {
        // Null data keeps the previous course info and loads no lessons.
        if (data != null) {
            courseInfo = data;
            adapter.setCourseInfo(courseInfo);
            // The loading dialog shown here is closed by onGetLiveCourseList when the first page
            // arrives.
            showLoadingDialog();
            getList(false);
        }
    }

    //获取当前直播课请求成功
    @Override
    public void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail data) {

    }

    //获取当前直播课请求失败
    @Override
    public void onGetCurrentLiveInfoFail(String errorMsg) {

    }

}
