package com.pribetia.livecenter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribetia.utils.PreferencesUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The live server on this machine for tests: answers each path with its JSON (the newest rule whose
 * path prefix matches), records the requests, and is the server setting that the app reads.
 */
public class LiveServer {
    private final MockWebServer server = new MockWebServer();
    private final List<String[]> answers = new ArrayList<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    public LiveServer(Context context) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                synchronized (answers) {
                    for (int i = answers.size() - 1; i >= 0; i--) {
                        if (request.getPath().startsWith(answers.get(i)[0])) {
                            return new MockResponse().setBody(answers.get(i)[1]);
                        }
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        PreferencesUtils.setServerUrlBase(context, server.url("/").toString());
        PreferencesUtils.setAccount(context, "session-1");
        PreferencesUtils.setSectionCode(context, "2");
        PreferencesUtils.setUserCode(context, "U1001");
        PreferencesUtils.setTermCode(context, "T2");
    }

    public LiveServer answer(String pathPrefix, String json) {
        synchronized (answers) {
            answers.add(new String[]{pathPrefix, json});
        }
        return this;
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    /** A successful answer carrying data (JSON text). */
    public static String ok(String data) {
        return "{\"success\":true,\"data\":" + data + "}";
    }

    public RecordedRequest lastRequest(String pathPrefix) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).getPath().startsWith(pathPrefix)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    /** Lays the list out and taps its row at position, as a finger would. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper until the latest dialog is of the type. */
    public static void waitForDialog(final Class<?> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(ShadowDialog.getLatestDialog());
            }
        });
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }
}
