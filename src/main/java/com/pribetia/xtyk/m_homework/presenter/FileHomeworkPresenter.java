/*
 * Loads file-homework lists and per-student detail lists. Each constructor binds only one of the
 * two view fields and leaves the other null, so getFileHomeWorkList needs the IHomeworkAllView
 * constructor and getStudentDetailList the student-detail one. The list call uses isLoadMore to
 * choose between replacing the list and appending to it, and its failure handling is posted
 * through a Handler.
 */
package com.pribetia.xtyk.m_homework.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.xtyk.m_homework.bean.FileHomeworkStudentDetailListEntity;
import com.pribetia.xtyk.m_homework.biz.FileHomeworkListBiz;
import com.pribetia.xtyk.m_homework.biz.IFileHomeworkListBiz;
import com.pribetia.xtyk.m_homework.view.IFileHomeworkStudentDetailView;
import com.pribetia.xtyk.view.interface4view.IHomeworkAllView;

import java.util.ArrayList;
import java.util.List;

public class FileHomeworkPresenter {
    private IHomeworkAllView iHomeworkAllView;
    private IFileHomeworkListBiz iHomeworkListBiz;
    private IFileHomeworkStudentDetailView iFileHomeworkStudentDetailView;

    public FileHomeworkPresenter(Context context, IHomeworkAllView homeworkAllView) {
        iHomeworkAllView = homeworkAllView;
        iHomeworkListBiz = new FileHomeworkListBiz(context);
    }

    public FileHomeworkPresenter(Context context, IFileHomeworkStudentDetailView view) {
        iFileHomeworkStudentDetailView = view;
        iHomeworkListBiz = new FileHomeworkListBiz(context);
    }

    /**
     * The filter values and paging are passed through unchanged. isLoadMore decides whether the
     * page replaces the list or is appended to it.
     */
    public void getFileHomeWorkList(final boolean isLoadMore, Context context, int termCode, int gradeCode,
                                    String testName, String subjectCode,
                                    int status, String startTime,
                                    String endTime, int pageNo, int pageSize) {
        iHomeworkListBiz.getFileHomeworkList(context, termCode, gradeCode, testName, subjectCode, status, startTime, endTime,
                pageNo, pageSize,
                new OnHomeworkListListener<ArrayList<HomeWorkEntity>>() {
                    @Override
                    public void onSuccess(ArrayList<HomeWorkEntity> homeWorkEntities, int total) {
                        // The loading indicator is stopped first on both branches.
                        iHomeworkAllView.stopLoadingView();
                        // A refresh replaces the list and ends the pull-to-refresh state; a
                        // load-more appends. Both pass the server's total along.
                        if (!isLoadMore) {
                            iHomeworkAllView.reloadList(homeWorkEntities, total);
                            iHomeworkAllView.onRefreshComplete();
                        } else {
                            iHomeworkAllView.loadMore(homeWorkEntities, total);
                        }
                    }

                    @Override
                    public void onFail() {
                        // new Handler() binds to the Looper of the thread that calls onFail, so
                        // that thread needs one. The view updates run later from its queue.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                iHomeworkAllView.stopLoadingView();
                                // A failed refresh is reported as such, while a failed load-more
                                // just ends the load-more state.
                                if (!isLoadMore) {
                                    iHomeworkAllView.onRefreshFail();
                                } else {
                                    iHomeworkAllView.onLoadMoreComplete();
                                }
                            }
                        });
                    }
                });
    }

    public void getStudentDetailList(int id, int type) {
        // The id and type are forwarded, and the resulting list goes to the view unchanged.
        iHomeworkListBiz.getStudentDetailList(id, type, new OnCommonRetrofitListener<List<FileHomeworkStudentDetailListEntity.StudentDetail>>() {
            @Override
            public void onSuccess(List<FileHomeworkStudentDetailListEntity.StudentDetail> result) {
                iFileHomeworkStudentDetailView.onGetStudentDetailList(result);
            }

            @Override
            public void onFail() {
                iFileHomeworkStudentDetailView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iFileHomeworkStudentDetailView.onFail(msg);
            }
        });
    }
}
