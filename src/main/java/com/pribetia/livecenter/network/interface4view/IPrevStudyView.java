/*
 * Pre-study info with its init flag, a failure message, and the outcome of saving the study
 * status.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LivePreStudyInfoEntity;

public interface IPrevStudyView {
    void onGetPrevStudyInfo(boolean init, LivePreStudyInfoEntity.LivePreStudyInfo info);

    void onFail(String msg);

    void onSaveStatusSuccess();

    void onSaveStatusFail(String msg);
}
