/*
 * Opens the homework screens with Robolectric, using the extras their lists hand over, and checks
 * the URLs loaded into their web views, the scripts run by their buttons and the JavaScript
 * bridges. A HomeworkServer is started before each test and shut down after it. Screens started
 * through their static start methods are built from the intent that started() returns. settle and
 * await run pending work before the checks.
 */
package com.pribetia.xtyk.m_homework;

import static com.pribetia.xtyk.m_homework.HomeworkServer.await;
import static com.pribetia.xtyk.m_homework.HomeworkServer.row;
import static com.pribetia.xtyk.m_homework.HomeworkServer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.common.PickPhotoHelper;
import com.pribetia.xtyk.m_homework.view.HomeWorkDetailActivity;
import com.pribetia.xtyk.m_homework.view.ReviseHomeworkActivity;
import com.pribetia.xtyk.m_homework.view.SingleHomeworkActivity;
import com.pribetia.xtyk.m_question.view.PicturePreviewActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Doing a homework on its page, the homework with a correction panel, and revising a marked
 * homework, each opened with the extras its list hands over.
 */
@RunWith(RobolectricTestRunner.class)
public class DoHomeworkTest {
    private HomeworkServer server;

    @Before
    public void setUp() throws Exception {
        server = new HomeworkServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    /**
     * The id 101, test code T1 and flagRepeat 20 reappear in the page URLs checked below.
     */
    private static HomeWorkEntity homework() {
        HomeWorkEntity entity = new HomeWorkEntity();
        entity.setHomeworkName("作业1");
        entity.setExerciseStudentId(101);
        entity.setTestCode("T1");
        entity.setRemainTime(60);
        entity.setFlagRepeat(20);
        entity.setNeedReviseCount(1);
        return entity;
    }

    /** The intent the homework lists build: the entity under key, and the page type. */
    private static Intent detail(String key, int type) {
        // The entity goes under the given key, and "type" picks the page: 1 opens the homework to
        // do, and 4 opens the marked homework under "homework_check".
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, homework());
        bundle.putInt("type", type);
        return new Intent(RuntimeEnvironment.getApplication(), HomeWorkDetailActivity.class).putExtras(bundle);
    }

