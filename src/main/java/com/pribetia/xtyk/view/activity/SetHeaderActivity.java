/*
 * Lets the user pick an avatar from a list supplied by the server and save it. onCreate binds the
 * views, builds the list, then asks HeaderPresenter for the avatars. onGetHeadersSuc fills the
 * shared mArrayList and preselects the current avatar. Item clicks move the selection and record
 * its path in imgPath, and the save button sends imgPath through the presenter. When
 * onUpdateHeadersSuc runs, the full avatar address is stored in preferences and the screen closes
 * with RESULT_OK.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.study.common.util.MyDividerItemDecoration;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.HeaderSelectAdapter;
import com.pribetia.xtyk.bean.HeaderListInfoEntity;
import com.pribetia.xtyk.bean.SaveAvgResEntity;
import com.pribetia.xtyk.biz.retrofit.listener.HeaderInfoView;
import com.pribetia.xtyk.common.UploadPhotoUtils;
import com.pribetia.xtyk.presenter.HeaderPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class SetHeaderActivity extends BaseActivity implements HeaderInfoView , UploadPhotoUtils.CallBack {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rcv_headers)
    RecyclerView rcvHeaders;
    /**
     * Loads the avatar list and saves the chosen one, answering through this activity's
     * HeaderInfoView methods.
     */
    private HeaderPresenter mHeaderPresenter;
    private HeaderSelectAdapter mHeaderSelectAdapter;
    /**
     * Backing list shared with the adapter; the adapter must be notified after every change so the
     * rows match it.
     */
    private ArrayList<HeaderListInfoEntity.DataBean> mArrayList;
    /**
     * Path of the selected avatar as the list gives it, without the server prefix; empty until a
     * list arrives or an item is picked.
     */
    private String imgPath;
    private UploadPhotoUtils mUploadPhotoUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_header);
        setStatusBarFontIconDark(true);
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitle);
        initView();
        // The presenter is created after initView because its list request answers into mArrayList
        // and the adapter, which must already exist.
        initPresenter();
        initEvent();
    }

    private void initView() {
        mArrayList = new ArrayList<>();
        mHeaderSelectAdapter = new HeaderSelectAdapter(mArrayList);
        GridLayoutManager manager = new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false);
        // Every item spans all 3 columns, so the grid shows one avatar per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 3;
            }
        });
        rcvHeaders.setLayoutManager(manager);
        rcvHeaders.addItemDecoration(new MyDividerItemDecoration(mContext, 0, 0, -1));
        rcvHeaders.setAdapter(mHeaderSelectAdapter);
        mUploadPhotoUtils = new UploadPhotoUtils();
        mUploadPhotoUtils.setCallBack(this);
    }

    private void initPresenter() {
        mHeaderPresenter = new HeaderPresenter(this,this);
        mHeaderPresenter.headerList();
    }

    private void initEvent() {
     mHeaderSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /*判断选中条目不为空取消其正在选中状态*/
             for (int j = 0; j < mArrayList.size(); j++) {
                 // The loop clears only the first selected item and then stops, which keeps at
                 // most one item selected. Clicking the item that is already selected clears it
                 // and sets it again, so imgPath stays the same.
                 if (mArrayList.get(j).isSelect() ){
                     //先取消上一次被选中的select
                     mArrayList.get(j).setSelect(false);
                     mHeaderSelectAdapter.notifyItemChanged(j);
                     break;
                 }
             }
             ///取出新选中的条目
             mArrayList.get(position).setSelect(true);
             imgPath = mArrayList.get(position).getAvatarsImg();
             mHeaderSelectAdapter.notifyItemChanged(position);
         }
     });
    }

    @Override
    public void onGetHeadersSuc(HeaderListInfoEntity headerListInfoEntity) {
        if (headerListInfoEntity == null || headerListInfoEntity.getData() == null) {
            return;
        }
        // The entities are added by reference, so the setSelect calls below on getData() items
        // also mark the rows held in mArrayList.
        mArrayList.clear();
        mArrayList.addAll(headerListInfoEntity.getData());
        String avatarsImg = PreferencesUtils.getAvatarsImg(mContext);
        for (int i = 0; i < headerListInfoEntity.getData().size(); i++) {
            // The stored value can be the server prefix plus the path (see onUpdateHeadersSuc), so
            // a contains match is accepted as well. For example, a stored "<prefix>img/3.png"
            // contains the item path "img/3.png", so that item is selected. Only the first match
            // is marked.
            if (!TextUtils.isEmpty(avatarsImg) && !TextUtils.isEmpty(headerListInfoEntity.getData().get(i).getAvatarsImg())
                    && (avatarsImg.equalsIgnoreCase(headerListInfoEntity.getData().get(i).getAvatarsImg()) ||
                    avatarsImg.contains(headerListInfoEntity.getData().get(i).getAvatarsImg()))) {
                headerListInfoEntity.getData().get(i).setSelect(true);
                imgPath = headerListInfoEntity.getData().get(i).getAvatarsImg();
                break;
            }
        }
        // With no match or no stored avatar, the first item is preselected so that save has a
        // path. This step is skipped when imgPath already holds a value from earlier.
        if (TextUtils.isEmpty(imgPath) && headerListInfoEntity.getData() != null &&
                headerListInfoEntity.getData().size() > 0) {
            headerListInfoEntity.getData().get(0).setSelect(true);
            imgPath = headerListInfoEntity.getData().get(0).getAvatarsImg();
        }
        mHeaderSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String msg) {
        // Empty messages are ignored and the screen stays open.
        if (!TextUtils.isEmpty(msg)) shortToast(msg);
    }

    @Override
    public void onUpdateHeadersSuc(SaveAvgResEntity saveAvgResEntity) {
        try {
            // Stores the uploaded-files server prefix plus imgPath, the form that onGetHeadersSuc
            // later matches against.
            PreferencesUtils.setAvatarsImg(mContext, PreferencesUtils.getServerUrlUploaded(mContext, "") + imgPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        shortToast("保存成功");
        dismissLoadingDialog();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Uses startActivity, so setResult(RESULT_OK) only reaches a caller that launched this screen
     * for a result itself.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,SetHeaderActivity.class));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                // Nothing is sent when no avatar is chosen, for example when the list came back
                // empty.
                if (!TextUtils.isEmpty(imgPath)){
                    mHeaderPresenter.saveAvg(imgPath);
                }
                break;
        }
    }

    @Override
    public void uploadSuccess(String path) {
        // A finished upload leads to the same save request as the save button, using the avatar
        // held in imgPath.
        mHeaderPresenter.saveAvg(imgPath);
    }

    @Override
    public void uploadFail() {
        // Hides the loading dialog but keeps the screen open so the user can try again.
        shortToast("保存失败");
        dismissLoadingDialog();
    }
}
