/*
 * Shows the course documents of a live room and lets the user download or open them. init reads
 * the room id and live code from the launch intent. initView asks the presenter for course info,
 * and onGetLiveCourseInfo then requests the document list, which arrives in onGetDocList. A tap on
 * a document that has not started downloading files it under a Realm album for the live code and
 * starts the download. A tap on a downloaded document opens it according to its extension.
 * EventBus events either refresh one row as a download progresses or reload the whole list.
 */
package com.pribetia.livecenter.view.activity.primary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveDocListAdapter;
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
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.xtyk.view.activity.CommonPicturePreviewActivity;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDocListActivity extends BaseActivity implements ILiveDocListView {

    /**
     * Intent extra keys: start writes them and init reads them back.
     */
    public static final String ROOM_ID = "room_id";
    public static final String LIVE_CODE = "live_code";
    @BindView(R.id.rcv_fragment_live_doc_list)
    RecyclerView rcvLiveDocList;
    @BindView(R.id.in_emptyView)
    RelativeLayout emptyView;
    private LiveDocListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is only changed in place (clear/addAll or set), so
     * the adapter keeps seeing the same instance.
     */
    private List<LiveDocRealmEntity> list;
    private LiveDocListPresenter presenter;
    private String roomID, liveCode;
    @BindView(R.id.iv_live_doc_title)
    TextView ivLiveDocTitle;
    @BindView(R.id.ll_live_doc_title)
    LinearLayout llLiveDocTitle;
    @BindView(R.id.iv_live_playback_back)
    ImageView ivLivePlaybackBack;
    @BindView(R.id.iv_empty_view)
    ImageView ivEmptyView;
    @BindView(R.id.tv_empty_info)
    TextView tvEmptyInfo;
    /**
     * Set in onGetLiveCourseInfo; the click handler reads its live code, name, cover and subject
     * to find or build the album.
     */
    private LiveCourseInfoEntity.DataBean courseInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_fragment_live_doc_list);
        // Binding must come before setPaddingSmart and initView, since both touch bound views.
        ButterKnife.bind(this);
        setStatusBarFontIconDark(true);
        StatusBarUtil.setPaddingSmart(this, llLiveDocTitle);
        // The order matters: init fills roomID and liveCode before initView passes them to the
        // presenter, and initView creates the adapter before initEvent attaches the click
        // listener.
        init();
        initView();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEvent.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.POSTING)
    public void handleEvent(LiveDocDownloadMsgBus msgBus) {
        for (int i = 0; i < list.size(); i++) {
            LiveDocRealmEntity entity = list.get(i);
            if (msgBus.getLiveDocRealmEntity() != null) {
                if (entity.getFid() == msgBus.getLiveDocRealmEntity().getFid()) {
                    list.set(i, msgBus.getLiveDocRealmEntity());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.POSTING)
    public void handleEvent(LiveDocChangeBus changeBus) {
        getList();
    }

    /**
     * With no intent or no extras, both fields stay null; a missing key yields an empty string
     * instead.
     */
    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                roomID = intent.getExtras().getString(ROOM_ID, "");
                liveCode = intent.getExtras().getString(LIVE_CODE, "");
            }
        }
    }

    /**
     * Starts the load chain: the presenter fetches course info first, and the document list is
     * requested only after that answer.
     */
    private void initView() {
        list = new ArrayList<>();
        adapter = new LiveDocListAdapter(list);
        tvEmptyInfo.setText("课件空空如也~");
        ivEmptyView.setImageResource(R.drawable.nocourseware_img_primary);
        rcvLiveDocList.setAdapter(adapter);
        rcvLiveDocList.setLayoutManager(new LinearLayoutManager(mContext));
        presenter = new LiveDocListPresenter(this, this);
        // Dismissed by onGetDocList or either onFail.
        showLoadingDialog();
        presenter.getLiveCourseInfo(liveCode);
    }

    private void getList() {
        showLoadingDialog();
        presenter.getDocList(liveCode,roomID);
    }

    private void initEvent() {
        EventBus.getDefault().register(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveDocRealmEntity entity = (LiveDocRealmEntity) adapter.getItem(position);
                // Not yet started: attach the document to the album, set its status to 0 in Realm,
                // start the download, then redraw the row.
                if (entity.getDownType() == RealmDaoUtils.DOWNLOAD_UN_START_TYPE) {
                    // Albums are keyed by live code; an existing album gets this document added,
                    // otherwise a new album is built with this document as its only entry.
                    if (RealmDaoUtils.getInstance().isLiveAlbumExist(courseInfo.getLiveCode())) {
                        RealmDaoUtils.getInstance().setLiveDocToAlbum(courseInfo.getLiveCode(), entity);
                    } else {
                        RealmList<LiveDocRealmEntity> list = new RealmList<>();
                        list.add(entity);
                        LiveAlbumRealmEntity realmEntity = new LiveAlbumRealmEntity();
                        realmEntity.setAlbumName(courseInfo.getLiveName());
                        realmEntity.setLiveCode(courseInfo.getLiveCode());
                        realmEntity.setCover(HandleUrlUtils.getHeadUrl(LiveDocListActivity.this, courseInfo.getCoverPath()));
                        realmEntity.setSubjectCode(courseInfo.getSubjectCode());
                        realmEntity.setSubjectName(courseInfo.getSubjectName());
                        realmEntity.setCover(HandleUrlUtils.getHeadUrl(LiveDocListActivity.this, courseInfo.getCoverPath()));
                        // The new album's total length comes from the document that created it.
                        realmEntity.setTotalLong(entity.getTotalLong());
                        realmEntity.setRoomId(roomID);
                        realmEntity.setDocList(list);
                        RealmDaoUtils.getInstance().copyOrUpdateLiveAlbum(realmEntity);
                    }
                    shortToast("开始下载");
                    RealmDaoUtils.getInstance().updateLiveDocStatus(entity, 0);
                    LiveDocDownloadUtils.startDownload(entity);
                    adapter.notifyDataSetChanged();
                } else if (entity.getDownType() == RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE) {
                    String extension = entity.getExt();
                    if (TextUtils.isEmpty(extension)) {
                        return;
                    }
                    // Office and PDF types match by contains, so ".docx" or ".pptx" also open
                    // here; image types need an exact match, and any other extension does nothing.
                    if (extension.contains(".doc") || extension.contains(".ppt") || extension.contains(".pdf") || extension.contains(".xls")) {
                        OpenFileByAppUtils.openFileByPath(LiveDocListActivity.this, entity.getFileDir());
                    } else if (extension.equals(".jpg") || extension.equals(".bmp") || extension.equals(".gif") ||
                            extension.equals(".png") || extension.equals(".jpeg")) {
                        CommonPicturePreviewActivity.start(mContext, entity.getFileDir());
                    }
                }

            }
        });
        ivLivePlaybackBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onFail() {
        dismissLoadingDialog();
    }

    @Override
    public void onFail(String message) {
        dismissLoadingDialog();
        shortToast(message);
    }

    @Override
    public void onGetDocList(List<LiveDocRealmEntity> list) {
        dismissLoadingDialog();
        this.list.clear();
        this.list.addAll(list);
        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveCourseInfo(LiveCourseInfoEntity.DataBean dataBean) {
        // Course info is stored before the document list is requested, so later taps can read it;
        // the loading dialog from initView stays open until the list result arrives.
        courseInfo = dataBean;
        presenter.getDocList(liveCode, roomID);
    }

    /**
     * Launch helper that writes both extras read by init.
     */
    public static void start(Context context, String roomID, String liveCode) {
        Intent intent = new Intent(context, LiveDocListActivity.class);
        intent.putExtra(ROOM_ID, roomID);
        intent.putExtra(LIVE_CODE, liveCode);
        context.startActivity(intent);
    }
}
