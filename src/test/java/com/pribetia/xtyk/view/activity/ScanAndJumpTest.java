/*
 * Builds the scan, web-view and jump screens directly from intents and checks what each loads,
 * shows or starts, reading WebView URLs from Robolectric's shadow. The lesson test covers three
 * screens in a row. The jump test runs JumpActivity twice, the second time after the login flag is
 * set in preferences, to see the target change.
 */
package com.pribetia.xtyk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.view.CoreScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A scanned lesson code opens the study page of its resource type, a code without parameters is
 * refused, and a scanned page opens in the scan result screen; a web page opens with its title; a
 * resource link is handed to the start screen, or to the main screen once logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAndJumpTest {

    @Before
    public void setUp() {
        CoreScreens.passStart();
    }

    /**
     * Puts the scanned text under SCAN_WITH_LESSON_ID for the scan screen.
     */
    private Intent scan(String code) {
        return new Intent(RuntimeEnvironment.getApplication(), ScanWithLessonIdActivity.class)
                .putExtra(ScanWithLessonIdActivity.SCAN_WITH_LESSON_ID, code);
    }

    @Test
    public void scannedLessonCodeOpensItsStudyPage() {
        // With resource type 10 the video study page is loaded, and the scanned query is appended
        // to that page's URL unchanged, so the URL ends with it.
        ScanWithLessonIdActivity video = Robolectric.buildActivity(ScanWithLessonIdActivity.class,
                scan("http://school/lesson?resCode=R1&resTypeL1=10&lessonId=5")).setup().get();
        String url = shadowOf((WebView) video.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("/course/studyVideo.html") && url.endsWith("&resCode=R1&resTypeL1=10&lessonId=5"));

        // A bare code with no query is refused with a toast, and the screen finishes itself.
        ScanWithLessonIdActivity wrong = Robolectric.buildActivity(ScanWithLessonIdActivity.class, scan("R1")).setup().get();
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());
        assertTrue(wrong.isFinishing());

        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class)
                .putExtra(ScanResultActivity.EXTRAS_KEY_SCAN_URL, "http://localhost/lesson.html")).setup().get();
        // The scan result screen must load exactly the URL it is given.
        assertEquals("http://localhost/lesson.html", shadowOf((WebView) result.findViewById(R.id.wv_scan_result_webview)).getLastLoadedUrl());
    }

    @Test
    public void webPageShowsItsTitleAndUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_URL, "http://localhost/help.html")
                .putExtra(CommonWebViewActivity.COMMON_WEB_VIEW_TITLE, "帮助");
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        assertEquals("帮助", ((android.widget.TextView) web.findViewById(R.id.tv_common_webView_title)).getText().toString());
        assertEquals("http://localhost/help.html", shadowOf((WebView) web.findViewById(R.id.wv_common)).getLastLoadedUrl());
    }

    @Test
    public void resourceLinkGoesToStartOrToMainWhenLoggedIn() {
        Uri link = Uri.parse("xtyk://res/share?resCode=R7&resTypeL1=20");
        // With no login flag set, the link goes to StartActivity, and the code and type from the
        // query are kept on the application.
        Robolectric.buildActivity(JumpActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        assertEquals(StartActivity.class.getName(), CoreScreens.nextStarted().getComponent().getClassName());
        assertEquals("R7", LoginUserMsgApplication.getInstance().getResCode());
        assertEquals("20", LoginUserMsgApplication.getInstance().getResTypeL1());

        // With login flag 1, the same link opens MainActivity instead.
        PreferencesUtils.setLoginFlag(RuntimeEnvironment.getApplication(), 1);
        Robolectric.buildActivity(JumpActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        assertEquals(MainActivity.class.getName(), CoreScreens.nextStarted().getComponent().getClassName());
    }
}
