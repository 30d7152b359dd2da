/*
 * Runs CheckUpdate.sendRequestWithHttpURLConnection against a local MockWebServer that serves the
 * version file, and checks which way the check goes: a download dialog when the served versionCode
 * is higher than the running one, the login callback otherwise, including on a failed request.
 * Each test queues one reply, calls check, then reads the dialog shadow and the callback count.
 */
package com.pribetia.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CheckUpdateTest {

    private MockWebServer server;
    private Activity activity;
    /**
     * Counts doLoginAction calls; JUnit builds a new test instance for each test, so it starts at
     * 0 every time.
     */
    private int loginActions;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // setup takes the activity through create, start and resume, so it can show a dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the check against the local server and waits until it has answered on the main thread. */
    private void check(int runningVersionCode) throws Exception {
        CheckUpdate.sendRequestWithHttpURLConnection(activity, true, runningVersionCode,
                server.url("/xtyk-mobile.json").toString(), server.url("/xtyk-mobile.apk").toString(),
                "更新包下载", "下载中", new CheckUpdate.OnListener() {
                    @Override
                    public void doLoginAction() {
                        loginActions++;
                    }
                });
        // Polls at most 250 times 20 ms, about 5 s, idling the main looper each round so results
        // posted there run, and stops as soon as the callback fired or a dialog appeared.
        for (int i = 0; i < 250 && loginActions == 0 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aNewerVersionOffersTheDownloadInsteadOfLoggingIn() throws Exception {
        // The served version 5 is above the running 4, so a dialog is expected and no login.
        server.enqueue(new MockResponse().setBody("{\"versionCode\": 5}"));

        check(4);

        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(0, loginActions);
    }

    @Test
    public void theSameVersionGoesOnToLogin() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"versionCode\": 5}"));

        // Equal versions do not count as newer.
        check(5);

        assertEquals(1, loginActions);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedRequestStillGoesOnToLogin() throws Exception {
        // A 500 reply is expected to end in the login callback, just like an up-to-date version.
        server.enqueue(new MockResponse().setResponseCode(500));

        check(1);

        assertEquals(1, loginActions);
    }
}
