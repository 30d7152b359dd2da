/*
 * Has no fields or methods, so the event's class alone is the whole message.
 */
package com.pribetia.livecenter.bean.event;

public class LiveAskQuestionSuccessEvent {
}
