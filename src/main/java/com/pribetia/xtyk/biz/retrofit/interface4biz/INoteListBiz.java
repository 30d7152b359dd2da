/*
 * Declares a paged note list query, editing and deleting a note by int id, and looking up a
 * ResInfoEntity.DataBean by resource code.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.ResInfoEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnModifyNoteListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnNoteListListener;

public interface INoteListBiz {
    /**
     * timeOrder is a String here, and page and pageSize come last before the listener.
     */
    void getNoteList(Context context,String uerId,String keyword,String schoolSubjectId,String timeOrder,int page,int pageSize,OnNoteListListener listener);
    /**
     * modifyNote and deleteNote share OnModifyNoteListener, and both identify the note by the same
     * int id.
     */
    void modifyNote(Context context,int id,String content,OnModifyNoteListener listener);
    void deleteNote(Context context,int id,OnModifyNoteListener listener);
    void getResInfoByResCode(String resCode, final OnCommonRetrofitListener<ResInfoEntity.DataBean> listener);
}
