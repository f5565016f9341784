package com.talrirex.uis;

import android.app.Activity;
import android.content.Intent;

import com.talrirex.uis.server.SchoolServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): runs the app's launcher under Robolectric against the school server
 * stand-in and prints each screen it reaches (activity and shown texts) until the app waits for
 * the user. With -Demail=ADDRESS that registered parent is signed in first.
 * Run: mvn -q test -Dtest=Launch [-Demail=anil.nair@example.com]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        SchoolServer server = ServerSupport.startServer();
        try {
            if (System.getProperty("email") != null) {
                ServerSupport.signIn(System.getProperty("email"));
            }
            Activity screen = Screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity.class));
            while (screen != null) {
                System.out.println("== " + screen.getClass().getSimpleName()
                        + (screen.isFinishing() ? " (passes on)" : "") + ": " + Screens.texts(screen));
                try {
                    screen = Screens.next();
                } catch (AssertionError waitsForTheUser) {
                    screen = null;
                }
            }
        } finally {
            server.stop();
        }
    }
}
