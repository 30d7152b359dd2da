/*
 * Shows the courseware files of one live session and lets the user download or open them. The room
 * id and live code come from the launching intent. The presenter first fetches the course info,
 * and that callback then requests the document list, whose result refills the list the adapter
 * shows. Tapping an entry that is not downloaded files it under an album for the live code and
 * starts its download. Tapping a downloaded entry opens it by file extension. EventBus messages
 * keep the list current, either by swapping in one updated entry or by fetching the whole list
 * again.
 */
package com.pribetia.livecenter.view.activity.middle;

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

/**
 * Implements the presenter's view callbacks, so the presenter reports results through
 * onGetLiveCourseInfo, onGetDocList and the two onFail methods.
 */
public class LiveDocListMiddleActivity extends BaseActivity implements ILiveDocListView{


    /**
     * These fields are filled when ButterKnife.bind runs in onCreate, through the generated
     * LiveDocListMiddleActivity_ViewBinding.
     */
    @BindView(R.id.rcv_fragment_live_doc_list)
    RecyclerView rcvLiveDocList;
    @BindView(R.id.in_emptyView)
    RelativeLayout emptyView;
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
     * Intent extra keys that start writes and init reads back.
     */
    public static final String ROOM_ID = "room_id";//直播间Id
    public static final String LIVE_CODE = "live_code";//直播ID

    /**
     * This same instance is handed to the adapter, so every clear, addAll or set on it changes
     * what is displayed once the adapter is notified.
     */
    private List<LiveDocRealmEntity> list;
    private LiveDocListMiddleAdapter adapter;

