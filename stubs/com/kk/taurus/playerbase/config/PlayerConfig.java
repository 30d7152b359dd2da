// Stand-in for playerbase's PlayerConfig: the player's settings. Network state is not watched here,
// so the setting has no effect.
package com.kk.taurus.playerbase.config;

public class PlayerConfig {
    public static void setUseDefaultNetworkEventProducer(boolean use) {
    }
}
