package com.pribetia.askquestions.common;

/**
 * Counts of the media attached to the question being asked: the picker's counters, which the
 * screen also reads and resets under that name.
 */
public class Constants extends com.vincent.filepicker.Constants {
}
