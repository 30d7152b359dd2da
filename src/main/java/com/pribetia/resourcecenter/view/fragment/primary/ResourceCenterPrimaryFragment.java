/*
 * Hosts the resource centre's home screen: a ViewPager with two child pages and a MagicIndicator
 * tab bar, plus scan and search buttons. A scan flows through scanQrCode (camera permission, then
 * the capture screen) and onActivityResult (the text must contain the configured server URL base).
 * It then goes through handleScanResult, which stores a resource code and numeric type in
 * scanResCode and scanResTypeL1, and on to the ResourceCheckPresenter. The check's success
 * callback reads those two fields to either open a detail screen directly or ask
 * ResourceInfoPresenter or PackageDetailPresenter for more info. Those callbacks close the loading
 * dialog and launch the matching screen. The scan fields must be set before checkRes runs, since
 * the check callback reads them back instead of receiving them as arguments.
 */
package com.pribetia.resourcecenter.view.fragment.primary;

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
import com.pribetia.resourcecenter.adapter.ResourceIndexPageAdapter;
import com.pribetia.resourcecenter.bean.DocInfoEntity;
import com.pribetia.resourcecenter.bean.ResourcePackageDetailEntity;
import com.pribetia.resourcecenter.bean.TestInfoEntity;
import com.pribetia.resourcecenter.bean.event.ResourceCenterPageScrollEvent;
import com.pribetia.resourcecenter.common.HandleUrlUtils;
import com.pribetia.resourcecenter.common.PermissionsChecker;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.pribetia.resourcecenter.common.ToastUtil;
import com.pribetia.resourcecenter.presenter.PackageDetailPresenter;
import com.pribetia.resourcecenter.presenter.ResourceCheckPresenter;
import com.pribetia.resourcecenter.presenter.ResourceInfoPresenter;
import com.pribetia.resourcecenter.utils.StatusBarUtil;
import com.pribetia.resourcecenter.view.ResourcePackageDetailActivity;
import com.pribetia.resourcecenter.view.activity.primary.ResourceDetailPrimaryActivity;
import com.pribetia.resourcecenter.view.activity.primary.ResourceSearchPrimaryActivity;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.interface4view.IPackageDetailView;
import com.pribetia.resourcecenter.view.interface4view.IResourceCheckView;
import com.pribetia.resourcecenter.view.interface4view.IResourceInfoView;
import com.pribetia.resourcecenter.view.widget.MyTitleView;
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
 * 内容提供说明：资源中心
 */
