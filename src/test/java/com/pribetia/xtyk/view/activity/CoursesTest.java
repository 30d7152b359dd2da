package com.pribetia.xtyk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.PickPhotoHelper;
import com.pribetia.xtyk.view.CoreScreens;
import com.pribetia.xtyk.view.fragment.WrongHomeworkFragment;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Courses and resources: a document resource opens its detail page with the resource's name and
 * code; a PPT resource opens the document page the same way; the wrong-question book asks for the
 * subjects of the student's grade and term; the report screen shows every reason at once; the
 * test's number screen hands the page the test info and brings back the number the page selected;
 * a course homework's photo reaches its page when the page was recreated behind the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    @Before
    public void setUp() {
        CoreScreens.passStart();
    }

    private Intent resource(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("res_code", "R100");
        intent.putExtra("res_name", " 勾股定理 ");
        return intent;
    }

    @Test
    public void documentAndPptOpenTheirDetailPages() {
        DocDetailActivity doc = Robolectric.buildActivity(DocDetailActivity.class, resource(DocDetailActivity.class)).setup().get();
        assertEquals("勾股定理", ((TextView) doc.findViewById(R.id.tv_doc_detail_title)).getText().toString());
        String docUrl = shadowOf((WebView) doc.findViewById(R.id.wv_doc_detail)).getLastLoadedUrl();
        assertTrue(docUrl, docUrl.contains("/resource/docDetail.html") && docUrl.endsWith("resTypeL1=20&resCode=R100"));

        PPTDetailActivity ppt = Robolectric.buildActivity(PPTDetailActivity.class, resource(PPTDetailActivity.class)).setup().get();
        String pptUrl = shadowOf((WebView) ppt.findViewById(R.id.wv_res_detail)).getLastLoadedUrl();
        assertTrue(pptUrl, pptUrl.contains("/resource/docDetail.html") && pptUrl.endsWith("resCode=R100"));
    }

    @Test
    public void wrongQuestionBookAsksForTheSubjectsOfTheGradeAndTerm() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            PreferencesUtils.setServerUrlBase(context, server.url("/").toString());
            PreferencesUtils.setGradeCode(context, "G7");
            Robolectric.buildActivity(WrongHomeworkFragment.class).setup();
            RecordedRequest subjects = null;
            for (int i = 0; i < 10 && subjects == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
                if (request != null && request.getPath().startsWith("/exercise/student/wrongquestion/subject/list")) {
                    subjects = request;
                }
            }
            assertTrue(String.valueOf(subjects), subjects != null && subjects.getPath().contains("gradeCode=G7"));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void reportScreenShowsEveryReasonAtOnce() {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, ((RecyclerView) report.findViewById(R.id.rv_report_list)).getChildCount());
    }

    @Test
    public void leavingTheVideoPageClosesOnlyThatPage() {
        ActivityController<VideoDetailActivity> video = Robolectric.buildActivity(VideoDetailActivity.class, resource(VideoDetailActivity.class)).setup();
        video.get().findViewById(R.id.iv_video_back).performClick();
        assertTrue(video.get().isFinishing());
        video.pause().stop().destroy();
        assertTrue(video.get().isDestroyed());
    }

    @Test
    public void backKeyOnACourseDocumentGoesBackInsideThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDocDetailActivity.class)
                .putExtra("type", 4).putExtra("url", "http://localhost/doc/index.html").putExtra("title", "勾股定理");
        CourseDocDetailActivity doc = Robolectric.buildActivity(CourseDocDetailActivity.class, intent).setup().get();
        doc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        doc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:goBack()", shadowOf((WebView) doc.findViewById(R.id.webView)).getLastLoadedUrl());
        assertFalse(doc.isFinishing());
    }

    private TestSelectNumberActivity selectNumber(String testInfo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSelectNumberActivity.class)
                .putExtra("test_info", testInfo).putExtra("url", "http://localhost/test/select.html");
        return Robolectric.buildActivity(TestSelectNumberActivity.class, intent).setup().get();
    }

    @Test
    public void selectedNumberReturnedAsAStringComesBack() {
        TestSelectNumberActivity select = selectNumber("{}");
        select.findViewById(R.id.rl_test_select_number_back).performClick();
        shadowOf((WebView) select.findViewById(R.id.wv_test_select_number)).getLastEvaluatedJavascriptCallback().onReceiveValue("\"3\"");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shadowOf(select).getResultIntent().getIntExtra(TestSelectNumberActivity.EXTRAS_KEY_QUESTION_NUMBER, 0));
        assertTrue(select.isFinishing());
    }

    @Test
    public void testInfoWithAnApostropheAndALineBreakReachesThePage() {
        TestSelectNumberActivity select = selectNumber("Tom's\ntest");
        WebView page = (WebView) select.findViewById(R.id.wv_test_select_number);
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://localhost/test/select.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("getQuestionNumberJSON(\"Tom's\\ntest\")", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void leavingACourseVideoPageClosesOnlyThatPage() {
        for (Class<? extends Activity> page : Arrays.asList(CourseVideoDetailActivity.class, CourseVideoDetail2Activity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("type", 3).putExtra("url", "http://localhost/player/v.html");
            ActivityController<? extends Activity> video = Robolectric.buildActivity(page, intent).setup();
            video.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(video.get().isFinishing());
            video.pause().stop().destroy();
            assertTrue(video.get().isDestroyed());
        }
    }

    @Test
    public void photoTakenWhileTheHomeworkPageWasRecreatedReachesThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseHomeworkDetailActivity.class)
                .putExtra("type", 5).putExtra("url", "http://localhost/homework/index.html").putExtra("title", "作业");
        ActivityController<CourseHomeworkDetailActivity> controller = Robolectric.buildActivity(CourseHomeworkDetailActivity.class, intent).setup();
        WebView page = controller.get().findViewById(R.id.webView);
        ((CourseHomeworkDetailActivity.JsInteraction) shadowOf(page).getJavascriptInterface(WebViewUtils.JS_OBJECT_NAME)).pickupImageFromNative();
        shadowOf(Looper.getMainLooper()).idle();
        // the camera writes its photo, and the page is recreated meanwhile
        File photo = new File(controller.get().helper.path + controller.get().helper.fileName);
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        controller.recreate();
        controller.get().onActivityResult(PickPhotoHelper.REQUEST_TAKE_PHOTO, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.ll_picture).getVisibility());
        Bitmap shown = ((CropImageView) controller.get().findViewById(R.id.iv_picture)).getCroppedImage();
        assertTrue("the camera's landscape photo", shown.getWidth() > shown.getHeight());
    }
}
