/*
 * Opens the pre-study, to-do, comment, doubt and record screens of each school level from a bare
 * host activity and checks them against canned server answers. setUp registers one LiveServer
 * answer for each path the screens call and builds the host. Each test calls the screens' static
 * start methods on the host, then startedFromHost turns each recorded intent into a running
 * activity. Network results arrive on other threads, so the checks go through waitFor or
 * waitForRows, which run the main looper until a condition holds; tearDown stops the server.
 */
package com.pribetia.livecenter;

import static com.pribetia.livecenter.LiveServer.clickRow;
import static com.pribetia.livecenter.LiveServer.ok;
import static com.pribetia.livecenter.LiveServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.livecenter.view.activity.LiveDoubtActivity;
import com.pribetia.livecenter.view.activity.LivePreStudyActivity;
import com.pribetia.livecenter.view.activity.LiveTodoExerciseListActivity;
import com.pribetia.livecenter.view.activity.LiveTodoPreStudyListActivity;
import com.pribetia.livecenter.view.activity.high.CommentHighActivity;
import com.pribetia.livecenter.view.activity.high.LivePreStudyHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveTodoExerciseListHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveTodoPreStudyListHighActivity;
import com.pribetia.livecenter.view.activity.middle.CommentMiddleActivity;
import com.pribetia.livecenter.view.activity.middle.LiveMyRecordMiddleActivity;
import com.pribetia.livecenter.view.activity.middle.LivePreStudyMiddleActivity;
import com.pribetia.livecenter.view.activity.middle.LiveTodoExerciseListMiddleActivity;
import com.pribetia.livecenter.view.activity.middle.LiveTodoPreStudyListMiddleActivity;
import com.pribetia.livecenter.view.activity.primary.CommentPrimaryActivity;
import com.pribetia.livecenter.view.activity.primary.LiveMyRecordPrimaryActivity;
import com.pribetia.livecenter.view.dialog.LiveSharePrimaryDialog;
import com.pribetia.livecenter.view.widget.RatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Pre-study, comment, doubts and my record: each school's screen opens from its start and works
 * with the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveStudyTest {
    /**
     * One task, reused as the data of the pre-study, exercise and record lists, so each of those
     * screens is expected to show exactly one row.
     */
    static final String TASKS = "[{\"liveCode\":\"L1\",\"liveCourseCode\":\"C1\",\"liveCourseName\":\"分数的意义\","
            + "\"beginTime\":\"2030-01-01 10:00:00\",\"subjectName\":\"数学\"}]";
    private LiveServer server;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        // ok wraps data in a success envelope. The two save paths answer success without data, and
        // the record page carries its own page total of 1.
        server = new LiveServer(RuntimeEnvironment.getApplication())
                .answer("/live/course/getPrevStudyInfo", ok("{}"))
                .answer("/live/course/savePrevStudyViewLog", "{\"success\":true}")
                .answer("/live/student/getPrevStudyTaskList", ok(TASKS))
                .answer("/live/student/getExerciseTaskList", ok(TASKS))
                .answer("/live/comment/getCommentQuestionList", ok("[{\"id\":3,\"questionType\":\"DANX\",\"questionContent\":\"讲得清楚吗\","
                        + "\"questionOptionVos\":[{\"id\":31,\"optionContent\":\"清楚\"},{\"id\":32,\"optionContent\":\"不清楚\"}]}]"))
                .answer("/live/comment/saveComment", "{\"success\":true}")
                .answer("/live/course/doubt/student/page", ok("[{\"questionContent\":\"为什么\",\"questionTime\":\"2030-01-01 10:00:00\"}]"))
                .answer("/live/student/getLiveCourseForRecordPage", "{\"success\":true,\"page\":{\"total\":1},\"data\":" + TASKS + "}")
                .answer("/resorg/common/sectionsubjectrel/list", ok("[{\"code\":\"MATH\",\"name\":\"数学\"}]"));
        // The host serves only as the context the screens are started from; Robolectric records
        // those starts instead of running them.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The latest screen that the host started, built from its intent. */
    private <T extends AppCompatActivity> T startedFromHost(Class<T> type) throws Exception {
        // Each call takes one recorded intent off the host's queue, so n calls after n starts
        // visit each started screen once.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The class named in the intent is loaded and checked with asSubclass, which throws if it
        // is not a subclass of type. Building with the intent hands the start extras to the
        // screen, and setup takes it through create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(type), intent).setup().get();
    }

    static void waitForRows(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is checked for null first because a screen may set it only once data
                // arrives.
                return list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == count;
            }
        });
    }

    @Test
    public void eachSchoolsPreStudyOpensItsFourPartsAndShares() throws Exception {
        LivePreStudyActivity.start(host, "C1", 0, "L1", "分数的意义");
        LivePreStudyMiddleActivity.start(host, "C1", 0, "L1", "分数的意义");
        LivePreStudyHighActivity.start(host, "C1", 0, "L1", "分数的意义");
        // Each of the three screens is read back as LivePreStudyActivity, so the middle and high
        // ones must be that class or subclasses of it.
        for (int i = 0; i < 3; i++) {
            LivePreStudyActivity activity = startedFromHost(LivePreStudyActivity.class);
            ViewPager pages = activity.findViewById(R.id.vp_activity_live_pre_study);
            assertEquals(4, pages.getAdapter().getCount());
            // Tapping share must show LiveSharePrimaryDialog with its ll_share_wx row shown, on
            // every level.
            activity.findViewById(R.id.iv_activity_live_pre_study_share).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof LiveSharePrimaryDialog);
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wx).isShown());
        }
        // The screens load their info in the background; the test ends only once a
        // getPrevStudyInfo request has reached the server.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastRequest("/live/course/getPrevStudyInfo") != null;
            }
        });
    }

    @Test
    public void eachSchoolsTodoListsTheTasks() throws Exception {
        LiveTodoPreStudyListActivity.start(host);
        LiveTodoPreStudyListMiddleActivity.start(host);
        LiveTodoPreStudyListHighActivity.start(host);
        LiveTodoExerciseListActivity.start(host);
        LiveTodoExerciseListMiddleActivity.start(host);
        LiveTodoExerciseListHighActivity.start(host);
        // All six to-do screens, pre-study and exercise for three levels, are expected to use the
        // same list id and to show the single task.
        for (int i = 0; i < 6; i++) {
            waitForRows((RecyclerView) startedFromHost(AppCompatActivity.class).findViewById(R.id.rcv_todo_pre_study), 1);
        }
    }

    @Test
    public void eachSchoolsCommentSendsTheStarsAndTheChosenOption() throws Exception {
        CommentPrimaryActivity.start(host, "L1", "C1");
        CommentMiddleActivity.start(host, "L1", "C1");
        CommentHighActivity.start(host, "L1", "C1");
        for (int i = 0; i < 3; i++) {
            final AppCompatActivity activity = startedFromHost(AppCompatActivity.class);
            RecyclerView questions = activity.findViewById(R.id.rcv_content);
            waitForRows(questions, 1);
            // The question row is tapped before anything is chosen in its nested option list;
            // option row 1 is the option with id 32.
            clickRow(questions, 0);
            clickRow((RecyclerView) questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcv_option), 1);
            ((RatingBar) activity.findViewById(R.id.rb_comment_score)).getChildAt(3).performClick();
            ((EditText) activity.findViewById(R.id.et_content)).setText("很好");
            // Commit sends the comment, and the screen finishing is the sign that the save answer
            // came back.
            activity.findViewById(R.id.tv_commit).performClick();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return activity.isFinishing();
                }
            });
            String body = server.lastRequest("/live/comment/saveComment").getBody().readUtf8();
            // The fourth star, child 3 of the rating bar, is expected to be sent as score=8 along
            // with the chosen option's id 32. The same 8 is expected back to the caller as the
            // float extra score.
            assertTrue(body, body.contains("score=8") && body.contains("32"));
            assertEquals(8f, shadowOf(activity).getResultIntent().getFloatExtra("score", 0), 0f);
        }
    }

    @Test
    public void doubtsShowTheAskingPageAndTheQuestionsAsked() throws Exception {
        LiveDoubtActivity.start(host, "C1", "2", "MATH", "G4");
        LiveDoubtActivity activity = startedFromHost(LiveDoubtActivity.class);
        ViewPager pages = activity.findViewById(R.id.vp_activity_live_doubt);
        // The pager holds two pages, and moving to page 1 is what is expected to request the
        // student's asked questions.
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastRequest("/live/course/doubt/student/page") != null;
            }
        });
    }

    @Test
    public void aPhotoForAQuestionWithNoStorageIsRefused() throws Exception {
        // With external storage reported as removed and the camera permission already granted, the
        // photo flow gets past the permission step and fails where it needs a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LiveDoubtActivity.start(host, "C1", "2", "MATH", "G4");
        LiveDoubtActivity activity = startedFromHost(LiveDoubtActivity.class);
        RecyclerView pictures = activity.findViewById(R.id.rcv_live_ask_question_img_list);
        // The picture list is measured and laid out by hand so that the view holder at position 0
        // exists to be tapped.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        pictures.layout(0, 0, 1080, 400);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_live_item_doubt_img_thumb).performClick();
        // Idling the looper lets the chooser dialog appear before its 拍照 entry is searched by text
        // in the dialog's window.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> camera = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(camera, "拍照", View.FIND_VIEWS_WITH_TEXT);
        camera.get(0).performClick();
        // The expected outcome is the toast and no started activity, so no camera intent goes out
        // without a file.
        assertEquals("无法创建图片文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachSchoolsRecordListsTheRecordedLectures() throws Exception {
        // Both record screens are expected to list the single lecture from the record page answer,
        // whose total is 1.
        LiveMyRecordPrimaryActivity.start(host);
        LiveMyRecordMiddleActivity.start(host);
        for (int i = 0; i < 2; i++) {
            waitForRows((RecyclerView) startedFromHost(AppCompatActivity.class).findViewById(R.id.rcv_record), 1);
        }
    }
}
