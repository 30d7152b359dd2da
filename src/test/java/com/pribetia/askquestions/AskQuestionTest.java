/*
 * Drives the question screens through Robolectric against an AsksServer whose replies are set per
 * path with answer, and checks what the screens send and show. open and submit do the clicks a
 * user would, AsksServer.waitFor is given the condition a step ends with, and the recorded
 * requests are read back from the server's queue in the order they arrived. The counts in
 * Constants are static and outlive a test, so setUp sets them to 0, and every screen a test opens
 * is kept in opened so tearDown can destroy it.
 */
package com.pribetia.askquestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.views.activity.AskLiveDoubtActivity;
import com.pribetia.askquestions.views.activity.AskQuestionActivity;
import com.pribetia.xtyk.m_question.adpter.GridImgAdapter;
import com.pribetia.xtyk.view.CoreScreens;
import com.pribetia.xtyk.widget.ChooseSubjectDialog;
import com.pribetia.xtyk.widget.RecordDialog.RecordPickerDialog;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {
    private AsksServer server;
    /**
     * A test that destroys its own screen, as the empty-camera one does, leaves it out of this
     * list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Every test starts with a subject list holding only 数学 with code 02 and sectionCode 2,
        // which open picks and the save body later carries as subjectCode=02.
        server = new AsksServer(RuntimeEnvironment.getApplication()).answer("common/subjectrel/list",
                "{\"success\":true,\"data\":[{\"code\":\"02\",\"name\":\"数学\",\"sectionCode\":\"2\"}]}");
        // The app was started from its launcher, not restored after its process was killed.
        CoreScreens.passStart();
        // Without this reset, pictures from an earlier test would count against this test's limit.
        Constants.IMG_NUM = 0;
        Constants.VIDEO_NUM = 0;
        Constants.AUDIO_NUM = 0;
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : opened) {
            // Destroying each screen here keeps none of them alive into the next test.
            controller.destroy();
        }
        server.server.shutdown();
    }

    /** Opens the screen and, given a subject, picks it from the subject list that the server sends. */
    private AskQuestionActivity open(String subjectName) throws Exception {
        // setup runs create, start and resume, so the screen is usable before any click.
        ActivityController<AskQuestionActivity> controller = Robolectric.buildActivity(AskQuestionActivity.class).setup();
        opened.add(controller);
        AskQuestionActivity activity = controller.get();
        if (subjectName != null) {
            // The subject list is fetched only after this click, which is why screens opened with
            // null send no request for it.
            activity.findViewById(R.id.ll_first_item).performClick();
            AsksServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseSubjectDialog);
            ArrayList<View> subjects = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any view whose text contains the name; get(0) below
            // throws when the dialog lists no such subject.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(subjects, subjectName, View.FIND_VIEWS_WITH_TEXT);
            subjects.get(0).performClick();
        }
        return activity;
    }

    private void submit(AskQuestionActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_question_txt)).setText(text);
        activity.findViewById(R.id.tv_submit).performClick();
        // Idling the main looper runs work the click posted there, such as validation toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWrittenQuestionIsSavedOnTheServer() throws Exception {
        server.answer("doubt/student/save", "{\"success\":true}");
        final AskQuestionActivity activity = open("数学");

        submit(activity, "为什么天是蓝的");

        AsksServer.waitFor(() -> activity.isFinishing());
        // Requests come back in arrival order: first the subject list fetched by open, then the
        // save.
        server.server.takeRequest(); // the subject list
        RecordedRequest request = server.server.takeRequest();
        // 02 is the code the setUp reply gives 数学, so the picked subject reached the save request.
        assertTrue(request.getBody().readUtf8().contains("subjectCode=02"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionInTheLiveCourseIsSavedForThatCourse() throws Exception {
        // A reply under "/" is registered so the live save gets an answer whatever its path; the
        // path itself is checked below.
        server.answer("/", "{\"success\":true}");
        Bundle extras = new Bundle();
        // The three string extras come back as fields of the save body; sourceType is passed but
        // not checked.
        extras.putInt("sourceType", 60);
        extras.putString("liveCourseCode", "LC1");
        extras.putString("subjectCode", "03");
        extras.putString("doubtType", "20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskLiveDoubtActivity.class).putExtras(extras);
        ActivityController<AskLiveDoubtActivity> controller = Robolectric.buildActivity(AskLiveDoubtActivity.class, intent).setup();
        opened.add(controller);
        final AskLiveDoubtActivity activity = controller.get();

        submit(activity, "老师讲的第二题");

        AsksServer.waitFor(() -> activity.isFinishing());
        RecordedRequest request = server.server.takeRequest();
        // The live screen saves to its own path rather than doubt/student/save.
        assertEquals("/live/course/doubt/save", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("liveCourseCode=LC1") && body.contains("subjectCode=03") && body.contains("doubtType=20"));
    }

    @Test
    public void aQuestionWithoutSubjectOrTextIsRefused() throws Exception {
        // Without a subject the text is refused before any request is made.
        submit(open(null), "为什么天是蓝的");
        assertEquals("请先选择学科才能提交！", ShadowToast.getTextOfLatestToast());

        AskQuestionActivity activity = open("数学");
        // Text made only of spaces counts as no question.
        submit(activity, "   ");
        assertEquals("请先输入你的问题！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The single request is the subject list fetched when the second screen picked 数学; neither
        // refused submit reached the server.
        assertEquals("only the subject list was asked for", 1, server.server.getRequestCount());
    }

    @Test
    public void aSectionWithoutSubjectsGetsAnEmptySubjectList() throws Exception {
        // The only subject now has sectionCode 3 instead of setUp's 2, and the dialog is expected
        // to list no entry for it.
        server.answer("common/subjectrel/list",
                "{\"success\":true,\"data\":[{\"code\":\"05\",\"name\":\"物理\",\"sectionCode\":\"3\"}]}");
        ActivityController<AskQuestionActivity> controller = Robolectric.buildActivity(AskQuestionActivity.class).setup();
        opened.add(controller);

        controller.get().findViewById(R.id.ll_first_item).performClick();

        AsksServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseSubjectDialog);
        ArrayList<View> subjects = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(subjects, "物理", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, subjects.size());
    }

    @Test
    public void pickedPicturesJoinTheQuestionUntilTheCameraIsFull() throws Exception {
        AskQuestionActivity activity = open("数学");
        List<LocalMedia> medias = pictures();

        // Three pictures leave the take-photo area clickable; the fourth brings the count to four,
        // and then it stops reacting.
        EventBus.getDefault().post(new SelectImageEvent(medias.subList(0, 3)));
        assertTrue(activity.findViewById(R.id.rl_take_photo).hasOnClickListeners());
        EventBus.getDefault().post(new SelectImageEvent(medias.subList(3, 4)));

        RecyclerView images = activity.findViewById(R.id.rv_img_list);
        // g3 is the guid of the fourth picture, and with IMG_NUM at 4 the second post was added
        // beside the first three.
        assertNotNull(((GridImgAdapter) images.getAdapter()).getMedia("g3"));
        assertEquals(4, Constants.IMG_NUM);
        assertFalse(activity.findViewById(R.id.rl_take_photo).hasOnClickListeners());
    }

    /**
     * Each call makes new objects, so a test may change one without touching the list from another
     * call.
     */
    private static List<LocalMedia> pictures() {
        List<LocalMedia> medias = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath("/sdcard/" + i + ".jpg");
            media.setPictureType("image/jpeg");
            media.setLocal(true);
            media.setGuid("g" + i);
            medias.add(media);
        }
        return medias;
    }

    @Test
    public void aPictureAlreadyOnTheServerIsSentBesideAnUploadedOne() throws Exception {
        // The check reply carries state false and objectId up1, every picture upload gets
        // attachment 11, and the save succeeds.
        server.answer("/cloud/upload/check", "{\"state\":false,\"objectId\":\"up1\"}")
                .answer("attachment/upload/picture", "{\"success\":true,\"data\":{\"attachmentId\":\"11\"}}")
                .answer("doubt/student/save", "{\"success\":true}");
        final AskQuestionActivity activity = open("数学");
        // The taken picture points to a real one-byte file so the screen can read it for upload.
        File file = new File(activity.getFilesDir(), "new.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        LocalMedia taken = pictures().get(0);
        taken.setPath(file.getPath());
        LocalMedia kept = pictures().get(1);
        // The kept picture is marked as not local and already carries the objectId srv1.
        kept.setLocal(false);
        kept.setObjectId("srv1");
        EventBus.getDefault().post(new SelectImageEvent(Arrays.asList(taken, kept)));

        submit(activity, "这两张图");

        AsksServer.waitFor(() -> activity.isFinishing());
        List<String> sent = new ArrayList<>();
        RecordedRequest request;
        // takeRequest with a zero timeout returns null once the queue is empty, so the loop drains
        // every recorded request.
        while ((request = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            if (request.getPath().contains("attachment/upload/picture")) {
                sent.add(Uri.parse(request.getPath()).getQueryParameter("objectId"));
            }
        }
        // Both pictures go through attachment/upload/picture in selection order: the kept one with
        // its own objectId, the taken one with the objectId from the check reply.
        assertEquals(Arrays.asList("srv1", "up1"), sent);
    }

    @Test
    public void aNewQuestionStartsWithAnEmptyCamera() throws Exception {
        // This first screen is not added to opened because the test destroys it itself before
        // opening the second.
        ActivityController<AskQuestionActivity> first = Robolectric.buildActivity(AskQuestionActivity.class).setup();
        EventBus.getDefault().post(new SelectImageEvent(pictures()));
        // Four pictures in one post reach the limit, so the take-photo area no longer reacts.
        assertFalse(first.get().findViewById(R.id.rl_take_photo).hasOnClickListeners());
        first.destroy();

        // The new screen reacts again, so its count starts from zero rather than from the first
        // screen's four, though setUp ran only once.
        assertTrue(open(null).findViewById(R.id.rl_take_photo).hasOnClickListeners());
    }

    @Test
    public void speechInputReportsTheUnavailableService() throws Exception {
        // With the permission granted, the toast checked below cannot come from a missing
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AskQuestionActivity activity = open(null);

        activity.findViewById(R.id.iv_stt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("语音识别服务不可用", ShadowToast.getTextOfLatestToast());
        // Nothing is written into the question field when the service is missing.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_question_txt)).getText().toString());
    }

    /** A microphone that another app holds: the recorder fails to start. */
    @Implements(MediaRecorder.class)
    public static class BusyMediaRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // Only tests that name this shadow in @Config get the failing start; the others keep
            // the default ShadowMediaRecorder.
            throw new IllegalStateException("start failed");
        }
    }

    @Test
    @Config(shadows = BusyMediaRecorder.class)
    public void aRecorderThatFailsToStartClosesTheRecordingDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AskQuestionActivity activity = open(null);
        // This click shows the recording dialog as a fragment tagged RecordPickerDialog, which is
        // then looked up by that tag.
        activity.findViewById(R.id.rl_record_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordPickerDialog record = (RecordPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("RecordPickerDialog");

        // Tapping the record view inside the dialog starts the recorder, whose start now throws.
        record.getDialog().findViewById(R.id.record_view_dialog_record_picker).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("未授权，无法使用录音功能", ShadowToast.getTextOfLatestToast());
        // The fragment is gone from the manager, so the failed start also closed the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RecordPickerDialog"));
    }

    @Test
    public void aRetryAfterARefusedSaveSendsThePictureOnce() throws Exception {
        // Every picture upload gets attachment 11 while the first save is refused with the message
        // 稍后再试, which the test then waits for as a toast.
        server.answer("attachment/upload/picture", "{\"success\":true,\"data\":{\"attachmentId\":\"11\"}}")
                .answer("doubt/student/save", "{\"success\":false,\"bizMsg\":\"稍后再试\"}");
        final AskQuestionActivity activity = open("数学");
        // The kept picture is not local and has no objectId set.
        LocalMedia kept = pictures().get(0);
        kept.setLocal(false);
        EventBus.getDefault().post(new SelectImageEvent(Arrays.asList(kept)));
        submit(activity, "这张图");
        AsksServer.waitFor(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        // From here on the save is expected to succeed.
        server.answer("doubt/student/save", "{\"success\":true}");
        Thread.sleep(1500); // the submit button lets one tap through every 1.5 s
        submit(activity, "这张图");

        AsksServer.waitFor(() -> activity.isFinishing());
        String body = "";
        RecordedRequest request;
        // body keeps the last save request, the successful retry.
        while ((request = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            if (request.getPath().contains("doubt/student/save")) {
                body = request.getBody().readUtf8();
            }
        }
        // The trailing & shows the retry sends attachment 11 as the whole value, so the id from
        // the first upload is listed once and not twice.
        assertTrue(body, body.contains("attachmentIds=11&"));
    }

    @Test
    public void aFailedLiveSaveClosesTheLoadingDialog() throws Exception {
        // Only liveCourseCode and subjectCode are given, and no reply is registered for the live
        // save, so the save is expected to fail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskLiveDoubtActivity.class)
                .putExtra("liveCourseCode", "LC1").putExtra("subjectCode", "03");
        ActivityController<AskLiveDoubtActivity> controller = Robolectric.buildActivity(AskLiveDoubtActivity.class, intent).setup();
        opened.add(controller);

        submit(controller.get(), "老师讲的第二题");

        // After the failure the screen must hide its loading dialog and stay open instead of
        // finishing.
        AsksServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(controller.get().isFinishing());
    }
}
