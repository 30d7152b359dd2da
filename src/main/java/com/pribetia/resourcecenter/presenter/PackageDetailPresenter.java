/*
 * Fetches one resource package's details through ResourceCenterBiz and reports the result to
 * IPackageDetailView. A successful reply sends the entity's data. A request error, a null reply,
 * or an unsuccessful reply without a message all send the fixed text. An unsuccessful reply with a
 * bizMsg passes that message on. No scheduler is set here, so threading follows whatever the
 * returned Observable does.
 */
package com.pribetia.resourcecenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.resourcecenter.bean.ResourcePackageDetailEntity;
import com.pribetia.resourcecenter.biz.bizWork.ResourceCenterBiz;
import com.pribetia.resourcecenter.view.interface4view.IPackageDetailView;

import rx.Observer;

/**
 * Loads a resource package's details, or a failure message, for the view.
 */
public class PackageDetailPresenter {
    private static final String FAIL_MESSAGE = "获取资源信息失败";
    private IPackageDetailView iPackageDetailView;
    private ResourceCenterBiz resourceCenterBiz;

    public PackageDetailPresenter(Context context, IPackageDetailView iPackageDetailView) {
        this.iPackageDetailView = iPackageDetailView;
        resourceCenterBiz = new ResourceCenterBiz(context);
    }

    public void getPackageDetail(String resCode) {
        resourceCenterBiz.getPackageDetail(resCode).subscribe(new Observer<ResourcePackageDetailEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport errors never show a server message, only the fixed text.
                iPackageDetailView.onGetPackageDetailFail(FAIL_MESSAGE);
            }

            @Override
            public void onNext(ResourcePackageDetailEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    iPackageDetailView.onGetPackageDetail(entity.getData());
                } else if (entity != null && !TextUtils.isEmpty(entity.getBizMsg())) {
                    iPackageDetailView.onGetPackageDetailFail(entity.getBizMsg());
                } else {
                    iPackageDetailView.onGetPackageDetailFail(FAIL_MESSAGE);
                }
            }
        });
    }
}
