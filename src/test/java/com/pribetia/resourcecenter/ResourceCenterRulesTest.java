/*
 * Checks the presenters one at a time against the local test server, with no screen involved. Each
 * test registers only the answers it needs and builds a presenter whose anonymous view appends one
 * label per callback to calls. It then fires requests in turn, waits after each, and compares the
 * whole callback sequence. No base info is registered here, so a path without a rule gets a 404.
 * The last test turns a chapter answer into a ChapterTreeAdapter and expands it by clicks on a
 * ListView.
 */
package com.pribetia.resourcecenter;

import static com.pribetia.resourcecenter.ResourceCenterServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ListView;

import com.pribetia.resourcecenter.adapter.ChapterTreeAdapter;
import com.pribetia.resourcecenter.bean.CenterListFilterConfig;
import com.pribetia.resourcecenter.bean.OrgGradeListEntity;
import com.pribetia.resourcecenter.bean.OrgSubjectCodeListEntity;
import com.pribetia.resourcecenter.bean.ResourceListEntity;
import com.pribetia.resourcecenter.bean.SectionListEntity;
import com.pribetia.resourcecenter.presenter.BaseInfoPresenter;
import com.pribetia.resourcecenter.presenter.ChapterPresenter;
import com.pribetia.resourcecenter.presenter.ResourceListPresenter;
import com.pribetia.resourcecenter.presenter.ResourceOperatePresenter;
import com.pribetia.resourcecenter.view.interface4view.IBaseInfoView;
import com.pribetia.resourcecenter.view.interface4view.IGetChapterView;
import com.pribetia.resourcecenter.view.interface4view.IResourceListView;
import com.pribetia.resourcecenter.view.interface4view.IResourceOperateView;
import com.pribetia.resourcecenter.view.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.resourcecenter.view.widget.TreeView.tree.bean.Node;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The rules the screens rest on: how list, base-info and operation answers and failures reach the
 * views and how the chapter answer becomes a tree.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceCenterRulesTest {
    private Application app;
    private ResourceCenterServer server;
    /**
     * Callbacks in arrival order; each test waits for a new entry before the next request, so the
     * order matches the order of the calls.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ResourceCenterServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * True once at least count callbacks have arrived; waitFor keeps idling the main looper until
     * then.
     */
    private Callable<Boolean> called(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calls.size() >= count;
            }
        };
    }

    @Test
    public void aFailedFirstPageShowsTheServersMessageAndAFailedNextPageOnlyStopsLoading() throws Exception {
        // The same refusal answers every shared-list path, so both the first page and page 2 are
        // refused.
        server.answer("/resorg/center/shared/list", "{\"success\":false,\"bizMsg\":\"没有权限\"}");
        ResourceListPresenter presenter = new ResourceListPresenter(app, new IResourceListView() {
            @Override
            public void onGetResourceList(boolean isLoadMore, ResourceListEntity entity) {
                calls.add("list");
            }

            @Override
            public void onGetResourceListFail(String msg) {
                calls.add("fail " + msg);
            }

            @Override
            public void onLoadMoreFail() {
                calls.add("loadMoreFail");
            }

            @Override
            public void onGetRelevantResourceList(ResourceListEntity entity) {
                calls.add("relevant");
            }
        });

        // isLoadMore false asks for the first page and true for a following one; the relevant list
        // of V404 has no rule, so the server answers it with 404.
        presenter.getShareResourceList(false, new CenterListFilterConfig(), 1, 20);
        waitFor(called(1));
        presenter.getShareResourceList(true, new CenterListFilterConfig(), 2, 20);
        waitFor(called(2));
        presenter.getRelevantResourceList("V404", 3);
        waitFor(called(3));

        // A refused first page passes the server's bizMsg to the view, a refused next page only
        // calls onLoadMoreFail, and the 404 of the relevant list falls back to the fixed message.
        assertEquals("[fail 没有权限, loadMoreFail, fail 获取资源列表失败]", calls.toString());
    }

    @Test
    public void baseInfoWithoutDataGivesEmptyListsAndARefusalFails() throws Exception {
        // The section list succeeds without data, and the grade list is refused without a bizMsg.
        server.answer("/resorg/common/section/list", "{\"success\":true}")
                .answer("/resorg/common/graderel/list", "{\"success\":false}");
        BaseInfoPresenter presenter = new BaseInfoPresenter(app, new IBaseInfoView() {
            @Override
            public void onGetSectionList(List<SectionListEntity.DataBean> sectionList) {
                calls.add("sections " + sectionList.size());
            }

            @Override
            public void onGetSubjectList(List<OrgSubjectCodeListEntity.DataBean> subjectList) {
                calls.add("subjects " + subjectList.size());
            }

            @Override
            public void onGetGradeList(List<OrgGradeListEntity.DataBean> gradeList) {
                calls.add("grades " + gradeList.size());
            }

            @Override
            public void onGetBaseInfoFail(String msg) {
                calls.add(msg);
            }
        });

        presenter.getSectionList();
        waitFor(called(1));
        presenter.getGradeList();
        waitFor(called(2));

        // A success without data still reaches onGetSectionList, with an empty list, while a
        // refusal without a message yields the fixed grade-list message; the subject list is not
        // requested here.
        assertEquals("[sections 0, 获取年级列表失败]", calls.toString());
    }

    @Test
    public void aRefusedFavoriteShowsTheServersMessageElseTheFixedOne() throws Exception {
        // The favoriteCancel rule is added after the favorite one because favorite is also a
        // prefix of favoriteCancel; the dispatcher tries the newest rule first, so in the other
        // order cancel requests would get the favorite answer.
        server.answer("/resorg/operate/favorite", "{\"success\":false,\"bizMsg\":\"资源已下架\"}")
                .answer("/resorg/operate/favoriteCancel", "{\"success\":false}");
        // Only the favorite callbacks record anything; the like and browse-count callbacks stay
        // empty because this test does not call them.
        ResourceOperatePresenter presenter = new ResourceOperatePresenter(app, new IResourceOperateView() {
            @Override
            public void onGoodResourceSuccess() {
            }

            @Override
            public void onGoodResourceFail(String msg) {
            }

            @Override
            public void onCancelGoodResourceSuccess() {
            }

            @Override
            public void onCancelGoodResourceFail(String msg) {
            }

            @Override
            public void onFavoriteResourceSuccess() {
                calls.add("favorite");
            }

            @Override
            public void onFavoriteResourceFail(String msg) {
                calls.add(msg);
            }

            @Override
            public void onCancelFavoriteResourceSuccess() {
                calls.add("cancel");
            }

            @Override
            public void onCancelFavoriteResourceFail(String msg) {
                calls.add(msg);
            }

            @Override
            public void onAddBrowseCountSuccess() {
            }
        });

        presenter.favoriteResource(10, "V1");
        waitFor(called(1));
        presenter.cancelFavoriteResource(10, "V1");
        waitFor(called(2));

        // The refused favorite shows the server's bizMsg; the cancel, refused without one, gets
        // the fixed 取消收藏失败.
        assertEquals("[资源已下架, 取消收藏失败]", calls.toString());
    }

    @Test
    public void chaptersHangUnderTheirBookAndOpenOnClick() throws Exception {
        // One book, TB1, with three chapters: C1 and C2 on level 1, and C11 on level 2 under C1
        // through pcode.
        server.answer("/resorg/common/textbookchapter/list", "{\"success\":true,\"data\":[{\"tbCode\":\"TB1\","
                + "\"tbName\":\"上册\",\"data\":[{\"level\":1,\"code\":\"C1\",\"tbCode\":\"TB1\",\"name\":\"第一单元\"},"
                + "{\"level\":2,\"code\":\"C11\",\"pcode\":\"C1\",\"tbCode\":\"TB1\",\"name\":\"分数\"},"
                + "{\"level\":1,\"code\":\"C2\",\"tbCode\":\"TB1\",\"name\":\"第二单元\"}]}]}");
        final List<TxtBookChapterBean> chapters = new ArrayList<>();
        // onGetChapter copies the chapters into the final list, and the wait below ends once that
        // list is not empty.
        new ChapterPresenter(new IGetChapterView() {
            @Override
            public void onGetChapter(List<TxtBookChapterBean> chapter) {
                chapters.addAll(chapter);
            }
        }, app).getChapter(new CenterListFilterConfig());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !chapters.isEmpty();
            }
        });

        ListView listView = new ListView(app);
        // Right after construction the test expects a single row: the book, not a leaf and
        // collapsed.
        ChapterTreeAdapter<TxtBookChapterBean> adapter = new ChapterTreeAdapter<>(listView, app, chapters, 0);
        assertEquals(1, adapter.getCount());
        Node book = (Node) adapter.getItem(0);
        assertTrue(book.isLeaf() == false && book.isExpand() == false);

        listView.setAdapter(adapter);
        // Clicking the book opens only its level-1 chapters, so C1 and C2 follow it while C11
        // stays hidden under the collapsed C1; C2, having no children, carries icon -1.
        listView.performItemClick(null, 0, 0);
        assertEquals(3, adapter.getCount());
        assertEquals("C1", ((Node) adapter.getItem(1)).getId());
        assertEquals("C2", ((Node) adapter.getItem(2)).getId());
        assertEquals(-1, ((Node) adapter.getItem(2)).getIcon());

        // Clicking C1 at row 1 inserts C11 right after it at row 2, pushing C2 down and making
        // four rows.
        listView.performItemClick(null, 1, 1);
        assertEquals("C11", ((Node) adapter.getItem(2)).getId());
        assertEquals(4, adapter.getCount());
    }
}
