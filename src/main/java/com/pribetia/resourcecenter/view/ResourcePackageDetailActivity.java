/*
 * Shows a resource package's name as the title and its author and description as two rows in a
 * list. start packs the resource code and two other values into an intent. onCreate builds the
 * views and asks PackageDetailPresenter for the detail by resource code, passing this activity as
 * its view. Results come back through onGetPackageDetail or onGetPackageDetailFail. The row list
 * is shared with BasicInfoAdapter, refilled in place and then announced to the adapter.
 */
package com.pribetia.resourcecenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.adapter.BasicInfoAdapter;
import com.pribetia.resourcecenter.bean.BasicInfoEntity;
import com.pribetia.resourcecenter.bean.ResourcePackageDetailEntity;
import com.pribetia.resourcecenter.presenter.PackageDetailPresenter;
import com.pribetia.resourcecenter.utils.StatusBarUtil;
import com.pribetia.resourcecenter.view.base.BaseActivity;
import com.pribetia.resourcecenter.view.interface4view.IPackageDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源包详情：名称、作者和描述
 */
public class ResourcePackageDetailActivity extends BaseActivity implements IPackageDetailView {
    /**
     * These are the intent extra keys. Only the resource code is read back in this activity.
     */
    private static final String EXTRA_KEY_RES_CODE = "resCode";
    private static final String EXTRA_KEY_RES_TYPE1 = "resType1";
    private static final String EXTRA_KEY_MAKER_CODE = "makerCode";

    private TextView tvTitle;
    private List<BasicInfoEntity> basicInfoList = new ArrayList<>();
    private BasicInfoAdapter basicInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resourcecenter_activity_package_detail);
        // Dark status bar icons suit the light title bar. The title bar is then padded down by the
        // status bar height, because BaseActivity lets content draw under the transparent bar.
        setStatusBarFontIconDark(true);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.ll_title_bar));
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvBasicInfo = findViewById(R.id.rv_basic_info);
        basicInfoAdapter = new BasicInfoAdapter(basicInfoList);
        rvBasicInfo.setLayoutManager(new LinearLayoutManager(this));
        rvBasicInfo.setAdapter(basicInfoAdapter);
        // The presenter is not kept in a field, and one request is made per creation. A missing
        // extra is passed on as null.
        new PackageDetailPresenter(this, this).getPackageDetail(getIntent().getStringExtra(EXTRA_KEY_RES_CODE));
    }

    @Override
    public void onGetPackageDetail(ResourcePackageDetailEntity.PackageDetail packageDetail) {
        // A null detail leaves the title and rows as they were.
        if (packageDetail == null) {
            return;
        }
        tvTitle.setText(packageDetail.getResName());
        // The list is cleared first so that a repeated callback replaces the two rows instead of
        // appending more. The adapter holds this same list object.
        basicInfoList.clear();
        // An empty or null author or description shows the placeholder "暂无". Both rows pass 0 as
        // the third argument.
        basicInfoList.add(new BasicInfoEntity("作者", TextUtils.isEmpty(packageDetail.getMakerName()) ? "暂无" : packageDetail.getMakerName(), 0));
        basicInfoList.add(new BasicInfoEntity("资源描述", TextUtils.isEmpty(packageDetail.getResDesc()) ? "暂无" : packageDetail.getResDesc(), 0));
        basicInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPackageDetailFail(String msg) {
        // An empty or null message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }

    /**
     * resTypeL1 and makerCode are stored in the intent but are not read by this activity.
     */
    public static void start(Context context, String resCode, int resTypeL1, String makerCode) {
        Intent intent = new Intent(context, ResourcePackageDetailActivity.class);
        intent.putExtra(EXTRA_KEY_RES_CODE, resCode);
        intent.putExtra(EXTRA_KEY_RES_TYPE1, resTypeL1);
        intent.putExtra(EXTRA_KEY_MAKER_CODE, makerCode);
        context.startActivity(intent);
    }
}
