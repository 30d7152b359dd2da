/*
 * Shows a resource's basic information as a four-row list. It reads a resource code from the
 * fragment arguments, asks a VideoInfoPresenter for that resource's details, and turns the reply
 * into author, applicability, chapter/knowledge-point and description rows. The view and all data
 * setup are built once per fragment instance, in onCreateView, with bindView run before initData
 * because initData configures the RecyclerView that bindView finds. The presenter receives this
 * fragment as its IVideoInfoView. Its reply lands in onGetVideoInfo, which rewrites the shared row
 * list and refreshes the adapter, or in onGetVideoInfoFail.
 */
package com.pribetia.resourcecenter.view.fragment.primary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.adapter.BasicInfoAdapter;
import com.pribetia.resourcecenter.bean.BasicInfoEntity;
import com.pribetia.resourcecenter.bean.ResourcePackageDetailEntity;
import com.pribetia.resourcecenter.bean.VideoInfoEntity;
import com.pribetia.resourcecenter.common.BasicInfoItemDecoration;
import com.pribetia.resourcecenter.presenter.VideoInfoPresenter;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.interface4view.IVideoInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容提供说明：基础信息
 */
public class ResourceBasicInfoFragment extends BaseFragment implements IVideoInfoView {

    private static final String EXTRA_KEY_RES_CODE = "resCode";
    private VideoInfoPresenter videoInfoPresenter;
    private View rootView;
    RecyclerView rvBasicInfo;
    private BasicInfoAdapter basicInfoAdapter;
    private List<BasicInfoEntity> basicInfoEntityList;
    private String resCode;

    public ResourceBasicInfoFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated only the first time. Later requests return the cached root, so
        // bindView and initData, including the info request, are not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.resourcecenter_fragment_resource_basic_info, null);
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
        // resCode ends as a non-null string: missing arguments, a missing key, or a null stored
        // value all leave the default.
        resCode = "";
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(EXTRA_KEY_RES_CODE)) {
            resCode = arguments.getString(EXTRA_KEY_RES_CODE, "");
        }
        basicInfoEntityList = new ArrayList<>();
        videoInfoPresenter = new VideoInfoPresenter(getActivity(),this);
        // The adapter holds this same list instance, so onGetVideoInfo changes it in place and
        // only needs notifyDataSetChanged; assigning a new list object would leave the adapter
        // showing the old one.
        basicInfoAdapter = new BasicInfoAdapter(basicInfoEntityList);
        basicInfoAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary,null));
        rvBasicInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rvBasicInfo.addItemDecoration(new BasicInfoItemDecoration(getActivity()));
        rvBasicInfo.setAdapter(basicInfoAdapter);
        // The request is sent last, so the list, adapter and layout manager already exist when the
        // reply is handled.
        videoInfoPresenter.getVideoInfo(resCode);
    }

    /**
     * Puts resCode in the arguments Bundle rather than a field, because the fragment is recreated
     * through the empty constructor and initData reads the code back from the arguments.
     */
    public static ResourceBasicInfoFragment newInstance(String resCode) {
        ResourceBasicInfoFragment resourceBasicInfoFragment = new ResourceBasicInfoFragment();
        Bundle bundle=new Bundle();
        bundle.putString(EXTRA_KEY_RES_CODE,resCode);
        resourceBasicInfoFragment.setArguments(bundle);
        return resourceBasicInfoFragment;
    }

    @Override
    public void onGetVideoInfo(VideoInfoEntity.VideoDetail videoDetail) {
        // A null detail is ignored, leaving whatever rows are already shown.
        if (videoDetail != null){
            basicInfoEntityList.clear();
            String makerNames = videoDetail.getMakerName();
            String makerOrgName = videoDetail.getMakerOrgName();
            // Author text: maker "A" with organisation "B" gives "A（B）"; a maker with no
            // organisation stays "A"; an empty maker shows "暂无" even when an organisation exists.
            if (!TextUtils.isEmpty(makerNames) && !TextUtils.isEmpty(makerOrgName)) {
                makerNames += "（" + makerOrgName + "）";
            } else {
                if (TextUtils.isEmpty(makerNames)) {
                    makerNames = "暂无";
                }
            }
            List<VideoInfoEntity.ResGrade> resGrades = videoDetail.getRelResGradeList();
            List<VideoInfoEntity.ResSubject> resSubjects = videoDetail.getRelResSubjectList();
            String gradeName = null;
            // Only the first grade and the first subject entry are used, and a null or blank first
            // entry counts as missing.
            if (resGrades != null && resGrades.size() > 0) {
                VideoInfoEntity.ResGrade resGrade = resGrades.get(0);
                if (resGrade != null && !TextUtils.isEmpty(resGrade.getGradeName())) {
                    gradeName = resGrade.getGradeName();
                }
            }
            String subjectName = null;
            if (resSubjects != null && resSubjects.size() > 0) {
                VideoInfoEntity.ResSubject resSubject = resSubjects.get(0);
                if (resSubject != null && !TextUtils.isEmpty(resSubject.getSubjectName())) {
                    subjectName = resSubject.getSubjectName();
                }
            }
            // Grade and subject are joined with no separator, so grade "G" and subject "S" give
            // "GS"; when both are missing the row shows "暂无".
            String applicableTo = (TextUtils.isEmpty(gradeName) ? "" : gradeName) + (TextUtils.isEmpty(subjectName) ? "" : subjectName);
            if (TextUtils.isEmpty(applicableTo)) {
                applicableTo = "暂无";
            }
            String descriptionContent = videoDetail.getResDesc();
            // A description that is empty or only whitespace becomes "暂无". Otherwise every newline
            // and every space is removed, so "a b\nc" becomes "abc".
            if (!TextUtils.isEmpty(descriptionContent) && !TextUtils.isEmpty(descriptionContent.trim())) {
                descriptionContent = descriptionContent.replaceAll("\\n", "").replaceAll(" ", "");
            } else {
                descriptionContent = "暂无";
            }
            List<ResourcePackageDetailEntity.ResTbcDetail> tbdList=videoDetail.getRelResTbcList();

            // The rows are cleared above and re-added in this fixed order on each reply, so
            // repeated replies do not duplicate rows. The third argument is 0 for the text rows
            // and 1 for the row carrying the chapter list.
            basicInfoEntityList.add(new BasicInfoEntity("作者", makerNames, 0));
            basicInfoEntityList.add(new BasicInfoEntity("适用于", applicableTo, 0));
            basicInfoEntityList.add(new BasicInfoEntity("章节/知识点", tbdList, 1));
            basicInfoEntityList.add(new BasicInfoEntity("资源描述", descriptionContent, 0));

            basicInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetVideoInfoFail(String msg) {
        // An empty failure message shows no toast.
        if (!TextUtils.isEmpty(msg)){
            shortToast(msg);
        }
    }
}
