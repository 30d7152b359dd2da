package com.pribetia.study;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.utils.PreferencesUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The study part's server on this machine for tests: answers each path with its JSON (the newest
 * rule whose path matches and whose form body holds the given text), keeps the form bodies it was
 * sent, and is the server setting that the app reads.
 */
public class StudyServer {
    private final MockWebServer server = new MockWebServer();
    private final List<String[]> answers = new ArrayList<>();
    private final List<String[]> requests = new ArrayList<>();

    public StudyServer(Context context) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = request.getBody().readUtf8();
                synchronized (requests) {
                    requests.add(new String[]{path, body});
                }
                synchronized (answers) {
                    for (int i = answers.size() - 1; i >= 0; i--) {
                        String[] answer = answers.get(i);
                        if (path.equals(answer[0]) && body.contains(answer[1])) {
                            return new MockResponse().setBody(answer[2]);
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

    public StudyServer answer(String path, String json) {
        return answer(path, "", json);
    }

    /** Answers the requests to path whose form body contains text (e.g. "orderStatus=3"). */
    public StudyServer answer(String path, String text, String json) {
        synchronized (answers) {
            answers.add(new String[]{path, text, json});
        }
        return this;
    }

    /** A successful answer carrying data (JSON text). */
    public static String ok(String data) {
        return "{\"success\":true,\"data\":" + data + "}";
    }

    /** The form bodies sent to path, oldest first. */
    public List<String> bodies(String path) {
        List<String> found = new ArrayList<>();
        synchronized (requests) {
            for (String[] request : requests) {
                if (request[0].equals(path)) {
                    found.add(request[1]);
                }
            }
        }
        return found;
    }

    public void shutdown() throws IOException {
        server.shutdown();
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

    public static Callable<Boolean> listed(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() == count;
            }
        };
    }

    /**
     * A tap some frames after the last one: ButterKnife's listeners take no click until the re-enable
     * that the last click posted has run, and a test before may have left it unrun.
     */
    public static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view of item position (headers skipped) of a list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        int layoutPosition = ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount() + position;
        list.scrollToPosition(layoutPosition);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForLayoutPosition(layoutPosition).itemView;
    }
}
