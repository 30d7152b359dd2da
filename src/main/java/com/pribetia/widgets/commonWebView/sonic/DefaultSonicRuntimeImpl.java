package com.pribetia.widgets.commonWebView.sonic;

import android.content.Context;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * What the app gives the Sonic web engine: its application context.
 */
public class DefaultSonicRuntimeImpl extends SonicRuntime {

    public DefaultSonicRuntimeImpl(Context context) {
        super(context.getApplicationContext());
    }
}
