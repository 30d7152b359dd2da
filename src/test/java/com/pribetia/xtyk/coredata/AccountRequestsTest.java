/*
 * Runs presenters and biz classes against a CoreDataServer that is made fresh before each test and
 * shut down after it. Most views are recorders that write every call into calls as a method-call
 * string such as "onTokenCheckFail()". Tests wait on those strings or on the latest toast, then
 * check the recorded request's path or form body.
 */
package com.pribetia.xtyk.coredata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.MedalListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnPointsListener;
import com.pribetia.xtyk.presenter.AccountSafePresenter;
import com.pribetia.xtyk.presenter.IndexPresenter;
import com.pribetia.xtyk.presenter.MessageListPresenter;
import com.pribetia.xtyk.presenter.MyMedalPresenter;
import com.pribetia.xtyk.presenter.NoteListPresenter;
import com.pribetia.xtyk.presenter.TokenPresenter;
import com.pribetia.xtyk.view.CoreScreens;
import com.pribetia.xtyk.view.activity.FeedBackActivity;
import com.pribetia.xtyk.view.interface4view.IAccountSafeView;
import com.pribetia.xtyk.view.interface4view.IIndexView;
import com.pribetia.xtyk.view.interface4view.IMessageListView;
import com.pribetia.xtyk.view.interface4view.IMyMedalListView;
import com.pribetia.xtyk.view.interface4view.INoteListView;
import com.pribetia.xtyk.view.interface4view.ITokenCheckView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The account's requests through their presenters and biz classes: each reaches the server setting
 * with the session, and the view gets the reply's data or its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountRequestsTest {

    private Context context;
    private CoreDataServer server;
    /**
     * Shared by every recorder and listener in a test; it is cleared only where a test calls
     * clear, so indexes in later assertions count earlier entries.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new CoreDataServer(context);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Matches by prefix, so "onTokenCheck" is satisfied by either the success or the fail
     * callback, and the assertion after it tells them apart.
     */
    private void awaitCall(final String prefix) throws Exception {
        CoreDataServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scans a copy, so an entry appended while scanning cannot break the loop.
                for (String call : new ArrayList<>(calls)) {
                    if (call.startsWith(prefix)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void aJumpTokenIsCheckedAndItsTargetHandedToTheView() throws Exception {
        server.answer("/main/public/sysTokenMapping/check", "{\"success\":true,\"data\":{\"visitParam\":\"liveCode=L1\"}}");
        new TokenPresenter(context, CoreDataServer.recorder(ITokenCheckView.class, calls)).checkToken("T9");
        awaitCall("onTokenCheck");
        assertTrue(calls.get(0).startsWith("onTokenCheckSuccess("));
        // The token goes out in the query string of the path, not in a form body.
        assertTrue(server.request("/main/public/sysTokenMapping/check").getPath().contains("token=T9"));

        calls.clear();
        // A second answer on the same path must take over for the next request. A refusal reaches
        // the view as onTokenCheckFail() with no arguments, so bizMsg "expired" is not passed on.
        server.answer("/main/public/sysTokenMapping/check", "{\"success\":false,\"bizMsg\":\"expired\"}");
        new TokenPresenter(context, CoreDataServer.recorder(ITokenCheckView.class, calls)).checkToken("T9");
        awaitCall("onTokenCheck");
        assertEquals("onTokenCheckFail()", calls.get(0));
    }

    @Test
    public void theAccountSafetyInfoReachesTheView() throws Exception {
        server.answer("/main/user/accountsafe/info", "{\"success\":true,\"data\":{\"mobilePhone\":\"13812345678\",\"flagPhoneValidate\":1}}");
        new AccountSafePresenter(context, CoreDataServer.recorder(IAccountSafeView.class, calls)).getAccountSafeInfo(context);
        awaitCall("onGetAccountSafeInfoSuccess");
        // The query carries _sessionid4pad_=session-1 even though the view supplied no session.
        assertTrue(server.request("/main/user/accountsafe/info").getPath().contains("_sessionid4pad_=session-1"));
    }

    /**
     * This method-level Config replaces the class's plain Application for this test only.
     */
    @Test
    @Config(application = LoginUserMsgApplication.class)
    public void aFeedbackWithAPictureSendsItsAssetsViewPathAndARefusalShowsTheServersMessage() throws Exception {
        // The upload answers with "/p1.jpg", and the save check below expects that path behind
        // /assetsView/.
        server.answer("//mvc/upload", "{\"success\":true,\"data\":\"/p1.jpg\"}")
                .answer("/main/feedback/save", "{\"success\":false,\"bizMsg\":\"内容过长\"}");
        CoreScreens.passStart();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView pictures = feedback.findViewById(R.id.rv_add_img);
        // Without a layout pass the RecyclerView has no size and binds no view holders, so
        // position 0 would have no holder to click.
        pictures.layout(0, 0, 1080, 300);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_feedback).performClick();
        // The tap starts activities that are answered in order: the first with no data, the next
        // with a file Uri of picture1.png.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK, null);
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/server/files/picture1.png").getAbsoluteFile())));
        feedback.findViewById(R.id.btn_picture).performClick();
        // The upload must finish before submitting, or the image would be missing from the saved
        // content.
        awaitToast("上传成功!");
        ((EditText) feedback.findViewById(R.id.et_module_dec)).setText("作业");
        ((EditText) feedback.findViewById(R.id.et_feedBack)).setText("按钮点不动");
        feedback.findViewById(R.id.btn_submit).performClick();
        awaitToast("内容过长");
        // The form body is URL-encoded and must be decoded before the HTML can be matched. The
        // feedback text becomes <p>按钮点不动</p>, followed by an img whose src is /assetsView plus the
        // uploaded path.
        String body = URLDecoder.decode(server.request("/main/feedback/save").getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("<p>按钮点不动</p><p><img src=\"/assetsView/p1.jpg\""));

        // After a refusal the activity stays open, so the same submit button can resend, and a
        // success finishes it.
        server.answer("/main/feedback/save", "{\"success\":true}");
        feedback.findViewById(R.id.btn_submit).performClick();
        awaitToast("提交成功");
        assertTrue(feedback.isFinishing());
    }

    /**
     * Only the most recent toast is compared, so a toast shown earlier does not satisfy a later
     * wait.
     */
    private static void awaitToast(final String text) throws Exception {
        CoreDataServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    @Config(application = LoginUserMsgApplication.class)
    public void theHomeLessonsAreTheFirstPageOfTenOfTheLessonTypeAsked() throws Exception {
        server.answer("/course/student/lesson/page", "{\"success\":true,\"data\":[{\"lessonId\":3,\"lessonName\":\"L3\"}]}");
        // The assertion needs lessonType=1&pageNo=1&pageSize=10 adjacent in this order in the form
        // body.
        new IndexPresenter(context, CoreDataServer.recorder(IIndexView.class, calls)).getLessonList("2026-1", "G7", "", 1, 10, 1, "", "2");
        awaitCall("getCourseList");
        String form = server.request("/course/student/lesson/page").getBody().readUtf8();
        assertTrue(form, form.contains("lessonType=1&pageNo=1&pageSize=10"));
    }

    @Test
    public void thePointsAndTheNotesOfTheStudentAreLoaded() throws Exception {
        server.answer("/apps/point/org/user", "{\"success\":true,\"data\":{\"currentPoints\":\"120\",\"rankName\":\"学霸\",\"flagSignon\":1}}");
        // IndexBiz is called without a presenter, through its listener. As the assertion shows,
        // the listener's two strings are the reply's currentPoints and rankName.
        new IndexBiz(context).getPoint(context, new OnPointsListener() {
            @Override
            public void onSuccess(String add, String cumulative) {
                calls.add("points " + add + " " + cumulative);
            }

            @Override
            public void onFail() {
                calls.add("points fail");
            }
        });
        awaitCall("points");
        assertEquals("points 120 学霸", calls.get(0));

        server.answer("/lesson/my/note/myList", "{\"success\":true,\"data\":[{\"noteId\":7,\"content\":\"n\"}],\"page\":{\"totalPageCount\":3}}");
        new NoteListPresenter(context, CoreDataServer.recorder(INoteListView.class, calls)).getNoteList(false, context, null, null, null, null, 1, 10);
        awaitCall("reloadList");
        assertTrue(calls.toString(), calls.contains("onRefreshComplete()"));
        // The call just before onRefreshComplete() must end with ", 3)", so the reply's
        // totalPageCount of 3 reaches the view as the last argument.
        assertTrue(calls.toString(), calls.get(calls.indexOf("onRefreshComplete()") - 1).endsWith(", 3)"));
    }

    @Test
    public void aRefusedRequestEndsTheLoadingOfTheHomeAndOfTheNotes() throws Exception {
        // Nothing answers the to-do count and the note edit, so the server replies 404.
        new IndexPresenter(context, CoreDataServer.recorder(IIndexView.class, calls)).getRcvInfo(context, "U1");
        // A 404 on the to-do count must still end with hideLoadingBar, or the home screen would
        // stay loading.
        awaitCall("hideLoadingBar");
        NoteListPresenter notes = new NoteListPresenter(context, CoreDataServer.recorder(INoteListView.class, calls));
        notes.modifyNote(context, 7, "n2");
        awaitCall("modifyNoteFailed");
        // Here the path answers, but with success false, which must reach the view as
        // onRefreshFail rather than as an empty list.
        server.answer("/lesson/my/note/myList", "{\"success\":false}");
        notes.getNoteList(false, context, null, null, null, null, 1, 10);
        awaitCall("onRefreshFail");
    }

    @Test
    public void theMessagesAndTheMedalsOfTheStudentAreLoaded() throws Exception {
        server.answer("/message/TEACHER/list", "{\"success\":true,\"data\":[{\"userName\":\"王老师\",\"msgContent\":\"交作业\"}]}");
        MessageListPresenter messages = new MessageListPresenter(context, CoreDataServer.recorder(IMessageListView.class, calls));
        messages.getTeacherMsg(false, context, 2, 10);
        awaitCall("onRefreshComplete");
        // Index 1, because a first call comes before setMsgList; the failed run below shows it to
        // be hideLoadingView().
        assertTrue(calls.toString(), calls.get(1).startsWith("setMsgList("));
        // Page 2 of size 10 follows the session parameter in the query string.
        assertTrue(server.request("/message/TEACHER/list").getPath().contains("_sessionid4pad_=session-1&pageNo=2&pageSize=10"));

        calls.clear();
        server.answer("/message/TEACHER/list", "{\"success\":false,\"bizMsg\":\"暂无消息\"}");
        messages.getTeacherMsg(false, context, 1, 10);
        awaitCall("onRefreshComplete");
        // A refusal gives exactly these three calls in this order, and the bizMsg "暂无消息" is not
        // passed to the view.
        assertEquals("[hideLoadingView(), loadSuccessButNull(), onRefreshComplete()]", calls.toString());

        server.answer("/activity/student/get/honor/list", "{\"success\":true,\"data\":[{\"awardType\":2,\"studentName\":\"小明\"}]}");
        // The medal view is a plain anonymous class rather than a recorder; its callbacks are
        // written into calls by hand.
        new MyMedalPresenter(context, new IMyMedalListView() {
            @Override
            public void isFailed(String msg) {
                calls.add("medals failed " + msg);
            }

            @Override
            public void isSuccess(List<MedalListEntity.DataBean> medalList) {
                calls.add("medals " + medalList.get(0).getAwardType() + " " + medalList.get(0).getStudentName());
            }
        }).getMyMedalList();
        awaitCall("medals");
        // Index 3, because calls still holds the three entries of the refused message load.
        assertEquals("medals 2 小明", calls.get(3));
    }
}
