/*
 * Robolectric tests for entering live courses against a LiveServer whose answers setUp registers
 * for album info, message info and the lecture page. Tests cover each school level's album screen,
 * a deep link that first checks the student's range and then shows either an offer or a refusal
 * dialog, entering a lecture or room from an album, and leaving a room and sending an evaluation.
 * The album and lecture helpers build beans from JSON with Gson, and
 * studentsWhoMayNotWatchAreToldWhy feeds them to enterLiveFromAlbum to check each refusal message.
 */
package com.pribetia.livecenter;

import static com.pribetia.livecenter.LiveServer.clickRow;
import static com.pribetia.livecenter.LiveServer.ok;
import static com.pribetia.livecenter.LiveServer.waitFor;
import static com.pribetia.livecenter.LiveServer.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiahulian.live.ui.activity.LiveRoomActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.utils.BJLiveRoomEnterUtils;
import com.pribetia.livecenter.utils.LiveCourseEnterUtils;
import com.pribetia.livecenter.view.activity.LiveCourseAlbumActivity;
import com.pribetia.livecenter.view.activity.high.LiveCourseAlbumHighActivity;
import com.pribetia.livecenter.view.activity.middle.LiveCourseAlbumMiddleActivity;
import com.pribetia.livecenter.view.dialog.JumpLiveInfoDialog;
import com.pribetia.livecenter.view.dialog.JumpNoPermissionDialog;
import com.pribetia.study.common.Constants;
import com.pribetia.study.views.dialog.LiveEvaluateDialog;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.PlatformStandIn;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.view.CoreScreens;
import com.pribetia.xtyk.view.activity.LiveJumpEntryActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A live course: each school's album screen shows the album from the server, a signed-up student
 * enters a lecture (others are told why not), leaving a class opens its evaluation, and a jump
 * link is checked first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveCourseTest {
    /**
     * %d is the course status and %s the begin time. liveCourseJson is a JSON string inside the
     * JSON, escaped once for Java and once for JSON, so after parsing it holds
     * {"room_id":"12345","number":"7"}.
     */
    static final String LECTURE_JSON = "{\"liveCode\":\"L1\",\"liveCourseCode\":\"C1\",\"liveCourseName\":\"分数的意义\","
            + "\"liveCourseStatus\":%d,\"beginTime\":\"%s\",\"liveCourseJson\":\"{\\\"room_id\\\":\\\"12345\\\",\\\"number\\\":\\\"7\\\"}\"}";
    private LiveServer server;

    @Before
    public void setUp() throws Exception {
        // The lecture page holds one lecture with status 20 that begins in 2030.
        server = new LiveServer(RuntimeEnvironment.getApplication())
                .answer("/live/myLive/getLiveInfo", ok("{\"liveCode\":\"L1\",\"liveName\":\"数学专题\",\"totalNum\":3,\"joinType\":2}"))
                .answer("/live/getMsgInfo", ok("{\"liveCourseCode\":\"C1\",\"liveCourseName\":\"分数的意义\",\"liveCourseStatus\":20}"))
                .answer("/live/student/getLiveCoursePage", "{\"success\":true,\"page\":{\"total\":1},\"data\":["
                        + String.format(LECTURE_JSON, 20, "2030-01-01 10:00:00") + "]}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachSchoolsAlbumScreenShowsTheAlbum() throws Exception {
        // The raw Class[] lets the three screen classes share one loop variable.
        for (Class<? extends Activity> screen : new Class[]{LiveCourseAlbumActivity.class, LiveCourseAlbumMiddleActivity.class, LiveCourseAlbumHighActivity.class}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("live_code", "L1");
            final Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // contentEquals compares the CharSequence that getText returns without
                    // converting it first.
                    return "数学专题".contentEquals(((TextView) activity.findViewById(R.id.tv_activity_course_album_title)).getText());
                }
            });
            // The body must carry liveCode=L1. readUtf8 consumes the recorded body buffer.
            assertTrue(server.lastRequest("/live/myLive/getLiveInfo").getBody().readUtf8().contains("liveCode=L1"));
        }
    }

    @Test
    @Config(application = LoginUserMsgApplication.class)
    public void jumpLinkOffersTheLectureOnlyWhenTheStudentMayWatch() throws Exception {
        server.answer("/live/myLive/checkLiveRange", ok("{\"liveCode\":\"L1\"}"))
                .answer("/live/myLive/getLiveCourseInfo", ok("{\"liveCourseName\":\"分数的意义\"}"));
        CoreScreens.passStart();
        // The login flag is set before the link is opened.
        PreferencesUtils.setLoginFlag(RuntimeEnvironment.getApplication(), 1);
        AppCompatActivity top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The deep link carries both codes: liveCode for the range check and liveCourseCode for
        // the course-info request.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xtyk://live?liveCode=L1&liveCourseCode=C1"));
        Robolectric.buildActivity(LiveJumpEntryActivity.class, link).setup();
        waitForDialog(JumpLiveInfoDialog.class);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("分数的意义", ((TextView) offer.findViewById(R.id.tv_course_name)).getText().toString());
        assertTrue(server.lastRequest("/live/myLive/getLiveCourseInfo").getBody().readUtf8().contains("liveCourseCode=C1"));
        // Accepting the offer must open LiveCourseAlbumActivity.
        offer.findViewById(R.id.tv_open).performClick();
        assertEquals(LiveCourseAlbumActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());

        // Replacing the range answer with a failure makes the same link show the refusal dialog
        // instead.
        server.answer("/live/myLive/checkLiveRange", "{\"success\":false}");
        Robolectric.buildActivity(LiveJumpEntryActivity.class, link).setup();
        waitForDialog(JumpNoPermissionDialog.class);
        Dialog refusal = ShadowDialog.getLatestDialog();
        ArrayList<View> notice = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains "没有权限", ignoring case.
        refusal.getWindow().getDecorView().findViewsWithText(notice, "没有权限", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(notice.isEmpty());
        TextView close = refusal.findViewById(R.id.tv_relogin);
        assertFalse(close.getText().toString().trim().isEmpty());
        close.performClick();
        // Clicking tv_relogin must dismiss the refusal dialog.
        assertFalse(refusal.isShowing());
    }

    /**
     * more is pasted in as raw JSON, so it must be empty or start with a comma. For example,
     * album(0, 0, ",\"applyRange\":0") parses {"joinType":0,"signStatus":0,"applyRange":0}.
     */
    static LiveCourseInfoEntity.DataBean album(int joinType, int signStatus, String more) {
        return new Gson().fromJson("{\"joinType\":" + joinType + ",\"signStatus\":" + signStatus + more + "}", LiveCourseInfoEntity.DataBean.class);
    }

    /**
     * Uses the same template as the server's lecture page, so the beans match what the screens
     * receive.
     */
    static LiveCourseListEntity.DataBean lecture(int status, String beginTime) {
        return new Gson().fromJson(String.format(LECTURE_JSON, status, beginTime), LiveCourseListEntity.DataBean.class);
    }

    @Test
    public void signedUpStudentEntersALectureOfTheAlbumALinkOpens() throws Exception {
        PlatformStandIn.start(RuntimeEnvironment.getApplication());
        AppCompatActivity top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveCourseEnterUtils.enterLiveCourseAlbum(top, "LV01");
        // The album is built from the intent that enterLiveCourseAlbum started, so it receives
        // code "LV01".
        Activity album = Robolectric.buildActivity(LiveCourseAlbumActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
        final TextView sign = album.findViewById(R.id.tv_activity_course_album_sign);
        final RecyclerView lectures = album.findViewById(R.id.rcv_live_album_course_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold at once: the sign label reads "已报名" and the lecture list has two
                // rows.
                return "已报名".contentEquals(sign.getText()) && ((BaseQuickAdapter) lectures.getAdapter()).getData().size() == 2;
            }
        });
        clickRow(lectures, 1); // LC0101, live now
        // After the click the row shows its lectures in a nested list that must have exactly one
        // item decoration.
        RecyclerView notes = lectures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rcv_live_course_lecture_list);
        assertEquals(1, notes.getItemDecorationCount());
        assertEquals("认识分数：例题讲解", ((TextView) notes.getChildAt(1).findViewById(R.id.tv_lecture_name)).getText().toString());
        Intent started = shadowOf(album).getNextStartedActivity();
        assertNotNull(ShadowToast.getTextOfLatestToast(), started);
        assertEquals(LiveRoomActivity.class.getName(), started.getComponent().getClassName());
        // The room id is read as a long with default 0, so an intent without it fails this check.
        assertEquals(100101L, started.getLongExtra(LiveRoomActivity.EXTRA_ROOM_ID, 0));
    }

    @Test
    public void theAlbumsEnterButtonEntersTheRoomWithItsLiveCode() throws Exception {
        PlatformStandIn.start(RuntimeEnvironment.getApplication());
        // liveCode is static and outlives a single test, so it is cleared first. The later
        // assertion then proves that this click set it.
        BJLiveRoomEnterUtils.liveCode = null;
        AppCompatActivity top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveCourseEnterUtils.enterLiveCourseAlbum(top, "LV01");
        Activity album = Robolectric.buildActivity(LiveCourseAlbumActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
        final View enter = album.findViewById(R.id.btn_enter_live);
        final TextView sign = album.findViewById(R.id.tv_activity_course_album_sign);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return enter.getVisibility() == View.VISIBLE && "已报名".contentEquals(sign.getText());
            }
        });
        enter.performClick();
        assertEquals(LiveRoomActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        assertEquals("LV01", BJLiveRoomEnterUtils.liveCode);
    }

    @Test
    public void leavingTheClassOpensTheEvaluationWhoseSubmitSendsTheScore() throws Exception {
        // The album reports the student as joined, and the living course has status 30 with room
        // 12345. Saving the evaluation simply succeeds.
        server.answer("/live/student/getLiveInfo", ok("{\"liveCode\":\"L1\",\"liveName\":\"数学专题\",\"signStatus\":\"" + Constants.HAVE_JOIN + "\"}"))
                .answer("/live/student/getLivingCourse", ok("{\"liveCode\":\"L1\",\"liveCourseCode\":\"C1\",\"liveCourseStatus\":30,"
                        + "\"liveCourseJson\":\"{\\\"room_id\\\":\\\"12345\\\"}\"}"))
                .answer("/live/operate/saveLiveCourseEvaluate", "{\"success\":true}");
        AppCompatActivity top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fully qualified name picks this album screen over the livecenter one imported above.
        com.pribetia.study.views.activity.LiveCourseAlbumActivity.start(top, "L1", false);
        Activity album = Robolectric.buildActivity(com.pribetia.study.views.activity.LiveCourseAlbumActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().get();
        final TextView playStatus = album.findViewById(R.id.tv_play_status);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "正在直播".contentEquals(playStatus.getText());
            }
        });
        album.findViewById(R.id.iv_play).performClick();
        Activity room = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        // Going back asks for confirmation. The positive button must finish the room, and the
        // evaluation dialog then appears.
        room.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(room.isFinishing());
        waitForDialog(LiveEvaluateDialog.class);
        Dialog evaluation = ShadowDialog.getLatestDialog();
        ((ViewGroup) evaluation.findViewById(R.id.rb_comment_score)).getChildAt(3).performClick();
        evaluation.findViewById(R.id.tv_confirm).performClick();
        // Success is known only from the toast, so the wait polls until the toast reads "评价成功".
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "评价成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        String sent = server.lastRequest("/live/operate/saveLiveCourseEvaluate").getBody().readUtf8();
        assertTrue(sent, sent.contains("liveCourseCode=C1") && sent.contains("score=8"));
    }

    @Test
    public void studentsWhoMayNotWatchAreToldWhy() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each call gives a different refusal: joinType 0 with applyRange 0 asks the student to
        // sign up first; applyRange 1 with existNum 0 means no permission; joinType 1 means not
        // invited; joinType 2 with a status 20 lecture in 2099 means not started yet.
        LiveCourseEnterUtils.enterLiveFromAlbum(activity, album(0, 0, ",\"applyRange\":0"), lecture(30, "2020-01-01 10:00:00"), null);
        assertEquals("报名后才可以观看直播", ShadowToast.getTextOfLatestToast());
        LiveCourseEnterUtils.enterLiveFromAlbum(activity, album(0, 0, ",\"applyRange\":1,\"existNum\":0"), lecture(30, "2020-01-01 10:00:00"), null);
        assertEquals("无报名权限，无法观看直播", ShadowToast.getTextOfLatestToast());
        LiveCourseEnterUtils.enterLiveFromAlbum(activity, album(1, 0, ""), lecture(30, "2020-01-01 10:00:00"), null);
        assertEquals("你未被邀请参加该直播课，无法观看直播", ShadowToast.getTextOfLatestToast());
        LiveCourseEnterUtils.enterLiveFromAlbum(activity, album(2, 0, ""), lecture(20, "2099-01-01 10:00:00"), null);
        assertEquals("老师还未开播，暂时无法进入", ShadowToast.getTextOfLatestToast());
        // A status 50 lecture with flagRecordAccess 0 must show a dialog.
        LiveCourseEnterUtils.enterLiveFromAlbum(activity, album(0, 0, ",\"flagRecordAccess\":0"), lecture(50, "2020-01-01 10:00:00"), null);
        assertNotNull(ShadowDialog.getLatestDialog());
        // No activity may be started by any of the five calls.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
