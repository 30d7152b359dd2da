/*
 * Declares deleting one evaluation by a boxed Integer paper id and a paged list query that
 * delivers EvaluateInfoEntity items through OnHomeworkListListener.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.bean.EvaluateInfoEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnHomeworkListListener;

import java.util.ArrayList;

public interface IEvaluateListBiz {
    void deleteEvaluate(Integer paperId, OnCommonRetrofitListener listener);
    /**
     * Here pageType comes before the Context, and homeworkType is an int while the ids are
     * strings.
     */
    void getEvaluateList(int pageType,Context context, String schoolClassId, String userId, String subjectId, int homeworkType, int page, int pageSize, OnHomeworkListListener<ArrayList<EvaluateInfoEntity>> listener);
}
