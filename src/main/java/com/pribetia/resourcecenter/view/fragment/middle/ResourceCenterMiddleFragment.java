/*
 * Hosts the resource-center home screen, a two-tab pager with a title indicator plus scan and
 * search buttons. Scanning runs through scanQrCode, which checks camera permission and opens the
 * capture screen, then onActivityResult, which keeps only codes that contain the server base URL.
 * After that, handleScanResult stores the resource code and numeric type and asks
 * resourceCheckPresenter to check access. On success, onResourceCheckSuccess picks the next step
 * by type: it either opens a detail screen at once or loads doc, test or package info, whose
 * callbacks launch the matching screen. scanResCode and scanResTypeL1 carry the scan across these
 * asynchronous steps.
 */
package com.pribetia.resourcecenter.view.fragment.middle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.R2;
import com.pribetia.resourcecenter.adapter.ResourceIndexPageAdapter;
import com.pribetia.resourcecenter.bean.DocInfoEntity;
import com.pribetia.resourcecenter.bean.ResourcePackageDetailEntity;
import com.pribetia.resourcecenter.bean.TestInfoEntity;
import com.pribetia.resourcecenter.bean.event.ResourceCenterPageScrollEvent;
import com.pribetia.resourcecenter.common.HandleUrlUtils;
import com.pribetia.resourcecenter.common.PermissionsChecker;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.pribetia.resourcecenter.common.StatusBarUtil;
import com.pribetia.resourcecenter.common.ToastUtil;
import com.pribetia.resourcecenter.presenter.PackageDetailPresenter;
import com.pribetia.resourcecenter.presenter.ResourceCheckPresenter;
import com.pribetia.resourcecenter.presenter.ResourceInfoPresenter;
import com.pribetia.resourcecenter.view.ResourcePackageDetailActivity;
import com.pribetia.resourcecenter.view.activity.middle.ResourceSearchMiddleActivity;
import com.pribetia.resourcecenter.view.activity.middle.ResourceDetailMiddleActivity;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.interface4view.IPackageDetailView;
import com.pribetia.resourcecenter.view.interface4view.IResourceCheckView;
import com.pribetia.resourcecenter.view.interface4view.IResourceInfoView;
import com.pribetia.resourcecenter.view.widget.MyTitleMiddleView;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the three presenter view interfaces so that each presenter reports back here; the
 * three success paths each close the loading dialog before acting.
 */
public class ResourceCenterMiddleFragment extends BaseFragment implements View.OnClickListener, IResourceInfoView, IPackageDetailView, IResourceCheckView {
    @BindView(R2.id.tl_resource_center_type)
    MagicIndicator tlResourceType;

    @BindView(R2.id.vp_resource_center)
    ViewPager vpResourceCenter;

    @BindView(R2.id.iv_resource_center_scan_res)
    ImageView ivScan;

    @BindView(R2.id.iv_resource_center_search)
    ImageView ivSearch;

    @BindView(R2.id.ll_top)
    LinearLayout llTop;

    /**
     * tabTitleList and fragmentList run in parallel: title i labels fragment i, and the
     * navigator's tab count comes from the titles.
     */
    private List<String> tabTitleList;

    private List<Fragment> fragmentList;

    private ResourceIndexPageAdapter pageAdapter;
    private PackageDetailPresenter packageDetailPresenter;
    private ResourceInfoPresenter resourceInfoPresenter;
    private ResourceCheckPresenter resourceCheckPresenter;

    /**
     * Written by handleScanResult before checkRes and read later by onResourceCheckSuccess, so a
     * new scan made before the check answers replaces them.
     */
    private String scanResCode;
    private int scanResTypeL1;

