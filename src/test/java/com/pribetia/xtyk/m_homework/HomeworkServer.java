package com.pribetia.xtyk.m_homework;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server on this machine for the homework tests: answers each path prefix with its JSON
 * (the latest answer given for a prefix wins, 404 otherwise; "{n}" in it becomes the number of the
 * request), records the requests, and is the server setting the app reads.
 */
class HomeworkServer {
    final MockWebServer server = new MockWebServer();
    final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<RecordedRequest>());
    private final List<String[]> answers = Collections.synchronizedList(new ArrayList<String[]>());

    HomeworkServer(Context context) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                synchronized (answers) {
                    for (int i = answers.size() - 1; i >= 0; i--) {
                        if (request.getPath().startsWith(answers.get(i)[0])) {
                            return new MockResponse().setBody(answers.get(i)[1].replace("{n}", String.valueOf(requests.size())));
                        }
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The app was started from its launcher, not restored after its process was killed.
        Field state = LoginUserMsgApplication.class.getDeclaredField("currentState");
        state.setAccessible(true);
        state.setInt(context, LoginUserMsgApplication.STATE_NORMAL);
        PreferencesUtils.setServerUrlBase(context, server.url("/").toString());
        PreferencesUtils.setAccount(context, "session-1");
    }

    HomeworkServer answer(String pathPrefix, String json) {
        answers.add(new String[]{pathPrefix, json});
        return this;
    }

    /** The next Intent that started an Activity, taken off the list. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row at the position, once the list is laid out on a 480 x 4000 screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The bodies (or the path, for a body-less request) of the requests to the path prefix, in order. */
    List<String> sent(String pathPrefix) {
        List<String> sent = new ArrayList<>();
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                if (request.getPath().startsWith(pathPrefix)) {
                    String body = request.getBody().clone().readUtf8();
                    sent.add(body.isEmpty() ? request.getPath() : body);
                }
            }
        }
        return sent;
    }

    /**
     * Runs what the main looper holds now, moving the clock on while something reposts itself at
     * once (the pull-to-refresh header scrolls by the clock), for at most a second of its time.
     */
    static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int round = 0; round < 50; round++) {
            for (int task = 0; task < 1000 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
            if (looper.isIdle()) {
                return;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        }
    }

    /** Runs the main looper until the condition holds (network callbacks land there), at most 10 s. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            settle();
            Thread.sleep(20);
        }
        settle();
    }
}
