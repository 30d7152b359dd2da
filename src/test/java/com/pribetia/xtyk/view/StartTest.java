package com.pribetia.xtyk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.PlatformStandIn;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.m_index.IndexServer;
import com.pribetia.xtyk.view.activity.LoginCenterActivity;
import com.pribetia.xtyk.view.activity.MainActivity;
import com.pribetia.xtyk.view.activity.StartActivity;

import org.junit.After;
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
 * The program's start, as the README's start command runs it: the launcher intent of the manifest
 * opens StartActivity in the real application; with the download of the server settings failing,
 * the bundled settings are read, and with no saved login the login screen opens. The settings are
 * downloaded from the update server under the server setting; a server under maintenance stops
 * the start at its notice, and a saved log-in logs in again and opens the main screen. The README's
 * start against the platform server's stand-in takes its settings from it, refuses
 * a wrong password and logs the stand-in's student in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void launcherReadsTheSettingsAndOpensTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LoginUserMsgApplication);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertEquals("V1.1.3", ((TextView) start.findViewById(R.id.tv_versionName)).getText().toString());

        Intent login = CoreScreens.waitForStarted(LoginCenterActivity.class, 30000);
        assertNotNull("the login screen opens", login);
        assertEquals("http://127.0.0.1:8080/", PreferencesUtils.getServerUrlBase(app, ""));
        LoginCenterActivity screen = Robolectric.buildActivity(LoginCenterActivity.class, login).setup().get();
        assertNotNull(screen.findViewById(R.id.tv_login));
    }

    @Test
    @Config(shadows = {CoreScreens.RealTabHost.class, CoreScreens.RealTabSpec.class})
    public void readmeStartRunsAgainstTheStandIn() throws Exception {
        String base = PlatformStandIn.atReadmeAddress();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();

        Intent loginIntent = CoreScreens.waitForStarted(LoginCenterActivity.class, 30000);
        assertEquals(base + "h5/version.json", PreferencesUtils.getWebVersionPath4t(app, ""));
        LoginCenterActivity login = Robolectric.buildActivity(LoginCenterActivity.class, loginIntent).setup().get();
        EditText password = (EditText) login.findViewById(R.id.login_edpwd);
        ((EditText) login.findViewById(R.id.login_edname)).setText("stu01");
        password.setText("654321");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("账号或密码错误", waitForRefusal());
        assertFalse(login.isFinishing());

        password.setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, CoreScreens.waitForStarted(MainActivity.class, 20000)).setup().get();
        final FragmentTabHost tabs = (FragmentTabHost) main.findViewById(R.id.tabHost);
        assertEquals(2, tabs.getTabWidget().getTabCount());
        // 学习: the day's lives and my courses; 我的: the student
        final View screen = main.getWindow().getDecorView();
        IndexServer.await(() -> count(screen, com.pribetia.study.R.id.recy_course_list) >= 2
                && count(screen, com.pribetia.study.R.id.recy_my_course) >= 2);
        tabs.setCurrentTab(1);
        IndexServer.await(() -> screen.findViewById(R.id.tv_nick) != null
                && "李小明".contentEquals(((TextView) screen.findViewById(R.id.tv_nick)).getText()));
    }

    private static int count(View root, int list) {
        RecyclerView view = (RecyclerView) root.findViewById(list);
        return view == null || view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    /** The refusal that the log-in screen shows, as a toast or, after earlier refusals, a dialog. */
    private static String waitForRefusal() throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
            if (ShadowDialog.getLatestDialog() instanceof MaterialDialog) {
                MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
                if ("提示".equals(dialog.getTitleView().getText().toString())) return dialog.getContentView().getText().toString();
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Serves the settings (with this server as the app's server, maintaining or not) and the log-in. */
    private void startWithServerSettings(final int isMaintaining) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String base = server.url("/").toString();
                if (request.getPath().equals("/appupdator/server_config.json")) {
                    return new MockResponse().setBody("{\"serverUrlBase\":\"" + base + "\",\"serverUrlDocPlayer\":\"" + base
                            + "\",\"serverUrlUploaded\":\"" + base + "\",\"serverUrlVideoPlayerAndImg\":\"" + base
                            + "\",\"prepareMaintenance\":0,\"prepareMessage\":\"\",\"isMaintaining\":" + isMaintaining
                            + ",\"MaintainingMessage\":\"今晚维护\"}");
                }
                if (request.getPath().startsWith("/public/login")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"userCode\":\"U1\",\"userName\":\"小明\",\"userRole\":2}}");
                }
                if (request.getPath().startsWith("/main/user/loginuser")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"userGradeCode\":\"31\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        PreferencesUtils.setServerUrlBase(app, server.url("/").toString());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(StartActivity.class).setup();
    }

    @Test
    public void settingsOfAServerUnderMaintenanceStopAtItsNotice() throws Exception {
        startWithServerSettings(1);

        long deadline = System.currentTimeMillis() + 20000;
        while (!(ShadowDialog.getLatestDialog() instanceof MaterialDialog) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("系统维护中", notice.getTitleView().getText().toString());
        assertEquals("今晚维护", notice.getContentView().getText().toString());
        assertEquals("/appupdator/server_config.json", server.takeRequest().getPath());
        assertNull(CoreScreens.waitForStarted(LoginCenterActivity.class, 200));
    }

    @Test
    public void savedLoginLogsInAgainAndOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesUtils.setLoginFlag(app, 1);
        PreferencesUtils.setLoginType(app, 0);
        PreferencesUtils.setLoginAccount(app, "stu01");
        PreferencesUtils.setPassword(app, "good");
        startWithServerSettings(0);

        assertNotNull("the main screen opens", CoreScreens.waitForStarted(MainActivity.class, 20000));
        assertEquals(10, PreferencesUtils.getAreaCode(app));
    }
}
