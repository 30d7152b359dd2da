package com.pribetia.xtyk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.view.CoreScreens;
import com.pribetia.xtyk.view.fragment.MyInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Log in with account and password: the login button stays off until both fields are filled (an
 * account of spaces is not filled) and a click on it then is refused with its message, and a log-in the server accepts opens the main
 * screen with its two tabs. The second area's tab leads to the e-card login page of the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CoreScreens.RealTabHost.class, CoreScreens.RealTabSpec.class})
public class LoginTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/public/login")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"userCode\":\"U1\",\"userName\":\"小明\",\"userRole\":2,\"orgName\":\"一中\"}}");
                }
                if (request.getPath().startsWith("/main/user/loginuser")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"userGradeCode\":\"31\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtils.setServerUrlBase(context, server.url("/").toString());
        CoreScreens.passStart();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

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
        assertFalse(loginButton.isEnabled());

        account.setText("   ");
        password.setText("secret");
        assertFalse(loginButton.isEnabled());
        account.setText("stu01");
        assertTrue(loginButton.isEnabled());
        account.setText("   ");
        loginButton.performClick();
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

        Intent main = CoreScreens.waitForStarted(MainActivity.class, 20000);
        assertNotNull("the main screen opens", main);
        assertTrue(login.isFinishing());

        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTabHost tabs = (FragmentTabHost) screen.findViewById(R.id.tabHost);
        assertEquals(2, tabs.getTabWidget().getTabCount());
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
        assertTrue(url, url.startsWith(server.url("/").toString()) && url.endsWith("/login/jumpToLogin/sq"));
    }
}
