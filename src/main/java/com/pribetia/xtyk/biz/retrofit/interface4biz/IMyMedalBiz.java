/*
 * Declares four medal calls that take only a listener, each with its own listener type, so any
 * user or filter must come from the implementation.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

import com.pribetia.xtyk.biz.retrofit.listener.OnGetMyMedalListListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnGetMyMedalTypeListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnPostRecordListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnShowHonnerEnterListener;

public interface IMyMedalBiz {
    void submitCheckRecord(OnPostRecordListener listener);
    void getMedalList(OnGetMyMedalListListener listener);
    void getMedalType(OnGetMyMedalTypeListener listener);
    void isShowHonnerMedal(OnShowHonnerEnterListener listener);
}
