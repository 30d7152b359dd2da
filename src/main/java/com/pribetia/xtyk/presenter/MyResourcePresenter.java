/*
 * Loads resource lists and filter navigation buttons for the resources screen, and relays
 * navigation clicks back to the view. Each load reads the current filter config from the view,
 * sends it to ResourceBiz, and posts the result to the view through a Handler tied to the
 * constructing thread. loadData switches between replacing and appending the list. The two button
 * loaders share one view method and are told apart by a boolean flag.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.pribetia.xtyk.bean.NavButtonEntity;
import com.pribetia.xtyk.bean.ResourceEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.ResourceBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnNavButtonLoadedListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnResourceLoadedListener;
import com.pribetia.xtyk.view.interface4view.IMyResourceView;

import java.util.List;

public class MyResourcePresenter {
    private byte[] token =new byte[]{};

    private IMyResourceView iMyResourceView;
    private ResourceBiz mResBiz;
    /**
     * Bound to the constructing thread's Looper. Every view update from the biz callbacks is
     * posted through it.
     */
    private Handler mHandler = new Handler();

    public MyResourcePresenter(Context context,IMyResourceView mMyResourceView){
        this.iMyResourceView = mMyResourceView;
        mResBiz = new ResourceBiz(context);
    }

    /**
     * 左导航点击
     */
    public void onLeftNavClick(){
        // The click handlers only forward to the view, and the presenter keeps no navigation
        // state.
        iMyResourceView.clickLeftNav();
    }

    /**
     * 下拉弹窗点击
     * @param view
     */
    public void onDropPopClick(View view){
        iMyResourceView.clickPopCheck(view);
    }


    /**
     * isLoadMore decides both the spinner and where results go. A refresh shows the loading view
     * first, while a load-more request skips it.
     */
    public void loadData(final boolean isLoadMore){
        if (!isLoadMore){
            iMyResourceView.startLoadingView();
        }
        // The filter config is read from the view at the moment the request starts.
        mResBiz.loadResData(iMyResourceView.getResourceFilterConfig(), new OnResourceLoadedListener() {
            @Override
            public void loadSuccess(final List<ResourceEntity> resList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more only ends the footer state and appends. A refresh also ends
                        // pull-to-refresh and hides the loading view before replacing the list.
                        if (isLoadMore) {
                            iMyResourceView.onLoadMoreComplete();
                            iMyResourceView.loadMoreResource(resList);
                        } else {
                            iMyResourceView.onRefreshComplete();
                            iMyResourceView.stopLoadingView();
                            iMyResourceView.reloadResList(resList);
                        }
                    }
                });
            }

            @Override
            public void loadFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Failure resets all three indicators, whether or not this was a load-more
                        // request.
                        iMyResourceView.stopLoadingView();
                        iMyResourceView.onRefreshFail();
                        iMyResourceView.onLoadMoreComplete();
                    }
                });
            }
        });
    }

    public void loadDocumentButton() {
        mResBiz.loadDocButton(iMyResourceView.getResourceFilterConfig(), new OnNavButtonLoadedListener() {
            @Override
            public void loadSuccess(final List<NavButtonEntity> btnList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // false here, and true in loadQuestionButton, is the only value that tells
                        // the view which button set arrived.
                        iMyResourceView.loadNavButtons(btnList, false);
                    }
                });
            }

            @Override
            public void loadFailed() {

            }
        });
    }

    public void loadQuestionButton() {
        mResBiz.loadQuesButton(iMyResourceView.getResourceFilterConfig(), new OnNavButtonLoadedListener() {
            @Override
            public void loadSuccess(final List<NavButtonEntity> btnList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // true marks this list as the question buttons, as opposed to the document
                        // buttons loaded with false.
                        iMyResourceView.loadNavButtons(btnList, true);
                    }
                });
            }

            @Override
            public void loadFailed() {

            }
        });
    }
}
