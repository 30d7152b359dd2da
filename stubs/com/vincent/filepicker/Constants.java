// Stand-in for the file picker library's Constants: how many images, videos and audio files the
// screen being filled holds at the moment.
package com.vincent.filepicker;

public class Constants {
    public static int IMG_NUM = 0;
    public static int VIDEO_NUM = 0;
    public static int AUDIO_NUM = 0;

    public static void reset() {
        IMG_NUM = 0;
        VIDEO_NUM = 0;
        AUDIO_NUM = 0;
    }
}
