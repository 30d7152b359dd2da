/*
 * Checks the screens reached from the home page against an IndexServer that each test fills with
 * the answers it needs. All tasks groups the three kinds of task into titled sections with a tab
 * each, shows the empty view for no tasks and a toast for an answer without data. All resources
 * and all questions ask for page 1 of size 10, page on to the last row, and ask again for a page
 * that failed. The question list marks an opened question read on the server, and the user's page
 * adds the counts of both message lists. Most tests wait for the asynchronous answers before
 * asserting and read started activities from the host's shadow.
 */
package com.pribetia.xtyk.m_index;

import static com.pribetia.xtyk.m_index.IndexServer.await;
import static com.pribetia.xtyk.m_index.IndexServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.m_index.view.AllQaActivity;
import com.pribetia.xtyk.m_index.view.AllRecommendResActivity;
import com.pribetia.xtyk.m_index.view.AllTaskActivity;
import com.pribetia.xtyk.m_index.view.MyInfoActivity;
import com.pribetia.xtyk.m_question.view.QADetailActivity;
import com.pribetia.xtyk.view.activity.CourseDetailActivity;
import com.pribetia.xtyk.view.activity.PPTDetailActivity;
import com.pribetia.xtyk.view.activity.VideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The screens that the home page opens: all tasks, all recommended resources, all questions and
 * the user's own page, each with the server's answers, reached after the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private IndexServer server;

    @Before
    public void setUp() throws Exception {
        server = new IndexServer();
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    /**
     * Waits until the list has at least the given number of items; the item count includes section
     * titles and the load-more row, not only data.
     */
    private static void awaitRows(final RecyclerView list, final int rows) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() >= rows;
            }
        });
    }

    /**
     * Takes the next activity start recorded for the activity, so each call consumes one start.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void allTasksShowsASectionAndATabForEachKindAndOpensALesson() throws Exception {
        server.answer("/student/home/phone/unFinished/task", "{\"success\":true,\"data\":{"
                + "\"liveTaskVos\":[{\"taskName\":\"直播\",\"liveOrCourseOrExercise\":0}],"
                + "\"lessonTaskVos\":[{\"taskId\":5,\"taskName\":\"课时一\",\"classLessonId\":7,\"taskType\":11,\"liveOrCourseOrExercise\":1},"
                + "{\"taskId\":6,\"taskName\":\"课时二\",\"liveOrCourseOrExercise\":1}],"
                + "\"exerciseTaskVos\":[{\"taskName\":\"作业\",\"subjectName\":\"数学\",\"exerciseType\":1,\"liveOrCourseOrExercise\":2}]}}");
        AllTaskActivity activity = Robolectric.buildActivity(AllTaskActivity.class).setup().get();
        RecyclerView content = activity.findViewById(R.id.rcv_all_task_content);
        // Seven rows: a title for each of the three kinds plus one live task, two lessons and one
        // exercise.
        awaitRows(content, 7);

        // a title row and its rows for each kind, and a tab for each kind
        RecyclerView tabs = activity.findViewById(R.id.rcv_all_task_classify);
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());

        // Position 3 is the first lesson (live title, live task, lesson title, lesson), and its
        // task name and classLessonId become the CourseEntity handed to CourseDetailActivity.
        click(content, 3);
        Intent lesson = started(activity);
        assertEquals(CourseDetailActivity.class.getName(), lesson.getComponent().getClassName());
        CourseEntity course = (CourseEntity) lesson.getSerializableExtra("course");
        assertEquals("课时一", course.getLessonName());
        assertEquals(7, course.getClassLessonId());
    }

    @Test
    public void allTasksWithoutTasksShowsTheEmptyViewAndWithoutDataSaysSo() throws Exception {
        server.answer("/student/home/phone/unFinished/task", "{\"success\":true,\"data\":{\"liveTaskVos\":[]}}");
        final AllTaskActivity activity = Robolectric.buildActivity(AllTaskActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, activity.findViewById(R.id.ll_content).getVisibility());

        // An answer with no data field is treated as an error and shown as a toast; a new activity
        // is built so the new answer is requested.
        server.answer("/student/home/phone/unFinished/task", "{\"success\":true}");
        Robolectric.buildActivity(AllTaskActivity.class).setup();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "数据错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void allResourcesAsksForTheFirstPageAndOpensEachKindInItsScreen() throws Exception {
        server.answer("/student/home/phone/res/page", "{\"success\":true,\"page\":{\"total\":2},\"data\":["
                + "{\"resCode\":\"R1\",\"resName\":\"视频\",\"resTypeL1\":10,\"browseCount\":\"3\"},"
                + "{\"resCode\":\"R2\",\"resName\":\"课件\",\"resTypeL1\":20,\"suffix\":\"PPTX\",\"browseCount\":\"0\"}]}");
        AllRecommendResActivity activity = Robolectric.buildActivity(AllRecommendResActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_all_res);
        awaitRows(list, 2);
        String request = server.sentTo("/student/home/phone/res/page");
        // The first request asks for page 1 with ten rows per page.
        assertTrue(request, request.contains("pageNo=1&pageSize=10"));

        // Type 10 opens VideoDetailActivity with the resource code; type 20 with suffix PPTX opens
        // PPTDetailActivity with the code and the name.
        click(list, 0);
        Intent video = started(activity);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("R1", video.getStringExtra("res_code"));
        click(list, 1);
        Intent slides = started(activity);
        assertEquals(PPTDetailActivity.class.getName(), slides.getComponent().getClassName());
        assertEquals("R2", slides.getStringExtra("res_code"));
        assertEquals("课件", slides.getStringExtra("res_name"));
    }

    /** A page of the all-resources or all-questions list: rows from..from+count-1 of total. */
    private static String page(boolean questions, int from, int count, int total) {
        // Resources are a plain data array while questions sit in data.studentAnswerVos with
        // isMyDoubt 0; for example page(false, 0, 10, 11) gives R0 to R9 with total 11, leaving
        // one row for a second page.
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            rows.append(i == from ? "" : ",").append(questions
                    ? "{\"studentDoubtId\":" + i + ",\"questionContent\":\"q" + i + "\",\"attachment\":\"[]\"}"
                    : "{\"resCode\":\"R" + i + "\",\"resName\":\"r" + i + "\",\"resTypeL1\":10,\"browseCount\":\"0\"}");
        }
        return "{\"success\":true,\"page\":{\"total\":" + total + "},\"data\":"
                + (questions ? "{\"isMyDoubt\":0,\"studentAnswerVos\":[" + rows + "]}}" : "[" + rows + "]}");
    }

    @Test
    public void allResourcesAndQuestionsPageOnToTheLastRowAndAskForAFailedPageAgain() throws Exception {
        for (final boolean questions : new boolean[]{false, true}) {
            final String path = questions ? "/student/home/phone/hot/answer/page" : "/student/home/phone/res/page";
            server.answer(path, page(questions, 0, 10, 11));
            Class<? extends Activity> screen = questions ? AllQaActivity.class : AllRecommendResActivity.class;
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            final RecyclerView list = activity.findViewById(questions ? R.id.rv_all_qa : R.id.rv_all_res);
            final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
            // Ten rows against a total of 11 leave a further page, so the list shows the ten rows
            // plus the load-more row, 11 items.
            awaitRows(list, 11);

            // The next answer fails, so scrolling to the last item asks for page 2 and the test
            // waits until that second request has gone and loading has ended; requests are counted
            // by splitting sentTo's result on newlines.
            server.answer(path, "{\"success\":false,\"bizMsg\":\"忙\"}");
            list.scrollToPosition(adapter.getItemCount() - 1);
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.sentTo(path).split("\n").length == 2 && !adapter.isLoading();
                }
            });
            server.answer(path, page(questions, 10, 1, 11));
            // Position 10 is the load-more row after the failure; clicking it asks for the failed
            // page again, now answered with the last row, bringing the data to 11.
            list.findViewHolderForAdapterPosition(10).itemView.performClick();
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return adapter.getData().size() == 11;
                }
            });
            String[] sent = server.sentTo(path).split("\n");
            // The third request asks for page 2 again, not page 3.
            assertTrue(sent[2], sent[2].contains("pageNo=2"));
        }
    }

    @Test
    public void allQuestionsShowsMyQuestionsAndMarksTheOpenedOneRead() throws Exception {
        server.answer("/student/home/phone/hot/answer/page", "{\"success\":true,\"page\":{\"total\":1},\"data\":{\"isMyDoubt\":1,"
                + "\"studentAnswerVos\":[{\"studentDoubtId\":9,\"questionContent\":\"q\",\"attachment\":\"[]\"}]}}");
        server.answer("/apps/doubt/answer/flagReaded/update", "{\"success\":true}");
        AllQaActivity activity = Robolectric.buildActivity(AllQaActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_all_qa);
        awaitRows(list, 1);
        // isMyDoubt 1 shows the tip above the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_home_my_qa_tip).getVisibility());

        click(list, 0);
        Intent detail = started(activity);
        assertEquals(QADetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("studentDoubtDetail.html?doubtId=9&type=area", detail.getStringExtra("url"));
        // The read flag is sent asynchronously after the click, so the test waits for it before
        // checking that it names question 9.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.sentTo("/apps/doubt/answer/flagReaded/update") != null;
            }
        });
        assertTrue(server.sentTo("/apps/doubt/answer/flagReaded/update").contains("doubtId=9"));
    }

    @Test
    public void myInfoShowsTheUserTheLevelThePointsAndAllMessages() throws Exception {
        server.answer("/student/personal", "{\"success\":true,\"data\":{\"studentName\":\"小明\",\"orgName\":\"一中\",\"classList\":[]}}");
        server.answer("/apps/point/org/user", "{\"success\":true,\"data\":{\"rankName\":\"学霸\",\"currentPoints\":12}}");
        server.answer("/message/TEACHER/list", "{\"success\":true,\"page\":{\"total\":3},\"data\":[]}");
        server.answer("/message/CLASSMATE/list", "{\"success\":true,\"page\":{\"total\":5},\"data\":[]}");
        final MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The message number 8 is the sum of the totals of the teacher list, 3, and the
                // classmate list, 5, both answered with empty data.
                return "8".equals(text(activity, R.id.tv_home_my_info_message_num))
                        && "学霸".equals(text(activity, R.id.tv_home_my_level))
                        && "小明".equals(text(activity, R.id.tv_home_my_name));
            }
        });
        assertEquals("一中", text(activity, R.id.tv_home_my_school));
        assertEquals("12", text(activity, R.id.tv_home_my_info_integral));
        // The points shown, 12, are also stored in preferences.
        assertEquals("12", PreferencesUtils.getPoint(activity));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
