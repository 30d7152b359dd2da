/*
 * Runs a local MockWebServer whose dispatcher answers each request with the JSON of the first
 * registered text found in the request path, or with 404 if none matches. The constructor starts
 * the server and stores its base URL, an account and section and grade codes in the app's
 * preferences, so the app's requests come here. Tests register answers with answer() at any time,
 * even while requests are arriving, and waitFor pumps the Robolectric main looper until their
 * condition holds.
 */
package com.pribetia.askquestions;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pribetia.utils.PreferencesUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The question server on this machine for tests: answers a path that contains a given text with
 * its JSON (404 otherwise), and is the server setting the app reads.
 */
public class AsksServer {
    /**
     * Public so tests can read recorded requests and shut the server down themselves.
     */
    public final MockWebServer server = new MockWebServer();
    /**
     * Insertion order decides which text wins when several match. Putting a key again replaces its
     * JSON but keeps its original place. The map is locked because it is read on the server thread
     * and written from the test thread.
     */
    private final Map<String, String> answers = new LinkedHashMap<>();

    public AsksServer(Context context) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // dispatch runs on MockWebServer's own thread, so it takes the same lock that
                // answer() takes.
                synchronized (answers) {
                    for (Map.Entry<String, String> answer : answers.entrySet()) {
                        // This is a plain substring test on the path, query string included, so
                        // "speaker/list" matches any URL that contains those characters.
                        if (request.getPath().contains(answer.getKey())) {
                            return new MockResponse().setBody(answer.getValue());
                        }
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // The server is started before its URL is read, so the stored base URL carries the port it
        // is bound to.
        server.start();
        PreferencesUtils.setServerUrlBase(context, server.url("/").toString());
        PreferencesUtils.setAccount(context, "session-1");
        PreferencesUtils.setSectionCode(context, "2");
        PreferencesUtils.setGradeCode(context, "21");
    }

    /**
     * Returns this so that several answers can be chained; a later call can replace an answer
     * mid-test.
     */
    public AsksServer answer(String pathPart, String json) {
        synchronized (answers) {
            answers.put(pathPart, json);
        }
        return this;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 5000 ms from the first call, checked before each pump.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, so the loop ends here on timeout.
                fail("timed out");
            }
            // Idling runs the tasks posted to the main looper, so results delivered through it
            // reach the views before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the server and other background threads time to make progress
            // between checks.
            Thread.sleep(10);
        }
    }
}
