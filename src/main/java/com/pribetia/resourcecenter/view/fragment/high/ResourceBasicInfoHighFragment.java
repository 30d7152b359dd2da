/*
 * Shows a resource's basic information as a list of labelled rows. On first view creation it reads
 * the resource code from its arguments, attaches an adapter and asks VideoInfoPresenter for the
 * video details. The presenter reports back through onGetVideoInfo, which clears and refills the
 * same row list the adapter holds, then refreshes the adapter. A failed request only shows its
 * message. newInstance stores the code under the argument key that initData reads.
 */
package com.pribetia.resourcecenter.view.fragment.high;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.resourcecenter.R;
import com.pribetia.resourcecenter.adapter.high.BasicInfoHighAdapter;
import com.pribetia.resourcecenter.bean.BasicInfoEntity;
import com.pribetia.resourcecenter.bean.ResourcePackageDetailEntity;
import com.pribetia.resourcecenter.bean.VideoInfoEntity;
import com.pribetia.resourcecenter.common.BasicInfoItemDecoration;
import com.pribetia.resourcecenter.presenter.VideoInfoPresenter;
import com.pribetia.resourcecenter.view.base.BaseFragment;
import com.pribetia.resourcecenter.view.interface4view.IVideoInfoView;

import java.util.ArrayList;
import java.util.List;

public class ResourceBasicInfoHighFragment extends BaseFragment implements IVideoInfoView {
    private static final String EXTRA_KEY_RES_CODE = "resCode";

    private View rootView;
    RecyclerView rvBasicInfo;

    private BasicInfoHighAdapter basicInfoAdapter;
    private List<BasicInfoEntity> basicInfoEntityList;
    private VideoInfoPresenter videoInfoPresenter;
    private String resCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so when the view is created again it is reused and the
        // binding, setup and request run only once per fragment instance.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.resourcecenter_fragment_resource_basic_info_high,null);
            bindView();
            initData();
        }
        return rootView;
    }

    private void bindView() {
        if (rootView == null){
            return;
        }

        rvBasicInfo = rootView.findViewById(R.id.rv_basic_info);
    }

    private void initData() {
        // The code stays empty when there are no arguments or the key is absent; the request below
        // is still sent with that empty code.
        resCode = "";

        Bundle args = getArguments();
        if (args != null && args.containsKey(EXTRA_KEY_RES_CODE)){
            resCode = args.getString(EXTRA_KEY_RES_CODE,"");
        }

        basicInfoEntityList = new ArrayList<>();

        videoInfoPresenter = new VideoInfoPresenter(getActivity(),this);

        // The adapter keeps this exact list object, which is why onGetVideoInfo refills it in
        // place and a plain notifyDataSetChanged is enough.
        basicInfoAdapter = new BasicInfoHighAdapter(basicInfoEntityList);
        // The empty view is what shows until rows arrive, and it stays if the callback never
        // delivers data.
        basicInfoAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high,null));

        rvBasicInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rvBasicInfo.addItemDecoration(new BasicInfoItemDecoration(getActivity()));
        rvBasicInfo.setAdapter(basicInfoAdapter);

        // The request is sent last, after the adapter is attached, so the callback always has a
        // list and adapter to fill.
        videoInfoPresenter.getVideoInfo(resCode);
    }

    public static ResourceBasicInfoHighFragment newInstance(String resCode){
        ResourceBasicInfoHighFragment fragment = new ResourceBasicInfoHighFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_RES_CODE,resCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onGetVideoInfo(VideoInfoEntity.VideoDetail data) {
        // With null data the list is left as it was, so the empty view remains.
        if (null != data){
            basicInfoEntityList.clear();

            String makerCode = data.getMakerName(); // 作者
            String makerOrgCode = data.getMakerOrgName();
            // Author text example: name "A" with organisation "B" gives "A（B）"; a name without an
            // organisation is kept as is; with no name the placeholder "暂无" is used even if an
            // organisation exists.
            if (!TextUtils.isEmpty(makerCode) && !TextUtils.isEmpty(makerOrgCode)) {
                makerCode += "（"+makerOrgCode+"）";
            } else if (TextUtils.isEmpty(makerCode)) {
                makerCode = "暂无";
            }

            String grade = null;
            String subject = null;
            List<VideoInfoEntity.ResGrade> gradeList = data.getRelResGradeList();
            List<VideoInfoEntity.ResSubject> subjectList = data.getRelResSubjectList();
            // Only the first grade and the first subject are used; later entries are ignored.
            if (gradeList != null && gradeList.size() > 0) {
                VideoInfoEntity.ResGrade resGrade = gradeList.get(0);
                if (resGrade != null && !TextUtils.isEmpty(resGrade.getGradeName())) {
                    grade = resGrade.getGradeName();
                }
            }

            if (subjectList != null && subjectList.size() > 0) {
                VideoInfoEntity.ResSubject resSubject = subjectList.get(0);
                if (resSubject != null && !TextUtils.isEmpty(resSubject.getSubjectName())) {
                    subject = resSubject.getSubjectName();
                }
            }

            // Grade and subject are joined with no separator, e.g. "G" and "S" give "GS"; a
            // missing part is dropped, and when both are missing the placeholder is used.
            String suitableFor = (TextUtils.isEmpty(grade) ? "" : grade)
                    + (TextUtils.isEmpty(subject) ? "" : subject);
            if (TextUtils.isEmpty(suitableFor)) {
                suitableFor = "暂无";
            }

            // 资源描述
            String desc = data.getResDesc();

            // A null, empty or whitespace-only description becomes the placeholder. Otherwise
            // every newline and every plain space is removed, e.g. "a b\nc" becomes "abc".
            if (!(!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(desc.trim()))) {
                desc = "暂无";
            } else {
                desc = desc.replaceAll("\\n", "").replaceAll(" ", "");
            }

            List<ResourcePackageDetailEntity.ResTbcDetail> resTbcDetails = data.getRelResTbcList();

            basicInfoEntityList.add(new BasicInfoEntity("作者",makerCode, 0));
            basicInfoEntityList.add(new BasicInfoEntity("适用于",suitableFor, 0));
            // The chapter row carries the raw list from the response, which may be null, and is
            // marked 1; the other rows carry a string and are marked 0.
            basicInfoEntityList.add(new BasicInfoEntity("章节/知识点",resTbcDetails, 1));
            basicInfoEntityList.add(new BasicInfoEntity("资源描述",desc, 0));

            basicInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetVideoInfoFail(String msg) {
        // An empty message shows nothing.
        if (!TextUtils.isEmpty(msg)){
            shortToast(msg);
        }
    }
}
