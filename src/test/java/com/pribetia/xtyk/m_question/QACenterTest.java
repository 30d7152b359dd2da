/*
 * Opens the Q&A centre screen, the MyQuestionAnswerFragment class built as an activity, against a
 * local answer server. setUp primes that server with a two-subject list, one notice, and the same
 * one-question JSON for every question list. Tests reach pages through the pager's adapter, poll
 * texts and list sizes with waitFor, and read recorded requests with next(). next() drops requests
 * to other paths, so requests must be read in order: a request it skips is gone for good. tearDown
 * destroys each controller opened and then shuts the server down.
 */
package com.pribetia.xtyk.m_question;

import static com.pribetia.askquestions.AsksServer.waitFor;
import static com.pribetia.study.StudyServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.askquestions.AsksServer;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.adpter.QAIndexPageAdapter;
import com.pribetia.xtyk.m_question.dialog.QAClassFilterDialog;
import com.pribetia.xtyk.m_question.dialog.QAFilterDialog;
import com.pribetia.xtyk.m_question.view.MyQuestionAnswerFragment;
import com.pribetia.xtyk.m_question.view.QAMyAnswerHistoryActivity;
import com.pribetia.xtyk.view.CoreScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The Q&A centre as the index page opens it: its tabs, the lists from the server, the filter that
 * reloads a list, the answer history and a refused list request.
 */
