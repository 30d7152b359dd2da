/*
 * Checks two things WebViewUtils does to a web view. initWebView turns JavaScript on, and
 * addJsMethodObject registers the given object as the page's bridge under JS_OBJECT_NAME.
 */
package com.pribetia.widgets.commonWebView;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebViewUtilsTest {

    @Test
    public void thePageGetsJavaScriptAndTheScreensBridge() {
        Context context = RuntimeEnvironment.getApplication();
        ObserveWebView webView = new ObserveWebView(context);
        Object bridge = new Object();

        WebViewUtils utils = new WebViewUtils(context);
        utils.initWebView(webView);
        utils.addJsMethodObject(bridge);

        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // assertSame requires the very object passed in, looked up through the shadow's record of
        // interfaces by name.
        assertSame(bridge, shadowOf(webView).getJavascriptInterface(WebViewUtils.JS_OBJECT_NAME));
    }
}
