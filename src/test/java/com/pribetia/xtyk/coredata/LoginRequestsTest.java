/*
 * Drives the login paths of the app against CoreDataServer and checks the listener calls, the
 * saved preferences and the Room records of failed logins. Listener callbacks and recorder proxies
 * append lines to a shared calls list. awaitCalls polls that list while running the main looper,
 * so each step waits for the previous callback before the next request. Room reads run on a
 * separate thread and are joined. Answers registered later for the same path replace the earlier
 * ones, which lets one test go from failure to success.
 */
package com.pribetia.xtyk.coredata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.User;
import com.pribetia.xtyk.bean.retrofit.LoginUserMsgEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.xtyk.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginUserInfoListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnLoginListener;
import com.pribetia.xtyk.common.UploadPhotoUtils;
import com.pribetia.xtyk.presenter.StartPresenter;
import com.pribetia.xtyk.room_db.AppDatabase;
import com.pribetia.xtyk.room_db.dao.LoginErrorRecordDao;
import com.pribetia.xtyk.room_db.entity.LoginErrorRecord;
import com.pribetia.xtyk.view.interface4view.IStartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The account log-in against the server setting, with its failures counted per account in the
 * app's database and cleared by a successful log-in, the code and e-card log-ins, the automatic
 * log-in at start, and the avatar upload; these need the app itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestsTest {

    /**
     * Set anew for each test, since the server is built in setUp.
     */
    private Context context;
    private CoreDataServer server;
    /**
     * Lines appended by the listeners and proxies, read in order by the assertions.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A fresh server per test stores the base URL and account preferences before the code
        // under test runs.
        server = new CoreDataServer(context);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server so the next test's server can start cleanly.
        server.shutdown();
    }

    /**
     * Each callback is turned into a line: "success <code>", "failed", or "failed <message>".
     */
    private OnLoginListener listener() {
        return new OnLoginListener() {
            @Override
            public void loginSuccess(User user, int code) {
                calls.add("success " + code);
            }

            @Override
            public void loginFailed() {
                calls.add("failed");
            }

            @Override
            public void loginFailed(String errorInfo) {
                calls.add("failed " + errorInfo);
            }
        };
    }

    /** The record of the account, read off the main thread as Room requires. */
    private LoginErrorRecord record(final String account) throws Exception {
        // Carries the query result from the worker thread back to the test thread.
        final AtomicReference<LoginErrorRecord> result = new AtomicReference<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Room rejects queries on the main thread, so the lookup runs here.
                result.set(AppDatabase.getInstance(context).loginErrorRecordDao().getRecordByLoginAccount(account));
            }
        });
        thread.start();
        // Joining makes sure the result is set before it is read.
        thread.join();
        return result.get();
    }

    /**
     * Waits until at least count lines have been logged; with a count of 2, the first two
     * callbacks have both arrived.
     */
    private void awaitCalls(final int count) throws Exception {
        CoreDataServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calls.size() >= count;
            }
        });
    }

    @Test
    public void failedLogInsAreCountedPerAccountAndASuccessfulOneClearsThem() throws Exception {
        // The reply marks the login as failed and carries the message in bizMsg.
        server.answer("/public/login", "{\"success\":false,\"bizMsg\":\"密码错误\"}");
        LoginBiz loginBiz = new LoginBiz(context);
        loginBiz.login(context, "stu01", "bad", 10, false, listener());
        // Waiting between the two attempts keeps the two failures in order, so the stored count
        // can reach 2.
        awaitCalls(1);
        loginBiz.login(context, "stu01", "bad", 10, false, listener());
        awaitCalls(2);
        // The server's bizMsg is handed to loginFailed(String) unchanged.
        assertEquals("failed 密码错误", calls.get(1));
        // The record is written asynchronously, so the test polls until the count for stu01
        // reaches 2.
        CoreDataServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return record("stu01") != null && record("stu01").getCount() == 2;
            }
        });
        // The account travels in the form body as loginAccount; request() returns the first login
        // sent.
        assertTrue(server.request("/public/login").getBody().readUtf8().contains("loginAccount=stu01"));
        // The start drops the records of the days before today and keeps today's.
        Thread cleanUp = new Thread(new Runnable() {
            @Override
            public void run() {
                LoginErrorRecordDao dao = AppDatabase.getInstance(context).loginErrorRecordDao();
                // A record for another account is stamped one millisecond before today's start, so
                // it falls on the earlier side of the cut.
                dao.saveRecord(new LoginErrorRecord("stu00", 6, DateUtils.getStartTimeOfDay() - 1));
                // Records older than the start of today are deleted.
                dao.deleteRecordBefore(DateUtils.getStartTimeOfDay());
            }
        });
        cleanUp.start();
        cleanUp.join();
        // The old record is gone while today's count for stu01 is still 2.
        assertEquals(null, record("stu00"));
        assertEquals(2, record("stu01").getCount());

        // This newer answer for the same prefix replaces the failing one from here on.
        server.answer("/public/login", "{\"success\":true,\"data\":{\"userCode\":\"U1\",\"userName\":\"小明\",\"userRole\":2,\"orgName\":\"一中\"}}");
        loginBiz.login(context, "stu01", "good", 10, false, listener());
        awaitCalls(3);
        // The code passed to loginSuccess equals the userRole of 2 in the reply.
        assertEquals("success 2", calls.get(2));
        // A successful login stores the reply's user code and the account that was used.
        assertEquals("U1", PreferencesUtils.getUserCode(context));
        assertEquals("stu01", PreferencesUtils.getLoginAccount(context));
        // The success clears the failure record of the account, again asynchronously.
        CoreDataServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return record("stu01") == null;
            }
        });
    }

    @Test
    public void anUploadedAvatarBecomesTheUsersPicture() throws Exception {
        server.answer("/main/user/avatars/upload", "{\"success\":true}");
        // The upload server base is the mock server's "/upload" URL, stored as the upload
        // preference.
        String uploaded = server.server.url("/upload").toString();
        PreferencesUtils.setServerUrlUploaded(context, uploaded);
        // The callback is set statically before the upload starts.
        UploadPhotoUtils.setCallBack(new UploadPhotoUtils.CallBack() {
            @Override
            public void uploadSuccess(String webUrl) {
                calls.add("uploaded " + webUrl);
            }

            @Override
            public void uploadFail() {
                calls.add("upload failed");
            }
        });
        new UploadPhotoUtils().uploadHeadPic(context, "/userImage/a.jpg");
        awaitCalls(1);
        // The web URL reported and stored is the upload base with the relative path appended.
        assertEquals("uploaded " + uploaded + "/userImage/a.jpg", calls.get(0));
        assertEquals(uploaded + "/userImage/a.jpg", PreferencesUtils.getAvatarsImg(context));
        // The upload request carries deviceType=30 in its query.
        assertTrue(server.request("/main/user/avatars/upload").getPath().contains("deviceType=30"));

        // A refused picture is reported, and the user's picture stays.
        server.answer("/main/user/avatars/upload", "{\"success\":false}");
        new UploadPhotoUtils().uploadHeadPic(context, "/userImage/b.jpg");
        awaitCalls(2);
        assertEquals("upload failed", calls.get(1));
        // A refused upload leaves the stored avatar at the first picture.
        assertEquals(uploaded + "/userImage/a.jpg", PreferencesUtils.getAvatarsImg(context));
    }

    @Test
    public void theAutomaticLogInUsesTheStoredAccountThenLoadsTheUser() throws Exception {
        // The automatic login reads the stored account and password rather than taking them as
        // arguments.
        PreferencesUtils.setLoginAccount(context, "stu02");
        PreferencesUtils.setPassword(context, "pw");
        // Chained answers: the login reply first, then the user-info reply that the presenter
        // fetches after a successful login.
        server.answer("/public/login", "{\"success\":true,\"data\":{\"userCode\":\"U2\",\"userRole\":2}}")
                .answer("/main/user/loginuser", "{\"success\":true,\"data\":{\"userName\":\"小红\",\"userGradeCode\":\"32\","
                        + "\"currentStudyYearCode\":\"2019\",\"currentTermCode\":\"1\",\"gender\":2}}");
        // The view is a recorder, so each call the presenter makes on it becomes a line such as
        // "toMainActivity()".
        StartPresenter presenter = new StartPresenter(context, CoreDataServer.recorder(IStartView.class, calls));
        presenter.login(context, 10);
        awaitCalls(1);
        assertEquals("toMainActivity()", calls.get(0));
        assertTrue(server.request("/public/login").getBody().readUtf8().contains("loginAccount=stu02"));
        // Grade code "32" gives section "3"; year "2019" and term "1" are joined into "20191"; the
        // 10 passed to login is stored as the area code.
        assertEquals("3", PreferencesUtils.getSectionCode(context));
        assertEquals("20191", PreferencesUtils.getTermCode(context));
        assertEquals(10, PreferencesUtils.getAreaCode(context));

        // Only the user-info reply now fails; the login answer still succeeds.
        server.answer("/main/user/loginuser", "{\"success\":false}");
        presenter.login(context, 10);
        awaitCalls(2);
        // A failed user-info fetch is shown as a toast ("failed to get user info, please retry").
        assertEquals("showToast(获取用户信息失败，请重试)", calls.get(1));
    }

    @Test
    public void theCodeAndECardLogInsSignTheUserIn() throws Exception {
        // The code login posts to its own path and reports the entity parsed from the reply.
        server.answer("/public/phone/login", "{\"success\":true,\"data\":{\"userCode\":\"U3\",\"userName\":\"小刚\"}}");
        new LoginBiz(context).verifyCodeLogin(context, "13812345678", "6543", new OnCommonRetrofitListener<LoginUserMsgEntity>() {
            @Override
            public void onSuccess(LoginUserMsgEntity info) {
                calls.add("code " + info.data.getUserCode());
            }

            @Override
            public void onFail() {
                calls.add("code failed");
            }

            @Override
            public void onFail(String error) {
                calls.add("code failed " + error);
            }
        });
        awaitCalls(1);
        assertEquals("code U3", calls.get(0));
        // The verification code is sent in the query string, unlike the account login's form body.
        assertTrue(server.request("/public/phone/login").getPath().contains("verifyCode=6543"));

        // Grade code "41" and the term fields are what the e-card login stores.
        server.answer("/public/ecard/login", "{\"success\":true,\"data\":{\"userGradeCode\":\"41\",\"currentStudyYearCode\":\"2019\","
                + "\"currentTermCode\":\"2\",\"gender\":1}}");
        OnLoginUserInfoListener ecard = new OnLoginUserInfoListener() {
            @Override
            public void onSuccess() {
                calls.add("ecard");
            }

            @Override
            public void onFailed() {
                calls.add("ecard failed");
            }

            @Override
            public void onFailed(String errorInfo) {
                calls.add("ecard failed " + errorInfo);
            }
        };
        new IndexBiz(context).eCardLoginUser("card-token", ecard);
        awaitCalls(2);
        assertEquals("ecard", calls.get(1));
        // Grade code "41" yields the section name "高中" (senior high).
        assertEquals("高中", PreferencesUtils.getSectionName(context));
        // The card token is sent in the form body as access_token.
        assertTrue(server.request("/public/ecard/login").getBody().readUtf8().contains("access_token=card-token"));

        // A user with no grade or term yet signs in too.
        server.answer("/public/ecard/login", "{\"success\":true,\"data\":{\"gender\":1}}");
        new IndexBiz(context).eCardLoginUser("card-token", ecard);
        awaitCalls(3);
        assertEquals("ecard", calls.get(2));
        // With no grade in the reply, the stored grade code is an empty string.
        assertEquals("", PreferencesUtils.getGradeCode(context));
    }
}
