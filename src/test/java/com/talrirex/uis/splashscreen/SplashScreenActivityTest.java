/*
 * Covers the splash screen's user sync and config sync against the test server, with a sign-in
 * before each test. The splash helper starts the screen with the given task as an intent extra, or
 * with no extra when the task is null. Each test makes the server fail a call or changes its data,
 * then checks what the splash shows or where it goes next.
 */
package com.talrirex.uis.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talrirex.uis.HomeScreenActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.server.SchoolServer;
import com.talrirex.uis.utils.AppConfig;
import com.talrirex.uis.utils.Utils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerSupport.startServer();
        ServerSupport.signIn("anil.nair@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity splash(SplashScreenActivity.SplashScreenTask task) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        return Screens.start(task == null ? intent : intent.putExtra("SplashScreenTask", task));
    }

    @Test
    public void aFailingUserSyncShowsTheFlashMessageWhoseTryAgainRetries() throws Exception {
        // Set before the splash starts, so the splash's own user sync is the call that fails.
        server.failNext("syncUserDetails");
        Activity splash = splash(null);
        ServerSupport.waitUntil(() -> Screens.texts(splash).contains("Try again"));
        assertTrue(Screens.texts(splash).contains("Server error"));

        splash.findViewById(R.id.re_try).performClick();
        // Advancing the main looper by 600 ms lets the retry's queued work run before the next
        // screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertTrue(Screens.next() instanceof HomeScreenActivity);
        assertEquals(3, server.calls("syncUserDetails")); // the sign-in, the failure and the retry
    }

    @Test
    public void aSyncReplyWithoutUserShowsTheDefaultError() throws Exception {
        User.getInstance().clearUser();
        User.getInstance().setEmailId("anil.nair@example.com");
        // Setting the stored user's id to 0 makes the sync reply lack a usable user, and the
        // splash shows its generic error text.
        server.byId("users", 1).put("id", 0);

        Activity splash = splash(SplashScreenActivity.SplashScreenTask.UserSync);

        ServerSupport.waitUntil(() -> Screens.texts(splash).contains("Something went wrong"));
    }

    @Test
    public void theConfigSyncStoresTheSingleSchoolAndGoesHome() throws Exception {
        server.data().getJSONObject("config").put("single_school_id", 1);
        splash(SplashScreenActivity.SplashScreenTask.AppSync);

        assertTrue(Screens.next() instanceof HomeScreenActivity);
        // A config naming one school is saved as the singleSchool flag plus singleSchoolId 1, and
        // the config no longer counts as expired.
        assertTrue(Utils.getSharedPreference().getBoolean("singleSchool", false));
        assertEquals(1, Utils.getSharedPreference().getInt("singleSchoolId", 0));
        assertTrue(!AppConfig.didExpireConfig());
    }

    @Test
    public void aFailingConfigSyncGoesHomeWithoutRetry() throws Exception {
        server.failNext("getAppConfig");
        splash(SplashScreenActivity.SplashScreenTask.AppSync);

        // A failed config sync still goes home. It calls getAppConfig only once, and the config is
        // left unexpired.
        assertTrue(Screens.next() instanceof HomeScreenActivity);
        assertEquals(1, server.calls("getAppConfig"));
        assertTrue(!AppConfig.didExpireConfig());
    }
}