    /**
     * QRCODE_REQUEST_CODE identifies the capture result in onActivityResult; RC_CAMERA_PERM_PHOTO
     * links the permission request to the annotated scanQrCode so it runs again on grant.
     */
    public static final int QRCODE_REQUEST_CODE = 1;
    private static final int RC_CAMERA_PERM_PHOTO = 11;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is built only once; later calls skip binding, presenter creation, child pages
        // and listeners, so none of these is duplicated.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_resource_center_middle, null);
        // Binding must come first because init uses llTop and vpResourceCenter; initNavigator
        // follows init because it reads tabTitleList and binds to the pager after its adapter is
        // set.
        ButterKnife.bind(this, rootView);
        init();
        initNavigator();
        initEvent();
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions lets it call the method annotated with the
        // matching request code, scanQrCode, once the camera is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled scans go to the superclass unchanged.
        if (requestCode == QRCODE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (null == bundle) {
                return;
            }
            String result = bundle.getString("result", "");
            // Only a non-empty result that contains the server base URL from preferences goes on;
            // anything else gets the unsupported-code toast.
            if (TextUtils.isEmpty(result) || !result.contains(PreferencesUtils.getServerUrlBase(getActivity(), ""))) {
                ToastUtil.shortToast(getActivity(), "不支持此类二维码");
                return;
            }
            handleScanResult(result);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void init() {
        StatusBarUtil.setPaddingSmart(getActivity(), llTop);
        packageDetailPresenter = new PackageDetailPresenter(getActivity(), this);
        resourceInfoPresenter = new ResourceInfoPresenter(getActivity(), this);
        resourceCheckPresenter = new ResourceCheckPresenter(getActivity(), this);

        // The order of adds sets the tab order: index 0 is the shared page and index 1 is the
        // collection page, matching the titles below.
        fragmentList = new ArrayList<>();
        tabTitleList = new ArrayList<>();

        ShareResourceMiddleFragment shareFragment = ShareResourceMiddleFragment.newInstance();
        MyCollectionMiddleFragment examFragment = MyCollectionMiddleFragment.newInstance();
        fragmentList.add(shareFragment);
        fragmentList.add(examFragment);

        tabTitleList.add("共享资源");
        tabTitleList.add("我的收藏");

        // Uses the child fragment manager because the pages are nested inside this fragment.
        pageAdapter = new ResourceIndexPageAdapter(getChildFragmentManager(), fragmentList, tabTitleList);
        vpResourceCenter.setAdapter(pageAdapter);
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports no tabs while the title list is null.
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MyTitleMiddleView(context);
                simplePagerTitleView.setText(tabTitleList.get(index));
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.studentres_color_text_mv3));
                simplePagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.studentres_color_text_mv1));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final index is captured by the listener; passing false jumps to the
                        // page without a smooth scroll.
                        vpResourceCenter.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // Sets a 3dp line with 1dp rounded corners, converted to pixels for the current
                // screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(getActivity().getResources().getColor(R.color
                        .studentres_color_middle));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        tlResourceType.setNavigator(commonNavigator);
        // Links the indicator to the pager so that it follows swipes and page selection.
        ViewPagerHelper.bind(tlResourceType, vpResourceCenter);
    }

    private void initEvent() {
        vpResourceCenter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during one swipe, so subscribers get many events
                // per page change, not one.
                EventBus.getDefault().post(new ResourceCenterPageScrollEvent());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both buttons share this fragment's onClick, which dispatches by view id.
        ivScan.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    private void handleScanResult(String text) {
        // The code and type are the pieces that HandleUrlUtils.getUrlMsg returns for positions 1
        // and 2 of the scanned text.
        String resCode = HandleUrlUtils.getUrlMsg(text, 1);
        String resType = HandleUrlUtils.getUrlMsg(text, 2);
        if (!TextUtils.isEmpty(resCode) && !TextUtils.isEmpty(resType)) {
            scanResCode = resCode;

            int resTypeL1 = 0;
            // A non-numeric type is logged and rejected like an empty one, before the check runs.
            try {
                // Example: "20" parses to 20, while "abc" or " 20" throws NumberFormatException
                // and ends here with the toast.
                resTypeL1 = Integer.valueOf(resType);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.shortToast(getActivity(), "不支持此类二维码");
                return;
            }
            // Both scan fields are set before checkRes, so the check callback acts on this scan.
            scanResTypeL1 = resTypeL1;

            // 对扫描到的二维码内容做资源校验，有权限才执行操作
            resourceCheckPresenter.checkRes(resCode);
        } else {
            ToastUtil.shortToast(getActivity(), "不支持此类二维码");
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void scanQrCode() {
        // From API 23 permissions are requested at runtime through EasyPermissions; on older
        // versions they cannot be requested, so a denied check only shows a dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasCameraPermission()) {
                // Have permission, do the thing!
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                // The scanned text comes back through onActivityResult under QRCODE_REQUEST_CODE.
                startActivityForResult(intent, QRCODE_REQUEST_CODE);
            } else {
                // Request one permission
                EasyPermissions.requestPermissions(this, getString(R.string.resourcecenter_rationale_camera),
                        RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
            }
        } else {
            if (PermissionsChecker.hasCameraPermission()) {
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivityForResult(intent, QRCODE_REQUEST_CODE);
            } else {
                showMessageDialog("扫码需要相机权限，请在权限管理中开启。");
            }
        }
    }

    private void searchResource() {
        ResourceSearchMiddleActivity.startActivity(getActivity());
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the two buttons are ignored.
        int id = v.getId();
        if (id == R.id.iv_resource_center_scan_res) {
            scanQrCode();
        } else if (id == R.id.iv_resource_center_search) {
            searchResource();
        }
    }

    @Override
    public void onGetTestInfo(TestInfoEntity.DataBean data) {
        // The loading dialog was opened in onResourceCheckSuccess, so it is closed on both the
        // success and the failure path.
        dismissLoadingDialog();
        // A test code is required; the test screen is opened through an implicit action whose
        // extras carry the code, name, version and objective flag.
        if (data != null && !TextUtils.isEmpty(data.getTestCode())) {
            Bundle bundle = new Bundle();
            bundle.putString("res_code", data.getTestCode());
            bundle.putString("res_name", data.getTestName());
            bundle.putInt("biz_version", data.getSysVersion());
            bundle.putInt("flag_Objective", data.getFlagObjective());
            Intent intent = new Intent("com.pribetia.action.szstudentphone.OPEN_TEST_RESOURCE");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            shortToast("资源信息有误");
        }
    }

    @Override
    public void onGetTestInfoFail(String message) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    @Override
    public void onGetDocInfo(DocInfoEntity.DocInfo data) {
        dismissLoadingDialog();
        if (data != null && !TextUtils.isEmpty(data.getResCode())) {
            Bundle bundle = new Bundle();
            bundle.putString("res_code", data.getResCode());
            bundle.putString("res_name", data.getResName());
            Intent intent;
            // 后缀非空，并且包含ppt字符串时，走ppt资源打开流程
            if (!TextUtils.isEmpty(data.getSuffix()) && data.getSuffix().contains("ppt")) {
                // ppt资源
                intent = new Intent("com.pribetia.action.szstudentphone.OPEN_PPT_RESOURCE");
            } else {
                // 文档资源，默认
                intent = new Intent("com.pribetia.action.szstudentphone.OPEN_DOC_RESOURCE");
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            shortToast("资源信息有误");
        }
    }

    @Override
    public void onGetDocInfoFail(String message) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    @Override
    public void onGetPackageDetail(ResourcePackageDetailEntity.PackageDetail data) {
        dismissLoadingDialog();
        // Only a package with a non-empty code opens the package detail page, which receives the
        // code, type and maker code.
        if (data != null && !TextUtils.isEmpty(data.getResCode())) {
            // 跳整包详情页
            ResourcePackageDetailActivity.start(getActivity(), data.getResCode(), data.getResTypeL1(), data.getMakerCode());
        } else {
            shortToast("资源信息有误");
        }
    }

    @Override
    public void onGetPackageDetailFail(String message) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    @Override
    public void onResourceCheckSuccess() {
        // Types 20, 30 and 85 show a loading dialog and wait for a presenter callback; 10, 11 and
        // 80 open the detail activity with the stored code and type right away; any other type
        // does nothing and shows no message.
        switch (scanResTypeL1) {
            // 文档类型资源
            case 20:
                // doc文档类资源
                showLoadingDialog("加载中...");
                resourceInfoPresenter.getDocInfo(scanResCode);
                break;

            // 考试类型资源
            case 30:
                showLoadingDialog("加载中...");
                resourceInfoPresenter.getTestInfo(scanResCode);
                break;

            // 整包资源
            case 85:
                // 打开整包详情页
                showLoadingDialog("加载中...");
                packageDetailPresenter.getPackageDetail(scanResCode);
                break;

            case 10:
            case 11:
            case 80:
                ResourceDetailMiddleActivity.start(getActivity(), scanResCode, scanResTypeL1);
                break;
        }
    }

    @Override
    public void onResourceCheckFail() {
        // A denied check only shows the toast; the stored scan fields stay until the next scan.
        shortToast("你无权查看此资源");
    }
}
