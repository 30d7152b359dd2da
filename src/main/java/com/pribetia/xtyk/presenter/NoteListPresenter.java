/*
 * Drives the note list screen: paged loading, editing and deleting notes, and looking up resource
 * info by code. Each method forwards to a NoteListBiz built from the constructor's context and
 * maps the outcome to view calls. The callbacks update the view directly, without a Handler, so
 * they run on whatever thread the biz uses for its callbacks.
 */
package com.pribetia.xtyk.presenter;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.ResInfoEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.NoteListBiz;
import com.pribetia.xtyk.biz.retrofit.interface4biz.INoteListBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnModifyNoteListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnNoteListListener;
import com.pribetia.xtyk.view.interface4view.INoteListView;

public class NoteListPresenter {
    private INoteListView iNoteListView;
    private INoteListBiz iNoteListBiz;

    public NoteListPresenter(Context context, INoteListView iNoteListView) {
        this.iNoteListView = iNoteListView;
        iNoteListBiz = new NoteListBiz(context);
    }

    /**
     * 获取笔记列表
     *
     * @param context
     */
    public void getNoteList(final boolean isLoadMore, Context context, String courseType, String paperId, String materialId, String questionMapId, final int pageNo, final int pageSize) {
        // The course, paper, material and question ids, together with pageNo and pageSize, pass to
        // the biz unchanged.
        iNoteListBiz.getNoteList(context, courseType, paperId, materialId, questionMapId, pageNo, pageSize, new OnNoteListListener() {
            @Override
            public void onSuccess(NoteListEntity noteListEntity) {
                // The loading view is hidden first on both refresh and load-more.
                iNoteListView.stopLoadingView();
                if (!isLoadMore) {
                    // The response's getPage() must be non-null, because its total page count is
                    // read on both branches alongside the data.
                    iNoteListView.reloadList(noteListEntity.getData(), noteListEntity.getPage().getTotalPageCount());
                    iNoteListView.onRefreshComplete();
                } else {
                    iNoteListView.loadMore(noteListEntity.getData(), noteListEntity.getPage().getTotalPageCount());
                }
            }

            @Override
            public void onFail() {
                iNoteListView.stopLoadingView();
                if (!isLoadMore) {
                    // A failed refresh and a failed load-more reset different indicators. Neither
                    // passes a message to the view.
                    iNoteListView.onRefreshFail();
                } else {
                    iNoteListView.onLoadMoreComplete();
                }
            }
        });
    }

    /**
     * 修改笔记
     *
     * @param context
     * @param noteId
     * @param noteContent
     */
    public void modifyNote(Context context, int noteId, String noteContent) {
        // Editing reports only success or failure; the changed text is not sent back to the view.
        iNoteListBiz.modifyNote(context, noteId, noteContent, new OnModifyNoteListener() {
            @Override
            public void onSuccess() {
                iNoteListView.modifyNoteSuccess();
            }

            @Override
            public void onFail() {
                iNoteListView.modifyNoteFailed();
            }
        });
    }

    /**
     * 删除笔记
     *
     * @param context
     * @param noteId
     * @param index
     */
    public void deleteNote(Context context, int noteId, final int index) {
        // index is captured as final so the success callback can tell the view which row to
        // remove. The biz receives only noteId.
        iNoteListBiz.deleteNote(context, noteId, new OnModifyNoteListener() {
            @Override
            public void onSuccess() {
                iNoteListView.deleteNoteSuccess(index);
            }

            @Override
            public void onFail() {
                iNoteListView.deleteNoteFailed();
            }
        });
    }

    /**
     * 根据resCode获取资源信息
     *
     * @param resCode
     */
    public void getResInfoByResCode(String resCode) {
        // This call passes only the resource code, with no context, unlike the other methods in
        // this class.
        iNoteListBiz.getResInfoByResCode(resCode, new OnCommonRetrofitListener<ResInfoEntity.DataBean>() {
            @Override
            public void onSuccess(ResInfoEntity.DataBean data) {
                iNoteListView.onGetResInfoSuccess(data);
            }

            @Override
            public void onFail() {
                iNoteListView.onFail();
            }

            @Override
            public void onFail(String msg) {
                // A failure message from the lookup goes to the view's generic onFail(String).
                iNoteListView.onFail(msg);
            }
        });
    }
}
