/*
 * Callbacks for searching schools at login: the matching school list on success, or failure with
 * or without a message.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.LoginSearchSchoolEntity;

import java.util.ArrayList;

public interface ILoginSearchSchoolView {
    void onGetSchoolListSuccess(ArrayList<LoginSearchSchoolEntity.DataBean> schoolList);
    void onFail();
    void onFail(String errMsg);
}
