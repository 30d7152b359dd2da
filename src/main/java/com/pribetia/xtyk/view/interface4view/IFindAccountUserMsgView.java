/*
 * Callbacks for entering user details during account recovery. onGetClassList supplies a grade
 * list plus two maps keyed by string, one to class entries and one to subject names; the other
 * methods report a name-repeat check and a code check, each carrying the mate info entity, and
 * failures.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.FindAccountMateInfoEntity;
import com.pribetia.xtyk.bean.retrofit.FindAccountClassListEntity;

import java.util.List;
import java.util.Map;

public interface IFindAccountUserMsgView {
    void onGetClassList(List<String> gradeList, Map<String, List<FindAccountClassListEntity.DataBean>> classList, Map<String, List<String>> subjectList);
    void onCheckIsNameRepeat(Boolean isRepeat, FindAccountMateInfoEntity findAccountMateInfoEntity);
    void checkCodeSuccess(FindAccountMateInfoEntity findAccountMateInfoEntity);
    void onFail(String era);
    void onFail();
}
