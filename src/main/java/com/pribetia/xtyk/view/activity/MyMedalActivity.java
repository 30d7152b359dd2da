/*
 * Lists medals and opens a detail screen for a tapped one. initViews finds the views and creates
 * the presenter, an empty data list and the adapter over it. initEvent attaches the adapter, asks
 * the presenter for the list and sets the click handler. The presenter answers through isSuccess
 * or isFailed. isSuccess picks a layout: a one-column list with an empty view when nothing came
 * back, or a white three-column grid holding the medals.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.MyMedalListAdapter;
import com.pribetia.xtyk.bean.MedalListEntity;
import com.pribetia.xtyk.presenter.MyMedalPresenter;
import com.pribetia.xtyk.view.interface4view.IMyMedalListView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyMedalActivity extends BaseActivity implements IMyMedalListView {

    RecyclerView recyclerView;
    MyMedalListAdapter myMedalListAdapter;
    MyMedalPresenter myMedalPresenter;
    List<MedalListEntity.DataBean> dataBeanList;
    LinearLayout linearLayout;
    ImageView ivBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal);
        setStatusBarFontIconDark(true);
        // initViews must run first, since initEvent uses the views, presenter and adapter it
        // creates.
        initViews();
        initEvent();
    }

    private void initViews() {
        linearLayout = (LinearLayout) this.findViewById(R.id.ll_medal_title_bar);
        ivBack = (ImageView) this.findViewById(R.id.iv_back);
        recyclerView = (RecyclerView) this.findViewById(R.id.rv_my_medal);
        myMedalPresenter = new MyMedalPresenter(this,this);
        dataBeanList = new ArrayList<>();
        myMedalListAdapter = new MyMedalListAdapter(R.layout.item_medal,dataBeanList);
    }

    private void initEvent() {
        StatusBarUtil.setPaddingSmart(this, linearLayout);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setAdapter(myMedalListAdapter);
        myMedalPresenter.getMyMedalList();
        myMedalListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first ten characters of the award time are kept, framed by dashes. The
                // detail screen then gets the award type, that text, the org name joined directly
                // to the class name, and the student name, or an empty string when it is null.
                String time= dataBeanList.get(position).getAwardTime();
                time="— "+time.substring(0,10)+" —";
                if (getIntent() != null) {
                    MyMedalDetailActivity.start(MyMedalActivity.this,dataBeanList.get(position).getAwardType(),
                            time,dataBeanList.get(position).getOrgName()+dataBeanList.get(position).getClassName(),dataBeanList.get(position).getStudentName()==null?"":dataBeanList.get(position).getStudentName()
                            );
                }
                }
        });
    }

    /**
     * Starts the screen from any context, passing className under the "ClassName" extra.
     */
    public static void start(Context context, String className) {
        Intent intent = new Intent(context, MyMedalActivity.class);
        intent.putExtra("ClassName", className);
        context.startActivity(intent);
    }

    @Override
    public void isSuccess(List<MedalListEntity.DataBean> data) {
        // A null or empty result adds nothing to the list, switches to a one-column
        // LinearLayoutManager and shows the full-height empty layout in the adapter.
        if(data == null||data.size() == 0){
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            View emptyView = LayoutInflater.from(mContext).inflate(
                    R.layout.studentres_commom_empty_view_high_match_parent, null);
            myMedalListAdapter.setEmptyView(emptyView);
        } else {
            recyclerView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
            recyclerView.setLayoutManager(new GridLayoutManager(this,3));
            // Results are appended to dataBeanList, the list given to the adapter and read by the
            // click handler, so positions match; a second success would add to what is shown
            // rather than replace it.
            dataBeanList.addAll(data);
            myMedalListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void isFailed(String failed) {
        // Prefixing "" turns a null message into the text "null" instead of passing null to the
        // toast.
        Toast.makeText(mContext,""+failed,Toast.LENGTH_SHORT).show();
    }

}
