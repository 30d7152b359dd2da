/*
 * Receives the exercise list, or a failure carrying a message.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import java.util.List;

public interface ILiveExerciseListView {
    void onGetLiveExerciseList(List<LiveExerciseListEntity.LiveExercise> data);

    void onGetLiveExerciseListFail(String msg);
}
