/*
 * Teaching screen callbacks: switch the state bar to a StateBar value, return to the course page,
 * or open unpublished courses.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.common.enums.StateBar;

public interface ITeachView {

    void switchStateBar(StateBar stateBar);

    void backCoursePage();

    void goUnPublishCourse();
}
