/*
 * Loads resource lists, the filter buttons above them, and one document's or test's details, each
 * as an asynchronous Retrofit call on ResourceService. The two list loads and the two
 * relevant-list loads share resourceCallback, which reports only loadSuccess or loadFailed. The
 * two button loads do the same by hand, and only getTestInfo passes bizMsg on. Requests without a
 * context argument read the account value through session(), that is, from the construction
 * context. getDocType and getTestInfo read it from the context they are given.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.ResourceFilterConfig;
import com.pribetia.xtyk.bean.retrofit.DocInfoEntity;
import com.pribetia.xtyk.bean.retrofit.DocumentListEntity;
import com.pribetia.xtyk.bean.retrofit.QuestionTypeEntity;
import com.pribetia.xtyk.bean.retrofit.ResTypeL2Entity;
import com.pribetia.xtyk.bean.retrofit.TestInfoEntity;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IResourceBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnDocTypeListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnNavButtonLoadedListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnResourceLoadedListener;
import com.pribetia.xtyk.biz.retrofit.service.ResourceService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Resource lists, their filter buttons, and the details of one document or test, through
 * ResourceService. A document whose suffix is ".ppt" is of type 2, any other of type 0.
 */
public class ResourceBiz extends BaseBiz implements IResourceBiz {

    /**
     * Page size of the relevant-document and relevant-test lists, sent as a string. With the page
     * fixed at "1", only the first 20 items are asked for.
     */
    private static final String RELEVANT_PAGE_SIZE = "20";

    private final ResourceService service;

    public ResourceBiz(Context context) {
        super(context);
        service = createService(ResourceService.class);
    }

    /**
     * Read again on each request, so a changed account value is used without rebuilding the biz.
     */
    private String session() {
        return PreferencesUtils.getAccount(mContext);
    }

    @Override
    public void getDocType(Context context, String docId, final OnDocTypeListener listener) {
        service.getDocInfo(docId, PreferencesUtils.getAccount(context)).enqueue(new Callback<DocInfoEntity>() {
            @Override
            public void onResponse(Call<DocInfoEntity> call, Response<DocInfoEntity> response) {
                // All four tests must pass, including non-null data, because docInfo is read
                // straight away; anything else gives onFail() with no message.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                        && response.body().getData() != null) {
                    DocInfoEntity.DocInfo docInfo = response.body().getData();
                    // The match is exact and case-sensitive: ".ppt" gives 2, while ".PPT", ".pptx"
                    // or a null suffix give 0. The resource name goes along with the type.
                    listener.onSuccess(".ppt".equals(docInfo.getSuffix()) ? 2 : 0, docInfo.getResName());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<DocInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void getTestInfo(Context context, String paperId, final OnCommonRetrofitListener<TestInfoEntity.DataBean> listener) {
        service.getTestInfo(paperId, PreferencesUtils.getAccount(context)).enqueue(new Callback<TestInfoEntity>() {
            @Override
            public void onResponse(Call<TestInfoEntity> call, Response<TestInfoEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<TestInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void loadDocButton(ResourceFilterConfig config, final OnNavButtonLoadedListener listener) {
        // config is not used; the request carries only the account value, and the buttons come
        // back in getData().
        service.getResTypeL2List(session()).enqueue(new Callback<ResTypeL2Entity>() {
            @Override
            public void onResponse(Call<ResTypeL2Entity> call, Response<ResTypeL2Entity> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    listener.loadSuccess(response.body().getData());
                } else {
                    listener.loadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResTypeL2Entity> call, Throwable t) {
                listener.loadFailed();
            }
        });
    }

    @Override
    public void loadQuesButton(ResourceFilterConfig config, final OnNavButtonLoadedListener listener) {
        // As in loadDocButton, config is ignored, and success false ends in loadFailed() just like
        // a lost connection.
        service.getQuestionTypeList(session()).enqueue(new Callback<QuestionTypeEntity>() {
            @Override
            public void onResponse(Call<QuestionTypeEntity> call, Response<QuestionTypeEntity> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    listener.loadSuccess(response.body().getData());
                } else {
                    listener.loadFailed();
                }
            }

            @Override
            public void onFailure(Call<QuestionTypeEntity> call, Throwable t) {
                listener.loadFailed();
            }
        });
    }

    /** The answer of a resource list: its data, or loadFailed(). */
    private <T extends DocumentListEntity> Callback<T> resourceCallback(final OnResourceLoadedListener listener) {
        // The bound on T lets one callback serve every list request whose entity extends
        // DocumentListEntity, since getData() is declared there. T is inferred from the Call that
        // enqueue is called on.
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    listener.loadSuccess(response.body().getData());
                } else {
                    listener.loadFailed();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.loadFailed();
            }
        };
    }

    @Override
    public void loadResData(ResourceFilterConfig config, OnResourceLoadedListener listener) {
        // The arguments are positional and must stay in the order ResourceService.getDocumentList
        // declares. Page number and size are turned into strings, so page 3 of size 15 is sent as
        // "3" and "15".
        service.getDocumentList(session(), config.getSectionCode(), config.getGradeCode(), config.getSubjectCode(),
                config.getTbvCode(), config.getTbcCodes(), config.getKpCodes(), config.getShareLevel(), config.getSortType(),
                config.getResTypeL2(), String.valueOf(config.getPageNo()), String.valueOf(config.getPageSize()), config.getKeyword()).enqueue(resourceCallback(listener));
    }

    @Override
    public void loadSpecialMediaData(ResourceFilterConfig config, OnResourceLoadedListener listener) {
        // The order differs from getDocumentList: here the account value comes last, after the
        // page fields.
        service.getSpecialMediaList(config.getShareLevel(), config.getResSpecialTypeL1(), config.getResSpecialTypeL2(),
                config.getKeyword(), config.getSortType(), config.getMakerOrgCode(), String.valueOf(config.getPageNo()),
                String.valueOf(config.getPageSize()), session()).enqueue(resourceCallback(listener));
    }

    @Override
    public void loadRelevantDocData(String courseId, String taskId, String taskType, OnResourceLoadedListener listener) {
        // Only taskId is sent; courseId and taskType take no part in the request.
        service.getDocRelevantList(taskId, "1", RELEVANT_PAGE_SIZE, session()).enqueue(resourceCallback(listener));
    }

    @Override
    public void loadRelevantTestData(String courseId, String taskId, String taskType, OnResourceLoadedListener listener) {
        // Uses the same fixed page "1" and RELEVANT_PAGE_SIZE as the document list, sent to the
        // test list instead.
        service.getTestRelevantList(taskId, "1", RELEVANT_PAGE_SIZE, session()).enqueue(resourceCallback(listener));
    }
}
