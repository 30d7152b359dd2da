package com.pribetia.xtyk.m_homework;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pribetia.utils.PreferencesUtils;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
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

    HomeworkServer(Context context) throws IOException {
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
        PreferencesUtils.setServerUrlBase(context, server.url("/").toString());
        PreferencesUtils.setAccount(context, "session-1");
    }

    HomeworkServer answer(String pathPrefix, String json) {
        answers.add(new String[]{pathPrefix, json});
        return this;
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
