/*
 * Connects the file-homework detail screen to its biz layer. Each public method forwards to
 * FileHomeworkDetailBiz with a listener that relays the outcome to IFileHomeworkDetailView. Each
 * operation has its own success method on the view, while failures of add, submit and delete share
 * view.onFail, with or without a message. The presenter keeps no state beyond its two
 * collaborators, so its methods may be called in any order.
 */
package com.pribetia.xtyk.m_homework.presenter;

import android.content.Context;

import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.m_homework.bean.FileHomeworkDetailEntity;
import com.pribetia.xtyk.m_homework.biz.FileHomeworkDetailBiz;
import com.pribetia.xtyk.m_homework.biz.IFileHomeworkDetailBiz;
import com.pribetia.xtyk.m_homework.listener.OnFileHomeworkDetailListener;
import com.pribetia.xtyk.m_homework.view.IFileHomeworkDetailView;

public class FileHomeworkDetailPresenter {
    private IFileHomeworkDetailBiz iFileHomeworkDetailBiz;
    private IFileHomeworkDetailView iFileHomeworkDetailView;

    public FileHomeworkDetailPresenter(Context context, IFileHomeworkDetailView view) {
        iFileHomeworkDetailView = view;
        iFileHomeworkDetailBiz = new FileHomeworkDetailBiz(context);
    }

    /**
     * The three outcomes are relayed one-to-one to the view methods of the same names.
     */
    public void getFileExercise(int id) {
        iFileHomeworkDetailBiz.getFileExercise(id, new OnFileHomeworkDetailListener() {
            @Override
            public void onGetFileHomeworkDetailSuccess(FileHomeworkDetailEntity fileHomeworkDetailEntity) {
                iFileHomeworkDetailView.onGetFileHomeworkDetailSuccess(fileHomeworkDetailEntity);
            }

            @Override
            public void onGetFileHomeworkDetailFailed() {
                iFileHomeworkDetailView.onGetFileHomeworkDetailFailed();
            }

            @Override
            public void onGetFileHomeworkDetailFailed(String msg) {
                iFileHomeworkDetailView.onGetFileHomeworkDetailFailed(msg);
            }
        });
    }


    /**
     * The serialized value-object string is sent unchanged, and the result object is dropped; only
     * success is signaled.
     */
    public void fileUploadAdd(String fileExerciseExerciseVo) {
        iFileHomeworkDetailBiz.fileUploadAdd(fileExerciseExerciseVo, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object result) {
                iFileHomeworkDetailView.onAddFileSuccess();
            }

            @Override
            public void onFail() {
                iFileHomeworkDetailView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iFileHomeworkDetailView.onFail(msg);
            }
        });
    }

    /**
     * The body is passed through unchanged, and the result object is ignored.
     */
    public void submitFileHomework(String body) {
        iFileHomeworkDetailBiz.submitFileHomework(body, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object result) {
                iFileHomeworkDetailView.onSubmitSuccess();
            }

            @Override
            public void onFail() {
                iFileHomeworkDetailView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iFileHomeworkDetailView.onFail(msg);
            }
        });
    }

    /**
     * The guid is not sent to the server; it is captured and handed back on success so the view
     * can find the matching local item. Failures do not carry it.
     */
    public void deleteFile(String id, final String guid) {
        iFileHomeworkDetailBiz.deleteFile(id, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object result) {
                iFileHomeworkDetailView.onDeleteSuccess(guid);
            }

            @Override
            public void onFail() {
                iFileHomeworkDetailView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iFileHomeworkDetailView.onFail(msg);
            }
        });
    }
}
