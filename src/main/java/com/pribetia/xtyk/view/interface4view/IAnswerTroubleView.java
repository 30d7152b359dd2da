/*
 * Callbacks for a chat-style screen: loadChatData hands over the messages to show, and the others
 * go back, hide the bottom bar or signal failure.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.MessageEntity;

import java.util.ArrayList;

public interface IAnswerTroubleView {

    void back();

    void onFail();

    void hideBottomBar();

    void loadChatData(ArrayList<MessageEntity> messageEntityList);
}
