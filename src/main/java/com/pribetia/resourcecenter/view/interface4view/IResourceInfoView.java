/*
 * Callbacks for two separate requests, test info and document info, each with its own success
 * method and its own failure method with a message.
 */
package com.pribetia.resourcecenter.view.interface4view;

import com.pribetia.resourcecenter.bean.DocInfoEntity;
import com.pribetia.resourcecenter.bean.TestInfoEntity;

/**
 * 文档、试题信息
 */
public interface IResourceInfoView {
    void onGetTestInfo(TestInfoEntity.DataBean testInfo);

    void onGetTestInfoFail(String msg);

    void onGetDocInfo(DocInfoEntity.DocInfo docInfo);

    void onGetDocInfoFail(String msg);
}
