/*
 * Callback delivering a NoteListEntity on success, or a failure without details.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.retrofit.NoteListEntity;

public interface OnNoteListListener {

    void onSuccess(NoteListEntity notes);

    void onFail();

}
