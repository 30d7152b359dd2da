/*
 * Callbacks for a paged list of unfinished evaluations: setEvaluateList, reloadList and loadMore
 * deliver entries, the latter two with a page number, alongside refresh and load-more completion,
 * loading toggles, failure and deletion success.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.EvaluateInfoEntity;

import java.util.ArrayList;

public interface IEvaluateUnCompleteView {
    void setEvaluateList(ArrayList<EvaluateInfoEntity> evaluateInfoEntityList);
    void showLoadingView();
    void hideLoadingView();
    void onRefreshComplete();
    void onLoadMoreComplete();
    void onFail();
    void loadMore(ArrayList<EvaluateInfoEntity> entityList, int page);
    void reloadList(ArrayList<EvaluateInfoEntity> entityList, int page);
    void deleteSuccess();
}
