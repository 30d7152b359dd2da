/*
 * Four success and failure pairs: album access, pre-study access, exercise access and the
 * lecture's info. Failures carry nothing, so a refusal and a network error look alike to the
 * implementor.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;

public interface ILiveCheckView {
    void onCheckLiveRangeSuccess(LiveCourseInfoEntity.DataBean data);

    void onCheckLiveRangeFail();

    void onCheckLivePreStudySuccess(LivePlaybackCourseInfoEntity.LivePlaybackDetail detail);

    void onCheckLivePreStudyFail();

    void onCheckLiveExerciseSuccess(LivePlaybackCourseInfoEntity.LivePlaybackDetail detail);

    void onCheckLiveExerciseFail();

    void onGetLiveCourseInfo(LivePlaybackCourseInfoEntity.LivePlaybackDetail detail);

    void onGetLiveCourseInfoFail();
}
