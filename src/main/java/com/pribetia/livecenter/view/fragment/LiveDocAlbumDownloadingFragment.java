/*
 * Keeps its album list in step with RealmDaoUtils: each download message or change event re-reads
 * the albums and notifies the adapter. The HAVE_DOWNLOAD argument decides which query is used.
 * Edit mode is driven by LiveDocEditBus events and the adapter tracks the selection. Deleting
 * removes the selected albums through RealmDaoUtils and posts a LiveDocChangeBus, which makes
 * subscribers, this one included, reload. It then leaves edit mode and calls the hosting
 * LiveDocDownloadAlbumActivity. EventBus registration runs from onCreateView to onDestroyView.
 */
package com.pribetia.livecenter.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.LiveDocAlbumDownloadingAdapter;
import com.pribetia.xtyk.realmDao.LiveAlbumRealmEntity;
import com.pribetia.livecenter.common.MyDividerItemDecoration;
import com.pribetia.xtyk.bean.eventbus.LiveDocChangeBus;
import com.pribetia.xtyk.bean.eventbus.LiveDocDownloadMsgBus;
import com.pribetia.livecenter.event.LiveDocEditBus;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.realmDao.RealmDaoUtils;
import com.pribetia.livecenter.view.activity.LiveDocDownloadAlbumActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists albums whose documents are still downloading, or (newInstance(true)) those with finished
 * downloads. It supports an edit mode with select-all and batch delete.
 */
public class LiveDocAlbumDownloadingFragment extends BaseFragment {
    /**
     * Argument key that newInstance(boolean) writes and isHaveDownload reads.
     */
    private static final String HAVE_DOWNLOAD = "have_download";

    @BindView(R2.id.rcv_album_list)
    RecyclerView rcvAlbumList;
    @BindView(R2.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R2.id.cb_select_all)
    AppCompatCheckBox cbSelectAll;
    @BindView(R2.id.btn_delete)
    Button btnDelete;


