/*
 * Checks the two third-party sign-in flows with no service app present, where every attempt is
 * refused. A refusal shows a toast and posts no event on the default EventBus. The test instance
 * subscribes to that bus for the duration of the first test and collects any event. Each test
 * builds a plain activity for the sign-in objects to work with.
 */
package com.pribetia.xtyk.coredata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.pribetia.qq.event.QQAuthSuccessEvent;
import com.pribetia.qq.login.QQLoginNatObject;
import com.pribetia.wx.login.WxLoginNatObject;
import com.pribetia.wx.share.ShareNatObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The QQ and WeChat sign-in hand-over: the services refuse here, so the user is told and no
 * sign-in event reaches the screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInHandOverTest {

    /**
     * Any event that reaches the subscriber is kept here, so an empty list shows nothing was
     * posted.
     */
    private final List<QQAuthSuccessEvent> events = new ArrayList<>();

    @Subscribe
    public void onQQAuthSuccess(QQAuthSuccessEvent event) {
        events.add(event);
    }

    @Test
    public void aRefusedSignInIsShownAndHandsNothingOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
        try {
            QQLoginNatObject.getInstance(activity).loginQQ();
            // Runs the main looper so that the failure toast is posted before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // The toast reads "登录失败" ("login failed").
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
            assertTrue(events.isEmpty());

            // loginto returns false and shows "未安装微信" ("WeChat not installed").
            assertFalse(WxLoginNatObject.getInstance(activity).loginto());
            assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
            // Sharing a small bitmap is refused in the same way and returns false.
            assertFalse(ShareNatObject.getInstance(activity).sharePicture(1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        } finally {
            // Unregistering in finally keeps the default bus from holding this instance if an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aGrantedQQSignInWhoseUserInfoFailsIsShownAsFailed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QQLoginNatObject qq = QQLoginNatObject.getInstance(activity);
        qq.loginQQ();
        shadowOf(Looper.getMainLooper()).idle();
        // The UI listener is given a JSON object with openid, token and expiry, as if access had
        // been granted.
        qq.getIUiListener().onComplete(new JSONObject("{\"openid\":\"O1\",\"access_token\":\"T1\",\"expires_in\":\"7776000\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The user-info step after the grant fails here, so the same failure toast is shown.
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }
}