    /**
     * The last URL loaded into the web view with that id, read through its shadow.
     */
    private static String page(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void homeworkPageIsAnsweredThenSubmitted() {
        HomeWorkDetailActivity detail = Robolectric.buildActivity(HomeWorkDetailActivity.class, detail("homework", 1)).setup().get();
        // The do-homework page gets the stored session, the exerciseStudentId and the testCode in
        // its query.
        assertTrue(page(detail, R.id.webView).contains("/homework/doHomework.html?_sessionid4pad_=session-1&exerciseStudentId=101&testCode=T1"));
        assertEquals("作业1", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        detail.findViewById(R.id.submit).performClick();
        // Submitting loads the page's submitAll script as a javascript: URL and marks the
        // activity's result as OK.
        assertEquals("javascript:submitAll()", page(detail, R.id.webView));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void homeworkPageMayAskToRefreshThePersonalPage() {
        HomeWorkDetailActivity detail = Robolectric.buildActivity(HomeWorkDetailActivity.class, detail("homework", 1)).setup().get();
        // The bridge is the object the activity registered on its web view under the shared
        // JavaScript name.
        HomeWorkDetailActivity.JsInteraction bridge = (HomeWorkDetailActivity.JsInteraction) shadowOf(
                (WebView) detail.findViewById(R.id.webView)).getJavascriptInterface(WebViewUtils.JS_OBJECT_NAME);
        bridge.refreshMyPage();
        // The refresh is posted rather than run at once, so pending work is settled before the URL
        // is read.
        HomeworkServer.settle();
        assertTrue(page(detail, R.id.webView).contains("/homework/doHomework.html"));
    }

    @Test
    public void pictureChosenWhileThePageWasRecreatedReachesThePage() throws Exception {
        // The controller is kept so the activity can be recreated while the pick is pending.
        ActivityController<HomeWorkDetailActivity> controller = Robolectric.buildActivity(HomeWorkDetailActivity.class, detail("homework", 1)).setup();
        ((HomeWorkDetailActivity.JsInteraction) shadowOf((WebView) controller.get().findViewById(R.id.webView))
                .getJavascriptInterface(WebViewUtils.JS_OBJECT_NAME)).pickupImageFromNative();
        // Lets the pick request run before the result comes back.
        shadowOf(Looper.getMainLooper()).idle();
        // a picture is chosen in the gallery, and the page is recreated meanwhile
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "chosen.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small real JPEG, so that the picture panel has an image it can decode and crop.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The activity is recreated before the result arrives.
        controller.recreate();
        // The result is delivered to the new instance, which must still route it to the picture
        // panel.
        controller.get().onActivityResult(PickPhotoHelper.REQUEST_PICK_PHOTO, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.ll_picture).getVisibility());
        // A crop can be taken, so the chosen picture was loaded into the cropper.
        assertNotNull(((CropImageView) controller.get().findViewById(R.id.iv_picture)).getCroppedImage());
    }

    @Test
    public void singleHomeworkPageIsHandedInFromTheFinishButton() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SingleHomeworkActivity.start(host, homework());
        SingleHomeworkActivity single = Robolectric.buildActivity(SingleHomeworkActivity.class, started()).setup().get();
        // The single-homework page gets testType=10 along with the testCode and exerciseStudentId.
        assertTrue(page(single, R.id.ov_revise_homework).contains("/homework/singleHomework.html?_sessionid4pad_=session-1&testType=10&testCode=T1&exerciseStudentId=101"));
        assertEquals("作业1", ((TextView) single.findViewById(R.id.tv_title)).getText().toString());

        single.findViewById(R.id.tv_finish).performClick();
        // The finish button's script is posted, so pending work is settled first.
        HomeworkServer.settle();
        // Finishing runs page.repeat() in the page.
        assertEquals("page.repeat()", shadowOf((WebView) single.findViewById(R.id.ov_revise_homework)).getLastEvaluatedJavascript());
    }

    @Test
    public void markedHomeworkLeadsToItsRevisionUntilNothingIsLeft() throws Exception {
        // An empty revision list means there is nothing left to revise.
        server.answer("/exercise/student/revise/list", "{\"success\":true,\"data\":[]}");
        ActivityController<HomeWorkDetailActivity> controller = Robolectric.buildActivity(HomeWorkDetailActivity.class, detail("homework_check", 4)).setup();
        final TextView revise = controller.get().findViewById(R.id.submit);
        // The marked-homework page also gets flagRepeat from the entity.
        assertTrue(page(controller.get(), R.id.webView).contains("/homework/checkHomework.html?_sessionid4pad_=session-1&exerciseStudentId=101&testCode=T1&flagRepeat=20"));
        // The button reads "订正" ("revise").
        assertEquals("订正", revise.getText().toString());

        revise.performClick();
        ReviseHomeworkActivity page = Robolectric.buildActivity(ReviseHomeworkActivity.class, started()).setup().get();
        // The revision page is given only the session and the exerciseStudentId.
        assertTrue(page(page, R.id.ov_revise_homework).endsWith("/homework/correctHomework.html?_sessionid4pad_=session-1&exerciseStudentId=101"));

        // back on the homework, the server has nothing left to revise
        controller.pause().stop().restart().start().resume();
        // The reply comes back asynchronously, so the test polls until the revise button is
        // hidden.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return revise.getVisibility() == View.GONE;
            }
        });
        // The list query carries studentTestId=101 and status=0.
        assertTrue(server.sent("/exercise/student/revise/list").get(0).contains("studentTestId=101&status=0"));
    }

    @Test
    public void revisionHandsTheTextAndPicturesBetweenPageAndPanel() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReviseHomeworkActivity.start(host, homework());
        ReviseHomeworkActivity revise = Robolectric.buildActivity(ReviseHomeworkActivity.class, started()).setup().get();
        ReviseHomeworkActivity.JsInteraction bridge = (ReviseHomeworkActivity.JsInteraction) shadowOf(
                (WebView) revise.findViewById(R.id.ov_revise_homework)).getJavascriptInterface(WebViewUtils.JS_OBJECT_NAME);

        // The page hands over a text and two picture URLs as JSON.
        bridge.setInput("{\"content\":\"改好了\",\"imgList\":[{\"url\":\"http://localhost/a.jpg\"},{\"url\":\"http://localhost/b.jpg\"}]}");
        HomeworkServer.settle();
        assertEquals("改好了", ((EditText) revise.findViewById(R.id.et_revise_homework_text)).getText().toString());
        RecyclerView pictures = revise.findViewById(R.id.rv_revise_homework_img_list);
        // Two pictures give three items, one more than the pictures.
        assertEquals(3, pictures.getAdapter().getItemCount());
        // getInput returns the same shape of JSON that setInput took, in the same picture order.
        JSONObject input = new JSONObject(bridge.getInput());
        assertEquals("改好了", input.getString("content"));
        assertEquals("http://localhost/b.jpg", input.getJSONArray("imgList").getJSONObject(1).getString("url"));

        // a tap on the second picture previews both, from the second, in the questions' preview
        row(pictures, 1).performClick();
        Intent preview = started();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra(PicturePreviewActivity.CURRENT_IMG, -1));
        assertEquals(2, preview.getParcelableArrayListExtra(PicturePreviewActivity.IMG_PREVIEW_LIST).size());

        bridge.clearInput();
        HomeworkServer.settle();
        // Clearing leaves only the one item that is not a picture, and empties the text.
        assertEquals(1, pictures.getAdapter().getItemCount());
        assertEquals("", ((EditText) revise.findViewById(R.id.et_revise_homework_text)).getText().toString());
    }
}
