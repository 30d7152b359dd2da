/*
 * Runs the login paths against a local MockWebServer whose base URL is written into preferences
 * before each test, so the screens' requests reach its dispatcher. The dispatcher answers only the
 * login and user-info paths and returns 404 for anything else. The picture-code and WeChat tests
 * also start PlatformStandIn; where its return value is used, the WeChat token path is appended to
 * it. Screens reached by a click are built by hand from the started intent, with the CoreScreens
 * tab shadows set on the class.
 */
package com.pribetia.xtyk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.pribetia.commonwidgetlib.VerificationInput;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.wx.login.WxLoginNatObject;
import com.pribetia.xtyk.PlatformStandIn;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.room_db.AppDatabase;
import com.pribetia.xtyk.room_db.entity.LoginErrorRecord;
import com.pribetia.xtyk.view.CoreScreens;
import com.pribetia.xtyk.view.dialog.VerificationCodeDialog;
import com.pribetia.xtyk.view.fragment.MyInfoFragment;
import com.pribetia.xtyk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Log in with account and password: the login button stays off until both fields are filled (an
 * account of spaces is not filled) and a click on it then is refused with its message, and a log-in the server accepts opens the main
 * screen with its two tabs. The second area's tab leads to the e-card login page of the server.
 * After five refusals the picture code is asked first; a WeChat answer logs in, or binds the
 * WeChat to the signed-in account (the platform server's stand-in answers these).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CoreScreens.RealTabHost.class, CoreScreens.RealTabSpec.class})
public class LoginTest {
    // JUnit makes one instance per test, so each test starts and shuts down its own server.
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A prefix match, so a query string after the path still gets this answer.
                if (request.getPath().startsWith("/public/login")) {
                    // The dispatcher never looks at the request body, so any password gets this
                    // successful login for user U1.
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"userCode\":\"U1\",\"userName\":\"小明\",\"userRole\":2,\"orgName\":\"一中\"}}");
                }
                if (request.getPath().startsWith("/main/user/loginuser")) {
                    // The user-info answer supplies only a grade code.
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"userGradeCode\":\"31\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        // Stored before any screen is built, so the screens' requests go to the mock server;
        // server.url("/") gives the base with its trailing slash.
        PreferencesUtils.setServerUrlBase(context, server.url("/").toString());
        CoreScreens.passStart();
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down frees the port this test's server took.
        server.shutdown();
    }

    // Each test builds the screen from an explicit intent and takes it through setup to the
    // resumed, visible state.
    private LoginCenterActivity openLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCenterActivity.class);
        return Robolectric.buildActivity(LoginCenterActivity.class, intent).setup().get();
    }

    @Test
    public void emptyOrBlankAccountIsRefused() {
        LoginCenterActivity login = openLogin();
        EditText account = (EditText) login.findViewById(R.id.login_edname);
        EditText password = (EditText) login.findViewById(R.id.login_edpwd);
        TextView loginButton = (TextView) login.findViewById(R.id.tv_login);
        account.setText("");
        password.setText("");
        // With both fields empty, the button stays disabled.
        assertFalse(loginButton.isEnabled());

        account.setText("   ");
        password.setText("secret");
        // An account of spaces counts as empty for the button, even when a password is given.
        assertFalse(loginButton.isEnabled());
        account.setText("stu01");
        assertTrue(loginButton.isEnabled());
        // performClick calls the click listener even on a disabled view, so this checks that the
        // handler itself refuses a blank account.
        account.setText("   ");
        loginButton.performClick();
        // The toast may be posted rather than shown at once, so the looper is idled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(CoreScreens.nextStarted());
    }

    @Test
    public void acceptedLoginOpensMainWithItsTwoTabs() throws Exception {
        LoginCenterActivity login = openLogin();
        ((EditText) login.findViewById(R.id.login_edname)).setText("stu01");
        ((EditText) login.findViewById(R.id.login_edpwd)).setText("good");
        login.findViewById(R.id.tv_login).performClick();

        // A long wait, since the main screen starts only after the server's answers come back.
        Intent main = CoreScreens.waitForStarted(MainActivity.class, 20000);
        assertNotNull("the main screen opens", main);
        // Login finishes itself once it has started the main screen.
        assertTrue(login.isFinishing());

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTabHost tabs = (FragmentTabHost) screen.findViewById(R.id.tabHost);
        assertEquals(2, tabs.getTabWidget().getTabCount());
        // Switching to tab 1 and idling lets the fragment transaction run; after that, the
        // fragment can be found by the tab's tag.
        tabs.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("我的") instanceof MyInfoFragment);
    }

    @Test
    public void secondAreaTabLeadsToTheECardLoginPage() {
        LoginCenterActivity login = openLogin();
        ((NavigationTabStrip) login.findViewById(R.id.nts_login_contain)).setTabIndex(1, false);
        TextView link = (TextView) login.findViewById(R.id.tv_forget_password);
        assertEquals("临时账号登录", link.getText().toString());
        link.performClick();
        Intent eCard = CoreScreens.nextStarted();
        assertEquals(ECardLoginActivity.class.getName(), eCard.getComponent().getClassName());

        ECardLoginActivity page = Robolectric.buildActivity(ECardLoginActivity.class, eCard).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_view_e_card_login)).getLastLoadedUrl();
        // The loaded URL must start with the server base stored in setUp and end with the e-card
        // login path; the URL is used as the failure message, so a mismatch shows it.
        assertTrue(url, url.startsWith(server.url("/").toString()) && url.endsWith("/login/jumpToLogin/sq"));
    }

    @Test
    public void afterFiveRefusalsThePictureCodeLetsTheLogInThrough() throws Exception {
        // PlatformStandIn is started, but this test does not use its return value.
        PlatformStandIn.start(RuntimeEnvironment.getApplication());
        // Saves a record of five errors for stu01, stamped now, on a separate thread that is
        // joined before the login screen opens, so the write is done first.
        Thread refusals = new Thread(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(RuntimeEnvironment.getApplication()).loginErrorRecordDao()
                        .saveRecord(new LoginErrorRecord("stu01", 5, System.currentTimeMillis()));
            }
        });
        refusals.start();
        refusals.join();
        LoginCenterActivity login = openLogin();
        ((EditText) login.findViewById(R.id.login_edname)).setText("stu01");
        ((EditText) login.findViewById(R.id.login_edpwd)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // Polls up to 100 times at 50 ms, about five seconds, idling the looper each round so that
        // a dialog posted from a background answer can appear.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof VerificationCodeDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        VerificationCodeDialog code = (VerificationCodeDialog) ShadowDialog.getLatestDialog();
        // While the dialog is up, no screen may have started yet.
        assertNull(CoreScreens.nextStarted());

        ((EditText) ((VerificationInput) code.findViewById(R.id.verify_input)).getChildAt(1)).setText("AB12");
        code.findViewById(R.id.tv_confirm).performClick();
        // Confirming the typed code must let the log-in go on to the main screen.
        assertNotNull(CoreScreens.waitForStarted(MainActivity.class, 20000));
    }

    @Test
    public void weChatAnswerLogsIn() throws Exception {
        // The token URL is pointed at PlatformStandIn's base, so the exchange of the WeChat code
        // is answered locally.
        WxLoginNatObject.accessTokenUrl = PlatformStandIn.start(RuntimeEnvironment.getApplication()) + "sns/oauth2/access_token";
        // Only the login screen is open here; the binding test opens AccountSafeActivity instead,
        // and that is the whole difference between the two.
        openLogin();
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("WXCODE1")).setup();

        assertNotNull(CoreScreens.waitForStarted(MainActivity.class, 20000));
        // After this path the stored login type must be 3.
        assertEquals(3, PreferencesUtils.getLoginType(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void weChatAnswerBindsToTheSignedInAccount() throws Exception {
        WxLoginNatObject.accessTokenUrl = PlatformStandIn.start(RuntimeEnvironment.getApplication()) + "sns/oauth2/access_token";
        // With the account-safety screen open instead of login, the same kind of answer must bind
        // rather than log in.
        Robolectric.buildActivity(AccountSafeActivity.class).setup();
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("WXCODE2")).setup();

        // Up to 200 rounds of 50 ms, about ten seconds; showedToast searches every toast shown,
        // not just the latest.
        for (int i = 0; i < 200 && !ShadowToast.showedToast("绑定成功"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("绑定成功"));
    }

    /** WeChat's answer to a sign-in, sent to the app through the WeChat SDK's own channel. */
    private static Intent weChatAnswer(String code) {
        // The response, with the code the app later exchanges at accessTokenUrl, is written into
        // the bundle the WeChat SDK sends.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The content carries WxLoginNatObject.APP_ID in the sendresp form.
        args.content = "weixin://sendresp?appid=" + WxLoginNatObject.APP_ID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send starts an activity in this package; the test takes that started intent, and the
        // caller builds WXEntryActivity from it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return CoreScreens.nextStarted();
    }
}
