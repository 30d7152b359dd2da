/*
 * Loads document or test details for a resource id through ResourceCenterBiz and passes the
 * entity's data to IResourceInfoView. Both methods use one three-way result rule. Success delivers
 * getData(). An unsuccessful response with a non-empty bizMsg fails with that server message.
 * Anything else, including a null response or a stream error, fails with a fixed message. Document
 * and test results go to separate callbacks.
 */
package com.pribetia.resourcecenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.resourcecenter.bean.DocInfoEntity;
import com.pribetia.resourcecenter.bean.TestInfoEntity;
import com.pribetia.resourcecenter.biz.bizWork.ResourceCenterBiz;
import com.pribetia.resourcecenter.biz.interface4Biz.IResourceCenterBiz;
import com.pribetia.resourcecenter.view.interface4view.IResourceInfoView;

import rx.Observer;

public class ResourceInfoPresenter {
    private IResourceCenterBiz iResourceCenterBiz;
    private IResourceInfoView iResourceInfoView;
    private Context context;

    public ResourceInfoPresenter(Context context, IResourceInfoView iResourceInfoView) {
        iResourceCenterBiz = new ResourceCenterBiz(context);
        this.iResourceInfoView = iResourceInfoView;
        this.context = context;
    }

    /**
     * 通过resId获取文档信息
     */
    public void getDocInfo(String resId) {
        iResourceCenterBiz.getDocInfo(resId).subscribe(new Observer<DocInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iResourceInfoView.onGetDocInfoFail("获取资源信息失败");
            }

            @Override
            public void onNext(DocInfoEntity docInfoEntity) {
                // The first branch can fail either because the entity is null or because
                // isSuccess() is false, so the second branch repeats the null check before reading
                // bizMsg.
                if (docInfoEntity != null && docInfoEntity.isSuccess()) {
                    iResourceInfoView.onGetDocInfo(docInfoEntity.getData());
                } else if (docInfoEntity != null && !TextUtils.isEmpty(docInfoEntity.getBizMsg())) {
                    iResourceInfoView.onGetDocInfoFail(docInfoEntity.getBizMsg());
                } else {
                    iResourceInfoView.onGetDocInfoFail("获取资源信息失败");
                }
            }
        });
    }

    /**
     * 通过resId获取测试信息
     */
    public void getTestInfo(String resId) {
        iResourceCenterBiz.getTestInfo(resId).subscribe(new Observer<TestInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iResourceInfoView.onGetTestInfoFail("获取资源信息失败");
            }

            @Override
            public void onNext(TestInfoEntity testInfoEntity) {
                // Same rule as getDocInfo. The test data from getData() is passed along as
                // returned.
                if (testInfoEntity != null && testInfoEntity.isSuccess()) {
                    iResourceInfoView.onGetTestInfo(testInfoEntity.getData());
                } else if (testInfoEntity != null && !TextUtils.isEmpty(testInfoEntity.getBizMsg())) {
                    iResourceInfoView.onGetTestInfoFail(testInfoEntity.getBizMsg());
                } else {
                    iResourceInfoView.onGetTestInfoFail("获取资源信息失败");
                }
            }
        });
    }
}
