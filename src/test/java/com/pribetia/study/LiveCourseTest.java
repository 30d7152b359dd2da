/*
 * Checks a live course's screens against a server that setUp primes with course info, the lesson
 * now live and a two-lesson page. album starts the album activity for course L1 and waits until
 * the title shows the info's name, so info-driven views are filled before any check. page then
 * reaches the pager's lesson page and introduction page. Other tests cover the document list
 * fragment, the live calendar activity and the rating dialog, whose evaluate helper fills static
 * room codes, picks stars and submits. A test may answer a path again to change what later
 * requests get, as the pay-bar test does with the info path.
 */
package com.pribetia.study;

import static com.pribetia.study.ChooseCoursesTest.show;
import static com.pribetia.study.StudyServer.click;
import static com.pribetia.study.StudyServer.listed;
import static com.pribetia.study.StudyServer.ok;
import static com.pribetia.study.StudyServer.row;
import static com.pribetia.study.StudyServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.pribetia.livecenter.utils.BJLiveRoomEnterUtils;
import com.pribetia.livecenter.view.activity.high.LiveDocListHighActivity;
import com.pribetia.study.adapter.CoursePageAdapter;
import com.pribetia.study.views.activity.LiveCourseAlbumActivity;
import com.pribetia.study.views.activity.LiveCourseCalendarActivity;
import com.pribetia.study.views.activity.OrderConfirmateActivity;
import com.pribetia.study.views.dialog.LiveEvaluateDialog;
import com.pribetia.study.views.fragment.LiveCourseDocFragment;
import com.pribetia.study.widget.EnglishWeekBar;
import com.pribetia.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * A live course: its album page (lessons, introduction, sign-up bar), its documents, the live
 * calendar, and rating a lesson.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveCourseTest {
    /**
     * The rating path is left unanswered in setUp. Each rating test that expects a reply sets its
     * own answer.
     */
    private static final String EVALUATE = "/live/operate/saveLiveCourseEvaluate";
    private StudyServer server;

    @Before
    public void setUp() throws Exception {
        // The first lesson carries liveCourseJson, a JSON object escaped inside a string; its
        // room_id R9 is what the document test expects. The second lesson has no times or status.
        server = new StudyServer(RuntimeEnvironment.getApplication())
                .answer("/live/student/getLiveInfo", info("0"))
                .answer("/live/student/getLivingCourse", ok("{\"liveCourseStatus\":30,"
                        + "\"beginTime\":\"2026-04-01 08:00:00\",\"endTime\":\"2026-04-01 09:00:00\"}"))
                .answer("/live/student/getLiveCoursePage", ok("[{\"liveCode\":\"L1\",\"liveCourseName\":\"第一课\","
                        + "\"beginTime\":\"2026-04-01 08:00:00\",\"endTime\":\"2026-04-01 09:00:00\",\"liveCourseStatus\":50,"
                        + "\"liveCourseJson\":\"{\\\"room_id\\\":\\\"R9\\\"}\"},{\"liveCode\":\"L1\",\"liveCourseName\":\"第二课\"}]"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * signStatus is the only field the tests vary. With IS_PAY true, "0" shows the pay bar and
     * "10" hides it. The price 12.5 and the six lessons feed the sign-up text and lesson count
     * checked below.
     */
    private static String info(String signStatus) {
        return ok("{\"liveCode\":\"L1\",\"liveName\":\"直播数学\",\"liveCourseCount\":6,\"beginDate\":\"2026-03-01\","
                + "\"endDate\":\"2026-06-30\",\"livePrice\":12.5,\"signStatus\":\"" + signStatus + "\","
                + "\"coverPath\":\"\",\"gradeName\":\"四年级\",\"liveIntr\":\"好课\"}");
    }

    /**
     * A condition for waitFor that is true once the view's text equals the given text exactly.
     */
    private static Callable<Boolean> shows(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        };
    }

    /**
     * The title showing the info's course name marks that the info answer has been bound, so tests
     * can read the rest of the album straight away.
     */
    private static LiveCourseAlbumActivity album(boolean isPay) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCourseAlbumActivity.class)
                .putExtra(LiveCourseAlbumActivity.COURSE_CODE, "L1").putExtra(LiveCourseAlbumActivity.IS_PAY, isPay);
        LiveCourseAlbumActivity activity = Robolectric.buildActivity(LiveCourseAlbumActivity.class, intent).setup().get();
        waitFor(shows((TextView) activity.findViewById(R.id.tv_title), "直播数学"));
        return activity;
    }

    /**
     * Returns the view of the pager's page fragment at index, where 0 holds the lesson list and 1
     * the introduction. The fragment must already have a view, or getView returns null.
     */
    private static View page(LiveCourseAlbumActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.vp_album_pager);
        return ((CoursePageAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void albumShowsTheCourseItsLessonsAndIntroductionAndSignsUp() throws Exception {
        LiveCourseAlbumActivity activity = album(true);
        // The live status comes from the separate living-course answer, status 30, so it is
        // awaited on its own rather than with the title.
        waitFor(shows((TextView) activity.findViewById(R.id.tv_play_status), "正在直播"));
        assertEquals("共6课时", ((TextView) activity.findViewById(R.id.tv_course_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_pay_join_in).getVisibility());
        // The price 12.5 appears with two decimals in the sign-up button.
        assertEquals("立即报名：¥12.50", ((TextView) activity.findViewById(R.id.tv_pay_join_in)).getText().toString());
        waitFor(listed((RecyclerView) page(activity, 0).findViewById(R.id.rcv_course_album_course_list), 2));
        waitFor(listed((RecyclerView) page(activity, 1).findViewById(R.id.rcv_basic_info), 3));
        // The info request carries the course code given in the intent extra.
        assertTrue(server.bodies("/live/student/getLiveInfo").get(0).startsWith("liveCode=L1&"));

        // Signing up opens order confirmation with the same live code.
        click(activity.findViewById(R.id.tv_pay_join_in));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("L1", started.getStringExtra("liveCode"));
    }

    @Test
    public void lessonsOfACourseNotJoinedAskForSignUp() throws Exception {
        LiveCourseAlbumActivity activity = album(true);
        RecyclerView lessons = page(activity, 0).findViewById(R.id.rcv_course_album_course_list);
        waitFor(listed(lessons, 2));
        // With signStatus 0 the course is not joined. Both a lesson row and the play button
        // therefore give the sign-up toast instead of playing.
        click(row(lessons, 0));
        assertEquals("请报名后观看", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.iv_play));
        assertEquals("请报名后观看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeacherCannotSignUp() throws Exception {
        // Role 10 is written to preferences before the album starts; per this test it is the
        // teacher role. The sign-up tap then toasts and starts no activity.
        PreferencesUtils.setUserRole(RuntimeEnvironment.getApplication(), 10);
        LiveCourseAlbumActivity activity = album(true);
        click(activity.findViewById(R.id.tv_pay_join_in));
        assertEquals("您是老师无法报名!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aJoinedOrFreeCourseShowsNoPayBar() throws Exception {
        // The bar is hidden in two ways: IS_PAY false, or signStatus 10 with IS_PAY true. The info
        // answer is changed between the two starts.
        assertEquals(View.GONE, album(false).findViewById(R.id.rl_pay_join_in).getVisibility());
        server.answer("/live/student/getLiveInfo", info("10"));
        assertEquals(View.GONE, album(true).findViewById(R.id.rl_pay_join_in).getVisibility());
    }

    @Test
    public void documentsListTheLessonsAndOpenTheRoomsDocuments() throws Exception {
        // The fragment asks for L1's lessons, page 1 with a page size of 99, and lists both of
        // them.
        LiveCourseDocFragment fragment = LiveCourseDocFragment.newInstance("L1");
        AppCompatActivity host = show(fragment);
        RecyclerView docs = fragment.getView().findViewById(R.id.rcv_course_album_course_list);
        waitFor(listed(docs, 2));
        assertTrue(server.bodies("/live/student/getLiveCoursePage").get(0).startsWith("liveCode=L1&pageNo=1&pageSize=99"));

        // Row 0 carries the room JSON. Tapping it opens that room's document list with room R9 and
        // the course code.
        click(row(docs, 0));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveDocListHighActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("R9", started.getStringExtra(LiveDocListHighActivity.ROOM_ID));
        assertEquals("L1", started.getStringExtra(LiveDocListHighActivity.LIVE_CODE));
    }

    @Test
    public void calendarShowsTheMonthAndTheSelectedDaysLives() throws Exception {
        // The calendar is answered empty, and the day list gets one lesson for the selected day.
        server.answer("/live/student/getLiveCalendar", ok("[]"))
                .answer("/live/student/getLiveCourseList", ok("[{\"liveCourseName\":\"今天的课\",\"liveCourseStatus\":30}]"));
        LiveCourseCalendarActivity activity = Robolectric.buildActivity(LiveCourseCalendarActivity.class).setup().get();
        waitFor(listed((RecyclerView) activity.findViewById(R.id.recyclerView), 1));
        Calendar now = Calendar.getInstance();
        // The title shows the current year and month, with the month counted from 1 because
        // Calendar.MONTH starts at 0.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The week bar is the calendar view's first child. It must be the English bar, and its
        // first label is Sun.
        ViewGroup weekBar = (ViewGroup) ((CalendarView) activity.findViewById(R.id.calendarView)).getChildAt(0);
        assertTrue(weekBar instanceof EnglishWeekBar);
        assertEquals("Sun", ((TextView) weekBar.getChildAt(0)).getText().toString());

        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // The month range sent runs from the month's first day to its last; getActualMaximum gives
        // 28 to 31 depending on the month.
        Calendar first = (Calendar) now.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = (Calendar) now.clone();
        last.set(Calendar.DAY_OF_MONTH, now.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertTrue(server.bodies("/live/student/getLiveCalendar").get(0)
                .startsWith("startTime=" + day.format(first.getTime()) + "&endTime=" + day.format(last.getTime())));
        // The day's lives are requested for today, the day selected on opening.
        assertTrue(server.bodies("/live/student/getLiveCourseList").get(0).startsWith("date=" + day.format(now.getTime())));
    }

    /**
     * The static room codes are set first because the rating request body carries them. stars
     * counts from 1, so 4 stars clicks child 3 of the rating bar and 0 clicks nothing. Confirm is
     * always tapped, and the dialog is returned whether or not it closed.
     */
    private static LiveEvaluateDialog evaluate(int stars) throws Exception {
        BJLiveRoomEnterUtils.liveCode = "L1";
        BJLiveRoomEnterUtils.liveCourseCode = "LC1";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The JSON passed in supplies teacherCommentId, which reaches the request as T7.
        LiveEvaluateDialog dialog = new LiveEvaluateDialog(host, "{\"teacherCommentId\":\"T7\"}");
        dialog.show();
        if (stars > 0) {
            click(((ViewGroup) dialog.findViewById(R.id.rb_comment_score)).getChildAt(stars - 1));
        }
        click(dialog.findViewById(R.id.tv_confirm));
        return dialog;
    }

    @Test
    public void ratingALessonSendsTwiceTheStarsAndCloses() throws Exception {
        // The score is twice the stars: 4 stars shows 8 and sends score=8. A success answer then
        // closes the dialog and shows a toast.
        server.answer(EVALUATE, "{\"success\":true}");
        final LiveEvaluateDialog dialog = evaluate(4);
        assertEquals("8分", ((TextView) dialog.findViewById(R.id.tv_comment_hint)).getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        assertEquals("liveCode=L1&liveCourseCode=LC1&score=8&teacherCommentId=T7&_sessionid4pad_=session-1",
                server.bodies(EVALUATE).get(0));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRatingWithoutStarsIsNotSent() throws Exception {
        // With no star picked, the dialog stays open, shows a prompt toast and sends nothing.
        LiveEvaluateDialog dialog = evaluate(0);
        assertEquals("请给老师评分再提交！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(server.bodies(EVALUATE).isEmpty());
    }

    @Test
    public void aRefusedRatingShowsTheServersWordAndStaysOpen() throws Exception {
        // A refusal's bizMsg becomes the toast, and the dialog stays open even though the request
        // was sent.
        server.answer(EVALUATE, "{\"success\":false,\"bizMsg\":\"已评价\"}");
        LiveEvaluateDialog dialog = evaluate(5);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已评价".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(dialog.isShowing());
        assertFalse(server.bodies(EVALUATE).isEmpty());
    }
}
