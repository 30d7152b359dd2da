/*
 * Tests the after-class exercise, student report and comment-report dialogs under Robolectric with
 * a plain Application. Each screen is started from a bare host activity and rebuilt from the
 * intent the host recorded. Pages are checked through the URL the WebView last loaded. Results are
 * checked by calling the activity's JsInterface callback directly and reading the latest dialog.
 * Comment reports are checked through the form body LiveServer recorded for saveTips.
 */
package com.pribetia.livecenter;

import static com.pribetia.livecenter.LiveServer.clickRow;
import static com.pribetia.livecenter.LiveServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribetia.livecenter.view.activity.LiveExerciseActivity;
import com.pribetia.livecenter.view.activity.LiveReportStudentDetailActivity;
import com.pribetia.livecenter.view.activity.middle.LiveExerciseMiddleActivity;
import com.pribetia.livecenter.view.dialog.ExerciseResultMiddleDialog;
import com.pribetia.livecenter.view.dialog.LiveShareMiddleDialog;
import com.pribetia.livecenter.view.dialog.ExerciseResultPrimaryDialog;
import com.pribetia.livecenter.view.dialog.ReportDialog;
import com.pribetia.livecenter.view.dialog.ReportMiddleDialog;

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
 * Exercises and reports: each school's after-class exercise page and its result, the student's
 * report, and reporting a comment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveExerciseReportTest {
    private LiveServer server;
    /**
     * Bare activity used as the caller of every start method and as the dialogs' context.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        // saveTips answers success:true at the top level, not wrapped by ok.
        server = new LiveServer(RuntimeEnvironment.getApplication())
                .answer("/main/sensitiveWordTips/saveTips", "{\"success\":true}");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Takes the most recent intent the host started and builds that screen from it. Each start
     * call here is followed by exactly one such call.
     */
    private <T extends AppCompatActivity> T startedFromHost(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void eachSchoolsExerciseOpensItsPageAndShowsTheResult() {
        LiveExerciseActivity.start(host, "C1", false, "L1", "分数的意义");
        LiveExerciseActivity activity = startedFromHost(LiveExerciseActivity.class);
        WebView web = activity.findViewById(R.id.wv_activity_live_exercise);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("#/live/after?liveCourseCode=C1"));
        // Calls submitSuccess as the page's script would, with queScore 90 and percent 30. The
        // latest dialog's tv_score then shows 90.
        activity.new JsInterface().submitSuccess("{\"queScore\":\"90\",\"percent\":\"30\"}");
        TextView score = ShadowDialog.getLatestDialog().findViewById(R.id.tv_score);
        assertEquals("90", score.getText().toString());

        LiveExerciseMiddleActivity.start(host, "C2", false, "L1", "分数的意义");
        LiveExerciseMiddleActivity middle = startedFromHost(LiveExerciseMiddleActivity.class);
        web = middle.findViewById(R.id.wv_activity_live_exercise);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("#/live/after?liveCourseCode=C2"));
        // The share icon opens LiveShareMiddleDialog. The result dialog after submitSuccess is
        // ExerciseResultMiddleDialog, showing 70.
        middle.findViewById(R.id.iv_activity_live_exercise_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LiveShareMiddleDialog);
        middle.new JsInterface().submitSuccess("{\"queScore\":\"70\",\"percent\":\"30\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExerciseResultMiddleDialog);
        score = ShadowDialog.getLatestDialog().findViewById(R.id.tv_score);
        assertEquals("70", score.getText().toString());
    }

    @Test
    public void resultTellsHowTheStudentDid() {
        // Each case is percent, extra text, expected description. Percent 30 gives 请继续加油, 80 gives
        // the 80% congratulation, and a non-empty text such as 首次提交 is shown as is even at 80.
        String[][] cases = {{"30", "", "请继续加油"}, {"80", "", "恭喜你！正确率超过80%的同学"}, {"80", "首次提交", "首次提交"}};
        for (String[] c : cases) {
            // The score stays 90 in every case; only the float percent and the text vary.
            ExerciseResultPrimaryDialog dialog = new ExerciseResultPrimaryDialog(host, "90", Float.valueOf(c[0]), c[1]);
            assertEquals(c[2], ((TextView) dialog.findViewById(R.id.tv_result_desc)).getText().toString());
        }
    }

    @Test
    public void reportOpensTheStudentsReportPage() {
        LiveReportStudentDetailActivity.start(host, "C1", "U1001");
        LiveReportStudentDetailActivity activity = startedFromHost(LiveReportStudentDetailActivity.class);
        WebView web = activity.findViewById(R.id.wv_report_student_detail);
        // The report URL carries both the course code and the user code.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("#/live/report?liveCourseCode=C1&userCode=U1001"));
    }

    @Test
    public void eachSchoolsReportSendsTheReason() throws Exception {
        // Each dialog gets its own comment view, so the GONE check below applies to that dialog
        // alone.
        View[] comments = {new View(host), new View(host)};
        ReportDialog primary = new ReportDialog(host);
        primary.setItemInfo(55, 9, "广告", "U2");
        primary.setCurrentView(comments[0], new PopupWindow(host));
        ReportMiddleDialog middle = new ReportMiddleDialog(host);
        middle.setItemInfo(56, 10, "广告", "U3");
        middle.setCurrentView(comments[1], new PopupWindow(host));
        Dialog[] dialogs = {primary, middle};
        for (int i = 0; i < dialogs.length; i++) {
            // Clears earlier toasts so the 举报成功 check cannot pass on the previous dialog's toast.
            ShadowToast.reset();
            dialogs[i].show();
            // Picks the first reason row before committing.
            clickRow((RecyclerView) dialogs[i].findViewById(R.id.rcv_content), 0);
            dialogs[i].findViewById(R.id.tv_commit).performClick();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "举报成功".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            String body = server.lastRequest("/main/sensitiveWordTips/saveTips").getBody().readUtf8();
            assertTrue(body, body.contains("tipsModule=5" + (5 + i)) && body.contains("tipsContentId=" + (9 + i)) && body.contains("defendantUserCode=U" + (2 + i)));
            // A successful report hides the reported comment view.
            assertEquals(View.GONE, comments[i].getVisibility());
        }
    }
}
