/*
 * Creates the legacy cookie sync manager for the context, then removes all cookies from the shared
 * WebView cookie store.
 */
package com.pribetia.xtyk.common;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class ClearWebViewCacheUtils {

    public static void clearWebViewCache(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
    }

}
