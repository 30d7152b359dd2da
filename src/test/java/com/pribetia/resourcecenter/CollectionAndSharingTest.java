/*
 * Drives the collection and sharing fragments of each school level against the local test server.
 * setUp registers canned pages of two collected and four shared videos. listOf shows a fragment
 * and waits until its list holds the expected rows. Each test then checks the list, the request it
 * sent, or what a click does.
 */
package com.pribetia.resourcecenter;

import static com.pribetia.resourcecenter.BrowseResourcesTest.listed;
import static com.pribetia.resourcecenter.BrowseResourcesTest.show;
import static com.pribetia.resourcecenter.ResourceCenterServer.resourcePage;
import static com.pribetia.resourcecenter.ResourceCenterServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.pribetia.resourcecenter.view.activity.primary.ResourceDetailPrimaryActivity;
import com.pribetia.resourcecenter.view.fragment.high.MyCollectionHighFragment;
import com.pribetia.resourcecenter.view.fragment.high.ShareResourceHighFragment;
import com.pribetia.resourcecenter.view.fragment.middle.MyCollectionMiddleFragment;
import com.pribetia.resourcecenter.view.fragment.middle.ShareResourceMiddleFragment;
import com.pribetia.resourcecenter.view.fragment.primary.MyCollectionPrimaryFragment;
import com.pribetia.resourcecenter.view.fragment.primary.ShareResourcePrimaryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * My collection and sharing: each school level lists the collected and the shared resources; a
 * collection can be cancelled, and a shared video opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionAndSharingTest {
    /**
     * Path prefixes of the collection and shared lists; the server answers any path that starts
     * with them, query included, and requests(...) filters by the same prefixes.
     */
    private static final String MY = "/resorg/center/my/list";
    private static final String SHARED = "/resorg/center/shared/list";
    private ResourceCenterServer server;

    @Before
    public void setUp() throws Exception {
        // resourcePage("C", 2, 2) gives videos C0 and C1 with resTypeL1 10 and a total of 2, so
        // one page completes the list; the empty type list and the successful cancel answer let
        // the screens load and the cancel succeed.
        server = new ResourceCenterServer(RuntimeEnvironment.getApplication()).answerBaseInfo()
                .answer(MY, resourcePage("C", 2, 2))
                .answer(SHARED, resourcePage("S", 4, 4))
                .answer("/resorg/common/restypel2/list", "{\"success\":true,\"data\":[]}")
                .answer("/resorg/operate/favoriteCancel", "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Both kinds of fragment are expected to hold their rows in rcv_share_resource; waitFor idles
     * the main looper until the list shows count items, or fails after ten seconds.
     */
    private RecyclerView listOf(Fragment fragment, int count) throws Exception {
        show(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.rcv_share_resource);
        waitFor(listed(list, count));
        return list;
    }

    @Test
    public void primaryCollectionIsListedAndACollectionCancelled() throws Exception {
        RecyclerView list = listOf(new MyCollectionPrimaryFragment(), 2);
        // gradeCode=G4 is the grade ResourceCenterServer stores in the preferences, so the list
        // request must carry the saved grade.
        assertTrue(server.lastRequest(MY).getPath().contains("gradeCode=G4"));

        // Cancels the first row, C0; the wait needs both the toast and a second MY request after
        // the initial load, so it passes only once the list is requested again.
        list.getChildAt(0).findViewById(R.id.tv_cancel_collect).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已取消收藏".equals(ShadowToast.getTextOfLatestToast()) && server.requests(MY).size() >= 2;
            }
        });
        // resCode and resTypeL1 in the cancel's form body must match the first row of the canned
        // page.
        String body = server.lastRequest("/resorg/operate/favoriteCancel").getBody().readUtf8();
        assertTrue(body, body.contains("resCode=C0") && body.contains("resTypeL1=10"));
    }

    @Test
    public void middleCollectionIsListed() throws Exception {
        listOf(new MyCollectionMiddleFragment(), 2);
    }

    @Test
    public void highCollectionIsListed() throws Exception {
        listOf(new MyCollectionHighFragment(), 2);
    }

    @Test
    public void primarySharedVideoOpensItsDetailPage() throws Exception {
        RecyclerView list = listOf(ShareResourcePrimaryFragment.newInstance(), 4);

        // Robolectric records the intent the click starts instead of opening the page, so the
        // second row must lead to the primary detail page with resCode S1.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResourceDetailPrimaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1", next.getStringExtra("resCode"));
    }

    @Test
    public void middleSharedResourcesAreListed() throws Exception {
        listOf(ShareResourceMiddleFragment.newInstance(), 4);
    }

    @Test
    public void highSharedResourcesAreListed() throws Exception {
        listOf(ShareResourceHighFragment.newInstance(), 4);
    }
}