    private LiveDocListPresenter presenter;//课件presenter
    private String roomID;
    private String liveCode;
    /**
     * Stays null until onGetLiveCourseInfo runs; the item click handler reads the live code, name,
     * cover and subject for the album from it.
     */
    private LiveCourseInfoEntity.DataBean courseInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_fragment_live_doc_list_middle);
        // Must run before setPaddingSmart, which needs llLiveDocTitle bound.
        ButterKnife.bind(this);
        setStatusBarFontIconDark(true);
        StatusBarUtil.setPaddingSmart(this,llLiveDocTitle);
        // The order matters: init sets liveCode and roomID, which initView passes to the
        // presenter, and initEvent attaches a listener to the adapter that initView creates.
        init();
        initView();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initEvent, so a finished activity receives no more
        // download or change events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finds the first entry whose fid matches the one in the message, replaces it with the
     * received entity and redraws. A message without an entity changes nothing. POSTING mode runs
     * this on the thread that posted the event.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.POSTING)
    public void handleEvent(LiveDocDownloadMsgBus liveDocDownloadMsgBus) {
        for (int i = 0; i < list.size(); i++) {
            LiveDocRealmEntity entity = list.get(i);
            LiveDocRealmEntity recv = liveDocDownloadMsgBus.getLiveDocRealmEntity();
            if(recv!=null){
                if (entity.getFid()==liveDocDownloadMsgBus.getLiveDocRealmEntity().getFid()) {
                    list.set(i, recv);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }

        }
    }

    /**
     * 处理刷新事件
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.POSTING)
    public void handleEvent(LiveDocChangeBus event) {
        getList();
    }

    /**
     * 读取传入的参数
     */
    private void init() {
        Intent i = getIntent();
        // Without extras both fields stay null. The "" default applies only when a bundle exists
        // but lacks the key.
        if (i != null && i.getExtras()!=null ) {
            roomID = i.getExtras().getString(ROOM_ID,"");
            liveCode = i.getExtras().getString(LIVE_CODE,"");
        }
    }

    /**
     * UI初始化
     */
    private void initView() {
        list = new ArrayList<>();
        adapter = new LiveDocListMiddleAdapter(list);
        tvEmptyInfo.setText("课件空空如也~");
        ivEmptyView.setImageResource(com.pribetia.livecenter.R.drawable.nocourseware_img_middle);
        rcvLiveDocList.setAdapter(adapter);
        rcvLiveDocList.setLayoutManager(new LinearLayoutManager(mContext));
        presenter = new LiveDocListPresenter(this, this);
        // The loading dialog shown here stays up through both requests, because
        // onGetLiveCourseInfo goes straight on to the document list without showing it again. It
        // is closed by onGetDocList or onFail.
        showLoadingDialog();
        presenter.getLiveCourseInfo(liveCode);
    }

    /**
     * Used by the change event to reload. It shows its own loading dialog, which the same
     * callbacks close.
     */
    private void getList(){
        showLoadingDialog();
        presenter.getDocList(liveCode, roomID);
    }

    /**
     * 状态监听
     */
    private void initEvent() {
        EventBus.getDefault().register(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The action depends on the entry's download state. Entries in any state other
                // than the two handled here do nothing when tapped.
                LiveDocRealmEntity entity = (LiveDocRealmEntity) adapter.getItem(position);
                // -1: 未下载, 3: 已下载
                if (entity.getDownType() == RealmDaoUtils.DOWNLOAD_UN_START_TYPE) {

                    // Albums are keyed by the course's live code. An existing album gets this
                    // document added. Otherwise a new album is built with this document as its
                    // only entry, the course fields and roomID, and then stored.
                    if(RealmDaoUtils.getInstance().isLiveAlbumExist(courseInfo.getLiveCode())){
                        RealmDaoUtils.getInstance().setLiveDocToAlbum(courseInfo.getLiveCode(),entity);
                    }else {
                        RealmList<LiveDocRealmEntity> list = new RealmList<>();
                        list.add(entity);
                        LiveAlbumRealmEntity liveAlbumRealmEntity = new LiveAlbumRealmEntity();
                        liveAlbumRealmEntity.setAlbumName(courseInfo.getLiveName());
                        liveAlbumRealmEntity.setLiveCode(courseInfo.getLiveCode());
                        liveAlbumRealmEntity.setCover(HandleUrlUtils.getHeadUrl(LiveDocListMiddleActivity.this, courseInfo.getCoverPath()));
                        liveAlbumRealmEntity.setSubjectCode(courseInfo.getSubjectCode());
                        liveAlbumRealmEntity.setSubjectName(courseInfo.getSubjectName());
                        liveAlbumRealmEntity.setCover(HandleUrlUtils.getHeadUrl(LiveDocListMiddleActivity.this,courseInfo.getCoverPath()));
                        liveAlbumRealmEntity.setTotalLong(entity.getTotalLong());
                        liveAlbumRealmEntity.setRoomId(roomID);
                        liveAlbumRealmEntity.setDocList(list);
                        RealmDaoUtils.getInstance().copyOrUpdateLiveAlbum(liveAlbumRealmEntity);
                    }
                    shortToast("开始下载");
                    // The entry is given status 0 and its download is started, and the list is
                    // then redrawn to show the change.
                    RealmDaoUtils.getInstance().updateLiveDocStatus(entity, 0);
                    LiveDocDownloadUtils.startDownload(entity);

                    adapter.notifyDataSetChanged();
                } else if (entity.getDownType() == RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE) {
                    // An entry without an extension does nothing.
                    String ext = entity.getExt();
                    if (TextUtils.isEmpty(ext)) {
                        return;
                    }
                    // Office types are matched with contains, so ".docx" or ".xlsx" also opens
                    // this way. Image types need an exact, case-sensitive match, so ".JPG" falls
                    // through and nothing happens.
                    if (ext.contains(".doc") || ext.contains(".ppt") || ext.contains(".pdf") || ext.contains(".xls")) {
                        OpenFileByAppUtils.openFileByPath(LiveDocListMiddleActivity.this, entity.getFileDir());
                    } else if (ext.equals(".jpg") || ext.equals(".bmp") || ext.equals(".gif") || ext.equals(".png") || ext.equals(".jpeg")) {
                        CommonPicturePreviewActivity.start(mContext,entity.getFileDir());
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
    public void onFail(String s) {
        dismissLoadingDialog();
        shortToast(s);
    }

    @Override
    public void onGetDocList(List<LiveDocRealmEntity> docEntities) {
        dismissLoadingDialog();
        list.clear();
        list.addAll(docEntities);
        if (docEntities.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveCourseInfo(LiveCourseInfoEntity.DataBean courseInfoBean) {
        this.courseInfo =courseInfoBean;
        presenter.getDocList(liveCode, roomID);
    }

    /**
     * Packs the room id and live code under the keys that init reads.
     */
    public static void start(Context context,String roomId,String liveCode){
        Intent intent = new Intent(context,LiveDocListMiddleActivity.class);
        intent.putExtra(LiveDocListMiddleActivity.ROOM_ID,roomId);
        intent.putExtra(LiveDocListMiddleActivity.LIVE_CODE,liveCode);
        context.startActivity(intent);
    }
}
