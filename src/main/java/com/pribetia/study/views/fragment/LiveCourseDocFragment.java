/*
 * Lists the documents of one live course and opens a document screen for the tapped item. The
 * course code comes from the arguments set by newInstance and read in onAttach. initPresenter
 * requests a single list of up to 99 entries through LiveCoursePresenter, and onGetLiveCourseList
 * fills the list that the adapter was built with. There is no swipe refresh; only a type 1
 * CourseRefreshEvent reloads, through onRefresh.
 */
package com.pribetia.study.views.fragment;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.view.activity.high.LiveDocListHighActivity;
import com.pribetia.study.R;
import com.pribetia.study.R2;
import com.pribetia.study.adapter.LiveCourseDocListAdapter;
import com.pribetia.study.base.BaseFragment;
import com.pribetia.study.common.event.CourseRefreshEvent;
import com.pribetia.study.common.interfaceCall.ILiveCourseListView;
import com.pribetia.study.common.util.MyDividerItemDecoration;
import com.pribetia.study.entity.LiveCourseInfoEntity;
import com.pribetia.study.entity.LiveCourseListInfoEntity;
import com.pribetia.study.presenter.LiveCoursePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveCourseDocFragment extends BaseFragment implements ILiveCourseListView {
    /**
     * Uses the same layout and list id as the album fragment, but binds only the RecyclerView.
     */
    @BindView(R2.id.rcv_course_album_course_list)
    RecyclerView rcvCourseAlbumCourseList;


    private LiveCourseDocListAdapter mLiveCourseDocListAdapter;
    private LiveCoursePresenter mLiveCoursePresenter;
    private List<LiveCourseListInfoEntity.DataBean> list;
    /**
     * Requests up to 99 entries in one call, so one response normally covers every document.
     */
    private final int PAGE_SIZE=99;
    private int PAGE_NO=1;
    private String liveCode;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same guard as in the album fragment: the view, the listeners and the EventBus
        // registration are set up only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.study_fragment_course_album, null);
            ButterKnife.bind(this, rootView);
            initViews();
            // Unlike the album fragment, loading starts before the listeners are attached; both
            // steps depend only on the adapter that initViews creates.
            initPresenter();
            initEvent();
        }
        return rootView;

    }


    public void initViews() {
        list = new ArrayList<>();
        mLiveCourseDocListAdapter = new LiveCourseDocListAdapter(list);
        mLiveCourseDocListAdapter.bindToRecyclerView(rcvCourseAlbumCourseList);

        // Uses a different empty-view layout and text id than the album fragment.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.common_empty_view, null);
        TextView hintTv = mView.findViewById(R.id.tv_empty_info);
        hintTv.setText("暂无课件");
        ImageView emptyIv = mView.findViewById(R.id.iv_empty_view);
        emptyIv.setImageResource(R.drawable.nocourseware_img_high);

        mLiveCourseDocListAdapter.setEmptyView(mView);

        rcvCourseAlbumCourseList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvCourseAlbumCourseList.addItemDecoration(new MyDividerItemDecoration(mContext, 0, R.drawable.study_shape_item_decoration));

    }

    public void initPresenter() {
        // Each call, including each reload, creates a new presenter and requests page PAGE_NO.
        mLiveCoursePresenter = new LiveCoursePresenter(mContext, LiveCourseDocFragment.this);
        mLiveCoursePresenter.onGetLiveCourseAlbumList(false, liveCode, PAGE_NO, PAGE_SIZE);
    }

    public void initEvent() {
        EventBus.getDefault().register(this);
        mLiveCourseDocListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // courseId stays empty when the item has no JSON, when the JSON has no room_id, or
                // when parsing fails; the activity is started in every case. Example:
                // {"room_id":"123"} gives "123".
                String courseId = "";
                if (!TextUtils.isEmpty(mLiveCourseDocListAdapter.getData().get(position).getLiveCourseJson())) {
                    try {
                        JSONObject jsonObject = new JSONObject(mLiveCourseDocListAdapter.getData().get(position).getLiveCourseJson());
                        if (jsonObject.has("room_id")) {
                            courseId = jsonObject.getString("room_id");
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged; the tap still goes through with an empty
                        // room id.
                        e.printStackTrace();
                    }
                }
                LiveDocListHighActivity.start(mContext, courseId, mLiveCourseDocListAdapter.getData().get(position).getLiveCode());
            }
        });

    }

    public static LiveCourseDocFragment newInstance(String liveCode) {
        LiveCourseDocFragment liveDocFragment = new LiveCourseDocFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_code", liveCode);
        liveDocFragment.setArguments(bundle);
        return liveDocFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveCode = bundle.getString("course_code");
        }
    }


    @Override
    public void onGetLiveCourseList(boolean isLoadMore, LiveCourseListInfoEntity liveCourseListInfoEntity) {
        dismissLoadingDialog();
        if(liveCourseListInfoEntity!=null){
            if(isLoadMore){
                if (liveCourseListInfoEntity.getData().size()>=0){
                    list.addAll(liveCourseListInfoEntity.getData());
                    mLiveCourseDocListAdapter.loadMoreComplete();
                }
            }else {
                list.clear();
                list.addAll(liveCourseListInfoEntity.getData());
            }
        }else {
            mLiveCourseDocListAdapter.removeAll();
        }
        mLiveCourseDocListAdapter.notifyDataSetChanged();
        mLiveCourseDocListAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Required by ILiveCourseListView; this fragment never requests course info.
     */
    @Override
    public void onGetLiveInfo(LiveCourseInfoEntity liveCourseInfoEntity) {

    }

    @Override
    public void onFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CourseRefreshEvent refreshEvent) {
        // Only type 1 is handled, so join-state events have no effect on this list.
        switch (refreshEvent.getType()) {
            case 1:
                onRefresh();
                break;
        }
    }

    /**
     * Called only from the event handler; resetting before the request means old entries disappear
     * while the new list loads.
     */
    public void onRefresh() {
        resetFlag();
        initPresenter();
    }

    private void resetFlag() {
        PAGE_NO = 1;
        if (list != null && list.size() > 0) {
            list.clear();
            mLiveCourseDocListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration made in initEvent.
        EventBus.getDefault().unregister(this);
    }
}
