// Stand-in for the iFlytek speech SDK's SpeechUtility (the speech service can't be had here): set-up
// has nothing to connect to.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
