/*
 * Covers the app's start: how the splash screen routes depending on whether a session is stored, a
 * login that stores the session and opens home, and the login form's refusals. Sessions are read
 * back through new User(login), so the checks look at what was stored rather than at screen text.
 */
package com.norvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norvora.activity.LoginActivity;
import com.norvora.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartAndLoginTest extends AppTest {

    @Test
    public void splashRoutesByTheStoredSession() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advancing the main looper's clock three seconds is what makes the splash screen start
        // its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The same check is repeated once a session is stored, and this time the splash screen
        // must route to home.
        loggedIn();
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginStoresTheSessionAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtUsername, USER);
        type(login, R.id.edtPassword, PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();

        // awaitStarted waits for the login's asynchronous reply to start the next activity.
        Intent home = awaitStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A fresh User built on the activity reads the stored session, showing that login saved
        // the access key, name and wallet balance the server returned.
        User user = new User(login);
        assertTrue(user.isLoggedIn());
        assertEquals("ak-3f9a1c7e5b2d4680", user.getUserAccessKey());
        assertEquals("Asha Verma", user.getName());
        assertEquals("5000.00", user.getWalletBalance());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Blank spaces count as an empty user name, so input is trimmed before the check.
        type(login, R.id.edtUsername, "  ");
        type(login, R.id.edtPassword, PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please Enter User Name", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edtUsername, USER);
        type(login, R.id.edtPassword, "");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edtPassword, "retail@456");
        // The toast is reset so that awaitToast waits for the server's refusal instead of
        // returning the earlier "Please Enter Password".
        ShadowToast.reset();
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Invalid username or password.", awaitToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login starts nothing and stores no session.
        assertFalse(new User(login).isLoggedIn());
    }
}