@RunWith(RobolectricTestRunner.class)
public class QACenterTest {
    /**
     * One question with a page total of 1. The centre is expected to show it as 1个问题 and as a list
     * of one row, whichever list endpoint served it.
     */
    static final String QUESTIONS = "{\"success\":true,\"data\":[{\"doubtId\":7,\"questionContent\":\"三角形内角和是多少\","
            + "\"questionStatus\":0,\"subjectName\":\"数学\",\"questionTime\":\"2024-01-02 10:00:00\",\"answerNum\":1,"
            + "\"flagSolve\":0,\"flagPerfect\":0}],\"page\":{\"total\":1}}";
    private AsksServer server;
    /**
     * Controllers from open(), in the order they were opened, for tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The same QUESTIONS answer four list endpoints, so every tab and the history screen show
        // one question. The subject list holds two subjects, in sections 2 and 3, and the class
        // filter test expects both of them.
        server = new AsksServer(RuntimeEnvironment.getApplication())
                .answer("sectionsubjectrel/list", "{\"success\":true,\"data\":[{\"code\":\"02\",\"name\":\"数学\",\"sectionCode\":\"2\"},"
                        + "{\"code\":\"12\",\"name\":\"物理\",\"sectionCode\":\"3\"}]}")
                .answer("getMyList", QUESTIONS).answer("getClassList", QUESTIONS).answer("getPerfectList", QUESTIONS)
                .answer("getAnswerDoubtList", QUESTIONS)
                .answer("getNoticeList", "{\"success\":true,\"data\":[{\"doubtId\":7,\"noticeContent\":\"你的问题有了新回答\","
                        + "\"flagRead\":0,\"sendTime\":\"2024-01-02 11:00:00\"}],\"page\":{\"total\":1}}");
        CoreScreens.passStart();
    }

    @After
    public void tearDown() throws Exception {
        // Each screen is closed, so that its lists stop listening to question events.
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        server.server.shutdown();
    }

    /**
     * Builds and sets up the activity and records its controller for tearDown; the tests pass null
     * when the screen needs no extras.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Takes the page fragment from the pager's adapter, cast to QAIndexPageAdapter; the tests use
     * position 0 for the my-questions page.
     */
    private static Fragment page(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.vp_qa_index);
        return ((QAIndexPageAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * A waitFor condition that holds once the TextView with that id under root reads exactly the
     * given text.
     */
    private static Callable<Boolean> shows(final View root, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) root.findViewById(id)).getText().toString());
            }
        };
    }

    /** The next request to the server whose path contains pathPart. */
    private RecordedRequest next(String pathPart) throws Exception {
        // Each takeRequest blocks up to 5 s and returns null on timeout, which ends the loop and
        // is returned. Requests to other paths are consumed here and cannot be read again.
        RecordedRequest request;
        do {
            request = server.server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().contains(pathPart));
        return request;
    }

    @Test
    public void centreListsMyQuestionsFromServer() throws Exception {
        Activity activity = open(MyQuestionAnswerFragment.class, null);
        // Three tabs are expected. On page 0, the count text and one row come from QUESTIONS.
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tl_qa_index)).getTabCount());
        View myQuestions = page(activity, 0).getView();
        waitFor(shows(myQuestions, R.id.tv_qa_index_num, "1个问题"));
        assertEquals(1, ((BaseQuickAdapter) ((RecyclerView) myQuestions.findViewById(R.id.rcv_qa_class)).getAdapter()).getData().size());
        // The first load must carry the session parameter and orderType=11, the order the sort
        // test later switches back to.
        String body = next("getMyList").getBody().readUtf8();
        assertTrue(body, body.contains("_sessionid4pad_=session-1") && body.contains("orderType=11"));
    }

    @Test
    public void filterReloadsMyQuestionsWithTheChosenStatus() throws Exception {
        final Activity activity = open(MyQuestionAnswerFragment.class, null);
        // Takes the first load, so the next getMyList read below is the reload the filter
        // triggers.
        next("getMyList");
        // The click sits inside the condition, so the filter button is pressed again on each round
        // until a QAFilterDialog is the latest dialog.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                click(activity.findViewById(R.id.tv_qa_index_filter));
                return ShadowDialog.getLatestDialog() instanceof QAFilterDialog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView solve = dialog.findViewById(R.id.rcv_qa_solve_status);
        // The dialog's list is measured with unspecified specs and laid out by hand so that it has
        // child views; child 2, the third status option, is expected to send flagSolve=1.
        solve.measure(0, 0);
        solve.layout(0, 0, 1000, 1000);
        solve.getChildAt(2).performClick();
        dialog.findViewById(R.id.btn_complete).performClick();
        // Runs the reload posted by the complete button before the request is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next("getMyList").getBody().readUtf8().contains("flagSolve=1"));
    }

    @Test
    public void myQuestionsSortSwitchKeepsEachDirection() throws Exception {
        Activity activity = open(MyQuestionAnswerFragment.class, null);
        View myQuestions = page(activity, 0).getView();
        // Takes the first load, so each next() below returns the request caused by the click just
        // before it.
        next("getMyList");
        // Reply sort is expected to send orderType=21, and time sort then sends 11 again; each
        // click makes its own request.
        click(myQuestions.findViewById(R.id.ll_reply_sort));
        assertTrue(next("getMyList").getBody().readUtf8().contains("orderType=21"));
        click(myQuestions.findViewById(R.id.ll_time_sort));
        assertTrue(next("getMyList").getBody().readUtf8().contains("orderType=11"));
    }

    @Test
    public void classFilterListsTheSubjectsOfTheUsersSection() throws Exception {
        final Activity activity = open(MyQuestionAnswerFragment.class, null);
        ((TabLayout) activity.findViewById(R.id.tl_qa_index)).getTabAt(1).select();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                click(activity.findViewById(R.id.tv_qa_index_filter));
                return ShadowDialog.getLatestDialog() instanceof QAClassFilterDialog;
            }
        });
        final RecyclerView subjects = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_qa_subject);
        // Two subjects are expected, the two entries set for sectionsubjectrel/list in setUp.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) subjects.getAdapter()).getData().size() == 2;
            }
        });
    }

    @Test
    public void refusedListShowsTheServerMessage() throws Exception {
        // The answer is replaced before the screen opens, so even the first load gets success
        // false, and its bizMsg is expected as the toast.
        server.answer("getMyList", "{\"success\":false,\"bizMsg\":\"登录已过期\"}");
        open(MyQuestionAnswerFragment.class, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登录已过期".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void answerHistoryListsAnswersAndMessages() throws Exception {
        Activity centre = open(MyQuestionAnswerFragment.class, null);
        click(centre.findViewById(R.id.iv_my_qa_history));
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(QAMyAnswerHistoryActivity.class.getName(), next.getComponent().getClassName());
        Activity history = open(QAMyAnswerHistoryActivity.class, next);
        TabLayout tabs = history.findViewById(R.id.tl_qa_my_answer_history);
        // Tab 1 of the history screen is the message list, filled from the single notice set in
        // setUp.
        assertEquals("消息", tabs.getTabAt(1).getText().toString());
        waitFor(shows(history.getWindow().getDecorView(), R.id.tv_ques_num, "1个问题"));
        final RecyclerView messages = history.findViewById(R.id.rcv_qa_msg);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) messages.getAdapter()).getData().size() == 1;
            }
        });
    }
}
