package com.pribetia.askquestions.views.activity;

/**
 * The ask-question screen as the live playback screens open it.
 */
public class AskLiveDoubtActivity extends AskQuestionActivity {
}
