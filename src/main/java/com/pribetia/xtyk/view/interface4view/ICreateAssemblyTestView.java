/*
 * Callbacks for building an assembled test: the view receives question counts and difficulty
 * options, then the created test's data on success, with failure reported with or without a
 * message.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.xtyk.bean.retrofit.AssemblyQuestionCountEntity;
import com.pribetia.xtyk.bean.retrofit.DifficultyListEntity;

import java.util.List;

public interface ICreateAssemblyTestView {
    void onGetAssemblyCount(AssemblyQuestionCountEntity.DataBean dataBean);
    void onGetDifficulty(List<DifficultyListEntity.DataBean> difficultyList);
    void onCreateSuccess(AssemblyCreateEntity.DataBean data);
    void onFail(String errMsg);
    void onFail();
}
