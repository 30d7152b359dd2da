/*
 * Runs the search page of each school level through one shared routine. The routine types a
 * keyword and fires the keyboard's search action. It then waits until the result list holds the
 * three entries the server is set to return, and checks the request, the saved history, and that
 * clearing the field brings the history back. A separate case checks that a blank keyword raises a
 * toast, sends no request and saves nothing.
 */
package com.pribetia.resourcecenter;

import static com.pribetia.resourcecenter.ResourceCenterServer.resourcePage;
import static com.pribetia.resourcecenter.ResourceCenterServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pribetia.resourcecenter.common.PreferencesUtils;
import com.pribetia.resourcecenter.view.activity.high.ResourceSearchHighActivity;
import com.pribetia.resourcecenter.view.activity.middle.ResourceSearchMiddleActivity;
import com.pribetia.resourcecenter.view.activity.primary.ResourceSearchPrimaryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Searching: the keyword typed on each school level's search page goes to the server, the results
 * are listed and the keyword joins the search history; an empty keyword is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchResourcesTest {
    private static final String SEARCH = "/resorg/center/search";
    /**
     * A fresh server is built in setUp and shut down in tearDown, so lastRequest sees only
     * requests made during the current test.
     */
    private ResourceCenterServer server;

    @Before
    public void setUp() throws Exception {
        // The search path is answered with a resource page built from R, 3 and 3, which matches
        // the three rows the wait below looks for.
        server = new ResourceCenterServer(RuntimeEnvironment.getApplication())
                .answer(SEARCH, resourcePage("R", 3, 3));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Shared by the three level tests, so each level's activity must use the same ids for the
     * field, the result list and the history list. Otherwise findViewById returns null and the
     * test fails.
     */
    private void searchesAndRemembersTheKeyword(Class<? extends Activity> page) throws Exception {
        Activity activity = Robolectric.buildActivity(page).setup().get();
        EditText keyword = activity.findViewById(R.id.et_search_keyword);
        final RecyclerView results = activity.findViewById(R.id.rcv_search_result);

        keyword.setText("fraction");
        // The search is fired through the editor action, as the keyboard's search key would fire
        // it; no button is tapped.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Polls the adapter's data rather than the laid-out rows, so it passes as soon as the
        // response is bound to the list.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) results.getAdapter()).getData().size() == 3;
            }
        });

        // The keyword and the first page number travel in the query part of the request path.
        assertTrue(server.lastRequest(SEARCH).getPath().contains("keyword=fraction"));
        assertTrue(server.lastRequest(SEARCH).getPath().contains("pageNo=1"));
        assertTrue(PreferencesUtils.getResourceSearchHistoryList(activity).contains("fraction"));

        // Emptying the field alone, with no new search, must make the history list visible again.
        keyword.setText("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rcv_search_history).getVisibility());
    }

    @Test
    public void primarySearchListsResultsAndKeepsTheKeyword() throws Exception {
        searchesAndRemembersTheKeyword(ResourceSearchPrimaryActivity.class);
    }

    @Test
    public void middleSearchListsResultsAndKeepsTheKeyword() throws Exception {
        searchesAndRemembersTheKeyword(ResourceSearchMiddleActivity.class);
    }

    @Test
    public void highSearchListsResultsAndKeepsTheKeyword() throws Exception {
        searchesAndRemembersTheKeyword(ResourceSearchHighActivity.class);
    }

    @Test
    public void anEmptyKeywordIsRefusedWithoutARequest() throws Exception {
        Activity activity = Robolectric.buildActivity(ResourceSearchPrimaryActivity.class).setup().get();
        EditText keyword = activity.findViewById(R.id.et_search_keyword);

        // Three spaces are refused just like an empty keyword, so the keyword is judged after
        // trimming.
        keyword.setText("   ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });

        // The refusal shows the input prompt toast, records no request on the search path and
        // leaves the history empty.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest(SEARCH));
        assertTrue(PreferencesUtils.getResourceSearchHistoryList(activity).isEmpty());
    }
}
