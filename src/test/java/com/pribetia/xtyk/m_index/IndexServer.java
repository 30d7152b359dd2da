package com.pribetia.xtyk.m_index;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.view.CoreScreens;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server on this machine for the home and sync-course tests: answers each path with the
 * JSON given for it (404 otherwise), records each request as "path body", and is the server
 * setting that the app reads, with the start screen passed as in the program.
 */
public final class IndexServer {
    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    public IndexServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().split("\\?")[0];
                sent.add(path + " " + request.getBody().readUtf8());
                String body = answers.get(path);
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        PreferencesUtils.setServerUrlBase(RuntimeEnvironment.getApplication(), server.url("/").toString());
        CoreScreens.passStart();
    }

    public IndexServer answer(String path, String json) {
        answers.put(path, json);
        return this;
    }

    /** The position of the first request to the path among all requests, or -1. */
    public int indexOf(String path) {
        synchronized (sent) {
            for (int i = 0; i < sent.size(); i++) {
                if (sent.get(i).startsWith(path + " ")) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The requests to the path as "path body", one a line, or null when none was made. */
    public String sentTo(String path) {
        StringBuilder requests = new StringBuilder();
        synchronized (sent) {
            for (String request : sent) {
                if (request.startsWith(path + " ")) {
                    requests.append(request).append('\n');
                }
            }
        }
        return requests.length() == 0 ? null : requests.toString();
    }

    /** Runs the main looper until the condition holds (network answers land there), at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays the list out and clicks the row at the adapter position. */
    public static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
