/*
 * Opens the detail and report pages the way the app does. Each test calls a page's static start on
 * a plain launched activity, takes the intent Robolectric recorded, and builds the target activity
 * with it against the local test server. open waits for the video's title and checks the shared
 * header. A test then checks the lists, the collect label, the comment flow or the report request.
 * Answers added inside a test are newer than those of setUp, so they win for the same path.
 */
package com.pribetia.resourcecenter;

import static com.pribetia.resourcecenter.ResourceCenterServer.resourcePage;
import static com.pribetia.resourcecenter.ResourceCenterServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetia.resourcecenter.view.ReportActivity;
import com.pribetia.resourcecenter.view.activity.high.ResourceDetailHighActivity;
import com.pribetia.resourcecenter.view.activity.middle.ResourceDetailMiddleActivity;
import com.pribetia.resourcecenter.view.activity.primary.ResourceDetailPrimaryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A resource: its detail page shows the video's basic info, the relevant resources and the
 * discussion; it can be collected and commented on; a report goes to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceDetailTest {
    /**
     * Video detail answer with flagFavorite left as %d, so a test can serve it as not collected
     * (0) or collected (1); browseCount 12345 is what the header shows as 1.2万次观看.
     */
    private static final String VIDEO = "{\"success\":true,\"data\":{\"resName\":\"分数的意义\",\"browseCount\":12345,"
            + "\"goodCount\":3,\"flagGood\":0,\"flagFavorite\":%d,\"highPath\":\"/v/a.mp4\",\"makerName\":\"王老师\"}}";
    private Application app;
    /**
     * A plain started activity that serves only as the caller whose started intents Robolectric
     * records.
     */
    private Activity from;
    private ResourceCenterServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        from = Robolectric.buildActivity(Activity.class).setup().get();
        // The /resorg/operate/ rule answers every operate path with success, favorite included;
        // the comment and report rules let those flows succeed unless a test adds a newer refusal.
        server = new ResourceCenterServer(app)
                .answer("/resorg/media/V1", String.format(VIDEO, 0))
                .answer("/resorg/center/relevant/V1", resourcePage("RV", 3, 3))
                .answer("/resorg/comment/list", "{\"success\":true,\"page\":{\"total\":1},\"data\":[{\"commentId\":7,"
                        + "\"comment\":\"讲得清楚\",\"commentatorCode\":\"U2\",\"commentatorName\":\"小明\"}]}")
                .answer("/resorg/operate/", "{\"success\":true}")
                .answer("/resorg/comment/save", "{\"success\":true}")
                .answer("/main/sensitiveWordTips/saveTips", "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Expects the next intent started from the caller to target page and builds page with it.
     * Waits until the title shows the video name, then checks the view count. Also checks that the
     * media request carried the preferences' session (session-1) as _sessionid4pad_.
     */
    private Activity open(Class<? extends Activity> page) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        final Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "分数的意义".equals(text(activity, R.id.tv_resource_detail_title));
            }
        });
        // 12345 / 10000 = 1.2345, expected with one decimal and the 万 unit.
        assertEquals("1.2万次观看", text(activity, R.id.tv_resource_detail_play_count));
        assertTrue(server.lastRequest("/resorg/media/V1").getPath().contains("_sessionid4pad_=session-1"));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void primaryDetailShowsTheVideoAndItsRelevantResources() throws Exception {
        ResourceDetailPrimaryActivity.start(from, "V1", 10);
        Activity activity = open(ResourceDetailPrimaryActivity.class);
        // The relevant list holds the three RV items of the page answer; the basic info list is
        // expected to show four rows for this video.
        waitFor(listed(activity, R.id.rcv_share_resource, 3));
        waitFor(listed(activity, R.id.rv_basic_info, 4));
    }

    @Test
    public void middleDetailShowsTheVideo() throws Exception {
        ResourceDetailMiddleActivity.start(from, "V1", 10);
        open(ResourceDetailMiddleActivity.class);
    }

    @Test
    public void highDetailShowsTheVideo() throws Exception {
        ResourceDetailHighActivity.start(from, "V1", 10);
        open(ResourceDetailHighActivity.class);
    }

    @Test
    public void highDetailWithoutInfoShowsTheCollectIconBesideCollect() throws Exception {
        // V2 succeeds without data, so the title never fills and open's wait would time out; the
        // page is built directly, and the test waits for the collect label's left drawable
        // instead.
        server.answer("/resorg/media/V2", "{\"success\":true}");
        ResourceDetailHighActivity.start(from, "V2", 10);
        Activity activity = Robolectric.buildActivity(ResourceDetailHighActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        final TextView collect = activity.findViewById(R.id.tv_resource_detail_collect);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return collect.getCompoundDrawables()[0] != null;
            }
        });
        // Drawables are compared by constant state, which drawables loaded from the same resource
        // share.
        assertEquals(activity.getResources().getDrawable(R.drawable.studentres_icon_collect_l_high).getConstantState(),
                collect.getCompoundDrawables()[0].getConstantState());
    }

    @Test
    public void collectingSendsTheFavoriteAndShowsItCollected() throws Exception {
        ResourceDetailPrimaryActivity.start(from, "V1", 10);
        final Activity activity = open(ResourceDetailPrimaryActivity.class);
        assertEquals("收藏", text(activity, R.id.tv_resource_detail_collect));
        // Registered after the page has loaded, this collected answer is newer than setUp's, so it
        // serves any later load of V1.
        server.answer("/resorg/media/V1", String.format(VIDEO, 1));

        // After the click the label must turn to 已收藏, and the favorite request's form body must
        // carry the code and type passed to start.
        activity.findViewById(R.id.ll_resource_detail_collect).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已收藏".equals(text(activity, R.id.tv_resource_detail_collect));
            }
        });
        String body = server.lastRequest("/resorg/operate/favorite").getBody().readUtf8();
        assertTrue(body, body.contains("resCode=V1") && body.contains("resTypeL1=10"));
    }

    @Test
    public void aCommentIsSentAndTheDiscussionReloaded() throws Exception {
        ResourceDetailPrimaryActivity.start(from, "V1", 10);
        Activity activity = open(ResourceDetailPrimaryActivity.class);
        waitFor(listed(activity, R.id.rcv_fragment_live_playback_discuss_list, 1));

        // Comment-list requests made so far; the wait below needs one more, so it passes only on a
        // reload after the comment is sent.
        final int listed = server.requests("/resorg/comment/list").size();
        activity.findViewById(R.id.ll_resource_detail_comment).performClick();
        // The comment bar opens an input dialog; the text goes into its input field and is sent
        // with its send button.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("很有用");
        input.findViewById(R.id.tv_send).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "提交成功".equals(ShadowToast.getTextOfLatestToast())
                        && server.requests("/resorg/comment/list").size() > listed;
            }
        });
        String body = server.lastRequest("/resorg/comment/save").getBody().readUtf8();
        assertTrue(body, body.contains("resCode=V1") && body.contains("resTypeL1=10"));
        // The reload after sending asks for pageNo=1 in its body, so the discussion starts again
        // from the first page.
        assertTrue(server.lastRequest("/resorg/comment/list").getBody().readUtf8().contains("pageNo=1"));
    }

    @Test
    public void aReportSendsTheChosenReason() throws Exception {
        // These arguments reappear in the report request as tipsModule=10, tipsContentId=7 and
        // defendantUserCode=U2.
        ReportActivity.start(from, "10", "7", "讲得清楚", "U2");
        Intent intent = shadowOf(from).getNextStartedActivity();
        final Activity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView reasons = activity.findViewById(R.id.rv_report_list);
        waitFor(listed(activity, R.id.rv_report_list, 6));
        // Submit stays disabled until a reason is chosen, and the list must first show its six
        // reasons.
        assertTrue(!activity.findViewById(R.id.tv_report_submit).isEnabled());

        reasons.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_report_submit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        RecordedRequest report = server.lastRequest("/main/sensitiveWordTips/saveTips");
        // The form body is URL-encoded, so it is decoded before the Chinese reason can be matched;
        // the first reason is 广告或垃圾信息.
        String body = java.net.URLDecoder.decode(report.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("tipsModule=10") && body.contains("tipsContentId=7")
                && body.contains("defendantUserCode=U2") && body.contains("tipsDesc=广告或垃圾信息"));
    }

    @Test
    public void aRefusedReportShowsTheServersMessageAndStays() throws Exception {
        // Newer than setUp's successful saveTips rule, so this refusal answers the submit.
        server.answer("/main/sensitiveWordTips/saveTips", "{\"success\":false,\"bizMsg\":\"已举报过\"}");
        ReportActivity.start(from, "10", "7", "讲得清楚", "U2");
        Activity activity = Robolectric.buildActivity(ReportActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(listed(activity, R.id.rv_report_list, 6));

        ((RecyclerView) activity.findViewById(R.id.rv_report_list)).getChildAt(0).performClick();
        activity.findViewById(R.id.tv_report_submit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已举报过".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // On a refusal the page shows the server's bizMsg as a toast and does not finish.
        assertTrue(!activity.isFinishing());
    }

    /**
     * Looks the list up by id on every call, since it may not exist yet, and is true only when it
     * holds exactly count items; the list's adapter must be a BaseQuickAdapter.
     */
    static Callable<Boolean> listed(final Activity activity, final int listId, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = activity.findViewById(listId);
                return list != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == count;
            }
        };
    }
}
