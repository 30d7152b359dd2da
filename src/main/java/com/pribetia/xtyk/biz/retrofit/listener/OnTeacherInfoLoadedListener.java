/*
 * Callback delivering a User on success or a bare failure, the same shape as
 * OnStudentInfoLoadedListener.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.User;

public interface OnTeacherInfoLoadedListener {

    void onSuccess(User teacher);

    void onFail();

}
