package com.pribetia.xtyk.m_index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_index.adapter.HotQaAdapter;
import com.pribetia.xtyk.m_index.bean.MyQaEntity;
import com.pribetia.xtyk.m_index.view.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Home: the tasks, recommended resources, hot questions and the user's level come from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String OK = "{\"success\":true,\"bizCode\":\"0\",\"bizMsg\":\"\",";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("/student/home/phone/hot/answer")) {
                    return new MockResponse().setBody(OK + "\"data\":{\"isMyDoubt\":0,\"studentAnswerVos\":["
                            + "{\"studentDoubtId\":1,\"questionContent\":\"q1\",\"attachment\":\"[{\\\"resType\\\":\\\"2\\\",\\\"url\\\":\\\"a.png\\\"}]\"},"
                            + "{\"studentDoubtId\":2,\"questionContent\":\"q2\",\"attachment\":\"not json\"}]}}");
                } else if (path.endsWith("/student/home/phone/res")) {
                    return new MockResponse().setBody(OK + "\"data\":[{\"resName\":\"r1\",\"resTypeL1\":10,\"browseCount\":\"3\"}]}");
                } else if (path.endsWith("/student/home/phone/task")) {
                    return new MockResponse().setBody(OK + "\"data\":[{\"taskName\":\"t1\",\"liveOrCourseOrExercise\":2}]}");
                } else if (path.endsWith("/apps/point/org/user")) {
                    return new MockResponse().setBody(OK + "\"data\":{\"rankName\":\"学霸\",\"currentPoints\":12}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void homeShowsTheServersTasksResourcesQuestionsAndLevel() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PreferencesUtils.setServerUrlBase(activity, server.url("/").toString());
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        for (int i = 0; i < 4; i++) {
            server.takeRequest(10, TimeUnit.SECONDS);
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        RecyclerView tasks = fragment.getView().findViewById(R.id.rv_home_tasks);
        // the server's task and the footer row
        assertEquals(2, ((BaseQuickAdapter) tasks.getAdapter()).getData().size());
        RecyclerView resources = fragment.getView().findViewById(R.id.rv_home_recommend_res);
        assertEquals(1, ((BaseQuickAdapter) resources.getAdapter()).getData().size());
        assertEquals("学霸", ((TextView) fragment.getView().findViewById(R.id.tv_home_user_level)).getText().toString());

        RecyclerView questions = fragment.getView().findViewById(R.id.rv_home_my_qa);
        HotQaAdapter qa = (HotQaAdapter) questions.getAdapter();
        assertEquals(2, qa.getData().size());
        MyQaEntity.DataBean.StudentAnswerVosBean first = qa.getData().get(0);
        assertEquals(1, first.getAttachmentBeanList().size());
        assertEquals("a.png", first.getAttachmentBeanList().get(0).getUrl());
        // a question whose attachments can't be read keeps none, and the others still load
        assertNull(qa.getData().get(1).getAttachmentBeanList());
    }
}
