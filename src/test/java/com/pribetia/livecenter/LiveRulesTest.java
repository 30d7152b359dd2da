/*
 * Checks the rules behind the live centre screens under Robolectric: DateUtils text and parsing,
 * the album state from TimeDescriptionUtils, single versus multiple choice in
 * CommentOptionAdapter, how LiveCoursePresenter reports a failed first page apart from a failed
 * later page, and how LiveDocListPresenter merges server docs with ones stored in Realm. The
 * network tests give a LiveServer canned JSON per path and then call a presenter or show a screen.
 * They then use waitFor to run the main looper until answers arriving on other threads have
 * reached the view.
 */
package com.pribetia.livecenter;

import static com.pribetia.livecenter.LiveServer.clickRow;
import static com.pribetia.livecenter.LiveServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pribetia.livecenter.adapter.primary.CommentOptionAdapter;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumCourseListView;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumInfoView;
import com.pribetia.livecenter.network.interface4view.ILiveDocListView;
import com.pribetia.livecenter.network.presenter.LiveCoursePresenter;
import com.pribetia.livecenter.network.presenter.LiveDocListPresenter;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.TimeDescriptionUtils;
import com.pribetia.livecenter.view.fragment.LiveFamousAndSchoolFragment;
import com.pribetia.xtyk.realmDao.LiveDocRealmEntity;
import com.pribetia.xtyk.realmDao.RealmDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.realm.Realm;

