package com.pribetia.livecenter;

import static com.pribetia.livecenter.LiveServer.ok;
import static com.pribetia.livecenter.LiveServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.baijiahulian.live.ui.activity.LiveRoomActivity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.utils.LiveCourseEnterUtils;
import com.pribetia.livecenter.view.activity.LiveCourseAlbumActivity;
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

import java.util.concurrent.Callable;

/**
 * A live course: the album screen shows the album from the server, and a lecture is entered
 * through LiveCourseEnterUtils only when the student may watch it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveCourseTest {
    static final String LECTURE_JSON = "{\"liveCode\":\"L1\",\"liveCourseCode\":\"C1\",\"liveCourseName\":\"分数的意义\","
            + "\"liveCourseStatus\":%d,\"beginTime\":\"%s\",\"liveCourseJson\":\"{\\\"room_id\\\":\\\"12345\\\",\\\"number\\\":\\\"7\\\"}\"}";
    private LiveServer server;

    @Before
    public void setUp() throws Exception {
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
    public void albumScreenShowsTheAlbum() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCourseAlbumActivity.class).putExtra("live_code", "L1");
        final Activity activity = Robolectric.buildActivity(LiveCourseAlbumActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "数学专题".contentEquals(((TextView) activity.findViewById(R.id.tv_activity_course_album_title)).getText());
            }
        });
        assertTrue(server.lastRequest("/live/myLive/getLiveInfo").getBody().readUtf8().contains("liveCode=L1"));
    }

    static LiveCourseInfoEntity.DataBean album(int joinType, int signStatus, String more) {
        return new Gson().fromJson("{\"joinType\":" + joinType + ",\"signStatus\":" + signStatus + more + "}", LiveCourseInfoEntity.DataBean.class);
    }

    static LiveCourseListEntity.DataBean lecture(int status, String beginTime) {
        return new Gson().fromJson(String.format(LECTURE_JSON, status, beginTime), LiveCourseListEntity.DataBean.class);
    }

    @Test
    public void signedUpStudentEntersTheLiveRoom() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveCourseEnterUtils.enterLiveFromAlbum(activity, album(0, 1, ""), lecture(30, "2020-01-01 10:00:00"), null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LiveRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(12345L, started.getLongExtra(LiveRoomActivity.EXTRA_ROOM_ID, 0));
    }

    @Test
    public void studentsWhoMayNotWatchAreToldWhy() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveCourseEnterUtils.enterLiveFromAlbum(activity, album(0, 0, ",\"applyRange\":0"), lecture(30, "2020-01-01 10:00:00"), null);
        assertEquals("报名后才可以观看直播", ShadowToast.getTextOfLatestToast());
        LiveCourseEnterUtils.enterLiveFromAlbum(activity, album(0, 0, ",\"applyRange\":1,\"existNum\":0"), lecture(30, "2020-01-01 10:00:00"), null);
        assertEquals("无报名权限，无法观看直播", ShadowToast.getTextOfLatestToast());
        LiveCourseEnterUtils.enterLiveFromAlbum(activity, album(1, 0, ""), lecture(30, "2020-01-01 10:00:00"), null);
        assertEquals("你未被邀请参加该直播课，无法观看直播", ShadowToast.getTextOfLatestToast());
        LiveCourseEnterUtils.enterLiveFromAlbum(activity, album(2, 0, ""), lecture(20, "2099-01-01 10:00:00"), null);
        assertEquals("老师还未开播，暂时无法进入", ShadowToast.getTextOfLatestToast());
        LiveCourseEnterUtils.enterLiveFromAlbum(activity, album(0, 0, ",\"flagRecordAccess\":0"), lecture(50, "2020-01-01 10:00:00"), null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
