/*
 * Reports whether a medal honour entry should be shown, or a failure message.
 */
package com.pribetia.xtyk.view.interface4view;

public interface IMyMedalHonnerEnterView {

    void isFailed(String msg);

    void isSuccess(boolean isShow);

}
