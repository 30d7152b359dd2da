// Stand-in for playerbase's PlayerLibrary: the player runs on android.media.MediaPlayer, which needs
// no set-up.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {
    public static void init(Context context) {
    }
}
