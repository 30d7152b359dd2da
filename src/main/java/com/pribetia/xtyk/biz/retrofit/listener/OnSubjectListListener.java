/*
 * Callback delivering a SubjectListEntity on success, or a failure without details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.SubjectListEntity;

public interface OnSubjectListListener {

    void onSuccess(SubjectListEntity subjectListEntity);

    void onFail();

}
