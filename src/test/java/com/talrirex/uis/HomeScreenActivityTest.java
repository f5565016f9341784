package com.talrirex.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.talrirex.uis.developerOption.DeveloperOptionActivity;
import com.talrirex.uis.home.tile.TouchView;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.registration.EmailVerificationActivity;
import com.talrirex.uis.server.SchoolServer;
import com.talrirex.uis.utils.AppConfig;

import java.util.Arrays;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {
    private SchoolServer server;

    @Before
    public void setUp() {
        User.getInstance().clearUser();
        Realm.getDefaultInstance().deleteAll();
        server = ServerSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity launch() throws Exception {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity.class));
    }

    /** The home screen of a signed-in parent whose syncs are fresh. */
    private Activity syncedHome() throws Exception {
        ServerSupport.signIn("anil.nair@example.com");
        AppConfig.updateuserLastSync();
        AppConfig.updateConfigLastSync();
        return launch();
    }

    @Test
    public void aFreshStartOpensTheEmailScreen() throws Exception {
        Activity home = launch();

        assertTrue(home.isFinishing());
        assertTrue(Screens.next() instanceof EmailVerificationActivity);
    }

    @Test
    public void aRegisteredUserReachesHomeThroughTheUserAndConfigSyncs() throws Exception {
        ServerSupport.signIn("anil.nair@example.com");

        Activity screen = launch();
        while (!(screen instanceof HomeScreenActivity) || screen.isFinishing()) {
            screen = Screens.next();
        }

        assertEquals(2, server.calls("syncUserDetails")); // the sign-in and the splash
        assertEquals(1, server.calls("getAppConfig"));
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("Circular", "Attendance", "Notifications")));
        Spinner students = (Spinner) screen.findViewById(R.id.spinner_nav);
        assertEquals(View.VISIBLE, students.getVisibility());
        assertEquals(2, students.getCount());
    }

    @Test
    public void pressingATileHighlightsItAndATileWithoutItsModuleOpensNothing() throws Exception {
        Activity home = syncedHome();
        ViewGroup tiles = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_container)).getChildAt(0);
        TouchView tile = (TouchView) ((ViewGroup) tiles.getChildAt(0)).getChildAt(1);

        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tile.draw(new Canvas(Bitmap.createBitmap(tile.getWidth() + 1, tile.getHeight() + 1, Bitmap.Config.ARGB_8888)));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));

        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theOptionsMenuOpensTheDeveloperOption() throws Exception {
        Activity home = syncedHome();

        shadowOf(home).clickMenuItem(R.id.action_developer_option);

        assertTrue(Screens.next() instanceof DeveloperOptionActivity);
    }
}
