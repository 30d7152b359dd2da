package com.pribetia.xtyk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.view.CoreScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Mine: the points screen shows the points the server reports and hands RESULT_OK back on leaving;
 * the settings row of the main screen's "mine" tab leads to the settings and on to "about us" with
 * the app's version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CoreScreens.RealTabHost.class, CoreScreens.RealTabSpec.class})
public class MineTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/apps/point/org/user")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"currentPoints\":\"120\",\"rankName\":\"学霸\",\"flagSignon\":1}}");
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

    @Test
    public void pointsScreenShowsTheServersPoints() throws Exception {
        MyPointIndexActivity points = Robolectric.buildActivity(MyPointIndexActivity.class).setup().get();
        TextView tvPoints = (TextView) points.findViewById(R.id.tv_points);
        long deadline = System.currentTimeMillis() + 10000;
        while (!"120".equals(tvPoints.getText().toString()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("120", tvPoints.getText().toString());
        points.findViewById(R.id.iv_back).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(points).getResultCode());
        assertTrue(points.isFinishing());
    }

    @Test
    public void mineTabOpensTheSettingsAndAboutUsWithTheVersion() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.tabHost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_home_my_info_settings).performClick();
        Intent settingsIntent = CoreScreens.waitForStarted(UserSettingActivity.class, 1000);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.rl_aboutUs).performClick();
        Intent about = CoreScreens.nextStarted();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tv_content)).getText().toString().contains("V1.0"));
    }
}
