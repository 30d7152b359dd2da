/*
 * Runs a local MockWebServer for the core-data tests and points the app's base-URL preference at
 * it, so that requests made by app code land here. It also stores an account preference. answer()
 * registers prefix and body pairs. The dispatcher runs on the server's thread: it records each
 * request and then replies with the body of the newest pair whose prefix matches. A test builds
 * this before the app code reads the preferences and shuts it down afterwards. await() drives the
 * main looper so that callbacks posted there can run, and recorder() builds interface proxies that
 * log their calls.
 */
package com.pribetia.xtyk.coredata;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pribetia.utils.PreferencesUtils;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server on this machine for the core-data tests: answers each path prefix with its JSON
 * (404 otherwise), records the requests, and is the server setting the app reads. Views and
 * listeners are recorded by proxies that log "method(args)".
 */
class CoreDataServer {
    final MockWebServer server = new MockWebServer();
    /**
     * Synchronized because the dispatcher thread adds to this list while the test thread reads it.
     */
    final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<RecordedRequest>());
    /**
     * Each entry is {path prefix, JSON body}; entries are only ever added, never removed.
     */
    private final List<String[]> answers = Collections.synchronizedList(new ArrayList<String[]>());

    CoreDataServer(Context context) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // A synchronized list does not make iteration atomic, so the loop holds the list's
                // own lock while a test thread may be adding.
                synchronized (answers) {
                    // The search runs from the newest entry down, so a later answer() for the same
                    // prefix wins. A test that registers "/public/login" twice gets the second
                    // body from then on.
                    for (int i = answers.size() - 1; i >= 0; i--) {
                        if (request.getPath().startsWith(answers.get(i)[0])) {
                            return new MockResponse().setBody(answers.get(i)[1]);
                        }
                    }
                }
                // A request that no prefix matches gets a 404, which lets the app's own failure
                // path run.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // server.url("/") yields the base URL with a trailing slash, and that string becomes the
        // app's server base.
        PreferencesUtils.setServerUrlBase(context, server.url("/").toString());
        // "session-1" is stored as the account before any request is sent.
        PreferencesUtils.setAccount(context, "session-1");
    }

    /**
     * Returns this so that answers can be chained.
     */
    CoreDataServer answer(String pathPrefix, String json) {
        answers.add(new String[]{pathPrefix, json});
        return this;
    }

    /**
     * Returns the oldest recorded request whose path starts with the prefix, or null. When the
     * same path is sent several times, the first one sent is the one checked.
     */
    RecordedRequest request(String pathPrefix) {
        // Holds the list's lock for the whole loop while the dispatcher may still be adding.
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                if (request.getPath().startsWith(pathPrefix)) {
                    return request;
                }
            }
        }
        return null;
    }

    void shutdown() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper until the condition holds (network callbacks land there), at most 10 s. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The wait is limited to 10 seconds from now; after that the test fails with "timed out"
        // instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks queued on the main looper, which is where network callbacks are
            // posted.
            shadowOf(Looper.getMainLooper()).idle();
            // Yields so that background threads can make progress between checks.
            Thread.sleep(20);
        }
    }

    /** An implementation of the interface that logs each call as "method(arg, ...)" into calls. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, final List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // The Object methods are answered without logging: equals is identity, hashCode is
                // 0 and toString is "recorder". This lets the proxy be stored and compared without
                // adding noise to the calls.
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "recorder";
                }
                // deepToString yields "[a, b]"; the brackets are stripped, so showToast("x") logs
                // as "showToast(x)" and a call with no arguments logs as "name()".
                String text = args == null ? "" : Arrays.deepToString(args);
                calls.add(method.getName() + "(" + (args == null ? "" : text.substring(1, text.length() - 1)) + ")");
                // Null is returned for every logged call, so an interface method with a primitive
                // return type would throw when called through this proxy.
                return null;
            }
        });
    }
}
