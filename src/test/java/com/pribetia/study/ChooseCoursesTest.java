/*
 * Checks the course-choosing screens against a local server that records request bodies. The
 * screens covered are the study tab's week calendar, day lives and own courses, the paged list of
 * all courses, and the course search with its history. setUp builds a fresh server that answers
 * the all-courses path with a three-course page, and each test adds or replaces answers before its
 * screen starts. Fragments are hosted in a bare activity by show, which LiveCourseTest also uses,
 * and started activities are read from the host's shadow to check the extras passed on. Paging is
 * exercised through one helper that makes page 2 fail once and then succeed.
 */
package com.pribetia.study;

import static com.pribetia.study.StudyServer.click;
import static com.pribetia.study.StudyServer.listed;
import static com.pribetia.study.StudyServer.ok;
import static com.pribetia.study.StudyServer.row;
import static com.pribetia.study.StudyServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.study.views.activity.CourseSearchActivity;
import com.pribetia.study.views.activity.LiveCourseAlbumActivity;
import com.pribetia.study.views.fragment.SelectAllCourseFragment;
import com.pribetia.study.views.fragment.SelectCourseFragment;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Choosing courses: the study tab (this week's lives and my courses), the list of all courses, and
 * the course search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseCoursesTest {
    /**
     * This one path serves both the all-courses list and the course search. Their request bodies
     * differ in pageSize, 15 against 20, and in the keyword.
     */
    private static final String ALL_COURSES = "/live/getAllLivePage";
    private StudyServer server;

    @Before
    public void setUp() throws Exception {
        server = new StudyServer(RuntimeEnvironment.getApplication())
                .answer(ALL_COURSES, coursePage(3, 3));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a success response holding count courses coded C0 to C(count-1), plus the given page
     * total. For example, coursePage(3, 3) yields C0, C1 and C2, so row 2 of a list built from it
     * carries C2. Tests set the total above count to leave further pages to load. A count of 0
     * gives an empty data array.
     */
    static String coursePage(int count, int total) {
        StringBuilder json = new StringBuilder("{\"success\":true,\"page\":{\"total\":" + total + "},\"data\":[");
        for (int i = 0; i < count; i++) {
            // A comma goes before every entry except the first, which keeps the array valid JSON.
            json.append(i == 0 ? "" : ",").append("{\"liveCode\":\"C").append(i).append("\",\"liveName\":\"课程")
                    .append(i).append("\",\"beginDate\":\"2026-03-01\",\"endDate\":\"2026-06-30\",\"livePrice\":12.5,"
                    + "\"liveCourseCount\":8,\"coverPath\":\"\"}");
        }
        return json.append("]}").toString();
    }

    /**
     * commitNow adds the fragment to the content view before returning, so its view and lists can
     * be looked up at once.
     */
    static AppCompatActivity show(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Request bodies write dates as yyyyMMdd. The US locale keeps the digits ASCII whatever the
     * default locale is.
     */
    private static String day(Calendar date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date.getTime());
    }

    @Test
    public void studyTabListsTheSelectedDaysLivesAndMyCoursesAndOpensACourse() throws Exception {
        // The calendar answer marks today in yyyy-MM-dd form, which is the response format, unlike
        // the compact form used in requests.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        server.answer("/live/student/getLiveCalendar", ok("[{\"date\":\"" + today + "\"}]"))
                .answer("/live/student/getLiveCourseList", ok("[{\"liveCode\":\"A1\",\"liveCourseName\":\"第一课\","
                        + "\"beginTime\":\"" + today + " 08:00:00\",\"endTime\":\"" + today + " 09:00:00\",\"liveCourseStatus\":30},"
                        + "{\"liveCode\":\"A1\",\"liveCourseName\":\"第二课\",\"liveCourseStatus\":50}]"))
                .answer("/live/student/getMyLivePage", ok("[{\"liveCode\":\"M1\",\"liveName\":\"我的课\",\"beginDate\":\"2026-03-01\","
                        + "\"endDate\":\"2026-06-30\",\"liveCourseCount\":4,\"coverPath\":\"\"}]"));
        SelectCourseFragment fragment = new SelectCourseFragment();
        AppCompatActivity host = show(fragment);
        RecyclerView dayLives = fragment.getView().findViewById(R.id.recy_course_list);
        RecyclerView myCourses = fragment.getView().findViewById(R.id.recy_my_course);
        // The two lists load separately. Each is awaited until it holds the rows its answer
        // supplies: two day lives and one own course.
        waitFor(listed(dayLives, 2));
        waitFor(listed(myCourses, 1));

        // Moves back to this week's Sunday. SUNDAY is 1, so on a Wednesday (day 4) this adds 1 - 4
        // = -3 days. Saturday is six days later, which gives the Sunday-to-Saturday range the
        // calendar request must carry.
        Calendar sunday = Calendar.getInstance();
        sunday.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - sunday.get(Calendar.DAY_OF_WEEK));
        Calendar saturday = (Calendar) sunday.clone();
        saturday.add(Calendar.DAY_OF_MONTH, 6);
        // The bodies are compared as a list of exactly one, so the calendar must be requested once
        // and not again after the lists load.
        assertEquals(Arrays.asList("startTime=" + day(sunday) + "&endTime=" + day(saturday) + "&_sessionid4pad_=session-1"),
                server.bodies("/live/student/getLiveCalendar"));
        // The day list is requested for today, which is the selected day when the tab opens.
        assertTrue(server.bodies("/live/student/getLiveCourseList").get(0).startsWith("date=" + day(Calendar.getInstance())));
        assertTrue(server.bodies("/live/student/getMyLivePage").get(0).startsWith("pageNum=1&pageSize=99"));

        // Tapping the own course opens its album with M1, the code from the my-courses answer.
        click(row(myCourses, 0));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveCourseAlbumActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("M1", started.getStringExtra(LiveCourseAlbumActivity.COURSE_CODE));
    }

    @Test
    public void allCoursesListsThePageAndOpensACourseToPay() throws Exception {
        SelectAllCourseFragment fragment = SelectAllCourseFragment.newInstance();
        AppCompatActivity host = show(fragment);
        RecyclerView courses = fragment.getView().findViewById(R.id.recyclerView);
        waitFor(listed(courses, 3));
        // The list opens with an empty status and an empty keyword, asking for page 1 with a page
        // size of 15.
        assertEquals("courseStatus=&pageNo=1&pageSize=15&keyword=&_sessionid4pad_=session-1", server.bodies(ALL_COURSES).get(0));

        // Row 2 is the third course, C2 in coursePage. It opens the album flagged as a course to
        // pay for.
        click(row(courses, 2));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("C2", started.getStringExtra(LiveCourseAlbumActivity.COURSE_CODE));
        assertTrue(started.getBooleanExtra(LiveCourseAlbumActivity.IS_PAY, false));

        // The search icon on the all-courses list opens the course search screen.
        click(fragment.getView().findViewById(R.id.iv_search));
        assertEquals(CourseSearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * True once the adapter has no load-more in progress. It waits out a page request whether that
     * request succeeded or failed.
     */
    private static Callable<Boolean> settled(final RecyclerView list) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((BaseQuickAdapter) list.getAdapter()).isLoading();
            }
        };
    }

    /**
     * A list showing its first page is scrolled to its end: page 2 fails (an answer the app cannot
     * read), and a tap on the load-more row asks for page 2 again.
     */
    private void secondPageFailsThenLoads(RecyclerView list, String page) throws Exception {
        // shown is the size of one page, because the list holds only its first page here. That
        // makes 2 * shown the row count after page 2 arrives.
        int shown = ((BaseQuickAdapter) list.getAdapter()).getData().size();
        // An empty body for page 2 is an answer the app cannot read. The trailing & keeps this
        // fragment apart from pageNo=20 and up, which begin with the same text.
        server.answer(ALL_COURSES, "pageNo=2&", "");
        // Bringing up the row just past the data, the load-more row, scrolls the list to its end
        // and sets off the page 2 request.
        row(list, shown);
        // Page 2 must have failed and loading must have stopped before the good answer is set;
        // otherwise the first request could receive it.
        waitFor(settled(list));
        server.answer(ALL_COURSES, "pageNo=2&", page);
        // Tapping the same load-more row is what asks again. The check below confirms that the
        // last body was for page 2, not a restart from page 1.
        click(row(list, shown));
        waitFor(listed(list, 2 * shown));
        List<String> bodies = server.bodies(ALL_COURSES);
        assertTrue(bodies.get(bodies.size() - 1).contains("pageNo=2&"));
    }

    @Test
    public void allCoursesPageOnAndAskForAFailedPageAgain() throws Exception {
        // Fifteen courses of a total of thirty fill the first page of size 15 and leave a second
        // page to fetch.
        server.answer(ALL_COURSES, coursePage(15, 30));
        SelectAllCourseFragment fragment = SelectAllCourseFragment.newInstance();
        show(fragment);
        RecyclerView courses = fragment.getView().findViewById(R.id.recyclerView);
        waitFor(listed(courses, 15));
        secondPageFailsThenLoads(courses, coursePage(15, 30));
    }

    @Test
    public void searchResultsPageOnAndANewSearchPagesAgain() throws Exception {
        // Search pages hold 20 courses of a total of 45. Page 3 is answered empty, so after two
        // pages the list has nothing more to add.
        server.answer(ALL_COURSES, coursePage(20, 45)).answer(ALL_COURSES, "pageNo=3&", coursePage(0, 45));
        CourseSearchActivity activity = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        EditText keyword = activity.findViewById(R.id.et_search_keyword);
        RecyclerView results = activity.findViewById(R.id.rcv_search_result);
        search(keyword, "数学");
        waitFor(listed(results, 20));
        secondPageFailsThenLoads(results, coursePage(20, 45));
        // With pages 1 and 2 shown (40 rows), reaching the end asks for page 3, which comes back
        // with no courses.
        row(results, 40);
        waitFor(settled(results));

        // A new keyword must restart from page 1. Its first answer lists 20 rows, and scrolling to
        // row 20 must then ask for page 2 with the new keyword, not page 4 of the old search.
        search(keyword, "语文");
        waitFor(listed(results, 20));
        row(results, 20);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The keyword appears percent-encoded in the request body.
                return server.bodies(ALL_COURSES).contains("courseStatus=&pageNo=2&pageSize=20&keyword=%E8%AF%AD%E6%96%87&_sessionid4pad_=session-1");
            }
        });
    }

    private static void search(EditText keyword, String text) {
        keyword.setText(text);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchSendsTheKeywordListsTheResultsAndKeepsTheHistory() throws Exception {
        CourseSearchActivity activity = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        EditText keyword = activity.findViewById(R.id.et_search_keyword);
        RecyclerView results = activity.findViewById(R.id.rcv_search_result);
        // The keyword has spaces on both sides. The expected body contains no encoded space, so
        // the keyword is sent trimmed.
        search(keyword, " 数学 ");
        waitFor(listed(results, 3));
        assertEquals("courseStatus=&pageNo=1&pageSize=20&keyword=%E6%95%B0%E5%AD%A6&_sessionid4pad_=session-1",
                server.bodies(ALL_COURSES).get(0));
        assertEquals(View.VISIBLE, results.getVisibility());
        // Once results show, the history list is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rcv_search_history).getVisibility());

        // History keeps one entry per keyword, with the newest last. After the first search it
        // holds the trimmed first keyword, the second search appends the other, and repeating the
        // first moves it to the end, giving this order.
        search(keyword, "语文");
        search(keyword, "数学");
        assertEquals(Arrays.asList("语文", "数学"), PreferencesUtils.getResourceSearchHistoryList(activity));
    }

    @Test
    public void searchRefusesABlankKeyword() throws Exception {
        CourseSearchActivity activity = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        // A keyword that is blank after trimming gives a toast, records no request body and saves
        // no history.
        search((EditText) activity.findViewById(R.id.et_search_keyword), "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.bodies(ALL_COURSES).isEmpty());
        assertTrue(PreferencesUtils.getResourceSearchHistoryList(activity).isEmpty());
    }

    @Test
    public void aHistoryEntrySearchesAgainAndItsCrossRemovesIt() throws Exception {
        // History is seeded in preferences before the activity starts, so it is present when the
        // screen opens.
        PreferencesUtils.putResourceSearchHistoryList(RuntimeEnvironment.getApplication(), Arrays.asList("物理", "化学"));
        CourseSearchActivity activity = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        RecyclerView history = activity.findViewById(R.id.rcv_search_history);
        // The cross on row 1 removes that entry from the saved list and leaves only the first.
        click(row(history, 1).findViewById(R.id.iv_search_remove));
        assertEquals(Arrays.asList("物理"), PreferencesUtils.getResourceSearchHistoryList(activity));

        // Tapping the remaining entry runs a search with that entry's text as the keyword.
        click(row(history, 0));
        waitFor(listed((RecyclerView) activity.findViewById(R.id.rcv_search_result), 3));
        assertTrue(server.bodies(ALL_COURSES).get(0).contains("keyword=%E7%89%A9%E7%90%86"));
    }
}
