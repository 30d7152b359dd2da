/*
 * Callbacks for loading the full list of pending tasks: show and hide a loading indicator, deliver
 * the data bean, or report a failure message.
 */
package com.pribetia.xtyk.m_index.view;

import com.pribetia.xtyk.m_index.bean.MyAllNeedFinishTaskEntity;

public interface IAllTaskView {

    public void showLoading();

    public void dismissLoading();

    public void onGetAllTaskList(MyAllNeedFinishTaskEntity.DataBean data);

    public void onFail(String msg);
}
