/*
 * Checks that the index fragment, hosted in a bare activity, fills its lesson list from a scripted
 * IndexServer and opens the course detail screen for a tapped row. The test loads the host with
 * the fragment, waits for the list to hold both served lessons, taps the first one and reads the
 * intent that was started. The server is kept in a field so tearDown can shut it down after the
 * test.
 */
package com.pribetia.xtyk.view.fragment;

import static com.pribetia.xtyk.m_index.IndexServer.await;
import static com.pribetia.xtyk.m_index.IndexServer.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.m_index.IndexServer;
import com.pribetia.xtyk.view.activity.CourseDetailActivity;
import com.pribetia.xtyk.view.interface4view.OnFragmentJumpListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The index page shows the server's lessons of the week, once it has the user's grade, and opens
 * the clicked one.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    /** The index page's host, which it hands its page jumps to. */
    public static class Host extends FragmentActivity implements OnFragmentJumpListener {
        /**
         * Jumps to other pages are ignored, since the test only watches which activity gets
         * started.
         */
        @Override
        public void jumpToFragment(int index) {
        }
    }

    private IndexServer server;

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    @Test
    public void indexShowsTheLessonsAndOpensTheClickedOne() throws Exception {
        // The login-user answer supplies grade code 23 and term 1, and the undone-count answer has
        // empty data. The task list holds two lessons on a single page.
        server = new IndexServer().answer("/course/student/lesson/task/list", "{\"success\":true,\"page\":{\"totalPageCount\":1},\"data\":["
                + "{\"lessonId\":301,\"classLessonId\":3011,\"lessonName\":\"分数的初步认识\",\"subjectName\":\"数学\"},"
                + "{\"lessonId\":303,\"classLessonId\":3031,\"lessonName\":\"古诗二首\",\"subjectName\":\"语文\"}]}")
                .answer("/main/user/undone/count", "{\"success\":true,\"data\":{}}")
                .answer("/main/user/loginuser", "{\"success\":true,\"data\":{\"userGradeCode\":\"23\",\"currentTermCode\":\"1\"}}");
        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment at once, so its views are there for findViewById on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IndexFragment()).commitNow();
        final RecyclerView lessons = host.findViewById(R.id.index_recycler);
        // The lessons arrive asynchronously, so the test polls until the adapter holds exactly the
        // two served rows before it taps.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lessons.getAdapter().getItemCount() == 2;
            }
        });

        click(lessons, 0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The first row carries classLessonId 3011, while its lessonId is 301, so this pins down
        // which id is handed to the detail screen.
        assertEquals(3011, ((CourseEntity) opened.getSerializableExtra("course")).getClassLessonId());
    }
}
