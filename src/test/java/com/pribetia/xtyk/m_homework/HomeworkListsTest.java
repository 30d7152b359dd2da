/*
 * Exercises the unfinished, unread and read homework fragments, each added to a bare
 * FragmentActivity, against HomeworkServer's answers for the student list path. Each test answers
 * that path with page(), waits for every load a fragment fires as it starts, then checks the rows,
 * the request parameters and the Intent a row click starts. Because the newest answer for a prefix
 * wins, a test moves to another page by answering the path again before it triggers the next load.
 */
package com.pribetia.xtyk.m_homework;

import static com.pribetia.xtyk.m_homework.HomeworkServer.await;
import static com.pribetia.xtyk.m_homework.HomeworkServer.row;
import static com.pribetia.xtyk.m_homework.HomeworkServer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.m_homework.view.FileHomeworkDetailActivity;
import com.pribetia.xtyk.m_homework.view.FileHomeworkPreviewActivity;
import com.pribetia.xtyk.m_homework.view.HomeWorkDetailActivity;
import com.pribetia.xtyk.m_homework.view.ReadHomeWorkFragment;
import com.pribetia.xtyk.m_homework.view.SingleHomeworkActivity;
import com.pribetia.xtyk.m_homework.view.UnFinishedHomeWorkFragment;
import com.pribetia.xtyk.m_homework.view.UnReadHomeWorkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The three homework lists as the homework pager builds them: the first page from the server, the
 * next page when scrolled to the end, the empty list, a failed load, and the screen a row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkListsTest {
    /**
     * All three lists use this path and are told apart by the status parameter: 10 for unfinished,
     * 20 for unread and 30 for read, as asserted below.
     */
    private static final String LIST = "/exercise/file/student/list";
    /**
     * Built fresh for each test, which also points the app at its port.
     */
    private HomeworkServer server;

    @Before
    public void setUp() throws Exception {
        server = new HomeworkServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    /** A page of count rows numbered from first: row 0 is file homework, row 2 a homework to revise. */
    static String page(int totalPages, int first, int count) {
        // Rows are joined by putting a comma before each but the first; exerciseStudentId is 100 +
        // i and testPublishId 200 + i, so row 12 carries 112 and 212.
        StringBuilder rows = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            rows.append(i == first ? "" : ",").append("{\"testId\":").append(i).append(",\"testName\":\"作业").append(i)
                    .append("\",\"testCode\":\"T").append(i).append("\",\"exerciseStudentId\":").append(100 + i)
                    .append(",\"testPublishId\":").append(200 + i).append(",\"subjectName\":\"数学\",\"startDealLine\":1,")
                    .append("\"remainTime\":60,\"submitType\":\"").append(i == 2 ? "20" : "10").append("\",\"exerciseType\":")
                    .append(i == 0 ? 1 : 0).append(",\"flagRepeat\":20,\"revisedCount\":1}");
        }
        // totalPageCount decides whether the list asks for a further page when scrolled to its
        // end.
        return "{\"success\":true,\"page\":{\"totalPageCount\":" + totalPages + "},\"data\":[" + rows + "]}";
    }

    /**
     * commitNow adds the fragment at once, so its view exists when this returns; each call builds
     * its own host.
     */
    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Term 1 and grade 27 with empty subject and name, which reappear in that order in the paging
     * request checked below.
     */
    private static HomeworkFilterConfig config() {
        HomeworkFilterConfig config = new HomeworkFilterConfig();
        config.setTermCode("1");
        config.setGradeCode("27");
        config.setSubjectCode("");
        config.setTestName("");
        return config;
    }

    /**
     * Holds only at exactly count rows, so count must be the size the list ends at.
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
     * Waits until the first page has landed from each of the loads that a list starts with: on
     * creation and on resume, and the unfinished list's by pull-to-refresh. A later one would put
     * the list back at its top.
     */
    private static void firstPagesLanded(RecyclerView list, final int loads) throws Exception {
        // A one-element array lets the anonymous observer count; each notifyDataSetChanged raises
        // onChanged once.
        final int[] landed = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                landed[0]++;
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Equality rather than at-least, so the wait ends only after all the named loads.
                return landed[0] == loads;
            }
        });
    }

    @Test
    public void unfinishedListLoadsThenPagesOnAtTheEnd() throws Exception {
        server.answer(LIST, page(2, 0, 10));
        Fragment fragment = show(UnFinishedHomeWorkFragment.newInstance(config()));
        RecyclerView list = fragment.getView().findViewById(R.id.unfinished_homework_list);
        // Three loads: creation, resume and pull-to-refresh.
        firstPagesLanded(list, 3);
        // Ten rows plus one extra item while page 1 of 2 is shown; it is gone once page 2 brings
        // the count to 13 (10 + 3).
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(server.sent(LIST).get(0).contains("status=10"));
        assertTrue(server.sent(LIST).get(0).contains("pageNo=1&pageSize=20"));

        // Answered again before scrolling, so the next load gets rows 10 to 12 instead of the
        // first page.
        server.answer(LIST, page(2, 10, 3));
        list.smoothScrollToPosition(10);
        // Moves the main looper's clock 3 seconds so the smooth scroll reaches the end and asks
        // for more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(holds(list, 13));
        // the next page is asked for by its number, with the filter's term and grade
        List<String> sent = server.sent(LIST);
        assertTrue(sent.get(sent.size() - 1), sent.get(sent.size() - 1).contains("termCode=1&gradeCode=27&testName=&subjectCode=&status=10&pageNo=2&pageSize=20"));
        // Position 12 is the last row of page 2, so the 3 new rows follow the first 10 with
        // nothing between them.
        assertEquals("作业12", ((HomeWorkEntity) ((com.pribetia.xtyk.adapter.HomeWorkUnFinishAdapter) list.getAdapter())
                .getItemData(12)).getHomeworkName());
    }

    @Test
    public void unfinishedRowsOpenTheirHomework() throws Exception {
        server.answer(LIST, page(1, 0, 3));
        Fragment fragment = show(UnFinishedHomeWorkFragment.newInstance(config()));
        RecyclerView list = fragment.getView().findViewById(R.id.unfinished_homework_list);
        firstPagesLanded(list, 3);
        assertEquals(3, list.getAdapter().getItemCount());
        // Takes one Intent off the application's list so the next started() returns the first
        // row's.
        started();
        // Row 0 has exerciseType 1 and opens the file homework detail.
        row(list, 0).performClick();
        assertEquals(FileHomeworkDetailActivity.class.getName(), started().getComponent().getClassName());
        // Row 1 is ordinary homework and opens the detail with type 1.
        row(list, 1).performClick();
        Intent homework = started();
        assertEquals(HomeWorkDetailActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals(1, homework.getIntExtra("type", 0));
        // Row 2, with submitType 20, opens the single homework screen.
        row(list, 2).performClick();
        assertEquals(SingleHomeworkActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void emptyListShowsTheEmptyImage() throws Exception {
        // A page of no rows leaves the list empty, which shows the empty image.
        server.answer(LIST, "{\"success\":true,\"page\":{\"totalPageCount\":0},\"data\":[]}");
        Fragment fragment = show(UnReadHomeWorkFragment.newInstance(config()));
        final View empty = fragment.getView().findViewById(R.id.image_empty);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(server.sent(LIST).get(0).contains("status=20"));
    }

    @Test
    public void unreachableServerIsSaidSo() throws Exception {
        // Shutting the server before the fragment starts makes every load fail to connect.
        server.server.shutdown();
        Fragment fragment = show(ReadHomeWorkFragment.newInstance(config()));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for any toast and then compares its text, so a different message fails as
                // a mismatch rather than as a timeout.
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(fragment.getString(R.string.str_res_load_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerErrorIsSaidSo() throws Exception {
        // No answer is registered, so the list path gets HomeworkServer's 404, shown with the same
        // load-failure text as an unreachable server.
        Fragment fragment = show(ReadHomeWorkFragment.newInstance(config()));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(fragment.getString(R.string.str_res_load_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readListRefreshesAndOpensWhatWasMarked() throws Exception {
        server.answer(LIST, page(1, 0, 2));
        ReadHomeWorkFragment fragment = show((ReadHomeWorkFragment) ReadHomeWorkFragment.newInstance(config()));
        RecyclerView list = fragment.getView().findViewById(R.id.read_homework_list);
        // Two loads, on creation and on resume; this list has no pull-to-refresh load at start.
        firstPagesLanded(list, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(server.sent(LIST).get(0).contains("status=30"));

        server.answer(LIST, page(1, 0, 4));
        // doRefresh asks again for page 1 and gets the four-row answer registered just above.
        fragment.doRefresh();
        await(holds(list, 4));
        // Takes one Intent off the list so the next started() returns the first row's.
        started();
        // Row 0 is file homework, which in the read list opens the preview.
        row(list, 0).performClick();
        Intent preview = started();
        assertEquals(FileHomeworkPreviewActivity.class.getName(), preview.getComponent().getClassName());
        row(list, 1).performClick();
        Intent check = started();
        // Row 1 in the read list opens the checking screen with type 4, not the unfinished list's
        // 1.
        assertEquals(4, check.getIntExtra("type", 0));
    }
}
