/*
 * Shows the resource centre fragments of each school level inside a bare host activity and checks
 * the shared-resource list against a ResourceCenterServer with canned answers. setUp serves base
 * info, a first shared page of 20 out of 25, a second page of 5 and two entries for the
 * my-resource list. Individual tests add or replace answers before showing a fragment. Helpers
 * find the list on each pager page and build waitFor conditions on row counts, laid-out children
 * or the latest shared-list request. Those conditions are how the tests see that a filter, a
 * scroll or a retry reached the server.
 */
package com.pribetia.resourcecenter;

import static com.pribetia.resourcecenter.ResourceCenterServer.resourcePage;
import static com.pribetia.resourcecenter.ResourceCenterServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.pribetia.resourcecenter.adapter.ResourceIndexPageAdapter;
import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.pribetia.resourcecenter.view.ResourceCenterFragment;
import com.pribetia.resourcecenter.view.activity.high.ResourceDetailHighActivity;
import com.pribetia.resourcecenter.view.activity.middle.ResourceDetailMiddleActivity;
import com.pribetia.resourcecenter.view.fragment.high.ResourceCenterHighFragment;
import com.pribetia.resourcecenter.view.fragment.middle.ResourceCenterMiddleFragment;
import com.pribetia.resourcecenter.view.fragment.primary.ResourceCenterPrimaryFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Browsing: the resource centre pages of each school level list the shared resources from the
 * server, page by page, filtered by grade, subject and chapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseResourcesTest {
    /**
     * Path prefix of the shared-resource list; most assertions read the latest request to it.
     */
    private static final String SHARED = "/resorg/center/shared/list";
    private ResourceCenterServer server;

    @Before
    public void setUp() throws Exception {
        // The answer with pageNo=2 as extra text is the one the scroll tests expect for the second
        // page. The P and Q prefixes let a row show which page it came from.
        server = new ResourceCenterServer(RuntimeEnvironment.getApplication()).answerBaseInfo()
                .answer(SHARED, resourcePage("P", 20, 25))
                .answer(SHARED, "pageNo=2", resourcePage("Q", 5, 25))
                .answer("/resorg/center/my/list", resourcePage("C", 2, 2));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * commitNow attaches the fragment at once, and idling the main looper runs the work it posts
     * while starting, so its view and first requests exist on return.
     */
    static Fragment show(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The view of the given page (0 shared, 1 my collection) of a resource centre page. */
    static View pageView(Fragment centre, int page) {
        ViewPager pager = centre.getView().findViewById(R.id.vp_resource_center);
        // getItem gives the page's fragment, whose view holds the list.
        return ((ResourceIndexPageAdapter) pager.getAdapter()).getItem(page).getView();
    }

    static RecyclerView pageList(Fragment centre, int page) {
        return pageView(centre, page).findViewById(R.id.rcv_share_resource);
    }

    /**
     * Compares the adapter's data size, not laid-out rows; the adapter must already be set, since
     * there is no null check.
     */
    static Callable<Boolean> listed(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() == count;
            }
        };
    }

    private void listsSharedResources(Fragment centre) throws Exception {
        show(centre);
        RecyclerView list = pageList(centre, 0);
        // The 20 rows are the first page of a 25-item total, and its request is expected to carry
        // gradeCode=G4 and pageNo=1.
        waitFor(listed(list, 20));
        assertNotNull(centre.getView().findViewById(R.id.tl_resource_center_type));
        assertEquals(2, ((ViewPager) centre.getView().findViewById(R.id.vp_resource_center)).getAdapter().getCount());
        RecordedRequest request = server.lastRequest(SHARED);
        assertTrue(request.getPath(), request.getPath().contains("gradeCode=G4"));
        assertTrue(request.getPath().contains("pageNo=1"));
    }

    @Test
    public void primaryPageListsSharedResourcesOfTheStoredGrade() throws Exception {
        listsSharedResources(new ResourceCenterPrimaryFragment());
    }

    @Test
    public void middlePageListsSharedResourcesOfTheStoredGrade() throws Exception {
        listsSharedResources(new ResourceCenterMiddleFragment());
    }

    @Test
    public void highPageListsSharedResourcesOfTheStoredGrade() throws Exception {
        listsSharedResources(new ResourceCenterHighFragment());
    }

    @Test
    public void resourceCentreTabsListMyAndSharedResources() throws Exception {
        // With an empty list of second-level types, this centre is expected to show the two
        // my-resource rows on page 0 and the 20 shared rows on page 1. Its requests must carry
        // type=1 and sortType=10.
        server.answer("/resorg/common/restypel2/list", "{\"success\":true,\"data\":[]}");
        Fragment centre = show(new ResourceCenterFragment());
        waitFor(listed(pageList(centre, 0), 2));
        waitFor(listed(pageList(centre, 1), 20));
        assertTrue(server.lastRequest("/resorg/center/my/list").getPath().contains("type=1"));
        assertTrue(server.lastRequest(SHARED).getPath().contains("sortType=10"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheTotal() throws Exception {
        Fragment centre = show(new ResourceCenterPrimaryFragment());
        final RecyclerView list = pageList(centre, 0);
        waitFor(listed(list, 20));

        // Scrolling to the last of the 20 rows starts the next page. Adding page Q's 5 rows gives
        // 25, and row 24 should be Q4, the last Q row, showing the pages were appended in order.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(listed(list, 25));
        assertTrue(server.lastRequest(SHARED).getPath().contains("pageNo=2"));
        assertEquals("Q4", ((com.pribetia.resourcecenter.bean.ResourceListEntity.ResourceEntity)
                ((BaseQuickAdapter) list.getAdapter()).getData().get(24)).getResName());
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnRetry() throws Exception {
        // Replaces the second page with a failure before the fragment is shown.
        server.answer(SHARED, "pageNo=2", "{\"success\":false}");
        Fragment centre = show(new ResourceCenterPrimaryFragment());
        final RecyclerView list = pageList(centre, 0);
        waitFor(listed(list, 20));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Waits until page 2 has been requested and loading has stopped, the point where the
        // failure has been handled.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastRequest(SHARED).getPath().contains("pageNo=2")
                        && !((BaseQuickAdapter) list.getAdapter()).isLoading();
            }
        });
        // Restores the good second page. Position 20, just past the 20 rows, is the load-more row,
        // and tapping it should ask for page 2 again and bring the list to 25.
        server.answer(SHARED, "pageNo=2", resourcePage("Q", 5, 25));
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        waitFor(listed(list, 25));
        assertTrue(server.lastRequest(SHARED).getPath().contains("pageNo=2"));
    }

    @Test
    public void gradeSubjectAndChapterFiltersGoToTheServer() throws Exception {
        // One textbook, TB1, with a level-1 chapter and a level-2 chapter beneath it, so the
        // chapter list has something to show.
        server.answer("/resorg/common/textbookchapter/list", "{\"success\":true,\"data\":[{\"tbCode\":\"TB1\","
                + "\"tbName\":\"数学上册\",\"data\":[{\"level\":1,\"code\":\"C1\",\"tbCode\":\"TB1\",\"name\":\"第一单元\"},"
                + "{\"level\":2,\"code\":\"C11\",\"pcode\":\"C1\",\"tbCode\":\"TB1\",\"name\":\"分数\"}]}]}");
        Fragment centre = show(new ResourceCenterPrimaryFragment());
        RecyclerView list = pageList(centre, 0);
        waitFor(listed(list, 20));
        View share = pageView(centre, 0);
        share.findViewById(R.id.btn_filter).performClick();
        // The filter's grade list fills asynchronously, so the test waits until at least two grade
        // rows are laid out before tapping the first.
        waitFor(childrenShown((RecyclerView) share.findViewById(R.id.rcv_resource_grade), 2));

        ((RecyclerView) share.findViewById(R.id.rcv_resource_grade)).getChildAt(0).performClick();
        // Each tap must produce a new shared-list request carrying the chosen code: G3 for the
        // first grade, then MATH for the second subject.
        waitFor(requested("gradeCode=G3"));

        final RecyclerView subjects = share.findViewById(R.id.rcv_resource_subject);
        waitFor(childrenShown(subjects, 2));
        subjects.getChildAt(1).performClick();
        waitFor(requested("subjectCode=MATH"));
        final ListView chapters = share.findViewById(R.id.lv_chapter);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Once the subject is chosen, the chapter list is expected to show one row.
                // Tapping it should filter by tbcCodes=TB1 and leave the adapter holding two
                // entries.
                return chapters.getAdapter() != null && chapters.getChildCount() == 1;
            }
        });
        assertEquals(View.VISIBLE, chapters.getVisibility());

        chapters.performItemClick(chapters.getChildAt(0), 0, 0);
        waitFor(requested("tbcCodes=TB1"));
        assertEquals(2, chapters.getAdapter().getCount());
    }

    @Test
    public void aScannedVideoOpensTheDetailPageOfTheSameLevel() throws Exception {
        // check/R1 answers success so the scanned resource passes the check and its detail page
        // can open.
        server.answer("/resorg/center/check/R1", "{\"success\":true}");
        scanOpens(new ResourceCenterMiddleFragment(), ResourceDetailMiddleActivity.class);
        scanOpens(new ResourceCenterHighFragment(), ResourceDetailHighActivity.class);
    }

    private void scanOpens(Fragment centre, Class<?> detail) throws Exception {
        show(centre);
        // The scanned text is the app's own server base followed by a resource query, handed to
        // onActivityResult as the scanner's result. The middle fragment's request code is used for
        // both levels.
        String code = PreferencesUtils.getServerUrlBase(centre.getActivity(), "") + "res?resCode=R1&resTypeL1=10";
        centre.onActivityResult(ResourceCenterMiddleFragment.QRCODE_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("result", code));
        final ShadowActivity host = shadowOf(centre.getActivity());
        // The start is not expected synchronously, so the looper runs until Robolectric has
        // recorded a started activity.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.peekNextStartedActivity() != null;
            }
        });
        Intent started = host.getNextStartedActivity();
        // The detail screen must match the fragment's level and receive R1 as its resCode.
        assertEquals(detail.getName(), started.getComponent().getClassName());
        assertEquals("R1", started.getStringExtra("resCode"));
    }

    private static Callable<Boolean> childrenShown(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts laid-out child views, so it passes only once the list has been measured
                // and populated.
                return list.getChildCount() >= count;
            }
        };
    }

    private Callable<Boolean> requested(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // lastRequest returns null before any shared-list request has been made, hence the
                // check.
                RecordedRequest request = server.lastRequest(SHARED);
                return request != null && request.getPath().contains(text);
            }
        };
    }
}
