/*
 * Callbacks for recommended resources: the loaded list, refresh completion, load failure and a
 * loading bar toggle.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.RecommendResInfoEntity;

import java.util.ArrayList;

public interface IRecommendResView {
    void showLoadingBar();

    void hideLoadingBar();

    void loadSuccess(ArrayList<RecommendResInfoEntity> recommendResInfoEntityArrayList);

    void onRefreshComplete();

    void loadFail();
}
