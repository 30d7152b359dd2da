/*
 * Callback delivering a User on success, or a failure without details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.User;

public interface OnStudentInfoLoadedListener {

    void onSuccess(User student);

    void onFail();

}
