/*
 * Loads the level-two resource type list through ResourceCenterBiz and passes it to
 * IResourceTypeView. A non-null successful response delivers its data list as returned. A null or
 * unsuccessful response, or a stream error, calls onGetResourceTypeL2ListFail with the same fixed
 * message.
 */
package com.pribetia.resourcecenter.presenter;

import android.content.Context;

import com.pribetia.resourcecenter.bean.ResTypeL2Entity;
import com.pribetia.resourcecenter.biz.bizWork.ResourceCenterBiz;
import com.pribetia.resourcecenter.biz.interface4Biz.IResourceCenterBiz;
import com.pribetia.resourcecenter.view.interface4view.IResourceTypeView;

import java.util.List;

import rx.Observer;

public class ResourceTypePresenter {
    private IResourceCenterBiz iResourceCenterBiz;
    private IResourceTypeView iResourceTypeView;
    private Context context;

    public ResourceTypePresenter(Context context, IResourceTypeView iResourceTypeView) {
        this.context = context;
        iResourceCenterBiz = new ResourceCenterBiz(context);
        this.iResourceTypeView = iResourceTypeView;
    }

    public void getResourceTypeL2List(){
        iResourceCenterBiz.getResTypeL2List().subscribe(new Observer<ResTypeL2Entity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iResourceTypeView.onGetResourceTypeL2ListFail("获取资源分类失败");
            }

            @Override
            public void onNext(ResTypeL2Entity resTypeL2Entity) {
                if (resTypeL2Entity!=null&&resTypeL2Entity.isSuccess()){
                    // This list is passed straight from getData() without being copied, so a
                    // successful response with null data reaches the view as null rather than as
                    // an empty list.
                    List<ResTypeL2Entity.ResTypeL2> resTypeL2List=resTypeL2Entity.getData();
                    iResourceTypeView.onGetResourceTypeL2List(resTypeL2List);
                }else {
                    iResourceTypeView.onGetResourceTypeL2ListFail("获取资源分类失败");
                }
            }
        });
    }
}
