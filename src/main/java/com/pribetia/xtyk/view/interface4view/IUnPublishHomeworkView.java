package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.HomeWorkEntity;

import java.util.ArrayList;

/**
 * loadMore and reloadList deliver lists for different cases. Each has its own completion and
 * failure callback.
 */
public interface IUnPublishHomeworkView {

    /** 加载更多 **/
    void loadMore(ArrayList<HomeWorkEntity> list);

    /** 刷新数据 **/
    void reloadList(ArrayList<HomeWorkEntity> list);

    /** 刷新完成 **/
    void onRefreshComplete();

    /** 刷新失败 **/
    void onRefreshFail();

    /** stop loading view **/
    void stopLoadingView();

    /** start loading view **/
    void startLoadingView();

    /** 加载完成 **/
    void loadMoreComplete();
}
