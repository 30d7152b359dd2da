/*
 * Callbacks for the classmate-choice step of account recovery: the view gets classmate candidates,
 * the check result, whether the next button may be clicked, and failures, with a loading view
 * toggled in between.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.FindAccountMateInfoEntity;
import com.pribetia.xtyk.bean.retrofit.FindAccountSuccessEntity;

import java.util.List;

public interface IFindAccountChooseMateView {
    void startLoadingView();
    void stopLoadingView();
    void onGetClassMateSuccess(List<FindAccountMateInfoEntity> findAccountMateInfoEntityList);
    void onCheckMateSuccess(FindAccountSuccessEntity findAccountSuccessEntity);
    void isNextButtonClickAble(boolean ableToClick);
    void onFail(String era);
    void onFail();
}
