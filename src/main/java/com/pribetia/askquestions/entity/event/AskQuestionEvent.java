package com.pribetia.askquestions.entity.event;

/**
 * Asks the live playback screen to open its ask-question screen.
 */
public class AskQuestionEvent {
}
