package com.pribetia.xtyk.m_synccourse;

import static com.pribetia.xtyk.m_index.IndexServer.await;
import static com.pribetia.xtyk.m_index.IndexServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.eventbus.StudyTopTabBus;
import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.m_index.IndexServer;
import com.pribetia.xtyk.m_synccourse.view.LessonListFragment;
import com.pribetia.xtyk.m_synccourse.view.StudyFragment;
import com.pribetia.xtyk.view.activity.CourseDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Sync courses: the study page with its course, homework and self-test panels, and the lesson
 * list that the course panel shows, with the server's grades, subjects and lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncCourseTest {
    private static final String LESSONS = "/course/student/lesson/page";
    private static final String TWO_LESSONS = "{\"success\":true,\"page\":{\"total\":2,\"totalPageCount\":1},\"data\":["
            + "{\"lessonId\":3,\"classLessonId\":30,\"lessonName\":\"第一课\",\"subjectCode\":\"2\",\"subjectName\":\"数学\"},"
            + "{\"lessonId\":4,\"classLessonId\":40,\"lessonName\":\"第二课\",\"subjectCode\":\"2\",\"subjectName\":\"数学\"}]}";

    private IndexServer server;

    @Before
    public void setUp() throws Exception {
        server = new IndexServer();
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        server.server.shutdown();
    }

    private static <T extends Fragment> FragmentActivity show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static HomeworkFilterConfig config() {
        HomeworkFilterConfig config = new HomeworkFilterConfig();
        config.setGradeCode("27");
        config.setTermCode("1");
        config.setSubjectCode("");
        return config;
    }

    @Test
    public void studyPageLoadsGradesThenSubjectsAndSwitchesItsPanels() throws Exception {
        server.answer("/course/student/grade/list", "{\"success\":true,\"data\":[{\"gradeCode\":\"27\",\"termCode\":\"1\"}]}");
        server.answer("/course/student/subject/list", "{\"success\":true,\"data\":[{\"code\":\"2\",\"name\":\"数学\"}]}");
        server.answer(LESSONS, TWO_LESSONS);
        final FragmentActivity host = show(new StudyFragment());
        View page = host.findViewById(R.id.ll_teach_course).getRootView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_teach_course).getVisibility());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.indexOf("/course/student/subject/list") >= 0;
            }
        });
        // the subjects are asked for once the grades are in
        assertTrue(server.indexOf("/course/student/grade/list") < server.indexOf("/course/student/subject/list"));
        final RecyclerView lessons = page.findViewById(R.id.unfinished_course_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lessons.getAdapter().getItemCount() == 2;
            }
        });

        page.findViewById(R.id.btn_teach_homework).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_teach_homework).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_teach_course).getVisibility());
        // another screen asks for a panel by a sticky event: 2 is the self-test panel
        EventBus.getDefault().postSticky(new StudyTopTabBus(2));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_teach_evaluate).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_teach_homework).getVisibility());
    }

    @Test
    public void lessonListShowsTheLessonsAndOpensTheClickedOne() throws Exception {
        server.answer(LESSONS, TWO_LESSONS);
        FragmentActivity host = show(LessonListFragment.newInstance(config()));
        final RecyclerView list = host.findViewById(R.id.unfinished_course_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("共2课时", ((TextView) host.findViewById(R.id.tv_total_size)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.ll_empty_view).getVisibility());

        click(list, 1);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), opened.getComponent().getClassName());
        CourseEntity course = (CourseEntity) opened.getSerializableExtra("course");
        assertEquals("第二课", course.getLessonName());
        assertEquals(40, course.getClassLessonId());
    }

    @Test
    public void scrollingToTheEndOfTheLessonsAsksForTheNextPage() throws Exception {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"lessonId\":").append(i).append(",\"lessonName\":\"课").append(i).append("\"}");
        }
        server.answer(LESSONS, "{\"success\":true,\"page\":{\"total\":20,\"totalPageCount\":2},\"data\":[" + rows + "]}");
        FragmentActivity host = show(LessonListFragment.newInstance(config()));
        final RecyclerView list = host.findViewById(R.id.unfinished_course_list);
        // ten lessons and the row that says more are coming
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 11;
            }
        });
        assertTrue(server.sentTo(LESSONS), server.sentTo(LESSONS).contains("pageNo=1&pageSize=10"));

        list.smoothScrollBy(0, 100000);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return list.getAdapter().getItemCount() == 20;
            }
        });
        assertTrue(server.sentTo(LESSONS), server.sentTo(LESSONS).contains("pageNo=2&pageSize=10"));

        EventBus.getDefault().post(config());
        // after the last page, a new filter's first page again, with the row that says more are coming
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 11;
            }
        });
        assertFalse(server.sentTo(LESSONS), server.sentTo(LESSONS).contains("pageSize=20"));
    }

    @Test
    public void aLessonListThatCantReachTheServerSaysSoAndCountsNoLessons() throws Exception {
        server.server.shutdown();
        FragmentActivity host = show(LessonListFragment.newInstance(config()));
        final TextView total = host.findViewById(R.id.tv_total_size);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "共0课时".equals(total.getText().toString());
            }
        });
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_res_load_fail), ShadowToast.getTextOfLatestToast());
    }
}
