/*
 * Drives the resource center screen: a two-tab pager with a tab indicator, plus scan and search
 * buttons. A scan starts a capture activity after a camera permission check. The returned text
 * must contain the configured server base URL, and two URL parts supply a resource code and a
 * first-level type, which are kept in fields. ResourceCheckPresenter then checks access. On
 * success, the stored type decides between opening a detail screen directly and loading test,
 * document or package info through the other presenters. Those callbacks close the loading dialog
 * and open the matching screen.
 */
package com.pribetia.resourcecenter.view.fragment.high;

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
import com.pribetia.resourcecenter.view.activity.high.ResourceSearchHighActivity;
import com.pribetia.resourcecenter.view.activity.high.ResourceDetailHighActivity;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.interface4view.IPackageDetailView;
import com.pribetia.resourcecenter.view.interface4view.IResourceCheckView;
import com.pribetia.resourcecenter.view.interface4view.IResourceInfoView;
import com.pribetia.resourcecenter.view.widget.MyTitleHighView;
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
 * 资源中心Fragment
 */

public class ResourceCenterHighFragment extends BaseFragment implements View.OnClickListener, IResourceInfoView,
        IPackageDetailView, IResourceCheckView{
    /**
     * Request code for the camera permission; the same value in the AfterPermissionGranted
     * annotation makes scanQrCode run again once the permission is granted.
     */
    private final static int RC_CAMERA_PERM_PHOTO = 11;
    /**
     * Request code passed to the capture activity and matched in onActivityResult to recognise a
     * scan result.
     */
    public final static int QRCODE_REQUEST_CODE = 1;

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

    private List<Fragment> fragmentList;
    private List<String> tabTitleList;
    private ResourceIndexPageAdapter pageAdapter;

    private PackageDetailPresenter packageDetailPresenter;
    private ResourceInfoPresenter resourceInfoPresenter;

    private ResourceCheckPresenter resourceCheckPresenter;

    /**
     * Set by handleScanResult before the access check and read in onResourceCheckSuccess, so they
     * always describe the most recent accepted scan.
     */
    private String scanResCode;
    private int scanResTypeL1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached; a recreated view reuses it without binding or initialising
        // again.
        if (rootView != null){
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_resource_center_high,null);
        // Binding must happen before init, initNavigator and initEvent, since all of them use the
        // bound views.
        ButterKnife.bind(this,rootView);

        // Pads the top bar to make room for the status bar.
        StatusBarUtil.setPaddingSmart(getActivity(),llTop);

        // init must run first: it fills tabTitleList, which the navigator adapter reads for its
        // count and titles.
        init();
        initNavigator();
        initEvent();

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding lets EasyPermissions handle the result and call the AfterPermissionGranted
        // method when the camera is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == QRCODE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // When the result is OK, the result intent is expected to be present; missing extras
            // end handling quietly.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            //扫描到的内容
            String resultStr = bundle.getString("result", "");

            // Only scanned text that contains the server base URL stored in preferences is
            // accepted; anything else gets an unsupported-code toast.
            if (TextUtils.isEmpty(resultStr) ||
                    !resultStr.contains(PreferencesUtils.getServerUrlBase(getActivity(), ""))) {
                ToastUtil.shortToast(getActivity(), "不支持此类二维码");
                return;
            }

            handleScanResult(resultStr);
        } else {
            // Results with other request codes, or a cancelled scan, go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void init() {
        packageDetailPresenter = new PackageDetailPresenter(getActivity(),this);
        resourceInfoPresenter = new ResourceInfoPresenter(getActivity(),this);

        resourceCheckPresenter = new ResourceCheckPresenter(getActivity(),this);

        // The two lists run in parallel: the fragment at index i is shown under the title at index
        // i.
        fragmentList = new ArrayList<>();
        tabTitleList = new ArrayList<>();

        ShareResourceHighFragment shareResourceFragment = ShareResourceHighFragment.newInstance();
        MyCollectionHighFragment myCollectionFragment = MyCollectionHighFragment.newInstance();

        fragmentList.add(shareResourceFragment);
        fragmentList.add(myCollectionFragment);

        tabTitleList.add("共享资源");
        tabTitleList.add("我的收藏");

        pageAdapter = new ResourceIndexPageAdapter(getChildFragmentManager(),fragmentList,tabTitleList);
        vpResourceCenter.setAdapter(pageAdapter);
    }

    /**
     * 初始化Tab导航
     */
    private void initNavigator() {
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tab titles over the navigator's width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title list, which init has filled by the time the
                // navigator asks.
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MyTitleHighView(context);

                simplePagerTitleView.setText(tabTitleList.get(index));
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.studentres_color_text_hv3));
                simplePagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.studentres_color_text_hv1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches pages without the swipe animation.
                        vpResourceCenter.setCurrentItem(index,false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The indicator line has a fixed width of 32 dp, a height of 3 dp and a corner
                // radius of 2 dp, each converted to pixels.
                indicator.setLineWidth(UIUtil.dip2px(context,32));
                indicator.setLineHeight(UIUtil.dip2px(context,3));
                indicator.setRoundRadius(UIUtil.dip2px(context,2));
                indicator.setColors(getActivity().getResources().getColor(R.color.studentres_color_high));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                return indicator;
            }
        });

        tlResourceType.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection changes to the indicator, so the line
        // follows swipes.
        ViewPagerHelper.bind(tlResourceType,vpResourceCenter);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        vpResourceCenter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An event without position data is posted on every scroll callback, so a single
                // swipe posts it many times.
                EventBus.getDefault().post(new ResourceCenterPageScrollEvent());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivScan.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    /**
     * 处理扫码结果
     * @param resultStr String 二维码图片内容
     */
    private void handleScanResult(String resultStr) {
        // URL parts 1 and 2 are read as the resource code and the first-level type; if either is
        // empty the code is rejected.
        String resCode = HandleUrlUtils.getUrlMsg(resultStr, 1);
        String resCodeL1Str =  HandleUrlUtils.getUrlMsg(resultStr, 2);
        if (TextUtils.isEmpty(resCode) || TextUtils.isEmpty(resCodeL1Str)) {
            ToastUtil.shortToast(getActivity(), "不支持此类二维码");
            return;
        }

        scanResCode = resCode;

        int resTypeL1 = 0;
        // A type that is not a number, e.g. "abc", is rejected with a toast. By this point
        // scanResCode has already been replaced, but the type keeps its previous value.
        try {
            resTypeL1 = Integer.valueOf(resCodeL1Str);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortToast(getActivity(), "不支持此类二维码");
            return;
        }

        scanResTypeL1 = resTypeL1;

        // Access is checked before anything opens; the outcome arrives in onResourceCheckSuccess
        // or onResourceCheckFail.
        resourceCheckPresenter.checkRes(resCode);
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void scanQrCode() {
        // Below API 23 there are no runtime permission requests, so the permission is only tested;
        // without it, a dialog tells the user to enable it in settings.
        if (Build.VERSION.SDK_INT<23) {
            if (PermissionsChecker.hasCameraPermission()) {
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivityForResult(intent, QRCODE_REQUEST_CODE);
            } else {
                showMessageDialog("扫码需要相机权限，请在权限管理中开启。");
            }
            return;
        }

        // On API 23 and above a missing permission is requested with a rationale; after it is
        // granted, the annotation calls this method again, which then opens the scanner.
        if (!hasCameraPermission()) {
            EasyPermissions.requestPermissions(this, getString(R.string.resourcecenter_rationale_camera),
                    RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
            return;
        }

        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, QRCODE_REQUEST_CODE);
    }

    /**
     * 开始搜索
     */
    private void searchResource() {
        ResourceSearchHighActivity.startActivity(getActivity());
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; initEvent registers this listener only on the scan and
        // search icons.
        int id = v.getId();
        if (id == R.id.iv_resource_center_scan_res) {
            scanQrCode();
        } else if (id == R.id.iv_resource_center_search) {
            searchResource();
        }
    }

    @Override
    public void onGetTestInfo(TestInfoEntity.DataBean info) {
        dismissLoadingDialog();
        // A missing test code counts as bad data; because the dialog was closed first, the toast
        // shows on its own.
        if (null == info || TextUtils.isEmpty(info.getTestCode())){
            shortToast("资源信息有误");
            return;
        }

        // The bundle keys and the implicit action below are what the screen handling test
        // resources receives.
        Bundle bundle = new Bundle();
        bundle.putString("res_code",info.getTestCode());
        bundle.putString("res_name",info.getTestName());
        bundle.putInt("biz_version",info.getSysVersion());
        bundle.putInt("flag_Objective", info.getFlagObjective());
        Intent intent = new Intent("com.pribetia.action.szstudentphone.OPEN_TEST_RESOURCE");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onGetTestInfoFail(String msg) {
        dismissLoadingDialog();

        if (!TextUtils.isEmpty(msg)){
            shortToast(msg);
        }
    }

    @Override
    public void onGetDocInfo(DocInfoEntity.DocInfo docInfo) {
        dismissLoadingDialog();
        if (null == docInfo || TextUtils.isEmpty(docInfo.getResCode())){
            shortToast("资源信息有误");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("res_code",docInfo.getResCode());
        bundle.putString("res_name",docInfo.getResName());

        Intent intent;
        // Any suffix containing "ppt", such as "pptx", uses the presentation action; every other
        // or empty suffix uses the document action.
        if (!TextUtils.isEmpty(docInfo.getSuffix()) &&
                docInfo.getSuffix().contains("ppt")){
            intent = new Intent("com.pribetia.action.szstudentphone.OPEN_PPT_RESOURCE");
        } else {
            intent = new Intent("com.pribetia.action.szstudentphone.OPEN_DOC_RESOURCE");
        }

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onGetDocInfoFail(String msg) {
        dismissLoadingDialog();

        if (!TextUtils.isEmpty(msg)){
            shortToast(msg);
        }
    }

    @Override
    public void onGetPackageDetail(ResourcePackageDetailEntity.PackageDetail detail) {
        dismissLoadingDialog();
        // Package details without a resource code are treated as bad data; otherwise the package
        // screen opens with the code, type and maker from the response.
        if (detail == null || TextUtils.isEmpty(detail.getResCode())) {
            shortToast("资源信息有误");
            return;
        }
        //组合资源
        ResourcePackageDetailActivity.start(getActivity(), detail.getResCode(), detail.getResTypeL1(), detail.getMakerCode());
    }

    @Override
    public void onGetPackageDetailFail(String msg) {
        dismissLoadingDialog();

        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }

    /**
     * Routes the checked scan by its stored first-level type: 10, 11 and 80 open the detail screen
     * directly; 30 loads test info, 20 loads document info and 85 loads package details, each
     * behind a loading dialog. Any other type does nothing, with no message.
     */
    @Override
    public void onResourceCheckSuccess() {
        /**
         * 资源类型一级编码  20：文档；30：试题；85：组合资源
         */
        switch (scanResTypeL1) {
            case 10:
            case 11:
            case 80:
                ResourceDetailHighActivity.start(getActivity(), scanResCode, scanResTypeL1);
                break;
            //试题
            case 30:
                showLoadingDialog("加载中...");
                resourceInfoPresenter.getTestInfo(scanResCode);
                break;
            //文档类
            case 20:
                showLoadingDialog("加载中...");
                resourceInfoPresenter.getDocInfo(scanResCode);
                break;
            case 85:
                //组合资源
                showLoadingDialog("加载中...");
                packageDetailPresenter.getPackageDetail(scanResCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResourceCheckFail() {
        // A failed check only shows a no-permission toast; no loading dialog was opened for the
        // check, so there is none to close.
        shortToast("你无权查看此资源");
    }
}
