/*
 * Single callback that passes a course task's basic info to the detail view.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.BasicInfoEntity;

public interface ICourseDetailView {

    void setTaskInfo(BasicInfoEntity task);
}
