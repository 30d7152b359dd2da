/*
 * Declares resource-centre calls that each return an rx Observable. They cover the second-level
 * type list, a resource check, document, test and video details, and like, unlike, favourite,
 * unfavourite and browse-count operations keyed by first-level type and resource code.
 */
package com.pribetia.resourcecenter.biz.interface4Biz;

import com.pribetia.resourcecenter.bean.CommonEntity;
import com.pribetia.resourcecenter.bean.DocInfoEntity;
import com.pribetia.resourcecenter.bean.ResTypeL2Entity;
import com.pribetia.resourcecenter.bean.TestInfoEntity;
import com.pribetia.resourcecenter.bean.VideoInfoEntity;

import rx.Observable;

/**
 * 资源中心：资源信息、校验和点赞收藏等操作
 */
public interface IResourceCenterBiz {
    Observable<ResTypeL2Entity> getResTypeL2List();

    Observable<CommonEntity> checkRes(String resCode);

    Observable<DocInfoEntity> getDocInfo(String resCode);

    Observable<TestInfoEntity> getTestInfo(String testCode);

    Observable<VideoInfoEntity> getVideoInfo(String resCode);

    Observable<CommonEntity> goodResource(int resTypeL1, String resCode);

    Observable<CommonEntity> cancelGoodResource(int resTypeL1, String resCode);

    Observable<CommonEntity> favoriteResource(int resTypeL1, String resCode);

    Observable<CommonEntity> cancelFavoriteResource(int resTypeL1, String resCode);

    /**
     * userLogId is sent together with the type and code when the browse count is added.
     */
    Observable<CommonEntity> addResBrowseCount(int resTypeL1, String resCode, String userLogId);
}
