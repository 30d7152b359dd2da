/*
 * Shows, in a four-column grid, the students' file submissions for one published homework, fetched
 * through FileHomeworkPresenter and reloaded by a swipe or by picking a sort order. The publish id
 * and an optional back-icon id arrive as intent extras and are read before the layout is chosen.
 * setUpData then builds the presenter, the adapter and the refresh listener, and starts the first
 * load. Results come back through the view callbacks, which stop the spinner and either replace
 * the shown list or show an error toast. Tapping a student opens a preview page whose URL carries
 * that student's ids and the current sort order.
 */
package com.pribetia.xtyk.m_homework.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.m_homework.adapter.FileHomeworkStudentDetailAdapter;
import com.pribetia.xtyk.m_homework.bean.FileHomeworkStudentDetailListEntity;
import com.pribetia.xtyk.m_homework.presenter.FileHomeworkPresenter;
import com.pribetia.xtyk.widget.BottomMenuListDialog;
import com.pribetia.xtyk.widget.GridDividerLeftTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileHomeworkSubmitListActivity extends BaseAppActivity implements IFileHomeworkStudentDetailView {
    /**
     * Extra keys written by the start methods and read back in resolveArgumentFromIntent.
     */
    public static final String EXTRA_KEY_TEST_PUBLISH_ID="testPublishId";
    public static final String EXTRA_KEY_BACK_RESOURCE_ID="back_resource_id";

    public static final String TYPE_ALL="";
    public static final String TYPE_UNREAD="1";
    public static final String TYPE_READ="2";
    public static final String TYPE_SUBMIT="3";
    public static final String TYPE_UNSUBMIT="4";

    /**
     * Sort codes passed to the presenter as orderType and copied into each preview URL;
     * ORDER_TYPE_TIME_DESC is the starting choice.
     */
    public static final int ORDER_TYPE_TIME_DESC=1;
    public static final int ORDER_TYPE_TIME_ASC=2;
    public static final int ORDER_TYPE_GOOD_COUNT_DESC=3;
    public static final int ORDER_TYPE_GOOD_COUNT_ASC=4;
    public static final int ORDER_TYPE_NAME_ASC=5;
    public static final int ORDER_TYPE_NAME_DESC=6;

    private int testPublishId;
    private int backResourceId;

    /**
     * Current sort order, changed only through onOrderTypeChange; it also decides which menu entry
     * is highlighted.
     */
    private int orderType=ORDER_TYPE_TIME_DESC;
    private String type= TYPE_SUBMIT;

    @BindView(R.id.rcv_file_homework_submit_list)
    RecyclerView rcvSubmitList;
    @BindView(R.id.srl_file_homework_submit_list)
    SwipeRefreshLayout srlSubmitList;

    private FileHomeworkStudentDetailAdapter adapter;
    /**
     * List handed to the adapter; the success callback refills it in place and the click handler
     * indexes into it.
     */
    private List<FileHomeworkStudentDetailListEntity.StudentDetail> studentDetailList;
    private FileHomeworkPresenter fileHomeworkPresenter;
    private GridLayoutManager layoutManager;

    @Override
    protected void setUpContentView() {
        // Must run first, because the layout overload below depends on backResourceId.
        resolveArgumentFromIntent();

        // A positive back_resource_id selects the overload with the extra close drawable. Missing
        // extras leave the value at 0 and a missing key sets it to -1, so both cases take the
        // shorter overload.
        if(backResourceId>0) {
            setContentView(R.layout.activity_file_homework_submit_list, "查看同学文件", R.drawable.common_icon_sorting, R.drawable.ask_btn_close, 0);
        }else{
            setContentView(R.layout.activity_file_homework_submit_list, "查看同学文件", R.drawable.common_icon_sorting,0);
        }
    }

    @Override
    protected void setUpView() {
        // Fills rcvSubmitList and srlSubmitList, which stay null until this bind.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        fileHomeworkPresenter = new FileHomeworkPresenter(this, this);
        studentDetailList=new ArrayList<>();

        layoutManager = new GridLayoutManager(this, 4);
        rcvSubmitList.setLayoutManager(layoutManager);
        rcvSubmitList.addItemDecoration(new GridDividerLeftTopItemDecoration(18));
        adapter = new FileHomeworkStudentDetailAdapter(R.layout.item_submit_list, studentDetailList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list that was handed to the adapter, so it matches
                // the tapped cell.
                FileHomeworkStudentDetailListEntity.StudentDetail studentDetail=studentDetailList.get(position);
                // Example: publish 12, student test 7 and sort 3 give
                // ...checkUpload.html?testPublishId=12&studentTestId=7&orderType=3&studentCode=<code>&_sessionid4pad_=<stored
                // account>.
                String url= LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                        +"/homework/checkUpload.html?testPublishId="+studentDetail.getTestPublishId()
                        +"&studentTestId="+studentDetail.getStudentTestId()
                        +"&orderType="+orderType
                        +"&studentCode="+studentDetail.getStudentCode()
                        +"&_sessionid4pad_="+ PreferencesUtils.getAccount(FileHomeworkSubmitListActivity.this);
                FileHomeworkPreviewActivity.startActivity(FileHomeworkSubmitListActivity.this,url,studentDetail.getTestName(),studentDetail.getTestPublishId(),false);
            }
        });
        // bindToRecyclerView comes before setEmptyView because the layout-id form of setEmptyView
        // inflates the empty view against the bound RecyclerView.
        adapter.bindToRecyclerView(rcvSubmitList);
        adapter.setEmptyView(R.layout.commom_empty_view);
        rcvSubmitList.setAdapter(adapter);

        srlSubmitList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Calling setRefreshing from code does not fire onRefresh, so the spinner is turned on by
        // hand and the first load is started directly.
        srlSubmitList.setRefreshing(true);
        loadData();
    }

    @Override
    protected void setMoreOnClick(View view) {
        // The sort menu is rebuilt on each open, so the highlight follows the current orderType;
        // the last entry has an empty handler.
        new BottomMenuListDialog.BottomMenuBuilder()
                .addItem("按提交时间降序", getMenuTextColor(ORDER_TYPE_TIME_DESC), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOrderTypeChange(ORDER_TYPE_TIME_DESC);
                    }
                })
                .addItem("按提交时间升序", getMenuTextColor(ORDER_TYPE_TIME_ASC), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOrderTypeChange(ORDER_TYPE_TIME_ASC);
                    }
                })
                .addItem("按点赞数降序", getMenuTextColor(ORDER_TYPE_GOOD_COUNT_DESC), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOrderTypeChange(ORDER_TYPE_GOOD_COUNT_DESC);
                    }
                })
                .addItem("按点赞数升序", getMenuTextColor(ORDER_TYPE_GOOD_COUNT_ASC), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOrderTypeChange(ORDER_TYPE_GOOD_COUNT_ASC);
                    }
                })
                .addItem("按姓名降序", getMenuTextColor(ORDER_TYPE_NAME_DESC), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOrderTypeChange(ORDER_TYPE_NAME_DESC);
                    }
                })
                .addItem("按姓名升序", getMenuTextColor(ORDER_TYPE_NAME_ASC), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOrderTypeChange(ORDER_TYPE_NAME_ASC);
                    }
                })
                .addItem("取消", getResources().getColor(R.color.col_text3), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .build().show(getSupportFragmentManager());
    }

    @Override
    public void onGetStudentDetailList(List<FileHomeworkStudentDetailListEntity.StudentDetail> dataList) {
        // The check is needed because a sort change reloads without turning the spinner on.
        if(srlSubmitList.isRefreshing()){
            srlSubmitList.setRefreshing(false);
        }
        // The list is replaced rather than appended to, since every load fetches the whole list
        // for the current order; an empty result shows the empty view.
        studentDetailList.clear();
        studentDetailList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {
        if(srlSubmitList.isRefreshing()){
            srlSubmitList.setRefreshing(false);
        }
        ToastUtil.shortToast(this,"获取学生列表失败，请重试");
    }

    @Override
    public void onFail(String msg) {
        if(srlSubmitList.isRefreshing()){
            srlSubmitList.setRefreshing(false);
        }
        // Prefers the presenter's message and falls back to the same generic text as onFail() when
        // the message is null or empty.
        if(!TextUtils.isEmpty(msg)){
            ToastUtil.shortToast(this,msg);
        }else {
            ToastUtil.shortToast(this, "获取学生列表失败，请重试");
        }
    }

    private void resolveArgumentFromIntent(){
        Intent intent=getIntent();
        Bundle extras=null;
        if(intent!=null){
            extras=intent.getExtras();
        }
        if(extras!=null){
            // Example: start(context, 12) puts only the publish id, so testPublishId becomes 12
            // and backResourceId becomes -1.
            testPublishId=extras.containsKey(EXTRA_KEY_TEST_PUBLISH_ID)?extras.getInt(EXTRA_KEY_TEST_PUBLISH_ID,-1):-1;
            backResourceId=extras.containsKey(EXTRA_KEY_BACK_RESOURCE_ID)?extras.getInt(EXTRA_KEY_BACK_RESOURCE_ID,-1):-1;
        }
    }

    private void loadData(){
        // The presenter is null until setUpData builds it, and a call made before then is dropped.
        if(fileHomeworkPresenter!=null) {
            fileHomeworkPresenter.getStudentDetailList(testPublishId,orderType);
        }
    }

    private void onOrderTypeChange(int orderType){
        // Picking the order already in use is ignored, which avoids a duplicate request. Otherwise
        // the list reloads; for example, going from 1 to 3 fetches the list sorted by like count,
        // descending.
        if(this.orderType!=orderType){
            this.orderType=orderType;
            loadData();
        }
    }

    @ColorInt
    private int getMenuTextColor(int orderType){
        if(this.orderType==orderType){
            return getResources().getColor(R.color.colorPrimary);
        }else {
            return getResources().getColor(R.color.col_text1);
        }
    }

    /**
     * Leaves out the back key, so the screen opens without the close drawable.
     */
    public static void start(Context context,int testPublishId){
        Intent intent=new Intent(context,FileHomeworkSubmitListActivity.class);
        intent.putExtra(EXTRA_KEY_TEST_PUBLISH_ID,testPublishId);
        context.startActivity(intent);
    }

    /**
     * resourceId must be positive to select the layout overload that has the close drawable.
     */
    public static void start(Context context,int testPublishId,@DrawableRes int resourceId){
        Intent intent=new Intent(context,FileHomeworkSubmitListActivity.class);
        intent.putExtra(EXTRA_KEY_TEST_PUBLISH_ID,testPublishId);
        intent.putExtra(EXTRA_KEY_BACK_RESOURCE_ID,resourceId);
        context.startActivity(intent);
    }
}
