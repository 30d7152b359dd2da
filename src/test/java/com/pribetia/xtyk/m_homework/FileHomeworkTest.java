/*
 * Drives the file-homework screens under Robolectric against a local HomeworkServer. Each test
 * registers JSON answers per path prefix and opens an activity through its static start method and
 * the Intent that start records. It then clicks views or posts picker events, and checks both the
 * screen and the request bodies the server recorded. Network callbacks land on the main looper, so
 * every wait goes through await, and settle runs work posted by clicks and EventBus posts. setUp
 * builds a fresh server before each test and tearDown shuts it, so answers and recorded requests
 * never carry over between tests.
 */
package com.pribetia.xtyk.m_homework;

import static com.pribetia.xtyk.m_homework.HomeworkServer.await;
import static com.pribetia.xtyk.m_homework.HomeworkServer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.m_homework.adapter.FileControlAdapter;
import com.pribetia.xtyk.m_homework.view.FileHomeworkDetailActivity;
import com.pribetia.xtyk.m_homework.view.FileHomeworkPreviewActivity;
import com.pribetia.xtyk.m_homework.view.FileHomeworkSubmitListActivity;
import com.vincent.filepicker.activity.FileChooseActivity;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * File homework: the detail with the teacher's files and the student's own, attaching a photo and
 * picked pictures, saving them to the cloud and submitting; the preview of a submission; the class's
 * submissions in each sort order.
 */
@RunWith(RobolectricTestRunner.class)
public class FileHomeworkTest {
    /**
     * Shared detail answer with two teacher files and one handed-in student file, so openDetail
     * waits for 2 rows and the student's list starts at 1. Its studentFileType lists the resTypeL1
     * values 71 and 12, against which the take-video click is refused and the picker is limited.
     */
    private static final String DETAIL = "{\"success\":true,\"data\":{\"testName\":\"画一棵树\",\"require\":\"拍下你的画\","
            + "\"flagAllowStudentBrowse\":1,\"studentFileType\":\"{\\\"resTypeL1List\\\":\\\"71,12\\\"}\","
            + "\"fileExerciseFileVos\":[{\"resTypeL1\":71,\"objectId\":\"t1\",\"filePath\":\"a.jpg\"},"
            + "{\"resTypeL1\":20,\"fileExtName\":\"pdf\",\"filePath\":\"b.pdf\"}],"
            + "\"fileExerciseStudentFileVos\":[{\"id\":\"f1\",\"resTypeL1\":71,\"objectId\":\"s1\",\"fileStatus\":20}]}}";
    /**
     * Bare success answer for calls whose reply carries nothing the tests read.
     */
    private static final String OK = "{\"success\":true}";
    /**
     * Rebuilt in setUp for every test; its constructor also writes the server URL into the app's
     * preferences, so it must exist before any screen is opened.
     */
    private HomeworkServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the mock server, then points the application at it and sets an account, as
        // HomeworkServer's constructor does.
        server = new HomeworkServer(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the mock server so its port and thread end with the test.
        server.server.shutdown();
    }

    /**
     * Homework the detail is opened with: exerciseStudentId 31 is what later shows up as
     * studentTestId=31 in the detail and submit requests and as exerciseStudentId in each added
     * file.
     */
    private static HomeWorkEntity homework() {
        HomeWorkEntity entity = new HomeWorkEntity();
        entity.setHomeworkId(5);
        entity.setExerciseStudentId(31);
        entity.setTestPublishId(8);
        entity.setHomeworkName("画一棵树");
        entity.setFileHomework(true);
        return entity;
    }

