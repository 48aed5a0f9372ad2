/*
 * Drives the change-password and support screens against the stub server and checks what User
 * stores. Each test stores a session through loggedIn(), types into fields and taps submit.
 * Refusals made before any request are read at once from the latest toast; answers from the server
 * are read through awaitToast(). A later login succeeds with the changed password, so the server
 * keeps it for the rest of the test.
 */
package com.norvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvora.activity.LoginActivity;
import com.norvora.activity.SupportActivity;
import com.norvora.lastest_app.activity.ChangePasswordActivity;
import com.norvora.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Change password, the support query, and what User keeps. */
public class AccountTest extends AppTest {

    /**
     * Builds a new screen on every call, so no typed text carries over; the toast reset before the
     * tap makes a later awaitToast() wait for this tap's toast rather than return an older one.
     */
    static ChangePasswordActivity changePassword(String old, String fresh, String confirm) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.edtCurrentPassword, old);
        type(screen, R.id.edtPassword, fresh);
        type(screen, R.id.edtConfirmPassword, confirm);
        ShadowToast.reset();
        screen.findViewById(R.id.btnSubmit).performClick();
        return screen;
    }

    /**
     * Empty fields are refused in the order old, new, confirm, then a mismatch, all before any
     * request; only the last call reaches the server, which refuses the wrong old password and
     * leaves the screen open.
     */
    @Test
    public void changePasswordRefusesInOrderAndTheServerRefusesAWrongOldPassword() {
        loggedIn();
        changePassword("", "", "");
        assertEquals("Please Enter Old Password", ShadowToast.getTextOfLatestToast());
        changePassword(PASSWORD, "", "");
        assertEquals("Please Enter  Password", ShadowToast.getTextOfLatestToast());
        changePassword(PASSWORD, "retail@789", "");
        assertEquals("Please Enter Confirm Password", ShadowToast.getTextOfLatestToast());
        changePassword(PASSWORD, "retail@789", "retail@780");
        assertEquals("Please Enter same Password and ConfirmPassword", ShadowToast.getTextOfLatestToast());

        ChangePasswordActivity screen = changePassword("retail@000", "retail@789", "retail@789");
        assertEquals("The old password is wrong.", awaitToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aChangedPasswordLogsIn() {
        loggedIn();
        ChangePasswordActivity screen = changePassword(PASSWORD, "retail@789", "retail@789");
        assertEquals("Password changed successfully.", awaitToast());
        assertTrue(screen.isFinishing());

        // Marks the stored session logged out before the login screen opens; the login then
        // reaches the home screen with the new password.
        new User(screen).setLoggedIn(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtUsername, USER);
        type(login, R.id.edtPassword, "retail@789");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(HomeActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
    }

    /**
     * The subject is checked before the message. The typed subject has spaces around it, but the
     * reply shows it without them, and number 1 is the first query on the test's fresh server;
     * both fields are empty after the answer.
     */
    @Test
    public void supportRefusesEmptyFieldsThenSendsTheQuery() {
        loggedIn();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Subject", ShadowToast.getTextOfLatestToast());
        type(support, R.id.edtSubject, " Wallet not credited ");
        support.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());

        type(support, R.id.edtMessage, "Top-up of 500.00 at 10:15 is missing.");
        ShadowToast.reset();
        support.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Support query #1 received: Wallet not credited", awaitToast());
        assertEquals("", text(support, R.id.edtSubject));
        assertEquals("", text(support, R.id.edtMessage));
    }

    /**
     * A User built from another context reads what the first stored, and unset values read as
     * empty text. With no balance stored, the header's wallet field shows only the rupee sign; a
     * null profile stored through one instance reads back as empty through the other.
     */
    @Test
    public void userKeepsValuesAcrossInstancesAndGivesEmptyForUnset() {
        User user = new User(RuntimeEnvironment.getApplication());
        assertFalse(user.isLoggedIn());
        assertEquals("", user.getUserAccessKey());
        assertEquals("", user.getWalletBalance());
        HomeActivity home = HomeTest.home();
        assertEquals("₹", text(HomeTest.header(home), R.id.txt_wallet));

        loggedIn().setUSERProfile("img/1001.png");
        User again = new User(home);
        assertTrue(again.isLoggedIn());
        assertEquals("uk-1001-7d2e", again.getUserKey());
        assertEquals("482913", again.getOTP());
        again.setUSERProfile(null);
        assertEquals("", user.getUSERProfile());
    }
}
