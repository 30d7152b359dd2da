/*
 * Loads a paged list of the user's live-course records, and the subject list, through
 * MyLiveRecordBiz and reports them to an IMyLiveRecordView. The record query adds the account read
 * through PreferencesUtils, so callers pass only filters and paging. A load-more request and a
 * first load report failure through different view callbacks.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.MyLiveRecordEntity;
import com.pribetia.livecenter.bean.SubjectEntity;
import com.pribetia.livecenter.network.biz.MyLiveRecordBiz;
import com.pribetia.livecenter.network.interface4view.IMyLiveRecordView;
import com.pribetia.utils.PreferencesUtils;

import rx.Observer;

public class MyLiveRecordPresenter {
    private Context context;
    private IMyLiveRecordView iMyLiveRecordView;
    private MyLiveRecordBiz mMyLiveRecordBiz;

    public MyLiveRecordPresenter(Context context, IMyLiveRecordView iMyLiveRecordView){
        this.context = context;
        this.iMyLiveRecordView = iMyLiveRecordView;
        mMyLiveRecordBiz = new MyLiveRecordBiz(context);
    }

    /**
     * grade is not sent to the server; it is passed back unchanged with the result, as is
     * isLoadMore. pageNo and limit go into the request as given. For example, a failed request
     * with isLoadMore true calls onLoadMoreFail, while the same failure with false calls
     * onGetMyLiveRecordListFail.
     */
    public void getMyLiveRecordList(final boolean isLoadMore, final int grade, String classType, String subjectCode, String sortCode, int pageNo, int limit){
        mMyLiveRecordBiz.getMyLiveRecordList(classType, subjectCode, sortCode, pageNo, limit, PreferencesUtils.getAccount(context))
                .subscribe(new Observer<MyLiveRecordEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network errors are split by isLoadMore in the same way as refused responses
                // below, so the view gets one failure path per kind of request.
                if (isLoadMore)
                    iMyLiveRecordView.onLoadMoreFail();
                else
                    iMyLiveRecordView.onGetMyLiveRecordListFail();
            }

            @Override
            public void onNext(MyLiveRecordEntity myLiveRecordEntity) {
                if (myLiveRecordEntity != null && myLiveRecordEntity.isSuccess()){
                    iMyLiveRecordView.onGetMyLiveRecordList(isLoadMore, myLiveRecordEntity, grade);
                }else {
                    if (isLoadMore)
                        iMyLiveRecordView.onLoadMoreFail();
                    else
                        iMyLiveRecordView.onGetMyLiveRecordListFail();
                }
            }
        });
    }

    public void getSubjectList(){
        mMyLiveRecordBiz.getSubjectList().subscribe(new Observer<SubjectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network error and a refused response use different fixed messages, so the view
                // can show which of the two happened.
                iMyLiveRecordView.onGetSubjectListFail("网络连接失败");
            }

            @Override
            public void onNext(SubjectEntity subjectEntity) {
                if (subjectEntity != null && subjectEntity.isSuccess()){
                    iMyLiveRecordView.onGetSubjectList(subjectEntity.getData());
                }else{
                    iMyLiveRecordView.onGetSubjectListFail("获取学科列表失败");
                }
            }
        });
    }
}
