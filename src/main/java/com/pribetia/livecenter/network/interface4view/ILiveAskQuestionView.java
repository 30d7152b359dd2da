/*
 * Outcome of asking a question, a failure carrying a message.
 */
package com.pribetia.livecenter.network.interface4view;

public interface ILiveAskQuestionView {
    void onAskQuestionSuccess();

    void onAskQuestionFail(String msg);
}
