/*
 * Drives the password-recovery screens in order under Robolectric, building each next activity by
 * hand from the intent the previous one started. Results are carried back by hand with
 * receiveResult, first from the account-finding steps to the choice screen and then from the
 * choice screen to the login screen, so those two calls must run in that order. The second test
 * checks that the reset screen starts nothing when the new password is empty or the two entries
 * differ.
 */
package com.pribetia.xtyk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.view.CoreScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Find the account and reset the password: "forget password" on the login screen leads to the
 * choice of phone, mail or account finding; finding the account goes through its three steps and
 * brings the found account back to the login screen's account field; a new password is refused
 * unless it is given and typed the same twice.
 */
@RunWith(RobolectricTestRunner.class)
public class FindAccountTest {

    @Before
    public void setUp() {
        CoreScreens.passStart();
    }

    @Test
    public void forgetPasswordLeadsToTheThreeStepsOfFindingTheAccount() throws Exception {
        LoginCenterActivity login = Robolectric.buildActivity(LoginCenterActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        // The intent is kept, not only checked, because the login screen's result is later
        // delivered against it as the request.
        Intent findPassword = CoreScreens.waitForStarted(FindPasswordActivity.class, 1000);
        assertNotNull(findPassword);

        // Robolectric does not follow startActivity, so the choice screen is built from the intent
        // the login screen sent.
        FindPasswordActivity choice = Robolectric.buildActivity(FindPasswordActivity.class, findPassword).setup().get();
        choice.findViewById(R.id.tv_reset_by_phone).performClick();
        Intent byPhone = CoreScreens.nextStarted();
        assertEquals(MobileBindingActivity.class.getName(), byPhone.getComponent().getClassName());
        // The phone route is told apart by the extra under AccountSafeActivity.TYPE; getIntExtra
        // falls back to 0 when the extra is absent.
        assertEquals(FindPasswordActivity.RESET_BY_PHONE, byPhone.getIntExtra(AccountSafeActivity.TYPE, 0));
        choice.findViewById(R.id.tv_find_account).performClick();
        Intent findAccount = CoreScreens.nextStarted();
        assertEquals(FindAccountActivity.class.getName(), findAccount.getComponent().getClassName());

        FindAccountActivity steps = Robolectric.buildActivity(FindAccountActivity.class, findAccount).setup().get();
        // Idling the main looper runs posted work, so the pager and its adapter are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) steps.findViewById(R.id.vp_find_account);
        // Three pages, one per step; gotoPage(2) jumps straight to the last one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("选择同学", pager.getAdapter().getPageTitle(1));
        steps.gotoPage(2);
        assertEquals(2, pager.getCurrentItem());

        // Hands the found account to the last step before the button that returns to login is
        // clicked; the result read next is whatever this sequence left set.
        steps.findAccountSuccess("stu01");
        steps.findViewById(R.id.btn_to_login).performClick();
        // Delivers the steps screen's result to the choice screen as the answer to its findAccount
        // request; the choice screen must then finish, passing its own result on.
        shadowOf(choice).receiveResult(findAccount, shadowOf(steps).getResultCode(), shadowOf(steps).getResultIntent());
        assertTrue(choice.isFinishing());
        // Second hop: the choice screen's result goes back to login as the answer to findPassword,
        // and login must put the account into its name field.
        shadowOf(login).receiveResult(findPassword, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("stu01", ((EditText) login.findViewById(R.id.login_edname)).getText().toString());
    }

    @Test
    public void newPasswordMustBeGivenAndTypedTheSameTwice() {
        // Built from an intent with no extras, so both password fields start empty.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)).setup().get();
        // A click with nothing typed must be refused with a toast.
        reset.findViewById(R.id.btn_complete).performClick();
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());

        ((EditText) reset.findViewById(R.id.et_new_password)).setText("abc123");
        ((EditText) reset.findViewById(R.id.et_new_password_again)).setText("abc124");
        // Passwords that differ only in the last character must also be refused.
        reset.findViewById(R.id.btn_complete).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Neither refusal may start another screen, checked by nextStarted returning null.
        assertNull(CoreScreens.nextStarted());
    }
}
