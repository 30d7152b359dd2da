/*
 * Robolectric tests for the three school levels' live centre fragments against a LiveServer. setUp
 * registers answers for every request a centre makes, and tests override single answers. show()
 * hosts a fragment and lays it out at 1080x1920 so its lists bind rows. assertMyLivesListed reads
 * the first pager page and waits until it holds both a lecture row and an album row. The last test
 * serves one questionnaire, clicks its dialog and loads the started page.
 */
package com.pribetia.livecenter;

import static com.pribetia.livecenter.LiveServer.ok;
import static com.pribetia.livecenter.LiveServer.waitFor;
import static com.pribetia.livecenter.LiveServer.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.livecenter.bean.MyLiveEntity;
import com.pribetia.livecenter.view.activity.LiveQuestionDetailActivity;
import com.pribetia.livecenter.view.dialog.QuestionDialog;
import com.pribetia.livecenter.view.fragment.LiveCenterFragment;
import com.pribetia.livecenter.view.fragment.high.LiveCenterHighFragment;
import com.pribetia.livecenter.view.fragment.middle.LiveCenterMiddleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Live centre: each school level shows my lives, the famous and the school lives; my lives lists
 * the coming lectures and the albums of the term from the server; a questionnaire opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveCenterTest {
    /**
     * One lecture that begins in 2030 with status 10, passed through ok() to wrap it in the
     * response envelope.
     */
    static final String PLAN = "[{\"liveCode\":\"L1\",\"liveCourseCode\":\"C1\",\"liveCourseName\":\"分数的意义\","
            + "\"beginTime\":\"2030-01-01 10:00:00\",\"liveCourseStatus\":10,\"subjectName\":\"数学\",\"liveRange\":20}]";
    /**
     * Already a full paged response with one album, so it is registered without ok().
     */
    static final String ALBUMS = "{\"success\":true,\"page\":{\"total\":1},\"data\":[{\"liveCode\":\"L1\",\"liveName\":\"数学专题\","
            + "\"subjectName\":\"数学\",\"firstBeginTime\":\"2030-01-01 10:00:00\",\"endTime\":\"2030-02-01 10:00:00\",\"totalNum\":3}]}";
    private LiveServer server;

    @Before
    public void setUp() throws Exception {
        // The questionnaire list is empty by default, so no dialog shows unless a test replaces
        // this answer.
        server = new LiveServer(RuntimeEnvironment.getApplication())
                .answer("/live/student/getLiveCourseNoticePage", ok(PLAN))
                .answer("/live/student/getPrevStudyTaskList", ok("[]"))
                .answer("/live/student/getExerciseTaskList", ok("[]"))
                .answer("/orgCommon/org/yearTermList", ok("[{\"code\":\"T2\",\"yearTermName\":\"2030春\"}]"))
                .answer("/resorg/common/graderel/list", ok("[{\"code\":\"G4\",\"name\":\"四年级\"}]"))
                .answer("/live/student/getLivePage", ALBUMS)
                .answer("/live/getAllLivePage", ALBUMS)
                .answer("/live/student/getQuestionAndActivityList", ok("[]"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Without the exact measure and layout the RecyclerViews would not lay out any rows. Idling
     * afterwards runs the work posted during layout.
     */
    static <T extends Fragment> T show(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = host.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private void assertMyLivesListed(Fragment centre, int listId) throws Exception {
        ViewPager pager = centre.getView().findViewById(R.id.vp_live_center);
        // Each centre must offer three pages; only page 0 is checked.
        assertEquals(3, pager.getAdapter().getCount());
        // instantiateItem is used here to reach page 0's fragment and its list.
        final RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView()
                .findViewById(listId);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least two rows are awaited, one lecture and one album; header rows may add
                // more.
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() >= 2;
            }
        });
        List<MyLiveEntity> rows = ((BaseQuickAdapter<MyLiveEntity, ?>) list.getAdapter()).getData();
        boolean lecture = false;
        boolean album = false;
        for (MyLiveEntity row : rows) {
            // Rows of type 0 carry lecture detail, and other non-header rows carry album detail.
            // Both flags must end up true.
            if (!row.isHeader && row.t.getType() == 0) {
                lecture |= "分数的意义".equals(row.t.getLivePlanInfoDetail().getLiveCourseName());
            } else if (!row.isHeader) {
                album |= "数学专题".equals(row.t.getLiveSubjectDetail().getLiveName());
            }
        }
        assertTrue(lecture && album);
        // The album request must carry the session id "session-1" as a query parameter on its
        // path.
        assertTrue(server.lastRequest("/live/student/getLivePage").getPath().contains("_sessionid4pad_=session-1"));
    }

    @Test
    public void primaryCentreListsMyLives() throws Exception {
        assertMyLivesListed(show(new LiveCenterFragment()), R.id.rcv_live_famous_list);
    }

    @Test
    public void middleCentreListsMyLives() throws Exception {
        assertMyLivesListed(show(new LiveCenterMiddleFragment()), R.id.rcv_live_famous_list);
    }

    @Test
    public void highCentreListsMyLives() throws Exception {
        assertMyLivesListed(show(new LiveCenterHighFragment()), R.id.rcv_famous_list);
    }

    @Test
    public void centreOffersTheQuestionnaireAndOpensIt() throws Exception {
        // Replaces the empty list with one activity of type 10 that has a URL and id 7.
        server.answer("/live/student/getQuestionAndActivityList", ok("[{\"activityType\":10,\"activityURL\":\"http://localhost/q\",\"id\":7}]"));
        LiveCenterFragment centre = show(new LiveCenterFragment());
        waitForDialog(QuestionDialog.class);
        // Clicking ll_img in the dialog starts the detail screen, whose intent is taken from the
        // centre's activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_img).performClick();
        Intent intent = shadowOf(centre.getActivity()).getNextStartedActivity();
        LiveQuestionDetailActivity page = Robolectric.buildActivity(LiveQuestionDetailActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.wv_report_student_detail);
        // The loaded page is the activity's URL with a sojumpparm query that begins with the
        // activity id 7.
        assertEquals("http://localhost/q?sojumpparm=7__U1001", shadowOf(web).getLastLoadedUrl());
    }
}
