/*
 * Lists the docs of one live code from the Realm store through RealmDaoUtils. refresh reloads the
 * whole list, and it runs at creation, after start-or-stop-all, and whenever a
 * LiveDocDownloadMsgBus or LiveDocChangeBus event arrives. refresh also derives isDownloading,
 * which picks the label of the start-or-stop button and the action startOrStopAll takes. Deleting
 * does not reload directly: it posts LiveDocChangeBus, which this activity receives through its
 * own subscription.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.LiveDocListAdapter;
import com.pribetia.livecenter.utils.OpenFileByAppUtils;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.xtyk.bean.eventbus.LiveDocChangeBus;
import com.pribetia.xtyk.bean.eventbus.LiveDocDownloadMsgBus;
import com.pribetia.xtyk.realmDao.LiveDocDownloadUtils;
import com.pribetia.xtyk.realmDao.LiveDocRealmEntity;
import com.pribetia.xtyk.realmDao.RealmDaoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The docs of one album in the download store. A downloaded doc opens with another app; the others
 * can be started or paused all at once. In edit mode a tap checks a doc, and the checked docs can
 * be deleted.
 */
public class LiveDocHaveDownloadActivity extends BaseActivity {
    private static final String LIVE_CODE = "live_code";
    private static final String ALBUM_NAME = "album_name";

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.tv_stop_all)
    TextView tvStopAll;
    @BindView(R2.id.rcv_doc)
    RecyclerView rcvDoc;
    @BindView(R2.id.iv_start_or_stop)
    ImageView ivStartOrStop;
    @BindView(R2.id.ll_start_or_stop_all)
    LinearLayout llStartOrStopAll;
    @BindView(R2.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R2.id.cb_select_all)
    AppCompatCheckBox cbSelectAll;
    @BindView(R2.id.btn_delete)
    Button btnDelete;

    private String liveCode;
    /**
     * The adapter holds this same list, so refresh refills it in place instead of assigning a new
     * one.
     */
    private final List<LiveDocRealmEntity> docList = new ArrayList<>();
    /**
     * Docs checked in edit mode; contains and remove go through the entity's equals.
     */
    private final List<LiveDocRealmEntity> selectedList = new ArrayList<>();
    private LiveDocListAdapter adapter;
    private boolean isEdit;
    /**
     * True when any doc is in a state other than success, cancel or error; set only by refresh.
     */
    private boolean isDownloading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_doc_have_download);
        ButterKnife.bind(this);
        setStatusBarFontIconDark(true);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.ll_title_bar));
        liveCode = getIntent().getStringExtra(LIVE_CODE);
        tvTitle.setText(getIntent().getStringExtra(ALBUM_NAME));
        adapter = new LiveDocListAdapter(docList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveDocRealmEntity doc = docList.get(position);
                if (isEdit) {
                    // remove returning false means the doc was not checked, so the tap checks it;
                    // otherwise the tap unchecks it.
                    if (!selectedList.remove(doc)) {
                        selectedList.add(doc);
                    }
                    // Select-all follows the count: with three docs, checking the third makes 3 ==
                    // 3 and ticks it.
                    cbSelectAll.setChecked(selectedList.size() == docList.size());
                    view.setActivated(selectedList.contains(doc));
                } else if (doc.getDownType() == RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE) {
                    OpenFileByAppUtils.openFileByPath(mContext, doc.getFileDir());
                }
            }
        });
        llStartOrStopAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOrStopAll();
            }
        });
        rcvDoc.setLayoutManager(new LinearLayoutManager(this));
        rcvDoc.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                int position = rcvDoc.getChildAdapterPosition(view);
                view.setActivated(isEdit && position >= 0 && position < docList.size()
                        && selectedList.contains(docList.get(position)));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        rcvDoc.setAdapter(adapter);
        // Registered before the first refresh and unregistered in onDestroy before super, so
        // events stop once the activity is destroyed.
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Both subscribers run on the main thread, so refresh may touch the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveDocDownloadMsgBus bus) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveDocChangeBus bus) {
        refresh();
    }

    private void refresh() {
        docList.clear();
        docList.addAll(RealmDaoUtils.getInstance().getAllLiveDocListByLiveCode(liveCode));
        // Recomputed from scratch each time: states success, error and waiting give true because
        // of the waiting doc, and an empty list gives false.
        isDownloading = false;
        for (LiveDocRealmEntity doc : docList) {
            if (doc.getDownType() != RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE && doc.getDownType() != RealmDaoUtils.DOWNLOAD_CANCEL_TYPE
                    && doc.getDownType() != RealmDaoUtils.DOWNLOAD_ERROR_TYPE) {
                isDownloading = true;
            }
        }
        // 全部暂停 while anything is downloading, 全部开始 otherwise.
        tvStopAll.setText(isDownloading ? "全部暂停" : "全部开始");
        adapter.notifyDataSetChanged();
    }

    @OnClick({R2.id.iv_back, R2.id.tv_edit, R2.id.cb_select_all, R2.id.btn_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_edit) {
            // Entering or leaving edit mode drops the current checks and unticks select-all.
            isEdit = !isEdit;
            selectedList.clear();
            tvEdit.setText(isEdit ? "取消" : "编辑");
            llEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            cbSelectAll.setChecked(false);
            adapter.notifyDataSetChanged();
        } else if (id == R.id.cb_select_all) {
            // The checkbox has already toggled itself when the click arrives, so isChecked is the
            // new state: ticked checks every doc, unticked checks none.
            selectedList.clear();
            if (cbSelectAll.isChecked()) {
                selectedList.addAll(docList);
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.btn_delete) {
            if (selectedList.isEmpty()) {
                shortToast("请至少勾选一项");
                return;
            }
            // Each checked doc's download is stopped before its row is deleted by fid.
            for (LiveDocRealmEntity doc : selectedList) {
                LiveDocDownloadUtils.stopDownload(doc);
                RealmDaoUtils.getInstance().deleteLiveDocByFid(doc.getFid());
            }
            selectedList.clear();
            // The list reloads when this event comes back to handleEvent(LiveDocChangeBus).
            EventBus.getDefault().post(new LiveDocChangeBus(LiveDocChangeBus.CHANGE));
        }
    }

    /**
     * Starts every doc that is not downloaded yet, or pauses them all while any is downloading.
     */
    void startOrStopAll() {
        // Relies on isDownloading from the last refresh; finished docs are skipped either way.
        for (LiveDocRealmEntity doc : docList) {
            if (doc.getDownType() == RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE) {
                continue;
            }
            if (isDownloading) {
                LiveDocDownloadUtils.stopDownload(doc);
            } else {
                // Only marks the doc as waiting; nothing starts until startDownload below, which
                // is called once after all docs are marked.
                RealmDaoUtils.getInstance().updateLiveDocStatus(doc, RealmDaoUtils.DOWNLOAD_WAITING_TYPE);
            }
        }
        if (!isDownloading) {
            LiveDocDownloadUtils.startDownload();
        }
        // Recomputes isDownloading: after docs in error and cancel states are set to waiting, the
        // flag becomes true and the label turns to 全部暂停.
        refresh();
    }

    public static void start(Context context, String liveCode, String albumName) {
        Intent intent = new Intent(context, LiveDocHaveDownloadActivity.class);
        intent.putExtra(LIVE_CODE, liveCode);
        intent.putExtra(ALBUM_NAME, albumName);
        context.startActivity(intent);
    }
}
