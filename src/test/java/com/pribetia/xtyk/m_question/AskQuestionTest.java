/*
 * Drives the ask-question screen under Robolectric against a local answer server. Each test opens
 * the screen through its own start method, enters or leaves out the question text and the subject,
 * and checks what was sent, the toast shown and whether the screen closes. setUp builds a fresh
 * server and resets the file picker's static media counts. tearDown destroys every controller kept
 * in opened and then shuts the server down. The whiteboard tests pass a picture, or nothing,
 * through the board's script bridge and check where it ends up.
 */
package com.pribetia.xtyk.m_question;

import static com.pribetia.askquestions.AsksServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.EditText;

import com.pribetia.askquestions.AsksServer;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.SubjectFilterEntity;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;
import com.pribetia.xtyk.m_question.view.WhiteboardActivity;
import com.vincent.filepicker.Constants;
import com.pribetia.xtyk.view.CoreScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Asking a question from the Q&A centre's ask button: the checks before sending, the saved
 * question, and a whiteboard picture added to it.
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {
    /**
     * A new server for each test, from setUp.
     */
    private AsksServer server;
    /**
     * Controllers opened by a test, destroyed in tearDown in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new AsksServer(RuntimeEnvironment.getApplication());
        CoreScreens.passStart();
        // These counts are static fields, so values left by an earlier test in the same process
        // would otherwise carry over into this one.
        Constants.IMG_NUM = 0;
        Constants.VIDEO_NUM = 0;
        Constants.AUDIO_NUM = 0;
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        server.server.shutdown();
    }

    /**
     * Starts the screen the way the app does: start() runs on a plain host activity, and the
     * intent it fires is captured to build the real screen, so the extras are exactly those
     * start() writes. With withSubject true, subject code 02 is chosen through choose(), and the
     * save test later finds it as subjectCode=02 in the request body.
     */
    private AskQuestionActivity open(boolean withSubject) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AskQuestionActivity.start(host, "", "0", false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<AskQuestionActivity> controller = Robolectric.buildActivity(AskQuestionActivity.class, intent).setup();
        opened.add(controller);
        AskQuestionActivity activity = controller.get();
        if (withSubject) {
            SubjectFilterEntity.DataBean subject = new SubjectFilterEntity.DataBean();
            subject.setCode("02");
            subject.setName("数学");
            activity.choose(subject);
        }
        return activity;
    }

    /**
     * Types the text, presses submit and drains the main looper, so toasts and work posted by the
     * click have run before the caller asserts.
     */
    private static void submit(AskQuestionActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_ask_question_text)).setText(text);
        activity.findViewById(R.id.tv_ask_question_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void askSavesTheQuestion() throws Exception {
        server.answer("/apps/doubt/student/save", "{\"success\":true}");
        final AskQuestionActivity activity = open(true);
        submit(activity, "三角形内角和是多少");
        // takeRequest waits up to 5 s and returns null on timeout, so with no request the next
        // line fails with a NullPointerException, not an assertion.
        RecordedRequest request = server.server.takeRequest(5, TimeUnit.SECONDS);
        String body = request.getBody().readUtf8();
        // The body is the failure message, so a failing run shows what was sent; only the presence
        // of the questionContent key is checked, not its encoded value.
        assertTrue(body, body.contains("subjectCode=02") && body.contains("questionContent="));
        // The screen finishing is what marks a successful save, so the test waits for it before
        // reading the toast.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyQuestionOrMissingSubjectIsRefused() {
        // Both refusals are checked in one test, first empty text with a subject and then text
        // without one; the request count of 0 at the end shows that neither reached the server.
        submit(open(true), "");
        assertEquals("请先输入你的问题！", ShadowToast.getTextOfLatestToast());
        submit(open(false), "三角形内角和是多少");
        assertEquals("请先选择学科才能提交！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server.getRequestCount());
    }

    @Test
    public void whiteboardPictureJoinsTheQuestion() throws Exception {
        AskQuestionActivity activity = open(true);
        activity.findViewById(R.id.rl_qa_whiteboard).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhiteboardActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WhiteboardActivity> boardController = Robolectric.buildActivity(WhiteboardActivity.class, intent).setup();
        opened.add(boardController);
        WhiteboardActivity board = boardController.get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 PNG is base64-encoded with NO_WRAP into a one-line data URL, the string form that
        // saveNote takes here.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        board.new JsInteraction().saveNote("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        // Runs whatever saveNote posted to the main thread before the ask screen's list is read.
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView pictures = activity.findViewById(R.id.rv_ask_question_img_list);
        // The picture may reach the ask screen's list only later, so the test polls until the
        // adapter holds exactly one item.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pictures.getAdapter().getItemCount() == 1;
            }
        });
    }

    @Test
    public void emptyWhiteboardPictureIsRefused() {
        // The board is built with no intent at all; an empty note must be refused with the error
        // toast instead of being passed on.
        WhiteboardActivity board = Robolectric.buildActivity(WhiteboardActivity.class).setup().get();
        board.new JsInteraction().saveNote("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("画板截图数据错误", ShadowToast.getTextOfLatestToast());
    }
}
