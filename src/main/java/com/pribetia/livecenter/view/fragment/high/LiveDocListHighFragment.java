/*
 * Shows the documents of one live course room as a list, lets the user start a download of a
 * document or open one that has finished downloading, and keeps the rows in step with download
 * events. The first view creation reads the room ID and live code from the arguments and asks the
 * presenter for course info. Only when that arrives does it ask for the document list, so the
 * loading dialog spans both requests. The list, the adapter and the course info are shared by the
 * presenter callbacks, the item click handler and the EventBus subscribers, which all edit the
 * same list object and redraw the adapter.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.high.LiveDocListHighAdapter;
import com.pribetia.xtyk.realmDao.LiveAlbumRealmEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.xtyk.realmDao.LiveDocRealmEntity;
import com.pribetia.xtyk.bean.eventbus.LiveDocChangeBus;
import com.pribetia.xtyk.bean.eventbus.LiveDocDownloadMsgBus;
import com.pribetia.livecenter.network.interface4view.ILiveDocListView;
import com.pribetia.livecenter.network.presenter.LiveDocListPresenter;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.xtyk.realmDao.LiveDocDownloadUtils;
import com.pribetia.livecenter.utils.OpenFileByAppUtils;
import com.pribetia.xtyk.realmDao.RealmDaoUtils;
import com.pribetia.xtyk.view.activity.CommonPicturePreviewActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * (高中版) 资料列表界面.
 */
public class LiveDocListHighFragment extends BaseFragment implements ILiveDocListView {

    /**
     * Argument keys written by newInstance and read back in init; both sides must use these same
     * constants.
     */
    public static final String ROOM_ID = "room_id";
    public static final String LIVE_CODE = "live_code";
    @BindView(R.id.rcv_live_doc_list)
    RecyclerView rcvLiveDocList;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    private View rootView;
    /**
     * The adapter is built on this exact list object, so every update clears, refills or sets
     * elements in place instead of assigning a new list.
     */
    private List<LiveDocRealmEntity> list;
    private LiveDocListHighAdapter adapter;
    private LiveDocListPresenter presenter;
    private String roomID;
    private String liveCode;
    /**
     * Set by onGetLiveCourseInfo; until it arrives, taps on not-yet-downloaded documents do
     * nothing, because a new album is built from it.
     */
    private LiveCourseInfoEntity.DataBean courseInfo;

