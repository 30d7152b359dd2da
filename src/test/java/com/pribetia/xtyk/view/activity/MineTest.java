/*
 * Checks the screens under the main screen's second tab against a MockWebServer. Its dispatcher
 * records each request path in a list and answers the points, teacher-message, question-list and
 * password-check paths, with 404 for anything else. Answers come back off the main thread, so the
 * tests poll with sleep-and-idle loops until a view shows the expected value or a deadline passes.
 * Screens reached by a click are built by hand from the intent the previous screen started. The
 * unbinding test swaps in its own dispatcher and takes the account-safety screen through a
 * lifecycle restart to see the refreshed state.
 */
package com.pribetia.xtyk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.view.QADetailNewActivity;
import com.pribetia.xtyk.view.CoreScreens;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Mine: the points screen shows the points the server reports and hands RESULT_OK back on leaving;
 * the settings row of the main screen's "mine" tab leads to the settings and on to "about us" with
 * the app's version; changing the bound phone number asks for the password and goes on to the
 * binding screen titled for a change; the messages screen asks for the teachers' messages a page of ten at a time,
 * and a teacher's message about a question opens that question; a medal's share screen opens its share panel;
 * a Back that a fragment of the "mine" tab takes leaves the main screen open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CoreScreens.RealTabHost.class, CoreScreens.RealTabSpec.class})
