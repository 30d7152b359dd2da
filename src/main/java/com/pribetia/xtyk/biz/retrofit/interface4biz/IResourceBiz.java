/*
 * Declares resource loaders of two kinds: button and resource loads driven by a
 * ResourceFilterConfig, and relevant-document and relevant-test loads keyed by course id, task id
 * and task type strings. It also declares document-type and test-info lookups. Only getDocType and
 * getTestInfo take a Context.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.bean.ResourceFilterConfig;
import com.pribetia.xtyk.bean.retrofit.TestInfoEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnDocTypeListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnNavButtonLoadedListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnResourceLoadedListener;

public interface IResourceBiz {
    /**
     * loadDocButton and loadQuesButton share the config type and OnNavButtonLoadedListener.
     */
    public void loadDocButton(ResourceFilterConfig config,OnNavButtonLoadedListener listener);
    public void loadQuesButton(ResourceFilterConfig config,OnNavButtonLoadedListener listener);
    public void getDocType(Context context, String docId, final OnDocTypeListener listener);
    public void getTestInfo(Context context, String paperId, final OnCommonRetrofitListener<TestInfoEntity.DataBean> listener);
    /**
     * loadResData, loadSpecialMediaData and both relevant loaders all report through
     * OnResourceLoadedListener.
     */
    public void loadResData(ResourceFilterConfig config ,OnResourceLoadedListener listener);
    public void loadSpecialMediaData(ResourceFilterConfig config ,OnResourceLoadedListener listener);
    public void loadRelevantDocData(String courseId,String taskId,String taskType,OnResourceLoadedListener listener);
    public void loadRelevantTestData(String courseId,String taskId,String taskType,OnResourceLoadedListener listener);
}
