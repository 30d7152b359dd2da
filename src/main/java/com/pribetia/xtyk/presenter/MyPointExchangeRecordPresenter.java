/*
 * Loads pages of point-exchange records and drives the list screen's loading, refresh and
 * load-more states. getExchangeRecord shows a loading view, asks PointBiz for one page, then posts
 * the view updates through a Handler tied to the thread that built the presenter. The isLoadMore
 * flag chooses between appending the page and replacing the list.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.xtyk.bean.PointRecordEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.PointBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IPointsBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnPointRecordListener;
import com.pribetia.xtyk.view.interface4view.IMyPointExchangeRecordView;

import java.util.ArrayList;

public class MyPointExchangeRecordPresenter {
    private IMyPointExchangeRecordView iMyPointExchangeRecordView;
    private IPointsBiz iPointsBiz;
    /**
     * Created with the presenter, so the posted Runnables run on the Looper of the constructing
     * thread.
     */
    private Handler handler = new Handler();

    public MyPointExchangeRecordPresenter(Context context,IMyPointExchangeRecordView iMyPointExchangeRecordView){
        this.iMyPointExchangeRecordView = iMyPointExchangeRecordView;
        iPointsBiz = new PointBiz(context);
    }

    public void getExchangeRecord(Context context,int page,int pageSize,final boolean isLoadMore){
        // Shown before every request, including load-more pages.
        iMyPointExchangeRecordView.startLoadingView();
        iPointsBiz.getExchangeRecord(context, page, pageSize, new OnPointRecordListener<ArrayList<PointRecordEntity>>() {
            @Override
            public void onSuccess(final ArrayList<PointRecordEntity> list) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For page 3 with isLoadMore true, the records are appended through
                        // loadMore. With false, reloadList replaces whatever list is shown.
                        if (isLoadMore){
                            iMyPointExchangeRecordView.onLoadMoreComplete();
                            iMyPointExchangeRecordView.stopLoadingView();
                            iMyPointExchangeRecordView.loadMore(list);
                        }else {
                            iMyPointExchangeRecordView.stopLoadingView();
                            iMyPointExchangeRecordView.reloadList(list);
                        }
                    }
                });
                // This call is outside the posted Runnable. It runs directly on whichever thread
                // invokes the callback, possibly before the queued list update.
                iMyPointExchangeRecordView.onPtrRefreshComplete();
            }

            @Override
            public void onFail() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMyPointExchangeRecordView.stopLoadingView();
                        iMyPointExchangeRecordView.onRefreshFail();
                        // Failure resets the refresh and load-more indicators regardless of
                        // isLoadMore.
                        iMyPointExchangeRecordView.onLoadMoreComplete();
                    }
                });
                // As on success, this runs outside the Handler, on the callback's thread.
                iMyPointExchangeRecordView.onPtrRefreshComplete();
            }
        });
    }
}