public class MineTest {
    private final MockWebServer server = new MockWebServer();
    // A CopyOnWriteArrayList, because the dispatcher adds to it from the server's thread while the
    // test iterates over it.
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                if (request.getPath().startsWith("/apps/point/org/user")) {
                    // currentPoints is sent as the string 120, the text the points test waits for.
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"currentPoints\":\"120\",\"rankName\":\"学霸\",\"flagSignon\":1}}");
                }
                if (request.getPath().startsWith("/message/TEACHER/list")) {
                    // One teacher message whose msgPropertiesJson is itself escaped JSON; tapId
                    // 102 is the id the question test expects in the opened intent, and masterId
                    // 3031 matches the question-list path below.
                    return new MockResponse().setBody("{\"success\":true,\"page\":{\"totalPageCount\":1,\"total\":1,\"pageNo\":1},\"data\":[{\"userName\":\"王老师\","
                            + "\"sendTime\":\"2024-03-06 20:15:00\",\"msgPropertiesJson\":\"{\\\"tap\\\":\\\"qa\\\",\\\"tapId\\\":102,\\\"masterId\\\":3031}\"}]}");
                }
                if (request.getPath().startsWith("/lesson/my/qa/3031/list")) {
                    // A list with one empty object; the question test checks only the intent.
                    return new MockResponse().setBody("{\"success\":true,\"data\":[{}]}");
                }
                if (request.getPath().startsWith("/main/user/password/check")) {
                    // The password check succeeds for any password.
                    return new MockResponse().setBody("{\"success\":true}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtils.setServerUrlBase(context, server.url("/").toString());
        CoreScreens.passStart();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pointsScreenShowsTheServersPoints() throws Exception {
        MyPointIndexActivity points = Robolectric.buildActivity(MyPointIndexActivity.class).setup().get();
        TextView tvPoints = (TextView) points.findViewById(R.id.tv_points);
        // Polls until the view shows 120 or ten seconds pass, idling the looper each round so the
        // posted UI update runs.
        long deadline = System.currentTimeMillis() + 10000;
        while (!"120".equals(tvPoints.getText().toString()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("120", tvPoints.getText().toString());
        points.findViewById(R.id.iv_back).performClick();
        // Back must hand RESULT_OK to the caller as well as finish the screen.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(points).getResultCode());
        assertTrue(points.isFinishing());
    }

    @Test
    public void mineTabOpensTheSettingsAndAboutUsWithTheVersion() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.tabHost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The settings row belongs to the mine tab's fragment, which is in the view tree only
        // after tab 1 is selected and the looper idled.
        main.findViewById(R.id.rl_home_my_info_settings).performClick();
        Intent settingsIntent = CoreScreens.waitForStarted(UserSettingActivity.class, 1000);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.rl_aboutUs).performClick();
        Intent about = CoreScreens.nextStarted();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // A contains check, so any text around the version in the about screen does not matter.
        assertTrue(((TextView) screen.findViewById(R.id.tv_content)).getText().toString().contains("V1.0"));
    }

    @Test
    public void backTakenByAFragmentOfTheMineTabLeavesTheMainScreenOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.tabHost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("我的");
        // Puts one entry on the mine fragment's child back stack, so Back has something inside the
        // fragment to pop.
        mine.getChildFragmentManager().beginTransaction().add(new Fragment(), "child").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // Back must pop the child entry instead of finishing the main screen: zero entries remain
        // and the screen is not finishing.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, mine.getChildFragmentManager().getBackStackEntryCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void messagesScreenAsksForTheTeachersMessagesTenAPage() throws Exception {
        Robolectric.buildActivity(MyMsgActivity.class).setup();
        long deadline = System.currentTimeMillis() + 10000;
        String teacher = null;
        while (teacher == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // The recorded paths are scanned each round, and the last matching one is kept.
            for (String path : requests) {
                if (path.startsWith("/message/TEACHER/list")) teacher = path;
            }
        }
        // The query must ask for page 1 with page size 10; String.valueOf keeps a null path
        // readable in the failure message.
        assertTrue(String.valueOf(teacher), teacher != null && teacher.contains("pageNo=1&pageSize=10"));
    }

    @Test
    public void changingTheBoundPhoneAsksThePasswordThenOpensTheChangeScreen() throws Exception {
        Intent bound = new Intent(RuntimeEnvironment.getApplication(), MobileIsBindingedActivity.class).putExtra("type", 1);
        Robolectric.buildActivity(MobileIsBindingedActivity.class, bound).setup().get()
                .findViewById(R.id.btn_change_phoneNum).performClick();
        Intent enter = CoreScreens.nextStarted();
        ChangePhoneNumEnterPswActivity password = Robolectric.buildActivity(ChangePhoneNumEnterPswActivity.class, enter).setup().get();
        ((EditText) password.findViewById(R.id.et_password)).setText("secret");
        // The password is checked with the mock server, which accepts any password, so the binding
        // screen starts once that answer arrives.
        password.findViewById(R.id.btn_next).performClick();
        Intent binding = CoreScreens.waitForStarted(MobileBindingActivity.class, 10000);
        MobileBindingActivity screen = Robolectric.buildActivity(MobileBindingActivity.class, binding).setup().get();
        // The title is what tells the change case apart from a first binding.
        assertEquals("更换手机号", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aTeachersMessageOpensTheQuestionItIsAbout() throws Exception {
        MyMsgActivity screen = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        RecyclerView teachers = (RecyclerView) screen.findViewById(R.id.rcv_message_list);
        long deadline = System.currentTimeMillis() + 10000;
        // Waits until the adapter holds the server's one message.
        while (teachers.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list is measured and laid out at 480 by 800, which gives it a child at index 0 to
        // click.
        teachers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        teachers.layout(0, 0, 480, 800);
        teachers.getChildAt(0).performClick();
        Intent question = CoreScreens.waitForStarted(QADetailNewActivity.class, 10000);
        // 102 is the tapId from the message's properties JSON, passed on under DOUBT_ID.
        assertEquals(102, question.getIntExtra(QADetailNewActivity.DOUBT_ID, 0));
    }

    @Test
    public void sharingAMedalShowsTheSharePanelWhoseCancelClosesIt() throws Exception {
        // Supplies the medal type, the time text and the student name as extras.
        Intent medal = new Intent(RuntimeEnvironment.getApplication(), MyMedalDetailActivity.class)
                .putExtra("MedalType", 0).putExtra("MedalTime", "— 2024-01-20 —").putExtra("StudentName", "李小明");
        MyMedalDetailActivity detail = Robolectric.buildActivity(MyMedalDetailActivity.class, medal).setup().get();
        detail.findViewById(R.id.iv_my_medal_detail_share).performClick();
        ShareMedalActivity share = Robolectric.buildActivity(ShareMedalActivity.class, CoreScreens.nextStarted())
                .setup().windowFocusChanged(true).get();
        assertTrue(share.popupWindow.isShowing());
        // Cancel lives in the popup's content view, not in the activity's layout, so it is looked
        // up there; clicking it must close the popup and finish the screen.
        share.popupWindow.getContentView().findViewById(R.id.tv_share_medal_cancel).performClick();
        assertFalse(share.popupWindow.isShowing());
        assertTrue(share.isFinishing());
    }

    @Test
    public void bindingScreenTakesANumberTypedAfterTheCode() {
        Intent binding = new Intent(RuntimeEnvironment.getApplication(), MobileBindingActivity.class).putExtra("type", 1);
        MobileBindingActivity screen = Robolectric.buildActivity(MobileBindingActivity.class, binding).setup().get();
        ((EditText) screen.findViewById(R.id.et_verification_code)).setText("123456");
        ((EditText) screen.findViewById(R.id.et_phoneNum)).setText("13812345678");
        assertTrue(screen.findViewById(R.id.btn_complete).isEnabled());
    }

    @Test
    public void unbindingThePhoneShowsItUnboundOnReturn() throws Exception {
        // A one-element array so that the anonymous dispatcher can change it; once an unbinding
        // request has been seen, the flag stays true.
        final boolean[] unbound = {false};
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                unbound[0] |= request.getPath().startsWith("/main/user/mobile/unbinding");
                // Every path gets the same body; flagPhoneValidate drops from 1 to 0 after
                // unbinding, while mobilePhone is still sent.
                return new MockResponse().setBody("{\"success\":true,\"data\":{\"flagPhoneValidate\":" + (unbound[0] ? 0 : 1) + ",\"mobilePhone\":\"13800000001\"}}");
            }
        });
        ActivityController<AccountSafeActivity> safe = Robolectric.buildActivity(AccountSafeActivity.class).setup();
        TextView change = (TextView) safe.get().findViewById(R.id.tv_change);
        // Waits for the bound-state label before the binding row is clicked.
        for (int i = 0; i < 200 && !"解绑".equals(change.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        safe.get().findViewById(R.id.rl_mobile_binding).performClick();
        ChangePhoneNumEnterPswActivity password = Robolectric.buildActivity(ChangePhoneNumEnterPswActivity.class, CoreScreens.nextStarted()).setup().get();
        ((EditText) password.findViewById(R.id.et_password)).setText("secret");
        password.findViewById(R.id.btn_next).performClick();
        // Waits for the password screen to finish after the server accepts the request.
        for (int i = 0; i < 200 && !password.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A full pause, stop, restart, start and resume makes the account screen load again and
        // show the unbound answer.
        safe.pause().stop().restart().start().resume();
        for (int i = 0; i < 200 && !AccountSafeActivity.UN_BINDING.equals(change.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AccountSafeActivity.UN_BINDING, change.getText().toString());
        // No number is shown once unbound, even though the server still sends one.
        assertEquals("", ((TextView) safe.get().findViewById(R.id.tv_phoneNum)).getText().toString());
        // The controller was kept for the restart, so the screen is taken down by hand.
        safe.pause().stop().destroy();
    }
}
