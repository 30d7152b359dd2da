/*
 * Asks ResourceCenterBiz to check a resource by its code and reduces the answer to a yes or no on
 * IResourceCheckView. onResourceCheckSuccess is called only for a non-null response whose
 * isSuccess() is true. A null response, an unsuccessful one or a stream error all call
 * onResourceCheckFail, which carries no message.
 */
package com.pribetia.resourcecenter.presenter;

import android.content.Context;

import com.pribetia.resourcecenter.bean.CommonEntity;
import com.pribetia.resourcecenter.biz.bizWork.ResourceCenterBiz;
import com.pribetia.resourcecenter.biz.interface4Biz.IResourceCenterBiz;
import com.pribetia.resourcecenter.view.interface4view.IResourceCheckView;

import rx.Observer;

public class ResourceCheckPresenter {
    private IResourceCenterBiz iResourceCenterBiz;
    private IResourceCheckView iResourceCheckView;
    private Context context;

    public ResourceCheckPresenter(Context context, IResourceCheckView iResourceCheckView) {
        iResourceCenterBiz = new ResourceCenterBiz(context);
        this.iResourceCheckView = iResourceCheckView;
        this.context = context;
    }

    /**
     * 检验资源
     */
    public void checkRes(String resCode) {
        iResourceCenterBiz.checkRes(resCode).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iResourceCheckView.onResourceCheckFail();
            }

            @Override
            public void onNext(CommonEntity checkResEntity) {
                // The response's bizMsg is never read here, so the view gets no reason for a
                // failed check.
                if (checkResEntity != null && checkResEntity.isSuccess()) {
                    iResourceCheckView.onResourceCheckSuccess();
                } else {
                    iResourceCheckView.onResourceCheckFail();
                }
            }
        });
    }
}
