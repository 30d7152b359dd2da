/*
 * Pages through points records, either earned or spent, for one of two views. Each constructor
 * sets only one view field and leaves the other null. So an instance built with
 * IMyPointGetRecordView may call only getGetRecordList, and one built with IMyPointUseRecordView
 * only getUsePointRecord. Results are posted through a Handler before the list views are updated,
 * while onPtrRefreshComplete is called directly from the callback.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.xtyk.bean.PointRecordEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.PointBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.IPointsBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnPointRecordListener;
import com.pribetia.xtyk.view.interface4view.IMyPointGetRecordView;
import com.pribetia.xtyk.view.interface4view.IMyPointUseRecordView;

import java.util.ArrayList;

public class GetRecordPresenter {

    private IMyPointGetRecordView iMyPointGetRecordView;

    private IMyPointUseRecordView iMyPointUseRecordView;

    /**
     * The no-argument Handler binds to the Looper of the thread constructing the presenter and
     * throws if that thread has none. Posted runnables then run on that thread.
     */
    private Handler handler = new Handler();
    private IPointsBiz iPointsBiz ;

    public GetRecordPresenter(Context context, IMyPointGetRecordView iMyPointGetRecordView) {
        this.iMyPointGetRecordView = iMyPointGetRecordView;
        iPointsBiz = new PointBiz(context);

    }

    public GetRecordPresenter(Context context, IMyPointUseRecordView iMyPointUseRecordView) {
        this.iMyPointUseRecordView = iMyPointUseRecordView;
        iPointsBiz = new PointBiz(context);

    }

    //请求获得的积分记录
    public void getGetRecordList(Context context, int pageNum,
                                 int pageSize, final boolean isLoadMore) {

        // The loading view is started here and stopped only inside the posted runnables below.
        iMyPointGetRecordView.startLoadingView();

        // ACHIEVE_RECORD asks for earned records and getUsePointRecord passes USE_RECORD for spent
        // ones; paging arguments are otherwise the same.
        iPointsBiz.getPointsRecord(context, PointBiz.ACHIEVE_RECORD, pageNum, pageSize,
                new OnPointRecordListener<ArrayList<PointRecordEntity>>() {
                    @Override
                    public void onSuccess(final ArrayList<PointRecordEntity> pointRecordEntities) {
                        // List updates are queued instead of run inline, so they execute on the
                        // handler's thread after this callback returns.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isLoadMore) {
                                    // Load more ends the load-more indicator, stops loading and
                                    // appends the page; a refresh stops loading and replaces the
                                    // list.
                                    iMyPointGetRecordView.onLoadMoreComplete();
                                    iMyPointGetRecordView.stopLoadingView();
                                    iMyPointGetRecordView.loadMore(pointRecordEntities);
                                } else {
                                    iMyPointGetRecordView.stopLoadingView();
                                    iMyPointGetRecordView.reloadList(pointRecordEntities);
                                }
                            }
                        });

                        // Called directly on the callback's thread. When that is the handler's
                        // thread, it runs before the posted list update.
                        iMyPointGetRecordView.onPtrRefreshComplete();
                    }

                    @Override
                    public void onFail() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure all three calls run whatever isLoadMore is, so both
                                // kinds of indicator are reset.
                                iMyPointGetRecordView.stopLoadingView();
                                iMyPointGetRecordView.onRefreshFail();
                                iMyPointGetRecordView.onLoadMoreComplete();
                            }
                        });

                        iMyPointGetRecordView.onPtrRefreshComplete();
                    }
                });
    }


    /**
     * 请求消耗的积分记录
     */
    public void getUsePointRecord(Context context, int pageNum, int pageSize, final boolean isLoadMore) {
        // Needs the use-record view from the second constructor; with the first constructor this
        // field is null.
        iMyPointUseRecordView.startLoadingView();
        // Mirror of getGetRecordList with USE_RECORD; change both methods together.
        iPointsBiz.getPointsRecord(context, PointBiz.USE_RECORD, pageNum, pageSize,
                new OnPointRecordListener<ArrayList<PointRecordEntity>>() {
                    @Override
                    public void onSuccess(final ArrayList<PointRecordEntity> pointRecordEntities) {
                        // Queued the same way as the earned-record path, so list changes run on
                        // the handler's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isLoadMore) {
                                    iMyPointUseRecordView.onLoadMoreComplete();
                                    iMyPointUseRecordView.stopLoadingView();
                                    iMyPointUseRecordView.loadMore(pointRecordEntities);
                                } else {
                                    iMyPointUseRecordView.stopLoadingView();
                                    iMyPointUseRecordView.reloadList(pointRecordEntities);
                                }
                            }
                        });

                        // As with earned records, this runs ahead of the queued update when the
                        // callback is already on the handler's thread.
                        iMyPointUseRecordView.onPtrRefreshComplete();
                    }

                    @Override
                    public void onFail() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                iMyPointUseRecordView.stopLoadingView();
                                iMyPointUseRecordView.onRefreshFail();
                                iMyPointUseRecordView.onLoadMoreComplete();
                            }
                        });

                        iMyPointUseRecordView.onPtrRefreshComplete();
                    }
                });
    }
}
