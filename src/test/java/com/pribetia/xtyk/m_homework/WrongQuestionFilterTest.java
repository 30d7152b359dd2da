/*
 * Checks the wrong-question page of one subject, whose questions load in a WebView, so the filter
 * state is read from the last URL that view loaded. A HomeworkServer serves the difficulty list
 * and the question-type list that the filter dialogs offer. The filter button opens a menu dialog
 * whose item opens a choice dialog, and each choice reloads the page with its code while earlier
 * choices stay in the URL. The knowledge-point entry starts KnowledgeFilterActivity instead, and
 * its result filters the page. A second test calls the page's JavaScript bridge from another
 * thread and follows the tag dialog until the answer is sent back to the page.
 */
package com.pribetia.xtyk.m_homework;

import static com.pribetia.xtyk.m_homework.HomeworkServer.await;
import static com.pribetia.xtyk.m_homework.HomeworkServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.WrongHomeworkConfig;
import com.pribetia.xtyk.bean.WrongHomeworkInfoEntity;
import com.pribetia.xtyk.view.activity.KnowledgeFilterActivity;
import com.pribetia.xtyk.view.activity.WrongHomeworkDetailActivity;
import com.pribetia.xtyk.view.fragment.CuttedHomeworkFragment;
import com.pribetia.xtyk.view.fragment.WrongHomeworkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * A subject's wrong questions filtered by difficulty, question type and knowledge point: the page
 * starts unfiltered, and each choice reloads it with its code.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionFilterTest {
    private HomeworkServer server;

    @Before
    public void setUp() throws Exception {
        // Two difficulties, codes 10 and 20, and one question type, code 40, are the choices the
        // filter dialogs show.
        server = new HomeworkServer(RuntimeEnvironment.getApplication())
                .answer("/exercise/student/wrongquestion/difficulty/list", "{\"success\":true,\"data\":["
                        + "{\"difficultyCode\":\"10\",\"difficultyName\":\"容易\"},{\"difficultyCode\":\"20\",\"difficultyName\":\"中等\"}]}")
                .answer("/exercise/student/wrongquestion/questiontype/list", "{\"success\":true,\"data\":["
                        + "{\"questionTypeCode\":\"40\",\"questionTypeName\":\"解答题\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    /**
     * Builds the intent the detail activity expects: the subject's info entity stored under
     * WrongHomeworkFragment.SUBJECT_CODE, with grade 23 and term 1.
     */
    private static Intent subject(String code) {
        WrongHomeworkInfoEntity info = new WrongHomeworkInfoEntity();
        info.setGradeCode("23");
        info.setTermCode("1");
        info.setSubjectCode(code);
        info.setSubjectName("数学");
        return new Intent(RuntimeEnvironment.getApplication(), WrongHomeworkDetailActivity.class)
                .putExtra(WrongHomeworkFragment.SUBJECT_CODE, info);
    }

    /**
     * Reads the last URL loaded into the page's WebView; both page loads and JavaScript calls into
     * the page show up here.
     */
    private static String page(Activity detail) {
        return shadowOf((WebView) detail.findViewById(R.id.wv_wrong_homework)).getLastLoadedUrl();
    }

    /** Taps the item at the position of the dialog that is showing. */
    private static void pick(int position) {
        // Settling after the tap lets the next dialog appear or the page reload before the test
        // reads it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        row(dialog.getRecyclerView(), position).performClick();
        HomeworkServer.settle();
    }

    @Test
    public void eachFilterReloadsThePageWithItsCode() throws Exception {
        WrongHomeworkDetailActivity detail = Robolectric.buildActivity(WrongHomeworkDetailActivity.class, subject("02")).setup().get();
        // With grade 23 and term 1 the page URL carries gradeCode=231, and every filter parameter
        // starts empty.
        assertTrue(page(detail), page(detail).contains("gradeCode=231&subjectCode=02&questionTypeSubjectOrg=&difficultyCode=&kpCodes=&tbcCodes="));
        // The page asks for the difficulty and question-type lists at start, so two requests must
        // arrive; the question-type request carries the plain grade code 23.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.requests.size() == 2;
            }
        });
        assertTrue(server.sent("/exercise/student/wrongquestion/questiontype/list").get(0).contains("gradeCode=23"));

        detail.findViewById(R.id.tv_filter).performClick();
        // Menu item 0 is difficulty; in its dialog, position 2 gives code 20, the second of the
        // two server entries, so the server's entries start at position 1.
        pick(0);
        pick(2);
        assertTrue(page(detail).contains("questionTypeSubjectOrg=&difficultyCode=20&"));
        detail.findViewById(R.id.tv_filter).performClick();
        // Menu item 1 is question type; position 1 is the only server type, 40, and the difficulty
        // chosen before is still in the URL.
        pick(1);
        pick(1);
        assertTrue(page(detail).contains("questionTypeSubjectOrg=40&difficultyCode=20&"));

        // 知识点 opens the knowledge filter with the subject's settings; its selection filters the page
        detail.findViewById(R.id.tv_filter).performClick();
        pick(2);
        Intent knowledge = shadowOf(detail).getNextStartedActivity();
        assertEquals(KnowledgeFilterActivity.class.getName(), knowledge.getComponent().getClassName());
        // The subject's settings travel as a WrongHomeworkConfig under the key isShow.
        assertEquals("02", ((WrongHomeworkConfig) knowledge.getSerializableExtra("isShow")).getSubjectCode());
        // The result string arrives wrapped in quotes, while the URL carries K01,K02 without them.
        shadowOf(detail).receiveResult(knowledge, Activity.RESULT_OK, new Intent().putExtra(KnowledgeFilterActivity.RESULT_KEY, "\"K01,K02\""));
        assertTrue(page(detail).contains("difficultyCode=20&kpCodes=K01,K02&"));
    }

    @Test
    public void pageAsksForATagOnItsOwnThreadAndGetsIt() throws Exception {
        WrongHomeworkDetailActivity detail = Robolectric.buildActivity(WrongHomeworkDetailActivity.class, subject("02")).setup().get();
        // The page's JavaScript object is registered under the name android and is a
        // CuttedHomeworkFragment.JsInteraction.
        final CuttedHomeworkFragment.JsInteraction jsInteraction = (CuttedHomeworkFragment.JsInteraction)
                shadowOf((WebView) detail.findViewById(R.id.wv_wrong_homework)).getJavascriptInterface("android");
        // layerTip is called from a separate thread, the way a WebView calls its JavaScript bridge
        // off the main thread; the thread is joined and the main looper settled before the dialog
        // it asks for is looked up.
        Thread bridge = new Thread(new Runnable() {
            @Override
            public void run() {
                jsInteraction.layerTip("Q1");
            }
        });
        bridge.start();
        bridge.join();
        HomeworkServer.settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("请输入标签", dialog.getTitleView().getText().toString());
        dialog.getInputEditText().setText("易错");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        HomeworkServer.settle();
        // The typed tag goes back to the page as a javascript:addTip call with the question id and
        // the tag.
        assertEquals("javascript:addTip(\"Q1\",\"易错\")", page(detail));
    }
}
