package com.norvora;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvora.utils.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test base: a fresh stub server on a free port of 127.0.0.1 for each test, the app pointed at it,
 * media info for the app's sounds (the host's part under Robolectric), and helpers to wait for the
 * server's answer on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Seeded retailer (stubs/data/users.json). */
    protected static final String USER = "retailer1", PASSWORD = "retail@123";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("norvora.base_url", server.baseUrl());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("norvora.base_url");
    }

    /** Stores the seeded retailer's session as LoginActivity does after a login. */
    protected static User loggedIn() {
        User user = new User(RuntimeEnvironment.getApplication());
        user.setLoggedIn(true);
        user.setUserAccessKey("ak-3f9a1c7e5b2d4680");
        user.setUserKey("uk-1001-7d2e");
        user.setOTP("482913");
        user.setName("Asha Verma");
        user.setUserName(USER);
        return user;
    }

    /** Runs the main looper until the condition holds (the server's answers arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast and returns its text. */
    protected static String awaitToast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity starts another one and returns its Intent. */
    protected static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    protected static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