public class ResourceCenterPrimaryFragment extends BaseFragment implements
        View.OnClickListener, IResourceInfoView, IPackageDetailView, IResourceCheckView {

    @BindView(R.id.tl_resource_center_type)
    MagicIndicator tlResourceType;

    @BindView(R.id.vp_resource_center)
    ViewPager vpResourceCenter;

    @BindView(R.id.iv_resource_center_scan_res)
    ImageView ivScan;
    @BindView(R.id.iv_resource_center_search)
    ImageView ivSearch;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    private View rootView;

    private ResourceInfoPresenter resourceInfoPresenter;
    private PackageDetailPresenter packageDetailPresenter;
    private ResourceCheckPresenter resourceCheckPresenter;

    /**
     * Code and type from the latest accepted scan. They are written in handleScanResult and read
     * in onResourceCheckSuccess, and each new scan overwrites them.
     */
    private String scanResCode;
    private int scanResTypeL1;

    /**
     * Ties the capture screen started in scanQrCode to the scan branch of onActivityResult; any
     * other request code goes to the superclass.
     */
    public static final int QRCODE_REQUEST_CODE = 1;

    /**
     * Parallel lists: fragmentList entry i is the page for tab i and tabTitleList entry i is its
     * title, so both must be filled in the same order.
     */
    private List<Fragment> fragmentList;
    private List<String> tabTitleList;
    private ResourceIndexPageAdapter pageAdapter;

    public ResourceCenterPrimaryFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and cached; later calls return it without rebinding or re-running
        // setup.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_resource_center_primary, null);
        // Binding must come first because every later step uses the bound views. init must also
        // precede initNavigator, since the navigator reads tabTitleList and binds to the pager
        // whose adapter init sets.
        ButterKnife.bind(this, rootView);
        StatusBarUtil.setPaddingSmart(getActivity(), llTop);
        init();
        initNavigator();
        initEvent();
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it call scanQrCode, the @AfterPermissionGranted
        // method, again once the camera request with code RC_CAMERA_PERM_PHOTO is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == QRCODE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // The scanned text is accepted only if it contains the server URL base stored in
            // preferences; an empty result is rejected with the same toast.
            String result = bundle.getString("result", "");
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
        packageDetailPresenter = new PackageDetailPresenter(getActivity(), this);
        resourceInfoPresenter = new ResourceInfoPresenter(getActivity(), this);
        resourceCheckPresenter = new ResourceCheckPresenter(getActivity(), this);

        fragmentList = new ArrayList<>();
        tabTitleList = new ArrayList<>();

        ShareResourcePrimaryFragment shareResourcePrimaryFragment = ShareResourcePrimaryFragment.newInstance();

        MyCollectionPrimaryFragment myCollectionPrimaryFragment = MyCollectionPrimaryFragment.newInstance();

        fragmentList.add(shareResourcePrimaryFragment);
        fragmentList.add(myCollectionPrimaryFragment);

        tabTitleList.add("共享资源");
        tabTitleList.add("我的收藏");


        // The child fragment manager is used because these pages live inside this fragment.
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
                // Returns 0 while the title list is null instead of failing.
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MyTitleView(context);
                simplePagerTitleView.setText(tabTitleList.get(index));
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.studentres_color_text_lv2));
                simplePagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.studentres_color_text_lv1));
                simplePagerTitleView.setTextSize(14.0f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the page without the swipe animation.
                        vpResourceCenter.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The 4dp line height and 2dp corner radius are converted to pixels for this
                // device.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors(getActivity().getResources().getColor(R.color.studentres_color_primary));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        });
        tlResourceType.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swiping moves the underline and a page change
        // updates the selected title.
        ViewPagerHelper.bind(tlResourceType, vpResourceCenter);
    }

    private void initEvent() {
        vpResourceCenter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // This callback fires repeatedly during a single swipe, so subscribers receive many
            // events per page change, none carrying page or offset data.
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                //页面滚动时发送滚动事件
                EventBus.getDefault().post(new ResourceCenterPageScrollEvent());
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Both buttons use this fragment as their listener; onClick tells them apart by view id.
        ivScan.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    private void handleScanResult(String result) {
        // Two parts of the scanned URL are read with HandleUrlUtils.getUrlMsg at indexes 1 and 2;
        // the first is used as the resource code and the second as the numeric resource type.
        String res_code = HandleUrlUtils.getUrlMsg(result, 1);
        String res_L1 = HandleUrlUtils.getUrlMsg(result, 2);
        if (TextUtils.isEmpty(res_code) || TextUtils.isEmpty(res_L1)) {
            ToastUtil.shortToast(getActivity(), "不支持此类二维码");
            return;
        }
        // The code is stored before the type is parsed. A rejected type therefore still replaces
        // scanResCode while scanResTypeL1 keeps the previous scan's value, and no check is sent.
        scanResCode = res_code;
        // A non-numeric type is rejected like an empty one, before the check runs.
        int type = 0;
        try {
            type = Integer.valueOf(res_L1);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortToast(getActivity(), "不支持此类二维码");
            return;
        }
        // For example, a type part of "85" is stored as 85, and onResourceCheckSuccess then loads
        // the resource package once the check passes.
        scanResTypeL1 = type;
        resourceCheckPresenter.checkRes(res_code);
    }


    /**
     * Runs from the scan button and again through EasyPermissions once camera permission is
     * granted. From Android 6.0 on it requests the runtime permission with a rationale. On older
     * versions there is no runtime request, so it only checks and explains in a dialog how to
     * enable the permission.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void scanQrCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasCameraPermission()) {
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivityForResult(intent, QRCODE_REQUEST_CODE);
            } else {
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
        ResourceSearchPrimaryActivity.startActivity(getActivity());
    }

    private static final int RC_CAMERA_PERM_PHOTO = 11;

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_resource_center_scan_res) {
            //扫一扫
            scanQrCode();
        } else if (id == R.id.iv_resource_center_search) {
            //搜索
            searchResource();
        }
    }

    @Override
    public void onGetTestInfo(TestInfoEntity.DataBean dataBean) {
        // The loading dialog was opened in onResourceCheckSuccess before the info request, so each
        // result callback below closes it first, on success or failure.
        dismissLoadingDialog();
        // A test without a code counts as bad data. Otherwise its code, name, version and
        // objective flag are passed in a bundle to the activity that answers this action string.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getTestCode())) {
            Bundle bundle = new Bundle();
            bundle.putString("res_code", dataBean.getTestCode());
            bundle.putString("res_name", dataBean.getTestName());
            bundle.putInt("biz_version", dataBean.getSysVersion());
            bundle.putInt("flag_Objective", dataBean.getFlagObjective());
            Intent intent = new Intent("com.pribetia.action.szstudentphone.OPEN_TEST_RESOURCE");
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            shortToast("资源信息有误");
        }
    }

    @Override
    public void onGetTestInfoFail(String msg) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }

    @Override
    public void onGetDocInfo(DocInfoEntity.DocInfo docInfo) {
        dismissLoadingDialog();
        if (docInfo != null && !TextUtils.isEmpty(docInfo.getResCode())) {
            Bundle bundle = new Bundle();
            bundle.putString("res_code", docInfo.getResCode());
            bundle.putString("res_name", docInfo.getResName());
            Intent intent;
            // Any suffix containing "ppt", such as "ppt" or "pptx", opens the PPT action; every
            // other suffix, or none, opens the document action.
            if (!TextUtils.isEmpty(docInfo.getSuffix()) && docInfo.getSuffix().contains("ppt")) {
                intent = new Intent("com.pribetia.action.szstudentphone.OPEN_PPT_RESOURCE");
            } else {
                intent = new Intent("com.pribetia.action.szstudentphone.OPEN_DOC_RESOURCE");
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            shortToast("资源信息有误");
        }
    }

    @Override
    public void onGetDocInfoFail(String msg) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }

    @Override
    public void onGetPackageDetail(ResourcePackageDetailEntity.PackageDetail packageDetail) {
        dismissLoadingDialog();
        // The package screen is opened with its code, first-level type and maker code; a missing
        // code shows the bad-data toast.
        if (packageDetail != null && !TextUtils.isEmpty(packageDetail.getResCode())) {
            ResourcePackageDetailActivity.start(getActivity(),
                    packageDetail.getResCode(),
                    packageDetail.getResTypeL1(),
                    packageDetail.getMakerCode());
        } else {
            shortToast("资源信息有误");
        }
    }

    @Override
    public void onGetPackageDetailFail(String msg) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }

    @Override
    public void onResourceCheckSuccess() {
        // Types 10, 11 and 80 open the detail screen at once with no loading dialog. Types 20, 30
        // and 85 first fetch more info, and any other type does nothing and shows no message.
        switch (scanResTypeL1) {
            case 10:
            case 11:
                ResourceDetailPrimaryActivity.start(getActivity(), scanResCode, scanResTypeL1);
                break;
            case 20://	文档
                showLoadingDialog("加载中...");
                resourceInfoPresenter.getDocInfo(scanResCode);
                break;
            case 30://	试题
                showLoadingDialog("加载中...");
                resourceInfoPresenter.getTestInfo(scanResCode);
                break;
            case 80:
                ResourceDetailPrimaryActivity.start(getActivity(), scanResCode, scanResTypeL1);
                break;
            case 85://	资源包
                showLoadingDialog("加载中...");
                packageDetailPresenter.getPackageDetail(scanResCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResourceCheckFail() {
        // The same fixed message is shown whatever caused the check to fail.
        shortToast("你无权查看此资源");
    }
}