    /**
     * Condition for await that holds only when the adapter reports exactly count rows, so count
     * must be the size the list settles at.
     */
    private static Callable<Boolean> holds(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        };
    }

    /**
     * Writes a file named name under the app's files directory, with the name's own bytes as
     * content, and wraps it as a local media entry with the name as its guid. Different names
     * therefore give files with different content and guids.
     */
    private static LocalMedia picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // try-with-resources closes the stream before the path is handed on.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setLocal(true);
        media.setMimeType(1);
        media.setGuid(name);
        return media;
    }

    /**
     * Opens the detail the way the app does: start records an Intent on a throwaway host,
     * started() takes it off the application's list, and the detail is built from that Intent. It
     * then waits for two teacher files, so callers must answer the detail path with DETAIL or a
     * variant that keeps both teacher entries.
     */
    private FileHomeworkDetailActivity openDetail() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileHomeworkDetailActivity.start(host, homework());
        FileHomeworkDetailActivity detail = Robolectric.buildActivity(FileHomeworkDetailActivity.class, started()).setup().get();
        await(holds((RecyclerView) detail.findViewById(R.id.rv_file_homework_detail_media), 2));
        return detail;
    }

    /**
     * The detail request is keyed by the homework's exercise student id, and the title,
     * requirement and handed-in count all come from DETAIL.
     */
    @Test
    public void detailShowsTheTaskAndTheFilesAlreadyHandedIn() throws Exception {
        server.answer("/exercise/file/student/exercise", DETAIL);
        FileHomeworkDetailActivity detail = openDetail();
        assertTrue(server.sent("/exercise/file/student/exercise").get(0).contains("studentTestId=31"));
        assertEquals("画一棵树", ((TextView) detail.findViewById(R.id.tv_file_homework_detail_title)).getText().toString());
        assertEquals("拍下你的画", ((TextView) detail.findViewById(R.id.tv_file_homework_detail_description)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_file_homework_detail_my_media)).getAdapter().getItemCount());

        // the teacher allows pictures and audio only
        detail.findViewById(R.id.rl_file_homework_detail_take_video).performClick();
        assertEquals("请使用老师指定的文件类型完成作业！", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.rl_file_homework_detail_pick_file).performClick();
        // started() returns the next Intent in the list, so a Intent started by the take-video
        // click would come back here instead of the picker's and fail the check below.
        Intent picker = started();
        assertEquals(FileChooseActivity.class.getName(), picker.getComponent().getClassName());
        // Each default is the opposite of the expected value, so a missing extra fails the
        // assertion.
        assertTrue(picker.getBooleanExtra("allow_image", false));
        assertFalse(picker.getBooleanExtra("allow_video", true));
    }

    @Test
    public void attachedFilesAreSavedAsOneListThenSubmitted() throws Exception {
        server.answer("/exercise/file/student/exercise", DETAIL)
                .answer("/cloud/upload/check", "{\"state\":false,\"objectId\":\"obj-{n}\"}")
                .answer("/exercise/file/upload/add/list", OK)
                .answer("/exercise/file/student/submit", OK);
        // Granting the camera permission first lets the take-photo click start the capture Intent
        // rather than ask for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final FileHomeworkDetailActivity detail = openDetail();
        RecyclerView mine = detail.findViewById(R.id.rv_file_homework_detail_my_media);

        detail.findViewById(R.id.rl_file_homework_detail_take_photo).performClick();
        Intent camera = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(camera.hasExtra(MediaStore.EXTRA_OUTPUT));
        // A RESULT_OK with no data Intent stands for a finished capture; together with the picked
        // picture below it takes the student's list from 1 to 3.
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        // Reports one picked picture the way the file picker does, through the default EventBus.
        EventBus.getDefault().post(new SelectImageEvent(Collections.singletonList(picture("picked.jpg"))));
        // Runs the work the result and the event posted before the list is counted.
        HomeworkServer.settle();
        // 1 handed-in file + 1 photo + 1 picked picture = 3.
        assertEquals(3, mine.getAdapter().getItemCount());

        detail.findViewById(R.id.tv_file_homework_detail_submit).performClick();
        // The screen finishes only at the end of the whole chain of upload checks, add and submit,
        // so waiting for it covers every request checked below.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.isFinishing();
            }
        });
        // the two new files go up one after the other, then are added in one request
        assertEquals(2, server.sent("/cloud/upload/check").size());
        List<String> added = server.sent("/exercise/file/upload/add/list");
        assertEquals(1, added.size());
        // The add request is form-encoded: the file list is cut out of the fileExerciseExerciseVo
        // field up to the next & and URL-decoded before being parsed as JSON.
        JSONArray files = new JSONArray(URLDecoder.decode(added.get(0).split("fileExerciseExerciseVo=")[1].split("&")[0], "UTF-8"));
        assertEquals(2, files.length());
        assertEquals(71, files.getJSONObject(1).getInt("resTypeL1"));
        assertEquals(31, files.getJSONObject(1).getInt("exerciseStudentId"));
        // The check answer's obj-{n} becomes obj- followed by the request count at that moment, so
        // two checks made at different counts give different ids, and equal ids would mean one
        // upload was reused for both files.
        assertFalse(files.getJSONObject(0).getString("objectId").equals(files.getJSONObject(1).getString("objectId")));
        assertTrue(server.sent("/exercise/file/student/submit").get(0).contains("studentTestId=31"));
        // the teacher lets the class see the submissions
        assertEquals(FileHomeworkSubmitListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aFileTheCloudAlreadyHoldsTwiceIsNotAdded() throws Exception {
        server.answer("/exercise/file/student/exercise", DETAIL)
                .answer("/cloud/upload/check", "{\"state\":false,\"objectId\":\"same\"}");
        FileHomeworkDetailActivity detail = openDetail();
        // Two files with different names and content, so the repeated id comes only from the
        // server's answer.
        EventBus.getDefault().post(new SelectImageEvent(java.util.Arrays.asList(picture("a.jpg"), picture("b.jpg"))));
        HomeworkServer.settle();
        detail.findViewById(R.id.tv_file_homework_detail_submit).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "此文件已存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(server.sent("/exercise/file/upload/add/list").isEmpty());
    }

    @Test
    public void aRefusedUploadIsSaidSoAndAddsNothing() throws Exception {
        server.answer("/exercise/file/student/exercise", DETAIL)
                .answer("/cloud/upload/check", "{\"state\":true}");
        FileHomeworkDetailActivity detail = openDetail();
        EventBus.getDefault().post(new SelectImageEvent(Collections.singletonList(picture("a.jpg"))));
        HomeworkServer.settle();
        detail.findViewById(R.id.tv_file_homework_detail_submit).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "有附件上传失败，请尝试重新上传".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Exactly one chunk request: the failure stops the upload rather than retrying.
        assertEquals(1, server.sent("/cloud/upload/chunk").size());
        assertTrue(server.sent("/exercise/file/upload/add/list").isEmpty());
    }

    @Test
    public void submittingWithNothingAttachedIsRefused() throws Exception {
        // Empties the handed-in list; the greedy .* runs to the last ] in DETAIL, which closes
        // that same array, so the teacher's two files stay and openDetail still finds 2 rows.
        server.answer("/exercise/file/student/exercise", DETAIL.replaceAll("\"fileExerciseStudentFileVos\":\\[.*\\]", "\"fileExerciseStudentFileVos\":[]"));
        FileHomeworkDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_file_homework_detail_submit).performClick();
        // Runs the click's posted work so the refusal toast has been shown.
        HomeworkServer.settle();
        assertEquals("至少上传一个文件后再提交！", ShadowToast.getTextOfLatestToast());
        // Cancel closes the screen even though nothing was submitted.
        detail.findViewById(R.id.iv_file_homework_detail_cancel).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anAttachedVideoIsCountedOnceHoweverOftenItIsShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new LinearLayoutManager(host));
        FileControlAdapter adapter = new FileControlAdapter(host, null);
        grid.setAdapter(adapter);
        LocalMedia video = new LocalMedia();
        video.setPath("/sdcard/v.mp4");
        video.setMimeType(2);
        video.setPictureType("video/mp4");
        adapter.setList(new ArrayList<>(Collections.singletonList(video)));
        // row lays the grid out at 480 by 4000, which binds row 0; the second call rebinds it
        // after the change notice.
        HomeworkServer.row(grid, 0);
        adapter.notifyDataSetChanged();
        HomeworkServer.row(grid, 0);
        assertEquals(1, adapter.getVideoCount());
    }

    @Test
    public void previewShowsTheSubmissionAndLeadsToTheClassmates() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the preview with testPublishId 8 and the class-browse flag on; the page URL is
        // expected to be loaded exactly as given.
        FileHomeworkPreviewActivity.startActivity(host, "http://localhost/homework/checkUpload.html?testPublishId=8", "画一棵树", 8, true);
        FileHomeworkPreviewActivity preview = Robolectric.buildActivity(FileHomeworkPreviewActivity.class, started()).setup().get();
        WebView page = preview.findViewById(R.id.wv_file_homework_preview);
        // Robolectric's WebView shadow records the URL without fetching it, so no server answer is
        // needed.
        assertEquals("http://localhost/homework/checkUpload.html?testPublishId=8", shadowOf(page).getLastLoadedUrl());
        preview.findViewById(R.id.tv_file_homework_check_classmate).performClick();
        Intent classmates = started();
        assertEquals(FileHomeworkSubmitListActivity.class.getName(), classmates.getComponent().getClassName());
        // The preview hands its testPublishId 8 on to the submissions list; the default of 0 would
        // fail the check.
        assertEquals(8, classmates.getIntExtra(FileHomeworkSubmitListActivity.EXTRA_KEY_TEST_PUBLISH_ID, 0));
    }

    @Test
    public void submissionsComeInEachSortOrder() throws Exception {
        server.answer("/exercise/file/publish/student/list", "{\"success\":true,\"data\":[{\"studentTestId\":1,\"testPublishId\":8,"
                + "\"studentName\":\"张三\",\"score\":4},{\"studentTestId\":2,\"testPublishId\":8,\"studentName\":\"李四\",\"score\":3}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileHomeworkSubmitListActivity.start(host, 8);
        ActivityController<FileHomeworkSubmitListActivity> controller = Robolectric.buildActivity(FileHomeworkSubmitListActivity.class, started());
        final FileHomeworkSubmitListActivity list = controller.setup().get();
        RecyclerView submissions = list.findViewById(R.id.rcv_file_homework_submit_list);
        await(holds(submissions, 2));
        String[] orders = {"sortType=1", "sortType=2", "sortType=3", "sortType=4", "sortType=6", "sortType=5"};
        assertTrue(server.sent("/exercise/file/publish/student/list").get(0).contains("testPublishId=8&" + orders[0]));
        for (int item = 1; item < orders.length; item++) {
            list.findViewById(R.id.base_tv_more).performClick();
            HomeworkServer.settle();
            Dialog menu = ShadowDialog.getLatestDialog();
            // The dialog's content holds one container whose children are the menu items, in the
            // same order as orders.
            ViewGroup items = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
            items.getChildAt(item).performClick();
            // After picking item k there must be k + 1 list requests, since the first load is
            // request 1; picking item 3, for example, waits for 4.
            final int requests = item + 1;
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.sent("/exercise/file/publish/student/list").size() == requests;
                }
            });
            assertTrue(server.sent("/exercise/file/publish/student/list").get(item).contains(orders[item]));
        }
    }

    @Test
    public void aRefusedSubmissionListShowsTheServersWord() throws Exception {
        server.answer("/exercise/file/publish/student/list", "{\"success\":false,\"bizMsg\":\"作业未发布\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileHomeworkSubmitListActivity.start(host, 8);
        Robolectric.buildActivity(FileHomeworkSubmitListActivity.class, started()).setup();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "作业未发布".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
