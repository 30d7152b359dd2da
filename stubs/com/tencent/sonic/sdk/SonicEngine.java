// Stand-in for Tencent Sonic's SonicEngine: one engine per process; web pages load without its
// session cache here.
package com.tencent.sonic.sdk;

public class SonicEngine {
    private static SonicEngine instance;
    private SonicEngine() {
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine();
        }
        return instance;
    }
}
