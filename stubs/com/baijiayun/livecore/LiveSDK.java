// Stand-in for the live classroom SDK's LiveSDK (a service that can't be had here): only the
// environment prefix that the app sets.
package com.baijiayun.livecore;

public class LiveSDK {
    public static String customEnvironmentPrefix = "";
}
