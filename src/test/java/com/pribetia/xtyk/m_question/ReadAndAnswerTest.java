/*
 * Opens the question detail screens against a local answer server. setUp primes it with question
 * 7, its one answer 31, and that answer's details with one follow-up comment. The detail screen is
 * started as the app starts it; tests then wait for the question text or the answer count, move on
 * to the comment screen and its original-question dialog, and check request paths and bodies taken
 * from the server. Some tests change an answer before opening the screen to cover missing flags, a
 * failed load and a pull to refresh, and a refused delete. Another test covers the web detail
 * page's reply through the answer screen.
 */
package com.pribetia.xtyk.m_question;

import static com.pribetia.askquestions.AsksServer.waitFor;
import static com.pribetia.study.StudyServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.askquestions.AsksServer;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.dialog.QACheckOriginalQuesDialog;
import com.pribetia.xtyk.m_question.view.MyAnswerActivity;
import com.pribetia.xtyk.m_question.view.QACommentActivity;
import com.pribetia.xtyk.m_question.view.QADetailActivity;
import com.pribetia.xtyk.m_question.view.QADetailNewActivity;
import com.pribetia.xtyk.view.CoreScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Reading a question with its answers, an answer with its comments and the original question,
 * and answering, from the detail screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAndAnswerTest {
    /**
     * Question 7 owned by user u1. The delete test sets u1 as the current user, and the no-flags
     * test removes flagSolve and flagPerfect from this text.
     */
    private static final String DETAIL = "{\"doubtId\":7,\"questionContent\":\"三角形内角和是多少\",\"userCode\":\"u1\","
            + "\"questionStatus\":0,\"createTime\":\"2024-01-02 10:00:00\",\"flagSolve\":0,\"flagPerfect\":0,\"flagClose\":0}";
    /**
     * Its closing brace is left off, so each use adds one. getAnswerList closes it as a list item.
     * getAnswerInfo first adds goOnAnswerListVos and then closes it, which gives the comment
     * screen one follow-up.
     */
    private static final String ANSWER = "{\"answerId\":31,\"doubtId\":7,\"comment\":\"180度\",\"commentatorName\":\"李老师\","
            + "\"commentatorRole\":20,\"flagGood\":0,\"goodCount\":2,\"doubtAttachmentVos\":[],\"commentTime\":\"2024-01-02 11:00:00\"";
    private AsksServer server;

    @Before
    public void setUp() throws Exception {
        // getDoubtInfo feeds the question text, getAnswerList the answer rows, and getAnswerInfo
        // the comment screen.
        server = new AsksServer(RuntimeEnvironment.getApplication())
                .answer("getDoubtInfo", "{\"success\":true,\"data\":" + DETAIL + "}")
                .answer("getAnswerList", "{\"success\":true,\"data\":[" + ANSWER + "}],\"page\":{\"total\":1}}")
                .answer("getAnswerInfo", "{\"success\":true,\"data\":" + ANSWER + ",\"goOnAnswerListVos\":[{\"answerId\":32,"
                        + "\"comment\":\"谢谢\",\"commentatorName\":\"小明\",\"commentatorRole\":20,\"flagGood\":0}]}}");
        CoreScreens.passStart();
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    /**
     * Runs start with doubtId 7 on a plain host and builds the screen from the captured intent, so
     * its extras are the ones start writes.
     */
    private static Activity openDetail() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QADetailNewActivity.start(host, 7, false);
        return Robolectric.buildActivity(QADetailNewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * A waitFor condition that holds once the list's adapter data has exactly count items; the
     * adapter must already be set.
     */
    private static Callable<Boolean> counts(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() == count;
            }
        };
    }

    @Test
    public void detailShowsTheQuestionAndItsAnswers() throws Exception {
        final Activity detail = openDetail();
        RecyclerView answers = detail.findViewById(R.id.rcv_qa_answer);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.tv_qa_content)).getText().toString().equals("三角形内角和是多少");
            }
        });
        waitFor(counts(answers, 1));
        // Requests are taken in order until the getAnswerList one. takeRequest returns null after
        // 5 s, so if no such request came, getPath throws.
        String path;
        do {
            path = server.server.takeRequest(5, TimeUnit.SECONDS).getPath();
        } while (!path.contains("getAnswerList"));
        // The first page asks for ten answers with orderType=11, the same value the centre's time
        // sort sends.
        assertTrue(path, path.contains("doubtId=7&orderType=11&pageNo=1&pageSize=10"));
    }

    @Test
    public void commentShowsTheAnswerItsCommentsAndTheOriginalQuestion() throws Exception {
        Activity detail = openDetail();
        RecyclerView answers = detail.findViewById(R.id.rcv_qa_answer);
        waitFor(counts(answers, 1));
        // Measured and laid out by hand so the row exists as a child view that can be clicked.
        answers.measure(0, 0);
        answers.layout(0, 0, 1000, 2000);
        answers.getChildAt(0).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(QACommentActivity.class.getName(), intent.getComponent().getClassName());
        Activity comment = Robolectric.buildActivity(QACommentActivity.class, intent).setup().get();
        waitFor(counts((RecyclerView) comment.findViewById(R.id.rcv_comment), 1));
        assertEquals("180度", ((TextView) comment.findViewById(R.id.tv_answer_content)).getText().toString());
        // Opens the original-question dialog, which must show question 7's text.
        click(comment.findViewById(R.id.tv_check_original_ques));
        QACheckOriginalQuesDialog original = (QACheckOriginalQuesDialog) ShadowDialog.getLatestDialog();
        assertEquals("三角形内角和是多少", ((TextView) original.findViewById(R.id.tv_ques_content)).getText().toString());
    }

    @Test
    public void webDetailReplyAnswersThroughTheAnswerScreen() throws Exception {
        server.answer("/live/doubt/answer/saveAnswer", "{\"success\":true}");
        // The web detail screen is built straight from an intent that carries only its URL extra.
        QADetailActivity page = Robolectric.buildActivity(QADetailActivity.class,
                new Intent().putExtra(QADetailActivity.URL, "studentDoubtDetail.html?doubtId=7&type=owner")).setup().get();
        // The ids come as strings in the reply JSON; the answer screen's request must still
        // contain doubtId=7 and doubtAnswerId=31.
        page.new JsInteraction().toReply("{\"doubtId\":\"7\",\"doubtAnswerId\":\"31\",\"repliedUserCode\":\"t1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(MyAnswerActivity.class.getName(), intent.getComponent().getClassName());
        final MyAnswerActivity answer = Robolectric.buildActivity(MyAnswerActivity.class, intent).setup().get();
        // Submitting empty text is refused with the qa_answer_empty string, and the count of 0
        // shows that no request reached the server.
        answer.findViewById(R.id.tv_submit).performClick();
        assertEquals(answer.getString(R.string.qa_answer_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server.getRequestCount());
        ((EditText) answer.findViewById(R.id.et_answer)).setText("同意");
        answer.findViewById(R.id.tv_submit).performClick();
        // takeRequest waits up to 5 s and returns null on timeout, so a missing request fails here
        // with a NullPointerException.
        String body = server.server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("doubtId=7") && body.contains("doubtAnswerId=31"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer.isFinishing();
            }
        });
    }

    @Test
    public void detailWithoutFlagsShowsItsAnswersAndTheirComments() throws Exception {
        // flagSolve and flagPerfect are removed from DETAIL, so the screen must cope when they are
        // absent; the answer button is still expected to be shown.
        server.answer("getDoubtInfo", "{\"success\":true,\"data\":" + DETAIL.replace(",\"flagSolve\":0,\"flagPerfect\":0", "") + "}");
        Activity detail = openDetail();
        RecyclerView answers = detail.findViewById(R.id.rcv_qa_answer);
        waitFor(counts(answers, 1));
        assertTrue(detail.findViewById(R.id.btn_answer).isShown());
        answers.measure(0, 0);
        answers.layout(0, 0, 1000, 2000);
        answers.getChildAt(0).performClick();
        Activity comment = Robolectric.buildActivity(QACommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(counts((RecyclerView) comment.findViewById(R.id.rcv_comment), 1));
    }

    @Test
    public void pullAfterAFailedDetailLoadsItAgain() throws Exception {
        // An empty body makes the first detail load fail. The test waits for the refresh spinner
        // to stop and only then sets a valid answer.
        server.answer("getDoubtInfo", "");
        Activity detail = openDetail();
        final SwipeRefreshLayout swipe = detail.findViewById(R.id.swipe_refresh);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !swipe.isRefreshing();
            }
        });
        server.answer("getDoubtInfo", "{\"success\":true,\"data\":" + DETAIL + "}");
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called directly, as a pull would do; this depends on that field name in the
        // support library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        final RecyclerView answers = detail.findViewById(R.id.rcv_qa_answer);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // After the failed load the adapter may still be unset, so it is checked for null
                // before the count is read.
                return answers.getAdapter() != null && counts(answers, 1).call();
            }
        });
    }

    @Test
    public void aRefusedDeleteKeepsTheQuestionOpen() throws Exception {
        server.answer("deleteDoubt", "{\"success\":false,\"bizMsg\":\"已有回答，不能删除\"}");
        // Makes the current user the question's owner, u1 in DETAIL.
        PreferencesUtils.setUserCode(RuntimeEnvironment.getApplication(), "u1");
        final Activity detail = openDetail();
        waitFor(counts((RecyclerView) detail.findViewById(R.id.rcv_qa_answer), 1));
        detail.findViewById(R.id.base_tv_more).performClick();
        ArrayList<View> items = new ArrayList<>();
        // The menu item is found by its text in the latest dialog's window; the confirm dialog's
        // positive button then sends the delete request.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "删除问题", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已有回答，不能删除".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After a refused delete, the server's bizMsg is shown and the detail screen stays open.
        assertFalse(detail.isFinishing());
    }
}
