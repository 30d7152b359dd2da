package com.pribetia.askquestions.common;

/**
 * Counts of the media attached to the question being asked.
 */
public class Constants {
    public static int IMG_NUM = 0;
    public static int VIDEO_NUM = 0;
    public static int AUDIO_NUM = 0;
}
