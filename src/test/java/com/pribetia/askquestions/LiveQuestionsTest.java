/*
 * Robolectric tests for the live-course question lists and "my questions" lists of the three
 * school levels. Each test gets a fresh AsksServer and hosts fragments in FragmentActivity
 * instances, which tearDown destroys before shutting the server down. Tests register JSON per
 * path, wait for the RecyclerView adapters to fill, then check the rows, the request bodies, the
 * reactions to EventBus events, the empty views and the paging. LoadEnds counts LiveRecordedEvent
 * posts, which loadMore uses to know when a page load has finished.
 */
package com.pribetia.askquestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.views.fragment.BaseFragment;
import com.pribetia.askquestions.views.fragment.high.LiveQuestionHighListFragment;
import com.pribetia.askquestions.views.fragment.high.MyHighQuestionFragment;
import com.pribetia.askquestions.views.fragment.middle.LiveQuestionMiddleListFragment;
import com.pribetia.askquestions.views.fragment.middle.MyMiddleQuestionFragment;
import com.pribetia.askquestions.views.fragment.primary.LiveQuestionListFragment;
import com.pribetia.askquestions.views.fragment.primary.MyQuestionListFragment;
import com.pribetia.studentres.studentEvent.LiveRecordedEvent;
import com.pribetia.xtyk.view.CoreScreens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LiveQuestionsTest {
    /**
     * The speaker list: one question (doubtId 9, answerNum "1"), served for paths containing
     * "speaker/list".
     */
    private static final String TEACHER = "{\"success\":true,\"data\":[{\"doubtId\":9,\"questionContent\":\"老师的问题\","
            + "\"answerNum\":\"1\",\"questionTime\":\"2020-01-01 10:00:00\"}]}";
    /**
     * The student page: one question (doubtId 7, answerNum "3") with one picture attachment, and
     * page total 1.
     */
    private static final String STUDENTS = "{\"success\":true,\"page\":{\"total\":1},\"data\":[{\"doubtId\":7,"
            + "\"questionContent\":\"学生的问题\",\"answerNum\":\"3\",\"questionTime\":\"2020-01-01 10:00:00\","
            + "\"liveCourseDoubtAttachmentVos\":[{\"attachmentType\":70,\"picturePath\":\"/img_upload/a.jpg\"}]}]}";
    /**
     * The "my questions" page: one question (doubtId 5) with checkStatus 20 and an applyTime
     * instead of a questionTime.
     */
    private static final String MINE = "{\"success\":true,\"page\":{\"total\":1},\"data\":[{\"doubtId\":5,"
            + "\"questionContent\":\"我的问题\",\"checkStatus\":20,\"applyTime\":\"2020-01-01 10:00:00\"}]}";
    private AsksServer server;
    /**
     * Every activity built by host() is kept here, so tearDown can destroy it even when an
     * assertion fails.
     */
    private final List<ActivityController<FragmentActivity>> hosts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A new server per test means answers registered by one test never reach another.
        server = new AsksServer(RuntimeEnvironment.getApplication());
        CoreScreens.passStart();
    }

    @After
    public void tearDown() throws Exception {
        // Hosts are destroyed before the server stops, so their fragments are gone before requests
        // start to fail.
        for (ActivityController<FragmentActivity> host : hosts) {
            host.destroy();
        }
        server.server.shutdown();
    }

    private View host(Fragment fragment) {
        // setup() takes the activity through create, start and resume. commitNow attaches the
        // fragment at once, so getView() is already set when the method returns.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        hosts.add(host);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static List<?> items(View root, int listId) {
        // Assumes the list's adapter is a BaseQuickAdapter. getData() is the adapter's own list,
        // so later checks on it see rows that are added or removed.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(listId)).getAdapter()).getData();
    }

    @Test
    public void theLiveCourseShowsTheSpeakersQuestionsAboveTheStudents() throws Exception {
        server.answer("speaker/list", TEACHER).answer("live/page", STUDENTS);
        for (Fragment fragment : new Fragment[]{LiveQuestionListFragment.newInstance("LC1", "2", "T1"),
                LiveQuestionMiddleListFragment.newInstance("LC1", "3", "T1"),
                LiveQuestionHighListFragment.newInstance("LC1", "4", "T1")}) {
            final View root = host(fragment);

            // The teacher list is asked for before the student list, so it is expected to hold its
            // one row once the student list shows one row.
            AsksServer.waitFor(() -> items(root, R.id.asks_rcv_live_doubt_list).size() == 1);
            assertEquals(1, items(root, R.id.asks_rcv_teacher_live_doubt_list).size());
        }
    }

    @Test
    public void theSpeakersQuestionsAreAskedForByCourseAndSpeaker() throws Exception {
        server.answer("speaker/list", TEACHER).answer("live/page", STUDENTS);
        final View root = host(LiveQuestionListFragment.newInstance("LC1", "2", "T1"));
        AsksServer.waitFor(() -> items(root, R.id.asks_rcv_teacher_live_doubt_list).size() == 1);

        // The call with no timeout blocks for the first recorded request, which is the
        // speaker-list request.
        RecordedRequest request = server.server.takeRequest(); // the student list is asked for after it
        String body = request.getBody().readUtf8();
        // The body is passed as the failure message, so a failure shows what was actually sent.
        assertTrue(body, body.contains("liveCourseCode=LC1") && body.contains("speakerCode=T1"));
    }

    @Test
    public void answerEventsCountAnswersAndDropQuestions() throws Exception {
        server.answer("speaker/list", TEACHER).answer("live/page", STUDENTS);
        final View root = host(LiveQuestionListFragment.newInstance("LC1", "2", "T1"));
        AsksServer.waitFor(() -> items(root, R.id.asks_rcv_live_doubt_list).size() == 1);
        // The single student row, doubtId 7, arrives with answerNum "3".
        LiveDoubtListEntity.DataBean question = (LiveDoubtListEntity.DataBean) items(root, R.id.asks_rcv_live_doubt_list).get(0);

        // Type 0 for question "7" raises its count from "3" to "4". The check comes right after
        // post, so the fragment must handle the event on the posting thread.
        EventBus.getDefault().post(new LiveDoubtEvent("7", 0));
        assertEquals("4", question.getAnswerNum());
        // After a reset to "0", a type 2 event must leave the count at "0".
        question.setAnswerNum("0");
        EventBus.getDefault().post(new LiveDoubtEvent("7", 2));
        assertEquals("0", question.getAnswerNum());
        // Type 3 removes question 7 from the student list but leaves the speaker's list alone.
        EventBus.getDefault().post(new LiveDoubtEvent("7", 3));
        assertEquals(0, items(root, R.id.asks_rcv_live_doubt_list).size());
        assertEquals(1, items(root, R.id.asks_rcv_teacher_live_doubt_list).size());
    }

    /** Counts the "loading ended" events that stop the playback screen's refresh spinner. */
    public static class LoadEnds {
        /**
         * Written on the thread that posts the event and read by waitFor on the test thread.
         */
        int count;

        @Subscribe
        public void onLoadEnd(LiveRecordedEvent event) {
            count++;
        }
    }

    @Test
    public void aFailedLoadEndsWithTheEmptyView() throws Exception {
        final LoadEnds ends = new LoadEnds();
        // Registering before the fragment is hosted makes sure the event from the first load is
        // counted. Unregistering afterwards keeps it from counting events in later tests.
        EventBus.getDefault().register(ends);
        final View root = host(LiveQuestionListFragment.newInstance("LC1", "2", "T1"));
        AsksServer.waitFor(() -> ends.count == 1);
        EventBus.getDefault().unregister(ends);

        // With no answers registered both requests, speaker list and student page, get 404.
        // Together they end in exactly one load-end event.
        assertEquals(2, server.server.getRequestCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.in_doubt_emptyView).getVisibility());
        assertEquals(0, items(root, R.id.asks_rcv_live_doubt_list).size());
    }

    @Test
    public void myQuestionsShowForEachSchool() throws Exception {
        // MINE serves all three school levels, since each of their fragments asks a path
        // containing "check/page/student".
        server.answer("check/page/student", MINE);
        for (Fragment fragment : new Fragment[]{MyQuestionListFragment.newInstance("LC1"),
                MyMiddleQuestionFragment.newInstance("LC1"), MyHighQuestionFragment.newInstance("LC1")}) {
            final View root = host(fragment);

            AsksServer.waitFor(() -> items(root, R.id.asks_rcv_fragment_live_list).size() == 1);
        }
    }

    /** Asks the list for its next page and returns the request's body once the answer is shown. */
    private String loadMore(BaseFragment fragment, LoadEnds ends) throws Exception {
        // The count is taken before the call, so only an event caused by this load ends the wait.
        final int before = ends.count;
        fragment.onLoadMore();
        AsksServer.waitFor(() -> ends.count > before);
        String body = null;
        RecordedRequest request;
        // Takes requests without waiting until none are left, and keeps the body of the last one.
        // That is the page request, or null if nothing was sent.
        while ((request = server.server.takeRequest(0, TimeUnit.SECONDS)) != null) {
            body = request.getBody().readUtf8();
        }
        return body;
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAnEmptyPageEndsTheList() throws Exception {
        // A one-row page that reports a total of 3; %d becomes the doubtId, so each page has a
        // distinct row.
        String page = "{\"success\":true,\"page\":{\"total\":3},\"data\":[{\"doubtId\":%d,\"questionContent\":\"问题\","
                + "\"answerNum\":\"0\",\"questionTime\":\"2020-01-01 10:00:00\",\"applyTime\":\"2020-01-01 10:00:00\"}]}";
        // Each row holds the fragment, the path text its page request contains, and the id of its
        // list.
        Object[][] lists = {
                {MyQuestionListFragment.newInstance("LC1"), "check/page/student", R.id.asks_rcv_fragment_live_list},
                {MyMiddleQuestionFragment.newInstance("LC1"), "check/page/student", R.id.asks_rcv_fragment_live_list},
                {MyHighQuestionFragment.newInstance("LC1"), "check/page/student", R.id.asks_rcv_fragment_live_list},
                {LiveQuestionListFragment.newInstance("LC1", "2", "T1"), "live/page", R.id.asks_rcv_live_doubt_list},
                {LiveQuestionMiddleListFragment.newInstance("LC1", "3", "T1"), "live/page", R.id.asks_rcv_live_doubt_list},
                {LiveQuestionHighListFragment.newInstance("LC1", "4", "T1"), "live/page", R.id.asks_rcv_live_doubt_list}};
        LoadEnds ends = new LoadEnds();
        EventBus.getDefault().register(ends);
        for (Object[] list : lists) {
            BaseFragment fragment = (BaseFragment) list[0];
            String path = (String) list[1];
            // The first page (doubtId 1) must show before any load-more.
            server.answer(path, String.format(page, 1));
            final View root = host(fragment);
            final int id = (Integer) list[2];
            AsksServer.waitFor(() -> items(root, id).size() == 1);

            // A failed page must not advance the page number: the retry after it still asks for
            // pageNo=2, and then the list grows to 2 rows.
            server.answer(path, "{\"success\":false}");
            assertTrue(loadMore(fragment, ends).contains("pageNo=2"));
            server.answer(path, String.format(page, 2));
            assertTrue(fragment.getClass().getSimpleName(), loadMore(fragment, ends).contains("pageNo=2"));
            assertEquals(2, items(root, id).size());

            // An empty page 3 ends paging. A further onLoadMore must send nothing, which is
            // checked by comparing the request count after a 300 ms pause.
            server.answer(path, "{\"success\":true,\"page\":{\"total\":3},\"data\":[]}");
            assertTrue(loadMore(fragment, ends).contains("pageNo=3"));
            int asked = server.server.getRequestCount();
            fragment.onLoadMore();
            Thread.sleep(300);
            assertEquals(fragment.getClass().getSimpleName(), asked, server.server.getRequestCount());
        }
        EventBus.getDefault().unregister(ends);
    }

    @Test
    public void theHighSchoolLiveListShowsItsEmptyView() {
        // With no answers registered the check runs right after hosting, without waiting for the
        // load to finish.
        View root = host(LiveQuestionHighListFragment.newInstance("LC1", "4", "T1"));

        assertEquals(View.VISIBLE, root.findViewById(R.id.in_emptyView).getVisibility());
    }
}
