package com.pribetia.askquestions.listern;

/**
 * Told when the answer button of a list item is tapped.
 */
public interface OnActionAnsListern {
    void onAnswerIt(Object item);
}
