package com.pribetia.resourcecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.pribetia.resourcecenter.common.PreferencesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.xutils.x;

/**
 * The resource centre's server on this machine for tests: answers each path (the first prefix that
 * matches) with its JSON, records every request, and is the server setting the app reads.
 */
public class ResourceCenterServer {
    private final MockWebServer server = new MockWebServer();
    /** Rules as {path prefix, text the path contains, JSON}; the newest that matches answers. */
    private final List<String[]> answers = new ArrayList<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    public ResourceCenterServer(Context context) throws IOException {
        // xUtils is started by the app's Application, as LoginUserMsgApplication does
        x.Ext.init((Application) context.getApplicationContext());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                String path = request.getPath();
                synchronized (answers) {
                    for (int i = answers.size() - 1; i >= 0; i--) {
                        String[] answer = answers.get(i);
                        if (path.startsWith(answer[0]) && path.contains(answer[1])) {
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
        PreferencesUtils.setSectionCode(context, "S2");
        PreferencesUtils.setGradeCode(context, "G4");
    }

    /** Answers requests whose path starts with pathPrefix (e.g. "/resorg/center/shared/list"). */
    public ResourceCenterServer answer(String pathPrefix, String json) {
        return answer(pathPrefix, "", json);
    }

    /** Answers requests whose path starts with pathPrefix and contains text (e.g. "pageNo=2"). */
    public ResourceCenterServer answer(String pathPrefix, String text, String json) {
        synchronized (answers) {
            answers.add(new String[]{pathPrefix, text, json});
        }
        return this;
    }

    /** Answers the grade, subject and section lists of section S2 (grades G3, G4; subject MATH). */
    public ResourceCenterServer answerBaseInfo() {
        return answer("/resorg/common/graderel/list", "{\"success\":true,\"data\":["
                + "{\"code\":\"G3\",\"name\":\"三年级\",\"sectionCode\":\"S2\"},"
                + "{\"code\":\"G4\",\"name\":\"四年级\",\"sectionCode\":\"S2\"},"
                + "{\"code\":\"G7\",\"name\":\"七年级\",\"sectionCode\":\"S3\"}]}")
                .answer("/resorg/common/sectionsubjectrel/list", "{\"success\":true,\"data\":["
                        + "{\"code\":\"MATH\",\"name\":\"数学\",\"sectionCode\":\"S2\"}]}")
                .answer("/resorg/common/section/list", "{\"success\":true,\"data\":["
                        + "{\"code\":\"S2\",\"name\":\"小学\"}]}");
    }

    /** A page of resource list JSON: count videos named prefix + index, out of total. */
    public static String resourcePage(String prefix, int count, int total) {
        StringBuilder json = new StringBuilder("{\"success\":true,\"page\":{\"total\":" + total + "},\"data\":[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"resCode\":\"").append(prefix).append(i)
                    .append("\",\"resName\":\"").append(prefix).append(i)
                    .append("\",\"resTypeL1\":10,\"browseCount\":12,\"durationOrSize\":65000}");
        }
        return json.append("]}").toString();
    }

    public List<RecordedRequest> requests(String pathPrefix) {
        List<RecordedRequest> found = new ArrayList<>();
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                if (request.getPath().startsWith(pathPrefix)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    public RecordedRequest lastRequest(String pathPrefix) {
        List<RecordedRequest> found = requests(pathPrefix);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper until the condition holds (answers come back from the io thread). */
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
