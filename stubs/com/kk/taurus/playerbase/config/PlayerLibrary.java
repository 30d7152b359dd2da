// Stand-in for playerbase's PlayerLibrary: the player runs on android.media.MediaPlayer, which needs
// no set-up; init keeps the application context.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
