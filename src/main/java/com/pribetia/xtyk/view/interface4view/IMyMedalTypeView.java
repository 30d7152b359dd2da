/*
 * Delivers a state value and two medal-visibility flags, or a failure message.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IMyMedalTypeView {

    void isFailed(String msg);

    void isSuccess(int state, boolean stuAllMedalShow, boolean stuWeekMedalShow);

}
