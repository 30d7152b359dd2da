/*
 * Lists the documents of one live room and lets the user download or open each one. onCreateView
 * builds everything once: it reads the room id and live code from the arguments and builds the
 * list and adapter. It then asks LiveDocListPresenter for the course info, and onGetLiveCourseInfo
 * requests the document list, which onGetDocList copies into the shared list. EventBus events keep
 * the list current: a download message swaps in the updated entry, and a change message reloads
 * the whole list. A tap starts a download for a document not yet fetched, or opens a downloaded
 * one by its extension.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.middle.LiveDocListMiddleAdapter;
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

public class LiveDocListMiddleFragment extends BaseFragment implements ILiveDocListView {

    /**
     * Bundle keys that newInstance writes and init reads back.
     */
    public static final String ROOM_ID = "room_id";
    public static final String LIVE_CODE = "live_code";

    @BindView(R.id.rcv_fragment_live_doc_list)
    RecyclerView rcvLiveDocList;
    @BindView(R.id.in_emptyView)
    RelativeLayout emptyView;

    private View rootView;
    private String liveCode;
    private LiveDocListMiddleAdapter adapter;
    private String roomID;
    /**
     * Backing list of the adapter. After initView it is only changed in place, so the adapter
     * always sees the same object.
     */
    private List<LiveDocRealmEntity> list;
    private LiveDocListPresenter presenter;
    /**
     * Stays null until onGetLiveCourseInfo runs; until then, taps on documents not yet downloaded
     * do nothing.
     */
    private LiveCourseInfoEntity.DataBean courseInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event handlers read list and adapter, which exist only after the first onCreateView.
        // Registration starts here, earlier than that, so the handlers skip events until then.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is cached, so a later call returns it without binding again or sending
        // requests again; the init steps run once per fragment instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.live_fragment_live_doc_list_middle, null);
        ButterKnife.bind(this, rootView);
        // The order matters: initView needs liveCode from init, and initEvent needs the adapter
        // that initView creates.
        init();
        initView();
        initEvent();
        return rootView;
    }

    /**
     * POSTING delivers the event on the thread that posted it, so the adapter refresh below runs
     * on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleEvent(LiveDocDownloadMsgBus msg) {
        if (list == null || adapter == null) {
            return;
        }
        // Finds the first entry whose fid matches the event's entity, replaces it and stops. For
        // example, with fids [7, 9] and an event for fid 9, index 1 is replaced. An event with a
        // null entity changes nothing.
        for (int i = 0; i < list.size(); i++) {
            LiveDocRealmEntity item = list.get(i);
            if (msg.getLiveDocRealmEntity() != null) {
                if (item.getFid() == msg.getLiveDocRealmEntity().getFid()) {
                    list.set(i, msg.getLiveDocRealmEntity());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * presenter is null before the first onCreateView, so change events before then are dropped;
     * after that, each one reloads the list and shows the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleEvent(LiveDocChangeBus msg) {
        if (presenter == null) {
            return;
        }
        getList();
    }

    /**
     * A missing key leaves the field null. A key stored with a null value gives "", because
     * getString returns the default in that case.
     */
    private void init() {
        Bundle bundle = getArguments();
        if (null != bundle && bundle.containsKey(ROOM_ID)) {
            roomID = bundle.getString(ROOM_ID, "");
        }
        if (null != bundle && bundle.containsKey(LIVE_CODE)) {
            liveCode = bundle.getString(LIVE_CODE, "");
        }
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new LiveDocListMiddleAdapter(list);
        rcvLiveDocList.setAdapter(adapter);
        rcvLiveDocList.setLayoutManager(new LinearLayoutManager(mContext));
        // The presenter reports back through the ILiveDocListView callbacks below.
        presenter = new LiveDocListPresenter(getActivity(), this);
        //获取直播相关信息
        showLoadingDialog();
        // The document list is requested only from onGetLiveCourseInfo, so it loads after the
        // course info arrives. If that request fails, onFail only hides the dialog.
        presenter.getLiveCourseInfo(liveCode);
    }


    /**
     * Called only by the LiveDocChangeBus handler to reload with the current live code and room.
     */
    private void getList() {
        showLoadingDialog();
        presenter.getDocList(liveCode, roomID);
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveDocRealmEntity item = (LiveDocRealmEntity) adapter.getItem(position);
                String filePath = "";
                // Only two states lead to an action, not started and downloaded; a tap on any
                // other download state does nothing.
                if (item.getDownType() == RealmDaoUtils.DOWNLOAD_UN_START_TYPE) {
                    if (courseInfo == null) {
                        return;
                    }
                    // Adds the document to the stored album for this live code, or creates the
                    // album from courseInfo if none exists. Without courseInfo the tap is ignored.
                    if (RealmDaoUtils.getInstance().isLiveAlbumExist(courseInfo.getLiveCode())) {
                        RealmDaoUtils.getInstance().setLiveDocToAlbum(courseInfo.getLiveCode(), item);
                    } else {
                        RealmList<LiveDocRealmEntity> list = new RealmList<>();
                        list.add(item);
                        LiveAlbumRealmEntity liveAlbumRealmEntity = new LiveAlbumRealmEntity();
                        liveAlbumRealmEntity.setAlbumName(courseInfo.getLiveName());
                        liveAlbumRealmEntity.setLiveCode(courseInfo.getLiveCode());
                        liveAlbumRealmEntity.setCover(HandleUrlUtils.getHeadUrl(getActivity(), courseInfo.getCoverPath()));
                        liveAlbumRealmEntity.setSubjectCode(courseInfo.getSubjectCode());
                        liveAlbumRealmEntity.setSubjectName(courseInfo.getSubjectName());
                        liveAlbumRealmEntity.setCover(HandleUrlUtils.getHeadUrl(getActivity(), courseInfo.getCoverPath()));
                        liveAlbumRealmEntity.setTotalLong(item.getTotalLong());
                        liveAlbumRealmEntity.setRoomId(roomID);
                        liveAlbumRealmEntity.setDocList(list);
                        RealmDaoUtils.getInstance().copyOrUpdateLiveAlbum(liveAlbumRealmEntity);
                    }
                    shortToast("开始下载");
                    // Writes status 0 for the item to storage before the download starts, then
                    // redraws the list.
                    RealmDaoUtils.getInstance().updateLiveDocStatus(item, 0);
                    LiveDocDownloadUtils.startDownload(item);
                    adapter.notifyDataSetChanged();
                } else if (item.getDownType() == RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE) {
                    LiveDocRealmEntity entity = item;
                    filePath = entity.getFileDir();
                    String ext = entity.getExt();
                    if (TextUtils.isEmpty(ext)) {
                        return;
                    }
                    // Document types are matched with contains, so ".docx" or ".xlsx" also match.
                    // Images need an exact lowercase match, so ".JPG" falls through and nothing
                    // opens.
                    if (ext.contains(".doc") || ext.contains(".ppt") || ext.contains(".pdf") || ext.contains(".xls")) {
                        OpenFileByAppUtils.openFileByPath(getActivity(), filePath);
                    } else if (ext.equals(".jpg") || ext.equals(".bmp") || ext.equals(".gif") || ext.equals(".png") || ext.equals(".jpeg")) {
                        CommonPicturePreviewActivity.start(mContext, filePath);
                    }
                }
            }
        });
    }

    @Override
    public void onFail() {
        dismissLoadingDialog();
    }

    @Override
    public void onFail(String errorInfo) {
        dismissLoadingDialog();
        shortToast(errorInfo);
    }

    @Override
    public void onGetDocList(List<LiveDocRealmEntity> list) {
        dismissLoadingDialog();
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
    public void onGetLiveCourseInfo(LiveCourseInfoEntity.DataBean data) {
        // Stores the course info for the tap handler, then chains the document list request.
        courseInfo = data;
        presenter.getDocList(liveCode, roomID);
    }

    /**
     * Creates the fragment with its room id and live code stored in the arguments, where init
     * reads them.
     */
    public static LiveDocListMiddleFragment newInstance(String roomID, String liveCode) {
        Bundle args = new Bundle();
        args.putString(ROOM_ID, roomID);
        args.putString(LIVE_CODE, liveCode);
        LiveDocListMiddleFragment fragment = new LiveDocListMiddleFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
