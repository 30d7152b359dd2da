/*
 * Hosts the resource center screen: two ShareResourceFragment pages, created with 1 and 2, under a
 * tab strip, plus scan and search buttons. The scan button checks camera permission and opens the
 * QR capture screen. Its result comes back in onActivityResult, is checked against the saved
 * server URL base, and handleScanResult picks a route by the numeric type read from the URL. Some
 * types start an intent straight away; others show a loading dialog and ask ResourceInfoPresenter
 * or PackageDetailPresenter for details. Those presenters report back through this fragment's view
 * callbacks, which dismiss the dialog and either open the matching screen or show a toast.
 */
package com.pribetia.resourcecenter.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.pribetia.resourcecenter.presenter.ResourceInfoPresenter;
import com.pribetia.resourcecenter.view.activity.primary.ResourceSearchPrimaryActivity;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.interface4view.IPackageDetailView;
import com.pribetia.resourcecenter.view.interface4view.IResourceInfoView;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 资源中心
 */
public class ResourceCenterFragment extends BaseFragment implements View.OnClickListener, IResourceInfoView, IPackageDetailView {

    /**
     * Request code that onActivityResult matches to recognise results from the capture screen.
     */
    public static final int QRCODE_REQUEST_CODE = 1;//扫码请求码
    private static final int RC_CAMERA_PERM_PHOTO = 11;
    /**
     * Tab title sizes in the default unit of setTextSize: a selected tab uses 16, and a tab that
     * loses selection drops to 14.
     */
    private static final int SELECTED_TAB_TEXT_SIZE = 16;
    private static final int UNSELECTED_TAB_TEXT_SIZE = 14;

    private View rootView;
    private List<Fragment> fragmentList;
    private List<String> tabTitleList;
    private ResourceIndexPageAdapter pageAdapter;
    /**
     * Overwritten with whichever tab view was styled last; it holds no lasting per-tab state.
     */
    private ViewHolder holder;
    private PackageDetailPresenter packageDetailPresenter;
    private ResourceInfoPresenter resourceInfoPresenter;