/**
 * The rules the live centre's screens rest on: date texts, album states, option choice, paging
 * failures and the download state of docs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRulesTest {

    /**
     * Formats a time the given number of minutes from now; negative minutes give past times. The
     * long factor keeps the product from overflowing int. The extra 30 seconds keep the text
     * inside the minute: inMinutes(30) is 30.5 minutes ahead, and the pattern drops under a
     * second. A few milliseconds pass before the difference is taken, so it stays between 30 and
     * 30.5 and comes out as 30 whether truncated or rounded.
     */
    static String inMinutes(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + minutes * 60000L + 30000L));
    }

    @Test
    public void dateTextsAndBadTimes() throws Exception {
        // The weekday and month-day-time texts come from a fixed time, so these two checks do not
        // depend on the clock.
        assertEquals("周三", DateUtils.getWeekText("2030-01-02 08:05:00"));
        assertEquals("01月02日 08:05", DateUtils.getMonthDayHourMinutes("2030-01-02 08:05:00"));
        assertEquals(30, DateUtils.getMinuteDifferenceFromNow(inMinutes(30)));
        // Unparseable text is expected to give an empty string, while a null time must throw
        // ParseException; fail() breaks the test if nothing is thrown.
        assertEquals("", DateUtils.getHourMinutes("not a time"));
        try {
            DateUtils.getMinuteDifferenceFromNow(null);
            fail();
        } catch (ParseException expected) {
        }
    }

    @Test
    public void albumStateFollowsItsLectureTimes() {
        // The expectations go by argument position. When the first and third times are past and
        // the second is null, the text is the ended state. When the first time is an hour ahead,
        // it ends with the start wording. When the first is past and the second ahead, it begins
        // with the count from the last argument, 2.
        assertEquals("已结束", TimeDescriptionUtils.getLiveTimeDescription(inMinutes(-300), null, inMinutes(-10), 3));
        assertTrue(TimeDescriptionUtils.getLiveTimeDescription(inMinutes(60), null, inMinutes(600), 0).endsWith("开播"));
        assertTrue(TimeDescriptionUtils.getLiveTimeDescription(inMinutes(-60), inMinutes(60), inMinutes(600), 2).startsWith("已直播2讲，下次直播"));
    }

    @Test
    public void singleChoiceKeepsOneOptionAndMultipleChoiceMany() {
        for (String type : new String[]{"DANX", "DUOX"}) {
            // Gson builds the question with two options; the adapter receives the question too,
            // from which it can read the type.
            LiveCommentQuestionEntity.LiveCommentQuestionDetail question = new Gson().fromJson("{\"questionType\":\"" + type
                    + "\",\"questionOptionVos\":[{\"id\":1},{\"id\":2}]}", LiveCommentQuestionEntity.LiveCommentQuestionDetail.class);
            // Each type gets a fresh activity for context, and the layout manager is needed before
            // clickRow can lay out and find rows.
            RecyclerView options = new RecyclerView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
            options.setLayoutManager(new LinearLayoutManager(options.getContext()));
            options.setAdapter(new CommentOptionAdapter(R.layout.live_comment_option_primary, question.getQuestionOptionVos(), question));
            // After row 0 and then row 1 are tapped, a single-choice question keeps only the
            // second option while a multiple-choice one keeps both. Option 0 is therefore expected
            // checked only for DUOX.
            clickRow(options, 0);
            clickRow(options, 1);
            assertEquals(!"DANX".equals(type), question.getQuestionOptionVos().get(0).isChecked());
            assertTrue(question.getQuestionOptionVos().get(1).isChecked());
        }
    }

    @Test
    public void failedNextPageIsNotReportedAsAFailedList() throws Exception {
        // Every course-page request, first page and next page alike, gets a failure carrying a
        // business message.
        LiveServer server = new LiveServer(RuntimeEnvironment.getApplication())
                .answer("/live/student/getLiveCoursePage", "{\"success\":false,\"bizMsg\":\"直播已下线\"}");
        final List<String> calls = new ArrayList<>();
        // One local class serves as both views the presenter takes; only the list callbacks record
        // anything, so calls shows which path each failure took.
        class View implements ILiveAlbumCourseListView, ILiveAlbumInfoView {
            public void onGetLiveCourseList(boolean isLoadMore, LiveCourseListEntity entity) { calls.add("list"); }
            public void onFail(String msg) { calls.add("fail:" + msg); }
            public void loadMoreFail() { calls.add("loadMoreFail"); }
            public void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean data) { }
            public void onGetLiveAlbumInfoFail(String msg) { }
            public void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail detail) { }
            public void onGetCurrentLiveInfoFail(String msg) { }
        }
        View view = new View();
        LiveCoursePresenter presenter = new LiveCoursePresenter(RuntimeEnvironment.getApplication(), view, view);
        // Page 1 is a fresh load and page 2 a load-more. The expected outcome is one onFail with
        // the server's message and one loadMoreFail, with no list callback.
        presenter.getLiveCourseList(false, "L1", 1, 10);
        presenter.getLiveCourseList(true, "L1", 2, 10);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calls.size() == 2;
            }
        });
        assertTrue(calls.contains("fail:直播已下线") && calls.contains("loadMoreFail"));
        server.shutdown();
    }

    @Test
    public void docsAlreadyInTheStoreKeepTheirDownloadState() throws Exception {
        LiveServer server = new LiveServer(RuntimeEnvironment.getApplication())
                .answer("/live/getLiveCourseDocList", "{\"success\":true,\"data\":[{\"fid\":5,\"name\":\"x\",\"ext\":\".pdf\",\"url\":\"u\",\"size\":1},"
                        + "{\"fid\":6,\"name\":\"新课件\",\"ext\":\".doc\",\"url\":\"u6\",\"size\":2}]}");
        Realm.init(RuntimeEnvironment.getApplication());
        RealmDaoUtils.init(RuntimeEnvironment.getApplication());
        // The stored copy of fid 5 has a different name from the server's and a finished download,
        // so the assertions can tell which side each field came from.
        LiveDocRealmEntity stored = new LiveDocRealmEntity();
        stored.setFid(5);
        stored.setName("旧课件");
        stored.setDownType(RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE);
        RealmDaoUtils.getInstance().copyOrUpdateLiveDoc(stored);
        final List<LiveDocRealmEntity> docs = new ArrayList<>();
        new LiveDocListPresenter(RuntimeEnvironment.getApplication(), new ILiveDocListView() {
            public void onGetDocList(List<LiveDocRealmEntity> list) { docs.addAll(list); }
            public void onGetLiveCourseInfo(LiveCourseInfoEntity.DataBean data) { }
            public void onFail() { }
            public void onFail(String msg) { }
        }).getDocList("L1", "R1");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return docs.size() == 2;
            }
        });
        // Doc 5 keeps its stored name and download state, while the new doc 6 starts as not yet
        // downloaded.
        assertEquals("旧课件", docs.get(0).getName());
        assertEquals(RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE, docs.get(0).getDownType());
        assertEquals(RealmDaoUtils.DOWNLOAD_UN_START_TYPE, docs.get(1).getDownType());
        server.shutdown();
    }

    @Test
    public void aFailedNextPageOfAlbumsIsAskedForAgain() throws Exception {
        StringBuilder albums = new StringBuilder();
        // Builds one page of 20 albums, with a comma before every entry but the first; a total of
        // 40 tells the list that a second page exists.
        for (int i = 0; i < 20; i++) {
            albums.append(i == 0 ? "" : ",").append("{\"liveCode\":\"L").append(i).append("\",\"liveName\":\"专题").append(i).append("\"}");
        }
        String page = "{\"success\":true,\"page\":{\"total\":40},\"data\":[" + albums + "]}";
        LiveServer server = new LiveServer(RuntimeEnvironment.getApplication()).answer("/live/getAllLivePage", page);
        final RecyclerView list = LiveCenterTest.show(LiveFamousAndSchoolFragment.newInstance(30)).getView().findViewById(R.id.rcv_live_list);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getData().size() == 20;
            }
        });
        // LiveServer answers from the newest matching rule, so this failure replaces the page
        // answer until another rule is added.
        server.answer("/live/getAllLivePage", "{\"success\":false}");
        showEnd(list);
        // Laying out the last rows starts the next-page request at once, so loading is set before
        // the looper runs; the wait lasts until the failure clears it.
        assertTrue(adapter.isLoading());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !adapter.isLoading();
            }
        });
        server.answer("/live/getAllLivePage", page);
        showEnd(list);
        // Position 20 is the row just past the 20 albums, where the adapter keeps its load-more
        // row. Tapping it after the failure asks again, and the next layout lets that request go
        // out.
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        showEnd(list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The 40 rows are the first page plus the same 20 albums returned for the retried
                // page.
                return adapter.getData().size() == 40;
            }
        });
        String sent = server.lastRequest("/live/getAllLivePage").getBody().readUtf8();
        // The retry must ask for page 2 again rather than move on to page 3.
        assertTrue(sent, sent.contains("pageNo=2"));
        server.shutdown();
    }

    /** Lays the list out at the end of its rows, as a scroll down would. */
    private static void showEnd(RecyclerView list) {
        // scrollToPosition only records the target. The measure and layout at a fixed size then
        // bind the final rows, which is what starts a load-more in this adapter.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
    }
}
