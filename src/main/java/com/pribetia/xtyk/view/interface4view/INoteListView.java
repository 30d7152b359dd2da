/*
 * Callbacks for a paged note list: reload or append rows with a page number, completion and
 * failure signals, and loading toggles.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.ResInfoEntity;

import java.util.ArrayList;

public interface INoteListView {
    void startLoadingView();
    void stopLoadingView();
    void onLoadMoreComplete();
    void reloadList(ArrayList<NoteListEntity.DataBean> list, int page);
    void loadMore(ArrayList<NoteListEntity.DataBean> list, int page);
    void onRefreshComplete();
    void onRefreshFail();
    void onFail(String errMsg);
    void onFail();
    /**
     * deleteNoteSuccess carries the row position, while deleteNoteFailed and both modify callbacks
     * carry nothing.
     */
    void deleteNoteSuccess(int position);
    void deleteNoteFailed();
    void modifyNoteSuccess();
    void modifyNoteFailed();

    /**
     * Delivers resource info, separate from the note rows.
     */
    void onGetResInfoSuccess(ResInfoEntity.DataBean dataBean);
}