    TabLayout tlResourceType;
    ViewPager vpResourceCenter;
    ImageView ivScan;
    ImageView ivSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached. When the fragment's view is created again, the same
        // hierarchy is returned and init, initView and initEvent are skipped, so presenters, tabs
        // and listeners are set up once per fragment instance.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_resource_center, null);
        init();
        initView();
        initEvent();

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result to EasyPermissions lets it invoke the @AfterPermissionGranted
        // method scanQrCode once the camera request succeeds.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful capture results are handled here; every other request or result code
        // goes to the superclass.
        if (requestCode == QRCODE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // A missing result key becomes an empty string and is rejected below, just like any
            // text that does not contain the server URL base saved in preferences.
            String scanResult = bundle.getString("result", "");
            if (TextUtils.isEmpty(scanResult) || !scanResult.contains(PreferencesUtils.getServerUrlBase(getActivity(), ""))) {
                ToastUtil.shortToast(getActivity(), "不支持此类二维码");
                return;
            }
            handleScanResult(scanResult);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void init() {
        packageDetailPresenter = new PackageDetailPresenter(getActivity(), this);
        resourceInfoPresenter = new ResourceInfoPresenter(getActivity(), this);
        fragmentList = new ArrayList<>();
        tabTitleList = new ArrayList<>();

        // The two pages differ only in the argument to newInstance, and list order sets tab order.
        // fragmentList and tabTitleList must stay the same length, because setTabView looks up one
        // tab per title.
        Fragment collectFragment = ShareResourceFragment.newInstance(1);
        Fragment shareFragment = ShareResourceFragment.newInstance(2);
        fragmentList.add(collectFragment);
        fragmentList.add(shareFragment);
        tabTitleList.add("我收藏的");
        tabTitleList.add("共享资源");
    }

    private void initView() {
        if (rootView == null) {
            return;
        }

        tlResourceType = rootView.findViewById(R.id.tl_resource_center_type);
        vpResourceCenter = rootView.findViewById(R.id.vp_resource_center);
        ivScan = rootView.findViewById(R.id.iv_resource_center_scan_res);
        ivSearch = rootView.findViewById(R.id.iv_resource_center_search);

        pageAdapter = new ResourceIndexPageAdapter(getChildFragmentManager(), fragmentList, tabTitleList);
        vpResourceCenter.setAdapter(pageAdapter);
        // setupWithViewPager creates one tab per adapter page. setTabView must run after it,
        // because it looks up those tabs with getTabAt.
        tlResourceType.setupWithViewPager(vpResourceCenter);
        setTabView();
    }

    private void initEvent() {
        vpResourceCenter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Posted on every scroll callback, which fires many times during one swipe, so
                // subscribers get a stream of events rather than one per page change.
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
     *
     * @param result 扫码结果
     */
    private void handleScanResult(String result) {

        // Segments 1 and 2 of the scanned URL, as extracted by HandleUrlUtils, are used as the
        // resource code and the type; both must be non-empty to continue.
        String resCode = HandleUrlUtils.getUrlMsg(result, 1);
        String resType = HandleUrlUtils.getUrlMsg(result, 2);

        if (TextUtils.isEmpty(resCode) || TextUtils.isEmpty(resType)) {
            ToastUtil.shortToast(getActivity(), "不支持此类二维码");
            return;
        }

        // A type that does not parse is rejected like an empty one.
        int type = 0;
        try {
            type = Integer.valueOf(resType);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortToast(getActivity(), "不支持此类二维码");
            return;
        }

        // Types 10, 11 and 80 open the video resource action directly, passing the code, the type
        // and the raw scan text. Types 30 and 20 fetch test or document info, and 85 fetches
        // package detail, each behind a loading dialog that the matching callback dismisses. Any
        // other parsed type does nothing and shows no toast.
        switch (type) {
            case 10:
            case 11:
            case 80:
                Intent openAudioVideoResourceIntent = new Intent("com.pribetia.action.szstudentphone.OPEN_VIDEO_RESOURCE");
                Bundle audioVideoBundle = new Bundle();
                audioVideoBundle.putString("res_code", resCode);
                audioVideoBundle.putInt("resTypeL1", type);
                audioVideoBundle.putString("scan_result", result);
                openAudioVideoResourceIntent.putExtras(audioVideoBundle);
                startActivity(openAudioVideoResourceIntent);
                break;
            case 30:
                showLoadingDialog("加载中...");
                resourceInfoPresenter.getTestInfo(resCode);
                break;
            case 20:
                showLoadingDialog("加载中...");
                resourceInfoPresenter.getDocInfo(resCode);
                break;
            case 85:
                showLoadingDialog("加载中...");
                packageDetailPresenter.getPackageDetail(resCode);
                break;
            default:
                break;
        }

    }

    private void setTabView() {
        holder = null;
        // Each tab gets the custom layout and its title. Only index 0 is styled as selected here,
        // because it is the page shown at start and the selection listener is attached only
        // afterwards.
        for (int i = 0; i < tabTitleList.size(); i++) {
            TabLayout.Tab tab = tlResourceType.getTabAt(i);
            tab.setCustomView(R.layout.item_resource_tab);
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabName.setText(tabTitleList.get(i));

            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(SELECTED_TAB_TEXT_SIZE);
            }
        }

        tlResourceType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(SELECTED_TAB_TEXT_SIZE);
                // Moves the pager when a tab is tapped. A swipe also ends here through
                // setupWithViewPager, with the pager already on that page.
                vpResourceCenter.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabName.setTextSize(UNSELECTED_TAB_TEXT_SIZE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void scanQrCode() {
        // Below API 23 there is no runtime permission request, so the decision rests on
        // PermissionsChecker. If it reports no camera permission, a dialog asks the user to turn
        // the permission on in permission management.
        if (Build.VERSION.SDK_INT < 23) {
            if (PermissionsChecker.hasCameraPermission()) {
                startActivityForResult(new Intent(getContext(), CaptureActivity.class), QRCODE_REQUEST_CODE);
            } else {
                showMessageDialog("扫码需要相机权限，请在权限管理中开启。");
            }
            return;
        }

        if (hasCameraPermission()) {
            startActivityForResult(new Intent(getContext(), CaptureActivity.class), QRCODE_REQUEST_CODE);
        } else {
            // Requests CAMERA with the rationale string. On grant, EasyPermissions calls this
            // method again under RC_CAMERA_PERM_PHOTO, and the check above then passes and opens
            // the capture screen.
            EasyPermissions.requestPermissions(this, getString(R.string.resourcecenter_rationale_camera), RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
        }
    }

    private void searchResource() {
        ResourceSearchPrimaryActivity.startActivity(getActivity());
    }

    /**
     * 判断是否有相机权限
     */
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA);
    }

    @Override
    public void onClick(View view) {
        // Both image views share this listener; any other id is ignored.
        int id = view.getId();
        if (id == R.id.iv_resource_center_scan_res) {
            scanQrCode();
        } else if (id == R.id.iv_resource_center_search) {
            searchResource();
        }
    }

    @Override
    public void onGetTestInfo(TestInfoEntity.DataBean testInfo) {
        // Handles scans of type 30. The dialog opened in handleScanResult is closed first, and a
        // response without a test code shows an error instead of launching.
        dismissLoadingDialog();
        if (testInfo == null || TextUtils.isEmpty(testInfo.getTestCode())) {
            shortToast("资源信息有误");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("res_code", testInfo.getTestCode());
        bundle.putString("res_name", testInfo.getTestName());
        bundle.putInt("biz_version", testInfo.getSysVersion());
        bundle.putInt("flag_Objective", testInfo.getFlagObjective());
        Intent intent = new Intent("com.pribetia.action.szstudentphone.OPEN_TEST_RESOURCE");
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void onGetTestInfoFail(String message) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    @Override
    public void onGetDocInfo(DocInfoEntity.DocInfo docInfo) {
        dismissLoadingDialog();
        if (docInfo == null || TextUtils.isEmpty(docInfo.getResCode())) {
            shortToast("资源信息有误");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("res_code", docInfo.getResCode());
        bundle.putString("res_name", docInfo.getResName());

        Intent intent;
        // Any suffix containing ppt, such as ppt or pptx, opens the presentation action; an empty
        // suffix or any other value falls back to the document action.
        if (!TextUtils.isEmpty(docInfo.getSuffix()) && docInfo.getSuffix().contains("ppt")) {
            intent = new Intent("com.pribetia.action.szstudentphone.OPEN_PPT_RESOURCE");
        } else {
            intent = new Intent("com.pribetia.action.szstudentphone.OPEN_DOC_RESOURCE");
        }
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onGetDocInfoFail(String message) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }

    @Override
    public void onGetPackageDetail(ResourcePackageDetailEntity.PackageDetail packageDetail) {
        dismissLoadingDialog();
        if (packageDetail == null || TextUtils.isEmpty(packageDetail.getResCode())) {
            shortToast("资源信息有误");
            return;
        }
        ResourcePackageDetailActivity.start(getActivity(), packageDetail.getResCode(), packageDetail.getResTypeL1(), packageDetail.getMakerCode());
    }

    @Override
    public void onGetPackageDetailFail(String message) {
        // As with the other failure callbacks, the loading dialog always closes and a toast
        // appears only when a message was supplied.
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }

    }

    /**
     * Wraps a tab's custom view to reach its title TextView; a new one is built each time a tab is
     * styled.
     */
    class ViewHolder {
        TextView tvTabName;

        public ViewHolder(View view) {
            tvTabName = view.findViewById(R.id.tv_resource_tab_title);
        }
    }
}
