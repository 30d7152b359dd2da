/*
 * Loads pages of evaluation records and deletes single records for an IEvaluateUnCompleteView
 * through IEvaluateListBiz. getEvaluateList uses isLoadMore to choose between replacing the shown
 * list and appending a page, and ends the matching refresh or load-more indicator. deleteEvaluate
 * reports success, or a failure with no message.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.EvaluateInfoEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.EvaluateListBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IEvaluateListBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.xtyk.view.interface4view.IEvaluateUnCompleteView;

import java.util.ArrayList;

public class EvaluateUnCompletePresenter {

    private IEvaluateUnCompleteView iEvaluateUnCompleteView;
    private IEvaluateListBiz iEvaluateListBiz;

    public EvaluateUnCompletePresenter(Context context,IEvaluateUnCompleteView iEvaluateUnCompleteView) {
        this.iEvaluateUnCompleteView = iEvaluateUnCompleteView;
        iEvaluateListBiz = new EvaluateListBiz(context);
    }

    public void getEvaluateList(final boolean isLoadMore , final int pageNum, Context context,
                                String startDate, String endDate, String testName,
                                int subjectId, int subjectTypeId, int orderType) {


        // isLoadMore is not sent to the biz. It is captured only by the listener to decide how the
        // result is shown, so the caller pairs it with pageNum, for example a first page with
        // false.
        iEvaluateListBiz.getEvaluateList(pageNum, context, startDate, endDate, testName, subjectId, subjectTypeId, orderType,
                new OnHomeworkListListener<ArrayList<EvaluateInfoEntity>>() {
                    @Override
                    public void onSuccess(ArrayList<EvaluateInfoEntity> evaluateInfoEntities, int sum) {
                        // The loading view is hidden before either branch updates the list.
                        iEvaluateUnCompleteView.hideLoadingView();
                        if (!isLoadMore) {
                            // A refresh replaces the list and total sum, then ends
                            // pull-to-refresh. The load-more branch appends the page and sum.
                            iEvaluateUnCompleteView.reloadList(evaluateInfoEntities, sum);
                            iEvaluateUnCompleteView.onRefreshComplete();
                        } else {
                            iEvaluateUnCompleteView.loadMore(evaluateInfoEntities, sum);
                        }
                    }

                    @Override
                    public void onFail() {
                        iEvaluateUnCompleteView.hideLoadingView();
                        // Ends whichever indicator matches the request type. No failure message
                        // reaches the view.
                        if (isLoadMore) {
                            iEvaluateUnCompleteView.onLoadMoreComplete();
                        } else {
                            iEvaluateUnCompleteView.onRefreshComplete();
                        }
                    }
                });
    }

    //删除测评列表
    public void deleteEvaluate(Integer recordId){

        // A raw listener is used; the success object is ignored.
        iEvaluateListBiz.deleteEvaluate(recordId, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object o) {
                iEvaluateUnCompleteView.deleteSuccess();
            }

            @Override
            public void onFail() {
                iEvaluateUnCompleteView.onFail();

            }

            @Override
            public void onFail(String response) {
                // The response text is dropped, so both failure overloads reach the view as the
                // same no-argument onFail.
                iEvaluateUnCompleteView.onFail();
            }
        });
    }
}
