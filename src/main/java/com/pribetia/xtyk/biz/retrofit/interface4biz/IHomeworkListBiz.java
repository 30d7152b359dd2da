/*
 * Declares a paged homework list query delivering HomeWorkEntity items, plus checkEvaluating,
 * which is keyed by an int paper id and a string homework id.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.xtyk.biz.retrofit.listener.onCheckEvaluatingListener;

import java.util.ArrayList;

public interface IHomeworkListBiz {
    /**
     * timeOrder is an int here, whereas INoteListBiz.getNoteList takes it as a String.
     */
    void getHomeworkList(Context context, int homeworkType, int paperId, String keyword, String type, int page, int pageSize, int timeOrder, OnHomeworkListListener<ArrayList<HomeWorkEntity>> listener);
    void checkEvaluating(Context context,int paperId,String homeworkId,onCheckEvaluatingListener listener);
}
