/*
 * Tests the four playback screens: primary, middle, high and the one in view.activity. A
 * LiveServer answers course info, a two-clip resource list, an empty comment list and an empty
 * doubt page. All screens are started from one host and rebuilt from the recorded intents, so the
 * id tables are listed in reverse start order. Results are read from the form bodies the server
 * recorded: the clip-list request, the play log (operateType 0 on open, 1 after destroy) and the
 * saved question.
 */
package com.pribetia.livecenter;

import static com.pribetia.livecenter.LiveServer.ok;
import static com.pribetia.livecenter.LiveServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.askquestions.views.activity.AskLiveDoubtActivity;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.view.activity.high.LivePlaybackHighActivity;
import com.pribetia.livecenter.view.activity.middle.LivePlaybackMiddleActivity;
import com.pribetia.livecenter.view.activity.primary.LivePlaybackActivity;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.view.CoreScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Playback: on each school's screen the recorded lecture opens with its name and its clips, the
 * first one selected; over a playing recording the player's 提问 asks about that lecture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivePlaybackTest {
    private LiveServer server;

    @Before
    public void setUp() throws Exception {
        // The comment list is answered with bare success JSON. The course info, clip list and
        // doubt page go through ok.
        server = new LiveServer(RuntimeEnvironment.getApplication())
                .answer("/live/myLive/getLiveCourseInfo", ok("{\"liveCourseName\":\"分数的意义\",\"avgScore\":0}"))
                .answer("/live/getLiveCourseResList", ok("{\"resResource\":1,\"liveCourseResVos\":["
                        + "{\"resName\":\"第一讲\",\"highPath\":\"v/1.mp4\"},{\"resName\":\"第二讲\",\"highPath\":\"v/2.mp4\"}]}"))
                .answer("/live/operate/gertLiveCourseRecordCommentList", "{\"success\":true,\"page\":{\"total\":0},\"data\":[]}")
                .answer("/live/course/doubt/student/page", ok("[]"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachSchoolsPlaybackShowsTheLectureAndItsClips() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // All four screens take the same arguments. The second one reaches the server as
        // liveCourseCode, and the last shows up as playType in the play log.
        LivePlaybackActivity.start(host, "L1", "C1", "12345", "2", "MATH", "S1", "G4", "20");
        LivePlaybackMiddleActivity.start(host, "L1", "C1", "12345", "2", "MATH", "S1", "G4", "20");
        LivePlaybackHighActivity.start(host, "L1", "C1", "12345", "2", "MATH", "S1", "G4", "20");
        com.pribetia.livecenter.view.activity.LivePlaybackActivity.start(host, "L1", "C1", "12345", "2", "MATH", "S1", "G4", "20");
        // the latest start comes first
        int[][] titleAndClips = {{R.id.live_center_title, R.id.rl_video_list}, {R.id.tv_title, R.id.rcv_video_list},
                {R.id.tv_live_playback_title, R.id.rcv_live_playback_video_list}, {R.id.tv_live_playback_title, R.id.rcv_live_playback_video_list}};
        for (int[] ids : titleAndClips) {
            Intent intent = shadowOf(host).getNextStartedActivity();
            // The class is read from the intent, so one loop builds each of the four screens in
            // turn.
            final Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            final TextView title = activity.findViewById(ids[0]);
            final RecyclerView clips = activity.findViewById(ids[1]);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The adapter may still be null right after setup. The check needs both clips
                    // loaded and the title set from liveCourseName.
                    return clips.getAdapter() != null && ((BaseQuickAdapter) clips.getAdapter()).getData().size() == 2 && "分数的意义".contentEquals(title.getText());
                }
            });
            List<LiveCourseResListEntity.LiveCourseRes> rows = ((BaseQuickAdapter) clips.getAdapter()).getData();
            assertTrue(rows.get(0).isSelected());
            // Every screen was started with C1, so every clip-list request names it.
            assertTrue(server.lastRequest("/live/getLiveCourseResList").getBody().readUtf8().contains("liveCourseCode=C1"));
        }
    }

    @Test
    public void eachSchoolsCommentBarComesBackAndLeavingClosesThePlayLog() throws Exception {
        server.answer("/live/operate/saveLiveCoursePlayLog", "{\"success\":true}");
        // Gives every media source a 60000 ms duration, so the shadowed MediaPlayer can prepare
        // whatever the screens play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LivePlaybackActivity.start(host, "L1", "C1", "12345", "2", "MATH", "S1", "G4", "20");
        // Distinct course codes C1 to C4 let each play log be matched to its screen. Pass i=0
        // builds the last started screen, C4.
        LivePlaybackMiddleActivity.start(host, "L1", "C2", "12345", "2", "MATH", "S1", "G4", "20");
        LivePlaybackHighActivity.start(host, "L1", "C3", "12345", "2", "MATH", "S1", "G4", "20");
        com.pribetia.livecenter.view.activity.LivePlaybackActivity.start(host, "L1", "C4", "12345", "2", "MATH", "S1", "G4", "20");
        // the latest start comes first
        int[][] pagesAndBar = {{R.id.vp_playback_detail, R.id.ll_comment}, {R.id.vp_playback_detail, R.id.ll_comment},
                {R.id.vp_live_playback, R.id.ll_live_playback_discuss_comment}, {R.id.vp_live_playback, R.id.ll_live_playback_discuss_comment}};
        for (int i = 0; i < pagesAndBar.length; i++) {
            Intent intent = shadowOf(host).getNextStartedActivity();
            ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            // For i=0 the expected prefix is
            // liveCourseCode=C4&userCode=U1001&playType=20&operateType=0.
            final String opened = "liveCourseCode=C" + (4 - i) + "&userCode=U1001&playType=20&operateType=0";
            waitFor(() -> lastPlayLog().startsWith(opened));
            // The closing log is expected to equal the opening one with only operateType switched
            // to 1.
            final String closed = lastPlayLog().replace("operateType=0", "operateType=1");
            View bar = controller.get().findViewById(pagesAndBar[i][1]);
            ViewPager pages = controller.get().findViewById(pagesAndBar[i][0]);
            // Going to page 1 and back to 0 must leave the comment bar visible.
            pages.setCurrentItem(1);
            pages.setCurrentItem(0);
            assertEquals(View.VISIBLE, bar.getVisibility());
            // A landscape round trip through configurationChange must also leave the bar visible.
            RuntimeEnvironment.setQualifiers("+land");
            controller.configurationChange();
            RuntimeEnvironment.setQualifiers("+port");
            controller.configurationChange();
            assertEquals(View.VISIBLE, bar.getVisibility());

            // Tearing the screen down is what must send the closing play log.
            controller.pause().stop().destroy();
            waitFor(() -> closed.equals(lastPlayLog()));
        }
    }

    private String lastPlayLog() {
        RecordedRequest log = server.lastRequest("/live/operate/saveLiveCoursePlayLog");
        // The body Buffer is cloned because readUtf8 consumes it; later calls can then read the
        // same request again. An empty string stands for no log yet.
        return log == null ? "" : log.getBody().clone().readUtf8();
    }

    @Test
    @Config(application = LoginUserMsgApplication.class)
    public void askingOverAPlayingRecordingSendsAQuestionAboutItsLecture() throws Exception {
        server.answer("/live/course/doubt/save", "{\"success\":true}");
        CoreScreens.passStart();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.pribetia.livecenter.view.activity.LivePlaybackActivity.start(host, "L1", "C1", "12345", "2", "MATH", "S1", "G4", "20");
        Activity playback = Robolectric.buildActivity(com.pribetia.livecenter.view.activity.LivePlaybackActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View askButton = playback.findViewById(R.id.btn_ask_question);
        // The step goes on only once btn_ask_question is hidden; the question is then asked
        // through the 提问 control inside the jc_play player.
        waitFor(() -> askButton.getVisibility() == View.GONE);

        ArrayList<View> controls = new ArrayList<>();
        // Collects views under jc_play whose text matches 提问 and clicks the first.
        playback.findViewById(R.id.jc_play).findViewsWithText(controls, "提问", View.FIND_VIEWS_WITH_TEXT);
        controls.get(0).performClick();
        Intent intent = shadowOf(playback).getNextStartedActivity();
        assertEquals(AskLiveDoubtActivity.class.getName(), intent.getComponent().getClassName());
        AskLiveDoubtActivity asking = Robolectric.buildActivity(AskLiveDoubtActivity.class, intent).setup().get();
        ((EditText) asking.findViewById(R.id.et_question_txt)).setText("第二讲没听懂");
        asking.findViewById(R.id.tv_submit).performClick();

        waitFor(() -> server.lastRequest("/live/course/doubt/save") != null);
        // The saved question carries the recording's course code, C1.
        assertTrue(server.lastRequest("/live/course/doubt/save").getBody().readUtf8().contains("liveCourseCode=C1"));
    }
}