    /**
     * Registration follows the fragment, not its view, so events can arrive while no view or list
     * exists; both subscribers guard against that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The inflated view is kept in rootView, so binding, argument reading, the first requests and
     * the click listener happen only on the first call, and later calls return the same view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_doc_list_high, null);
            ButterKnife.bind(this, rootView);
            init();
            initView();
            initEvent();
        }
        return rootView;
    }

    /**
     * 订阅下载信息.
     *
     * @param bus 下载消息.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public void handleEvent(LiveDocDownloadMsgBus bus) {
        // Scans for the first document whose fid matches the event's entity and redraws the whole
        // list. An event with a null entity, or one before the list exists, changes nothing.
        if (list == null || adapter == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            LiveDocRealmEntity liveDocRealmEntity = list.get(i);
            if (bus.getLiveDocRealmEntity() != null) {
                // The matching element is replaced by the event's own entity object, which carries
                // the new download state that the adapter draws.
                if (liveDocRealmEntity.getFid() == bus.getLiveDocRealmEntity().getFid()) {
                    list.set(i, bus.getLiveDocRealmEntity());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 资料变更时刷新列表.
     *
     * @param bus 更新消息.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public void handleEvent(LiveDocChangeBus bus) {
        // presenter is null until the first view creation; after that, every change event reloads
        // the list with the loading dialog shown.
        if (presenter == null) {
            return;
        }
        getList();
    }

    /**
     * A missing key leaves its field null, while a key mapped to null yields the empty string
     * default.
     */
    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(ROOM_ID)) {
                roomID = bundle.getString(ROOM_ID, "");
            }
        }
        if (bundle != null) {
            if (bundle.containsKey(LIVE_CODE)) {
                liveCode = bundle.getString(LIVE_CODE, "");
            }
        }
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new LiveDocListHighAdapter(list);
        rcvLiveDocList.setAdapter(adapter);
        rcvLiveDocList.setLayoutManager(new LinearLayoutManager(mContext));
        // Course info is requested first. The document list follows from onGetLiveCourseInfo.
        presenter = new LiveDocListPresenter(getActivity(), this);
        showLoadingDialog();
        presenter.getLiveCourseInfo(liveCode);
    }

    /**
     * Reloads only the document list; course info is not requested again.
     */
    private void getList() {
        showLoadingDialog();
        presenter.getDocList(liveCode, roomID);
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveDocRealmEntity liveDocRealmEntity = (LiveDocRealmEntity) adapter.getItem(position);
                // Only the not-started and finished download types act on a tap; any other type
                // leaves the tap without effect.
                if (liveDocRealmEntity.getDownType() == RealmDaoUtils.DOWNLOAD_UN_START_TYPE) {
                    if (courseInfo == null) {
                        return;
                    }
                    // Adds the document to the album stored under this live code, or creates that
                    // album from courseInfo with this document as its only entry. Without
                    // courseInfo the tap is ignored.
                    if (RealmDaoUtils.getInstance().isLiveAlbumExist(courseInfo.getLiveCode())) {
                        RealmDaoUtils.getInstance().setLiveDocToAlbum(courseInfo.getLiveCode(), liveDocRealmEntity);
                    } else {
                        RealmList<LiveDocRealmEntity> liveDocRealmEntities = new RealmList<>();
                        liveDocRealmEntities.add(liveDocRealmEntity);
                        LiveAlbumRealmEntity albumRealmEntity = new LiveAlbumRealmEntity();
                        albumRealmEntity.setAlbumName(courseInfo.getLiveName());
                        albumRealmEntity.setLiveCode(courseInfo.getLiveCode());
                        albumRealmEntity.setCover(HandleUrlUtils.getHeadUrl(getActivity(), courseInfo.getCoverPath()));
                        albumRealmEntity.setSubjectCode(courseInfo.getSubjectCode());
                        albumRealmEntity.setSubjectName(courseInfo.getSubjectName());
                        albumRealmEntity.setCover(HandleUrlUtils.getHeadUrl(getActivity(), courseInfo.getCoverPath()));
                        albumRealmEntity.setTotalLong(liveDocRealmEntity.getTotalLong());
                        albumRealmEntity.setRoomId(roomID);
                        albumRealmEntity.setDocList(liveDocRealmEntities);
                        RealmDaoUtils.getInstance().copyOrUpdateLiveAlbum(albumRealmEntity);
                    }
                    // The album is written before the status update and the download start, so the
                    // document is already filed under its album when downloading begins.
                    shortToast("开始下载");
                    RealmDaoUtils.getInstance().updateLiveDocStatus(liveDocRealmEntity, 0);
                    LiveDocDownloadUtils.startDownload(liveDocRealmEntity);
                    adapter.notifyDataSetChanged();
                } else if (liveDocRealmEntity.getDownType() == RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE) {
                    String fileType = liveDocRealmEntity.getExt();
                    if (TextUtils.isEmpty(fileType)) {
                        return;
                    }
                    // Office types are matched with contains, so ".docx" or ".xlsx" also opens
                    // through the external app. Images need an exact, case-sensitive match: ".JPG"
                    // matches neither branch and the tap does nothing.
                    if (fileType.contains(".doc") || fileType.contains(".ppt") || fileType.contains(".pdf") ||
                            fileType.contains(".xls")) {
                        OpenFileByAppUtils.openFileByPath(getActivity(), liveDocRealmEntity.getFileDir());
                    } else if (fileType.equals(".jpg") || fileType.equals(".bmp") || fileType.equals(".gif") ||
                            fileType.equals(".png") || fileType.equals(".jpeg")) {
                        CommonPicturePreviewActivity.start(mContext, liveDocRealmEntity.getFileDir());
                    }
                }
            }
        });
    }

    /**
     * Both failure callbacks close the loading dialog but leave the list showing whatever it held
     * before.
     */
    @Override
    public void onFail() {
        dismissLoadingDialog();
    }

    @Override
    public void onFail(String msg) {
        dismissLoadingDialog();
        shortToast(msg);
    }

    @Override
    public void onGetDocList(List<LiveDocRealmEntity> list) {
        dismissLoadingDialog();
        // The parameter shares the field's name, hence the this qualifier: the parameter is the
        // new data and the field is the list the adapter was built on.
        this.list.clear();
        this.list.addAll(list);
        // An empty result shows the empty view.
        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveCourseInfo(LiveCourseInfoEntity.DataBean courseInfo) {
        // Stores the course info for the click handler, then chains the document list request; the
        // dialog shown in initView stays open until onGetDocList or onFail closes it.
        this.courseInfo = courseInfo;
        presenter.getDocList(liveCode, roomID);
    }

    /**
     * Puts both values under ROOM_ID and LIVE_CODE for init to read; a null argument is stored as
     * null, and init then reads it back as the empty string.
     */
    public static LiveDocListHighFragment newInstance(String roomID, String liveCode) {
        Bundle bundle = new Bundle();
        bundle.putString(ROOM_ID, roomID);
        bundle.putString(LIVE_CODE, liveCode);
        LiveDocListHighFragment liveDocListHighFragment = new LiveDocListHighFragment();
        liveDocListHighFragment.setArguments(bundle);
        return liveDocListHighFragment;
    }
}
