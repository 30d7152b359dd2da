/*
 * Shows one resource's basic information as a four-row list. onCreateView inflates the layout
 * once, then bindView finds the RecyclerView and initData reads the resource code from the
 * arguments, attaches an adapter built on basicInfoEntityList, and asks the presenter for the
 * video info. The presenter answers through onGetVideoInfo, which rebuilds the rows and refreshes
 * the adapter, or through onGetVideoInfoFail, which shows the message. Callers pass the code
 * through newInstance, which stores it under the "resCode" argument key.
 */
package com.pribetia.resourcecenter.view.fragment.middle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.adapter.middle.BasicInfoMiddleAdapter;
import com.pribetia.resourcecenter.bean.BasicInfoEntity;
import com.pribetia.resourcecenter.bean.ResourcePackageDetailEntity;
import com.pribetia.resourcecenter.bean.VideoInfoEntity;
import com.pribetia.resourcecenter.presenter.VideoInfoPresenter;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.interface4view.IVideoInfoView;

import java.util.ArrayList;
import java.util.List;

public class ResourceBasicInfoMiddleFragment extends BaseFragment implements IVideoInfoView {
    RecyclerView rvBasicInfo;
    private View rootView;
    private BasicInfoMiddleAdapter basicInfoAdapter;
    private VideoInfoPresenter videoInfoPresenter;
    private List<BasicInfoEntity> basicInfoEntityList;
    private String resCode;

    private static final String EXTRA_KEY_RES_CODE = "resCode";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Because rootView is cached, bindView and initData run only on the first creation; later
        // calls reuse the view and do not fetch the data again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.resourcecenter_fragment_resource_basic_info_middle, null);
            bindView();
            initData();
        }
        return rootView;
    }

    private void bindView() {
        if (rootView == null) {
            return;
        }
        rvBasicInfo = rootView.findViewById(R.id.rv_basic_info);
    }

    private void initData() {
        // Starts empty so the code is non-null when there are no arguments or no key; getString
        // with a default also returns "" when the stored value is null.
        resCode = "";
        Bundle args = getArguments();
        if (args != null && args.containsKey(EXTRA_KEY_RES_CODE)) {
            resCode = args.getString(EXTRA_KEY_RES_CODE,"");
        }

        // onGetVideoInfo clears and refills this list, then calls notifyDataSetChanged on the
        // adapter built from it.
        basicInfoEntityList = new ArrayList<>();
        videoInfoPresenter = new VideoInfoPresenter(getActivity(), this);
        basicInfoAdapter = new BasicInfoMiddleAdapter(basicInfoEntityList);
        basicInfoAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_middle, null));
        rvBasicInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rvBasicInfo.setAdapter(basicInfoAdapter);

        // The request is sent only after the adapter is attached, so the callback has a list and
        // adapter to fill.
        videoInfoPresenter.getVideoInfo(resCode);
    }

    public static ResourceBasicInfoMiddleFragment newInstance(String resCode) {
        ResourceBasicInfoMiddleFragment resourceBasicInfoMiddleFragment = new ResourceBasicInfoMiddleFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_RES_CODE, resCode);
        resourceBasicInfoMiddleFragment.setArguments(args);
        return resourceBasicInfoMiddleFragment;
    }

    @Override
    public void onGetVideoInfo(VideoInfoEntity.VideoDetail data) {
        // A null result leaves the current rows untouched.
        if (data != null) {
            // 获取制作者信息
            basicInfoEntityList.clear();
            String makerName = data.getMakerName();
            String makerOrgName = data.getMakerOrgName();
            // Example: maker "Li" with org "School A" gives "Li（School A）"; a name without an org
            // stays as the name; a missing name gives the placeholder even when an org is present.
            if (!TextUtils.isEmpty(makerName) && !TextUtils.isEmpty(makerOrgName)) {
                makerName = makerName + "（" + makerOrgName + "）";
            } else if (TextUtils.isEmpty(makerName)) {
                makerName = "暂无";
            }

            // 适用于的年级、学科信息
            String districtName = null;
            String categoryName = null;
            List<VideoInfoEntity.ResGrade> resGradeList = data.getRelResGradeList();
            List<VideoInfoEntity.ResSubject> resSubjectList = data.getRelResSubjectList();
            // Only the first grade and the first subject are read, and null entries or empty names
            // are skipped. Example: grade "G7" and subject "Math" join with no separator into
            // "G7Math"; with neither, the placeholder is used.
            if (resGradeList != null && resGradeList.size() > 0) {
                VideoInfoEntity.ResGrade resGrade = resGradeList.get(0);
                if (resGrade != null && !TextUtils.isEmpty(resGrade.getGradeName())) {
                    districtName = resGrade.getGradeName();
                }
            }
            if (resSubjectList != null && resSubjectList.size() > 0) {
                VideoInfoEntity.ResSubject resSubject = resSubjectList.get(0);
                if (resSubject != null && !TextUtils.isEmpty(resSubject.getSubjectName())) {
                    categoryName = resSubject.getSubjectName();
                }
            }
            String suitableFor = ((TextUtils.isEmpty(districtName)) ? "" : districtName)
                    + ((TextUtils.isEmpty(categoryName)) ? "" : categoryName);
            suitableFor = TextUtils.isEmpty(suitableFor) ? "暂无": suitableFor;

            // 章节/知识点
            List<ResourcePackageDetailEntity.ResTbcDetail> relResTbcList = data.getRelResTbcList();

            // 资源描述
            String resDesc = data.getResDesc();
            // Blank or whitespace-only text becomes the placeholder; otherwise every newline and
            // every space is removed, so "a b\nc" becomes "abc".
            if (TextUtils.isEmpty(resDesc) || TextUtils.isEmpty(resDesc.trim())) {
                resDesc = "暂无";
            } else {
                // 去掉回车换行符和多余的空格
                resDesc = resDesc.replaceAll("\\n", "").replaceAll(" ", "");
            }

            // 依次添加数据
            basicInfoEntityList.add(new BasicInfoEntity("作者", makerName, 0));
            basicInfoEntityList.add(new BasicInfoEntity("适用于", suitableFor, 0));
            basicInfoEntityList.add(new BasicInfoEntity("章节/知识点", relResTbcList, 1));
            basicInfoEntityList.add(new BasicInfoEntity("资源描述", resDesc, 0));
            basicInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetVideoInfoFail(String message) {
        // An empty failure message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }
}
