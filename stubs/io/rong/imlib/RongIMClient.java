// Stand-in for RongCloud's IM client (the IM service can't be had here): init and message-type
// registration are kept in the process; no server is connected.
package io.rong.imlib;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Set<Class<?>> MESSAGE_TYPES = new LinkedHashSet<>();
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void registerMessageType(Class<?> messageContentClass) {
        if (appContext == null) {
            throw new IllegalStateException("RongIMClient.init must be called first");
        }
        MESSAGE_TYPES.add(messageContentClass);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** No server session is open, so there is nothing to end. */
    public void logout() {
    }
}