    private View rootView;
    private List<LiveAlbumRealmEntity> list;
    private LiveDocAlbumDownloadingAdapter adapter;
    private boolean isEdit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.live_fragment_live_doc_download_album,null);
        ButterKnife.bind(this,rootView);
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        return rootView;
    }

    public static Fragment newInstance(){
        return new LiveDocAlbumDownloadingFragment();
    }

    public static Fragment newInstance(boolean haveDownload){
        Fragment fragment = new LiveDocAlbumDownloadingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(HAVE_DOWNLOAD, haveDownload);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isHaveDownload() {
        // Without arguments the result is false, so newInstance() shows the downloading albums.
        return getArguments() != null && getArguments().getBoolean(HAVE_DOWNLOAD);
    }

    private List<LiveAlbumRealmEntity> getAlbumList() {
        return isHaveDownload() ? RealmDaoUtils.getInstance().getHaveDownloadAlbumList() : RealmDaoUtils.getInstance().getDownloadingAlbumList();
    }

    /**
     * With POSTING these handlers run on the poster's thread and touch the adapter directly, so
     * the events have to be posted from the main thread.
     */
    @Subscribe(priority = 0, sticky = false,threadMode = ThreadMode.POSTING)
    public void handleEvent(LiveDocDownloadMsgBus id){
        // Refills the same list object the adapter was built over, rather than assigning a new
        // one, so the adapter sees the change.
        list.clear();
        list.addAll(getAlbumList());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(priority = 0, sticky = false,threadMode = ThreadMode.POSTING)
    public void handleEvent(LiveDocEditBus editBus){
        // The fragment toggles its select-all and delete bar, and the adapter toggles its own item
        // state.
        edit(editBus.isEdit());
        adapter.edit(editBus.isEdit());
    }

    @Subscribe(priority = 0, sticky = false,threadMode = ThreadMode.POSTING)
    public void handleEvent(LiveDocChangeBus changeBus){
        list.clear();
        list.addAll(getAlbumList());
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        list=new ArrayList<>();
        // From here, list is the object returned by getAlbumList, and the event handlers later
        // clear and refill that object in place.
        list=getAlbumList();
        adapter=new LiveDocAlbumDownloadingAdapter(list,this);
        int layoutId = R.layout.studentres_commom_empty_view_high;
        int imgId=R.drawable.nocourseware_img_high;//默认是高中
        // The stored section code is parsed as an int: 2 picks the primary layout and image, 3 the
        // middle ones, and any other number keeps the default. A non-numeric code makes parseInt
        // throw.
        switch (Integer.parseInt(PreferencesUtils.getSectionCode(getActivity()))){
            case 2:
                layoutId= R.layout.studentres_commom_empty_view_primary;
                imgId=R.drawable.nocourseware_img_primary;
                break;
            case 3:
                layoutId= R.layout.studentres_commom_empty_view_middle;
                imgId=R.drawable.nocourseware_img_middle;
                break;
        }
        // This local variable shadows the rootView field; it only holds the empty view passed to
        // the adapter.
        View rootView = LayoutInflater.from(getActivity()).inflate(layoutId,null);
        TextView tvEmptyInfo =rootView.findViewById(R.id.tv_empty_info);
        tvEmptyInfo.setText("课件空空如也~");
        ImageView iv_empty_view=rootView.findViewById(R.id.iv_empty_view);
        iv_empty_view.setImageResource(imgId);
        adapter.setEmptyView(rootView);
        rcvAlbumList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvAlbumList.addItemDecoration(new MyDividerItemDecoration(mContext,0, R.drawable.shape_item_decoration));
        rcvAlbumList.setAdapter(adapter);
    }

    private void initEvent() {

    }

    public void edit(boolean edit) {
        this.isEdit = edit;
        llEdit.setVisibility(edit? View.VISIBLE:View.GONE);
        // The check box is unchecked when entering edit mode and checked when leaving it.
        cbSelectAll.setChecked(!edit);
    }

    /**
     * Lets other code mirror the adapter's selection state onto the select-all box.
     */
    public void isSelectedAll(boolean selectedAll){
        if(selectedAll){
            cbSelectAll.setChecked(true);
        }else {
            cbSelectAll.setChecked(false);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @OnClick({R2.id.cb_select_all, R2.id.btn_delete})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cb_select_all) {
                // The click has already toggled the box, so isChecked gives the new state, which
                // is applied to every item.
                if(cbSelectAll.isChecked()){
                    isSelectedAll(true);
                    adapter.selectAll(true);
                }else {
                    isSelectedAll(false);
                    adapter.selectAll(false);
                }
        } else if (viewId == R.id.btn_delete) {
                // Deletion needs at least one selected album; otherwise a toast is shown and no
                // dialog opens.
                if(adapter.getSelectedList().size()==0){
                    shortToast("请至少勾选一项");
                    return;
                }
                new MaterialDialog.Builder(mContext)
                        .title("是否删除此专题？")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Each selected album is deleted with the method matching this
                                // tab's mode.
                                for (LiveAlbumRealmEntity entity:adapter.getSelectedList()
                                        ) {
                                    if (isHaveDownload()) {
                                        RealmDaoUtils.getInstance().deleteHaveDownloadAlbum(entity);
                                    } else {
                                        RealmDaoUtils.getInstance().deleteDownloadingAlbum(entity);
                                    }
                                }
                                // Delivered synchronously under POSTING, this makes
                                // handleEvent(LiveDocChangeBus) reload the list before edit mode
                                // is turned off. The activity cast below assumes the host is
                                // LiveDocDownloadAlbumActivity.
                                EventBus.getDefault().post(new LiveDocChangeBus(LiveDocChangeBus.DELETE));
                                edit(false);
                                ((LiveDocDownloadAlbumActivity)getActivity()).edit();
                            }
                        })
                        .negativeText("取消")
                        .show();
        }
    }
}
