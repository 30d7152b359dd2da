/*
 * Shows the lessons of one live course in a pull-to-refresh list and lets a user who has joined
 * the course enter the live room from a tapped item. The course code is stored in the arguments by
 * newInstance and read back in onAttach. initPresenter hands it to LiveCoursePresenter, which
 * reports back through onGetLiveCourseList, onGetLiveInfo and onFailed. Those callbacks change the
 * list that was passed to the adapter, then notify the adapter. A reload starts from either the
 * swipe gesture or a type 1 CourseRefreshEvent. A type 2 event sets isJoined, which decides
 * whether a tap opens the room or only shows a toast.
 */
package com.pribetia.study.views.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.study.R;
import com.pribetia.study.R2;
import com.pribetia.study.adapter.LiveCourseAlbumListAdapter;
import com.pribetia.study.base.BaseFragment;
import com.pribetia.study.common.event.CourseRefreshEvent;
import com.pribetia.study.common.interfaceCall.ILiveCourseListView;
import com.pribetia.study.common.util.LiveCourseEnterUtils;
import com.pribetia.study.common.util.MyDividerItemDecoration;
import com.pribetia.study.entity.LiveCourseInfoEntity;
import com.pribetia.study.entity.LiveCourseListInfoEntity;
import com.pribetia.study.presenter.LiveCoursePresenter;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCourseAlbumFragment extends BaseFragment implements ILiveCourseListView {
    @BindView(R2.id.rcv_course_album_course_list)
    RecyclerView rcvCourseAlbumCourseList;
    @BindView(R2.id.srl_course_album_course_list)
    SwipeRefreshLayout srlCourseAlbumCourseList;


    private LiveCourseAlbumListAdapter mLiveCourseAlbumListAdapter;
    private LiveCoursePresenter mLiveCoursePresenter;
    /**
     * Created once in initViews and passed to the adapter; reloads clear and refill this same
     * instance rather than assigning a new list.
     */
    private List<LiveCourseListInfoEntity.DataBean> list;
    /**
     * Sent as the page size with each list request; PAGE_NO is sent alongside it and set back to 1
     * by resetFlag.
     */
    private int PAGE_SIZE=10;
    private int PAGE_NO=1;
    private String liveCode;
    /**
     * Kept across view re-creation so that binding, EventBus registration and the first load
     * happen once per fragment instance; EventBus rejects a second registration of the same
     * subscriber.
     */
    private View rootView;

    private LiveCourseInfoEntity courseInfo;
    /**
     * Starts false and changes only through a type 2 CourseRefreshEvent; while false, item taps
     * show a toast instead of entering the room.
     */
    private boolean isJoined;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.study_fragment_course_album, null);
            ButterKnife.bind(this, rootView);
            // initViews must run first because initEvent attaches listeners to the adapter and the
            // swipe layout that it creates.
            initViews();
            initEvent();
            initPresenter();
        }
        return rootView;

    }


    public void initViews() {
        list = new ArrayList<>();
        // Pull distance in pixels before a refresh fires.
        srlCourseAlbumCourseList.setDistanceToTriggerSync(150);
        srlCourseAlbumCourseList.setColorSchemeResources(R.color.studentres_color_xtyk_main);

        mLiveCourseAlbumListAdapter = new LiveCourseAlbumListAdapter(list);
        mLiveCourseAlbumListAdapter.bindToRecyclerView(rcvCourseAlbumCourseList);
        // Placeholder that the adapter shows while the list has no items.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.study_commom_empty_view, null);
        ImageView iv = mView.findViewById(R.id.iv_empty_view);
        iv.setImageDrawable(getResources().getDrawable(R.drawable.img_no_lesson));
        TextView tv = mView.findViewById(R.id.tv_empty);
        tv.setText("暂无课时");
        mLiveCourseAlbumListAdapter.setEmptyView(mView);

        rcvCourseAlbumCourseList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvCourseAlbumCourseList.addItemDecoration(new MyDividerItemDecoration(mContext, 0, R.drawable.study_shape_item_decoration));

    }

    private void initEvent() {
        EventBus.getDefault().register(this);
        srlCourseAlbumCourseList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshs();
            }
        });
        mLiveCourseAlbumListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored during a refresh, because resetFlag may have just cleared the
                // list and the tapped position may no longer exist.
                if (srlCourseAlbumCourseList != null && srlCourseAlbumCourseList.isRefreshing()) {
                    return;
                }
                if(isJoined){
                    LiveCourseListInfoEntity.DataBean itmeData = mLiveCourseAlbumListAdapter.getData().get(position);
                    LiveCourseEnterUtils.enterLiveRoomFromAlbum(getActivity(), itmeData,loadingDialog);
                }else {
                    // A stored role of 10 gets a different message from other roles; neither case
                    // opens the room.
                    if(PreferencesUtils.getUserRole(mContext) == 10){
                        shortToast("您是老师无法报名!");
                    }else {
                        shortToast("请报名后观看");
                    }
                }
            }
        });

    }

    public void initPresenter() {
        if (mLiveCoursePresenter == null) {
            mLiveCoursePresenter = new LiveCoursePresenter(mContext, LiveCourseAlbumFragment.this);
        }
        // isLoadMore false makes onGetLiveCourseList replace the contents instead of appending;
        // the course info is requested as a separate call.
        mLiveCoursePresenter.onGetLiveCourseAlbumList(false, liveCode, PAGE_NO, PAGE_SIZE);
        mLiveCoursePresenter.onGetLiveInfo(liveCode);

    }

    /**
     * Keeps the code in the arguments Bundle rather than a field, so Android restores it when it
     * re-creates the fragment; onAttach reads it back under the same key.
     */
    public static LiveCourseAlbumFragment newInstance(String liveCode) {
        LiveCourseAlbumFragment liveAlbumFragment = new LiveCourseAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_code", liveCode);
        liveAlbumFragment.setArguments(bundle);
        return liveAlbumFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If no arguments were set, liveCode stays null and null is what the presenter
            // receives.
            liveCode = bundle.getString("course_code");
        }
    }


    @Override
    public void onGetLiveCourseList(boolean isLoadMore, LiveCourseListInfoEntity liveCourseListInfoEntity) {
        // Both indicators are dismissed because the request may have come from the swipe gesture
        // or from elsewhere.
        dismissLoadingDialog();
        dismissRefreshView();
        if(liveCourseListInfoEntity!=null){
            if(isLoadMore){
                if (liveCourseListInfoEntity.getData().size()>0){
                    list.addAll(liveCourseListInfoEntity.getData());
                    mLiveCourseAlbumListAdapter.loadMoreComplete();
                }else {
                    mLiveCourseAlbumListAdapter.loadMoreEnd(false);
                    return;
                }
            }else {
                list.clear();
                list.addAll(liveCourseListInfoEntity.getData());
            }
        }else {
            mLiveCourseAlbumListAdapter.removeAll();
        }
        mLiveCourseAlbumListAdapter.notifyDataSetChanged();
        mLiveCourseAlbumListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetLiveInfo(LiveCourseInfoEntity liveCourseInfoEntity) {
        // Stops the spinner here as well, because initPresenter fires two requests and either one
        // may finish first.
        dismissRefreshView();
        this.courseInfo=liveCourseInfoEntity;
    }

    @Override
    public void onFailed(String msg) {
        dismissRefreshView();
        // A failure with a null or empty message stops the spinner but shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }
    /**
     * Delivered on the main thread, so the handlers can touch views; event types other than 1 and
     * 2 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CourseRefreshEvent refreshEvent) {
        switch (refreshEvent.getType()) {
            case 1:
                onRefreshs();
                break;
            case 2:
                isJoined=refreshEvent.isJoin();
                break;
        }
    }

    /**
     * Shared entry point for the swipe listener and the type 1 event: page state is reset first,
     * then both requests are sent again.
     */
    public void onRefreshs() {
        resetFlag();
        initPresenter();
    }


    /**
     * PAGE_NO returns to 1 and the shared list is emptied. The adapter is notified right away, and
     * again when the reloaded page arrives.
     */
    private void resetFlag() {
        PAGE_NO = 1;
        if (list != null && list.size() > 0) {
            list.clear();
            mLiveCourseAlbumListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here instead of in onDestroyView matches registration, which happens once
        // per instance behind the rootView check; a view re-created after onDestroyView would
        // otherwise stop receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void dismissRefreshView() {
        // The null check covers calls made when the view fields are not bound.
        if (srlCourseAlbumCourseList != null && srlCourseAlbumCourseList.isRefreshing()) {
            srlCourseAlbumCourseList.setRefreshing(false);
        }
    }




}
