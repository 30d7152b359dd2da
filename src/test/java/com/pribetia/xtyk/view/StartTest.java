package com.pribetia.xtyk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.view.activity.LoginCenterActivity;
import com.pribetia.xtyk.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start, as the README's start command runs it: the launcher intent of the manifest
 * opens StartActivity in the real application; with the download of the server settings failing,
 * the bundled settings are read, and with no saved login the login screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
}
