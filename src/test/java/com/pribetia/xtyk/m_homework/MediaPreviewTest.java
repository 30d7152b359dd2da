/*
 * Drives the homework media viewers under Robolectric against a HomeworkServer that answers the
 * app's requests with canned JSON. The file homework test loads one teacher file and one student
 * recording from the server. It then adds two pictures and a video through the file picker's
 * EventBus events. Clicking rows of both lists starts activities, and each viewer is built from
 * the intent the click started. The two ImagePreviewActivity tests give the preview its pictures
 * with a MediaListEvent: one posts it after the screen exists, the other posts it sticky before
 * the screen starts. Each test gets a fresh server in setUp, which tearDown shuts down.
 */
package com.pribetia.xtyk.m_homework;

import static com.pribetia.xtyk.m_homework.HomeworkServer.await;
import static com.pribetia.xtyk.m_homework.HomeworkServer.row;
import static com.pribetia.xtyk.m_homework.HomeworkServer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.eventbus.DelImgFromPreEvent;
import com.pribetia.xtyk.bean.eventbus.MediaListEvent;
import com.pribetia.xtyk.m_homework.view.AudioPlayActivity;
import com.pribetia.xtyk.m_homework.view.FileHomeworkDetailActivity;
import com.pribetia.xtyk.m_homework.view.ImagePreviewActivity;
import com.pribetia.xtyk.m_homework.view.PicturePreviewActivity;
import com.pribetia.xtyk.m_homework.view.SimplePicturePreviewActivity;
import com.pribetia.xtyk.m_homework.view.VideoPreviewActivity;
import com.pribetia.xtyk.widget.VideoPlayer;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.event.SelectVideoEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The viewers that the file homework opens for the teacher's pictures and the student's pictures,
 * video and recording, and the picture preview that is handed its list by an event.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewTest {
    /**
     * Detail answer with one teacher file of type 71 and one student file of type 12 that has only
     * an audioPath; the file test expects that student row to open AudioPlayActivity with a path
     * ending in rec/a.mp3.
     */
    private static final String DETAIL = "{\"success\":true,\"data\":{\"testName\":\"画一棵树\",\"require\":\"\","
            + "\"studentFileType\":\"{\\\"resTypeL1List\\\":\\\"71,10,12\\\"}\","
            + "\"fileExerciseFileVos\":[{\"resTypeL1\":71,\"objectId\":\"t1\",\"filePath\":\"a.jpg\"}],"
            + "\"fileExerciseStudentFileVos\":[{\"id\":\"f1\",\"resTypeL1\":12,\"audioPath\":\"rec/a.mp3\"}]}}";
    private HomeworkServer server;
    /**
     * Filled by onDeleted while the delete test has this instance registered on the default bus.
     */
    private final List<DelImgFromPreEvent> deleted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new HomeworkServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    /**
     * The guid is set to the path so that a DelImgFromPreEvent can be matched to the picture it
     * removed by comparing against the path.
     */
    private static LocalMedia media(String path, int mimeType, String pictureType) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setMimeType(mimeType);
        media.setPictureType(pictureType);
        media.setGuid(path);
        return media;
    }


    /**
     * Counts the preview's pages as the item count of its picture list adapter.
     */
    private static int pages(Activity preview) {
        return ((RecyclerView) preview.findViewById(R.id.rv_pic_list_preview)).getAdapter().getItemCount();
    }

    @Test
    public void fileHomeworkOpensEachKindInItsViewer() throws Exception {
        server.answer("/exercise/file/student/exercise", DETAIL);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeWorkEntity homework = new HomeWorkEntity();
        homework.setExerciseStudentId(31);
        FileHomeworkDetailActivity.start(host, homework);
        final FileHomeworkDetailActivity detail = Robolectric.buildActivity(FileHomeworkDetailActivity.class, started()).setup().get();
        final RecyclerView teacher = detail.findViewById(R.id.rv_file_homework_detail_media);
        // The detail is loaded from the server asynchronously, so the test waits until the teacher
        // list holds its single file before posting any selection.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return teacher.getAdapter().getItemCount() == 1;
            }
        });
        // Posting the picker events adds two pictures and then a video to the student's list after
        // the server's recording, so the rows are recording 0, pictures 1 and 2, video 3.
        EventBus.getDefault().post(new SelectImageEvent(Arrays.asList(media("/sdcard/p1.jpg", 1, "image/jpeg"), media("/sdcard/p2.jpg", 1, "image/jpeg"))));
        EventBus.getDefault().post(new SelectVideoEvent(Collections.singletonList(media("/sdcard/v.mp4", 2, "video/mp4"))));
        HomeworkServer.settle();
        RecyclerView mine = detail.findViewById(R.id.rv_file_homework_detail_my_media);

        row(teacher, 0).performClick();
        // The teacher's one picture gives a preview with exactly one page.
        PicturePreviewActivity teachers = Robolectric.buildActivity(PicturePreviewActivity.class, started()).setup().get();
        assertEquals(1, pages(teachers));

        row(mine, 0).performClick();
        AudioPlayActivity audio = Robolectric.buildActivity(AudioPlayActivity.class, started()).setup().get();
        assertTrue(audio.getIntent().getStringExtra(AudioPlayActivity.PATH).endsWith("/rec/a.mp3"));
        // The back button finishes the audio player.
        audio.findViewById(R.id.iv_back).performClick();
        assertTrue(audio.isFinishing());

        // Row 2 is the second picture, so the simple preview is asked to start at picture index 1
        // and still pages through both pictures.
        row(mine, 2).performClick();
        Intent pictures = started();
        assertEquals(1, pictures.getIntExtra(SimplePicturePreviewActivity.CURRENT_IMG, -1));
        SimplePicturePreviewActivity own = Robolectric.buildActivity(SimplePicturePreviewActivity.class, pictures).setup().get();
        assertEquals(2, pages(own));

        row(mine, 3).performClick();
        VideoPreviewActivity video = Robolectric.buildActivity(VideoPreviewActivity.class, started()).setup().get();
        // The video viewer plays the local path from the picked media and shows its own title.
        assertEquals("/sdcard/v.mp4", ((VideoPlayer) video.findViewById(R.id.vv_ask_question_video_preview)).getCurrentUrl());
        assertEquals("视频预览", ((TextView) video.findViewById(R.id.base_tv_title)).getText().toString());
    }

    /**
     * Subscriber used only while the delete test has registered this instance.
     */
    @Subscribe
    public void onDeleted(DelImgFromPreEvent event) {
        deleted.add(event);
    }

    @Test
    public void previewHandedItsListDeletesTheShownPicture() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The true argument is passed only here; the sticky-list test uses the one-argument start.
        ImagePreviewActivity.startActivity(host, true);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, started()).setup().get();
        // The list is posted after the preview exists, with index 1 marking p2 as the shown
        // picture; idling the main looper for a second lets the preview take the list before pages
        // are counted.
        EventBus.getDefault().post(new MediaListEvent(new ArrayList<>(Arrays.asList(
                media("/sdcard/p1.jpg", 1, "image/jpeg"), media("/sdcard/p2.jpg", 1, "image/jpeg"))), 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pages(preview));

        // Registered just around the delete so that the event the preview posts is collected;
        // unregistering in finally keeps this instance off the shared default bus for later tests
        // even if a step throws.
        EventBus.getDefault().register(this);
        try {
            // The more button opens a confirmation dialog, and its positive button deletes the
            // shown picture: p2 is removed, one page is left, and the posted event carries p2's
            // guid.
            preview.findViewById(R.id.base_tv_more).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            HomeworkServer.settle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, pages(preview));
        assertEquals("/sdcard/p2.jpg", deleted.get(0).guid);
    }

    @Test
    public void previewOpenedAfterItsListWasPostedShowsIt() {
        MediaListEvent list = new MediaListEvent(new ArrayList<>(Arrays.asList(
                media("/sdcard/p1.jpg", 1, "image/jpeg"), media("/sdcard/p2.jpg", 1, "image/jpeg"))), 0);
        // Posted sticky before the preview is started, so the preview receives the list only
        // because the bus keeps it; removing it in finally stops the list from reaching previews
        // in later tests.
        EventBus.getDefault().postSticky(list);
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            ImagePreviewActivity.startActivity(host);
            ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, started()).setup().get();
            assertEquals(2, pages(preview));
        } finally {
            EventBus.getDefault().removeStickyEvent(list);
        }
    }
}
