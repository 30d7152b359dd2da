/*
 * Tests the lecture-doc feature under Robolectric. A LiveServer plays the backend: it answers the
 * lecture info, the doc list and the file path, and Realm is emptied before each test. Tests open
 * doc-list screens with room and live-code extras and tap rows with clickRow. They then check the
 * store through RealmDaoUtils queries, and the bytes in the file each doc points to. The 我的课件
 * screens are driven through their ViewPager pages and the intents they start. Each test deletes
 * the files it downloads.
 */
package com.pribetia.livecenter;

import static com.pribetia.livecenter.LiveServer.clickRow;
import static com.pribetia.livecenter.LiveServer.ok;
import static com.pribetia.livecenter.LiveServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.livecenter.view.activity.LiveDocDownloadAlbumActivity;
import com.pribetia.livecenter.view.activity.LiveDocHaveDownloadActivity;
import com.pribetia.livecenter.view.activity.high.LiveDocListHighActivity;
import com.pribetia.livecenter.view.activity.middle.LiveDocListMiddleActivity;
import com.pribetia.livecenter.view.activity.primary.LiveDocListActivity;
import com.pribetia.xtyk.bean.eventbus.NetWorkChangeBus;
import com.pribetia.xtyk.realmDao.LiveAlbumRealmEntity;
import com.pribetia.xtyk.realmDao.LiveDocDownloadThread;
import com.pribetia.xtyk.realmDao.LiveDocDownloadUtils;
import com.pribetia.xtyk.realmDao.LiveDocRealmEntity;
import com.pribetia.xtyk.realmDao.RealmDaoUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import io.realm.RealmList;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Docs: on each school's list the docs of a lecture come from the server with their download state;
 * a tap stores the doc and downloads it; 我的课件 lists the albums with finished and with unfinished
 * downloads, and a doc deleted there stays deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDocsTest {
    /**
     * Fake backend, built fresh in setUp and shut down in tearDown. A test may answer a path again
     * to change its reply, as the two-doc test does for the doc list.
     */
    private LiveServer server;

    @Before
    public void setUp() throws Exception {
        server = new LiveServer(RuntimeEnvironment.getApplication());
        // The doc list points the doc's url back at this same server's /files/doc1.pdf. That path
        // answers the raw body %PDF, four bytes, matching the declared size 4.
        server.answer("/live/myLive/getLiveInfo", ok("{\"liveCode\":\"L1\",\"liveName\":\"数学专题\",\"subjectName\":\"数学\"}"))
                .answer("/live/getLiveCourseDocList", ok("[{\"fid\":7,\"name\":\"课件一.pdf\",\"ext\":\".pdf\",\"url\":\""
                        + server.url("/files/doc1.pdf") + "\",\"size\":4}]"))
                .answer("/files/doc1.pdf", "%PDF");
        // init comes before any getInstance call. Clearing albums and docs means every test starts
        // with no stored lecture and no finished download.
        RealmDaoUtils.init(RuntimeEnvironment.getApplication());
        RealmDaoUtils.getInstance().deleteAllAlbum();
        RealmDaoUtils.getInstance().deleteAllDoc();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachSchoolsDocListDownloadsATappedDoc() throws Exception {
        // screens and lists are parallel arrays: index i pairs a screen with the id of its doc
        // RecyclerView. The high-school screen uses rcv_live_doc_list, the other two share one id.
        Class[] screens = {LiveDocListActivity.class, LiveDocListMiddleActivity.class, LiveDocListHighActivity.class};
        int[] lists = {R.id.rcv_fragment_live_doc_list, R.id.rcv_fragment_live_doc_list, R.id.rcv_live_doc_list};
        for (int i = 0; i < screens.length; i++) {
            // Cleared on every pass. Otherwise the album and finished doc from the previous school
            // would already satisfy the size-1 checks below.
            RealmDaoUtils.getInstance().deleteAllAlbum();
            RealmDaoUtils.getInstance().deleteAllDoc();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screens[i])
                    .putExtra(LiveDocListActivity.ROOM_ID, "R1").putExtra(LiveDocListActivity.LIVE_CODE, "L1");
            // The raw Class array needs this cast to pick the buildActivity overload that takes an
            // Intent.
            Activity activity = Robolectric.buildActivity((Class<Activity>) screens[i], intent).setup().get();
            final RecyclerView list = activity.findViewById(lists[i]);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1;
                }
            });
            // A doc just listed from the server, never downloaded, carries downType -1.
            assertEquals(-1, ((LiveDocRealmEntity) ((BaseQuickAdapter) list.getAdapter()).getItem(0)).getDownType());
            clickRow(list, 0);
            // Asserted straight after the tap with no wait, so the album for L1 is stored
            // synchronously by the click, before the download ends.
            assertTrue(RealmDaoUtils.getInstance().isLiveAlbumExist("L1"));
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The download runs off the test thread. The check only passes once Realm
                    // counts the doc among the downloaded ones for L1.
                    return RealmDaoUtils.getInstance().getHaveDownloadLiveDocListByLiveCode("L1").size() == 1;
                }
            });
            LiveDocRealmEntity doc = RealmDaoUtils.getInstance().getAllLiveDocListByLiveCode("L1").get(0);
            assertEquals("课件一.pdf", doc.getName());
            // The file at getFileDir holds exactly the body served for /files/doc1.pdf.
            assertEquals("%PDF", new String(Files.readAllBytes(new File(doc.getFileDir()).toPath()), "UTF-8"));
            // Removes the written file so it does not remain for the next school or test.
            new File(doc.getFileDir()).delete();
        }
    }

    @Test
    public void aWaitingDocIsDownloadedOnceWhenTheNetworkComesBack() throws Exception {
        // A separate server whose dispatcher answers every path with %PDF. getRequestCount
        // therefore counts every fetch of all three docs, duplicates included.
        MockWebServer files = new MockWebServer();
        files.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("%PDF");
            }
        });
        files.start();
        // fids 7 and 8 are started through LiveDocDownloadUtils directly. fid 9 is only stored as
        // waiting and announced by a NetWorkChangeBus(1) event.
        for (final int fid : new int[]{7, 8, 9}) {
            LiveDocRealmEntity doc = new LiveDocRealmEntity();
            doc.setFid(fid);
            doc.setLiveCode("L1");
            doc.setName("课件" + fid + ".pdf");
            doc.setExt(".pdf");
            doc.setUrl(files.url("/doc" + fid + ".pdf").toString());
            doc.setDownType(RealmDaoUtils.DOWNLOAD_WAITING_TYPE);
            if (fid < 9) { // two downloaders are there when the network comes back
                LiveDocDownloadUtils.startDownload(doc);
            } else {
                RealmDaoUtils.getInstance().copyOrUpdateLiveDoc(doc);
                // Only this event can lead to fid 9 being fetched, since it was never passed to
                // startDownload. The check below waits for its stored downType to reach success.
                EventBus.getDefault().post(new NetWorkChangeBus(1));
            }
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return RealmDaoUtils.getInstance().getAllLiveDocByFid(fid).getDownType() == RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE;
                }
            });
            // Each doc's file is removed as soon as its state is success.
            new File(RealmDaoUtils.getInstance().getAllLiveDocByFid(fid).getFileDir()).delete();
        }
        // The sleep and the main-looper drain give any late second fetch time to arrive. A count
        // of exactly 3 then means one request per doc, so the waiting doc was fetched once, not
        // once per downloader.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, files.getRequestCount());
        files.shutdown();
    }

    /** The album list of the 我的课件 screen's page: 0 已下载, 1 下载中. */
    private static RecyclerView albumList(Activity screen, int page) {
        // Pending main-thread work runs first so the page's fragment has a view before getView is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.vp_album);
        // Both pages use the same list id, rcv_album_list; the page index alone picks which
        // fragment's list is returned.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rcv_album_list);
    }

    @Test
    public void downloadScreenListsAlbumsStillDownloadingAndTheirDocs() {
        LiveDocRealmEntity doc = new LiveDocRealmEntity();
        doc.setFid(8);
        doc.setLiveCode("L2");
        doc.setName("课件二");
        // A doc marked cancelled counts as not finished, which puts its album on page 1, 下载中.
        doc.setDownType(RealmDaoUtils.DOWNLOAD_CANCEL_TYPE);
        RealmList<LiveDocRealmEntity> docs = new RealmList<>();
        docs.add(doc);
        LiveAlbumRealmEntity album = new LiveAlbumRealmEntity();
        album.setLiveCode("L2");
        album.setAlbumName("语文专题");
        album.setDocList(docs);
        // Stored straight into Realm. No server call is involved; the album screen reads only this
        // stored album.
        RealmDaoUtils.getInstance().copyOrUpdateLiveAlbum(album);

        LiveDocDownloadAlbumActivity albums = Robolectric.buildActivity(LiveDocDownloadAlbumActivity.class).setup().get();
        RecyclerView albumList = albumList(albums, 1);
        assertEquals("语文专题", ((LiveAlbumRealmEntity) ((BaseQuickAdapter) albumList.getAdapter()).getItem(0)).getAlbumName());
        clickRow(albumList, 0);
        // Tapping the album starts the docs screen. Building it from that intent carries over
        // whatever extras the album screen put in.
        Intent intent = shadowOf(albums).getNextStartedActivity();
        LiveDocHaveDownloadActivity albumDocs = Robolectric.buildActivity(LiveDocHaveDownloadActivity.class, intent).setup().get();
        RecyclerView docList = albumDocs.findViewById(R.id.rcv_doc);
        assertEquals("课件二", ((LiveDocRealmEntity) ((BaseQuickAdapter) docList.getAdapter()).getItem(0)).getName());
    }

    @Test
    public void finishedDownloadsAreListedAndADeletedDocStaysDeleted() throws Exception {
        // Replaces the single-doc answer with two docs, 7 and 9, and serves /files/doc3.pdf too,
        // so both can be downloaded.
        server.answer("/live/getLiveCourseDocList", ok("[{\"fid\":7,\"name\":\"课件一.pdf\",\"ext\":\".pdf\",\"url\":\"" + server.url("/files/doc1.pdf")
                + "\",\"size\":4},{\"fid\":9,\"name\":\"课件三.pdf\",\"ext\":\".pdf\",\"url\":\"" + server.url("/files/doc3.pdf") + "\",\"size\":4}]"))
                .answer("/files/doc3.pdf", "%PDF");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDocListActivity.class)
                .putExtra(LiveDocListActivity.ROOM_ID, "R1").putExtra(LiveDocListActivity.LIVE_CODE, "L1");
        final RecyclerView list = Robolectric.buildActivity(LiveDocListActivity.class, intent).setup().get().findViewById(R.id.rcv_fragment_live_doc_list);
        // Pass 1 taps row 0 and waits for one finished doc; pass 2 taps row 1 and waits for two.
        // The two-row check runs before each tap.
        for (final int done : new int[]{1, 2}) {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2;
                }
            });
            clickRow(list, done - 1);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return RealmDaoUtils.getInstance().getHaveDownloadLiveDocListByLiveCode("L1").size() == done;
                }
            });
        }

        // A fresh album screen reads the store. Page 0, 已下载, shows the album named from
        // getLiveInfo's liveName, 数学专题.
        LiveDocDownloadAlbumActivity albums = Robolectric.buildActivity(LiveDocDownloadAlbumActivity.class).setup().get();
        RecyclerView finished = albumList(albums, 0);
        assertEquals("数学专题", ((LiveAlbumRealmEntity) ((BaseQuickAdapter) finished.getAdapter()).getItem(0)).getAlbumName());
        clickRow(finished, 0);
        LiveDocHaveDownloadActivity albumDocs = Robolectric.buildActivity(LiveDocHaveDownloadActivity.class,
                shadowOf(albums).getNextStartedActivity()).setup().get();
        // Clicks tv_edit, then row 1 (the second doc), then btn_delete. The looper drain lets any
        // posted main-thread work finish.
        albumDocs.findViewById(R.id.tv_edit).performClick();
        clickRow((RecyclerView) albumDocs.findViewById(R.id.rcv_doc), 1);
        albumDocs.findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Building the album screen again makes it load once more. The checks below show the
        // deleted doc was not restored, both in the doc table and in the album's docList.
        Robolectric.buildActivity(LiveDocDownloadAlbumActivity.class).setup();
        List<LiveDocRealmEntity> left = RealmDaoUtils.getInstance().getAllLiveDocListByLiveCode("L1");
        assertEquals(1, left.size());
        assertEquals(1, RealmDaoUtils.getInstance().getAlbumByLiveCode("L1").getDocList().size());
        // Deletes the one remaining downloaded file.
        new File(left.get(0).getFileDir()).delete();
    }

    @Test
    public void aDocWithoutADotInItsNameIsDownloadedUnderANewNameBesideAnEarlierFile() throws Exception {
        server.answer("/live/getLiveCourseDocList", ok("[{\"fid\":7,\"name\":\"讲义\",\"ext\":\".pdf\",\"url\":\""
                + server.url("/files/doc1.pdf") + "\",\"size\":4}]"));
        // The doc's name 讲义 has no dot, though its ext is .pdf. An empty file under that bare name
        // already sits in the download folder before the screen opens.
        File earlier = new File(LiveDocDownloadThread.FILE_PATH + "讲义");
        earlier.getParentFile().mkdirs();
        earlier.createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDocListActivity.class)
                .putExtra(LiveDocListActivity.ROOM_ID, "R1").putExtra(LiveDocListActivity.LIVE_CODE, "L1");
        final RecyclerView list = Robolectric.buildActivity(LiveDocListActivity.class, intent).setup().get().findViewById(R.id.rcv_fragment_live_doc_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1;
            }
        });
        clickRow(list, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RealmDaoUtils.getInstance().getHaveDownloadLiveDocListByLiveCode("L1").size() == 1;
            }
        });
        LiveDocRealmEntity doc = RealmDaoUtils.getInstance().getAllLiveDocListByLiveCode("L1").get(0);
        // The stored name becomes 讲义, then one or more digits, then .pdf. For example 讲义2.pdf
        // would match, and the bare 讲义 would fail.
        assertTrue(doc.getName(), doc.getName().matches("讲义\\d+\\.pdf"));
        assertEquals("%PDF", new String(Files.readAllBytes(new File(doc.getFileDir()).toPath()), "UTF-8"));
        new File(doc.getFileDir()).delete();
        // Both the new download and the pre-made file are removed.
        earlier.delete();
    }
}
