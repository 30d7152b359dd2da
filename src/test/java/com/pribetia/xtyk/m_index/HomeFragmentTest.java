/*
 * Checks that HomeFragment fills its four parts from the server once it is attached to a host
 * activity. An IndexServer answers the hot-questions, resources, tasks and user-level requests.
 * The test waits for all four parts, checks how attachments are parsed per question, and then
 * follows the clicks that open a resource and the list of all resources.
 */
package com.pribetia.xtyk.m_index;

import static com.pribetia.xtyk.m_index.IndexServer.await;
import static com.pribetia.xtyk.m_index.IndexServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_index.adapter.HotQaAdapter;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;
import com.pribetia.xtyk.m_index.view.AllRecommendResActivity;
import com.pribetia.xtyk.m_index.view.HomeFragment;
import com.pribetia.xtyk.view.activity.VideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Home: the tasks, recommended resources, hot questions and the user's level come from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Shared success envelope, left open so that each answer appends its data field and the
     * closing brace.
     */
    private static final String OK = "{\"success\":true,\"bizCode\":\"0\",\"bizMsg\":\"\",";

    private IndexServer server;

    @Before
    public void startServer() throws Exception {
        // The first question's attachment is a JSON array with one picture; the second's is not
        // JSON, which the test uses to show that parsing one question's attachments cannot stop
        // the rest from loading.
        server = new IndexServer()
                .answer("/student/home/phone/hot/answer", OK + "\"data\":{\"isMyDoubt\":0,\"studentAnswerVos\":["
                        + "{\"studentDoubtId\":1,\"questionContent\":\"q1\",\"attachment\":\"[{\\\"resType\\\":\\\"2\\\",\\\"url\\\":\\\"a.png\\\"}]\"},"
                        + "{\"studentDoubtId\":2,\"questionContent\":\"q2\",\"attachment\":\"not json\"}]}}")
                .answer("/student/home/phone/res", OK + "\"data\":[{\"resName\":\"r1\",\"resTypeL1\":10,\"browseCount\":\"3\"}]}")
                .answer("/student/home/phone/task", OK + "\"data\":[{\"taskName\":\"t1\",\"liveOrCourseOrExercise\":2}]}")
                .answer("/apps/point/org/user", OK + "\"data\":{\"rankName\":\"学霸\",\"currentPoints\":12}}");
    }

    @After
    public void stopServer() throws Exception {
        server.server.shutdown();
    }

    @Test
    public void homeShowsTheServersTasksResourcesQuestionsAndLevel() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final HomeFragment fragment = new HomeFragment();
        // commitNow attaches the fragment synchronously, so its view and adapters exist on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final View page = fragment.getView();
        final HotQaAdapter qa = (HotQaAdapter) ((RecyclerView) page.findViewById(R.id.rv_home_my_qa)).getAdapter();
        // The four requests complete independently, so a single wait covers every part before
        // anything is asserted.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the server's task and the footer row; the resource; both questions; the level
                return rows(page, R.id.rv_home_tasks) == 2 && rows(page, R.id.rv_home_recommend_res) == 1
                        && qa.getData().size() == 2
                        && "学霸".equals(((TextView) page.findViewById(R.id.tv_home_user_level)).getText().toString());
            }
        });

        MyQaEntity.DataBean.StudentAnswerVosBean first = qa.getData().get(0);
        assertEquals(1, first.getAttachmentBeanList().size());
        assertEquals("a.png", first.getAttachmentBeanList().get(0).getUrl());
        // a question whose attachments can't be read keeps none, and the others still load
        assertNull(qa.getData().get(1).getAttachmentBeanList());

        // the resource opens in its screen, and the row below the list opens all resources
        click((RecyclerView) page.findViewById(R.id.rv_home_recommend_res), 0);
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.rv_home_recommend_res)).getAdapter()).getFooterLayout().performClick();
        assertEquals(AllRecommendResActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts the adapter's data list rather than its item count, so header and footer views are
     * left out.
     */
    private static int rows(View page, int list) {
        return ((BaseQuickAdapter) ((RecyclerView) page.findViewById(list)).getAdapter()).getData().size();
    }
}
