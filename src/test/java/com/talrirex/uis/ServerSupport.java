package com.talrirex.uis;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.talrirex.uis.server.SchoolServer;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the stand-in for the school's server (stubs/server) with the app's two base
 * URLs pointed at it, and waits for Volley's replies, which are delivered on the main looper.
 */
public final class ServerSupport {

    private ServerSupport() {
    }

    /** A fresh server on a free loopback port; the caller stops it. */
    public static SchoolServer startServer() {
        SchoolServer server = SchoolServer.start();
        Context context = RuntimeEnvironment.getApplication();
        DeveloperPreferencesUtils.setBaseUrlKnowledgeCentre(context, server.url());
        DeveloperPreferencesUtils.setBaseUrlAccountManager(context, server.url());
        return server;
    }

    /** Runs the main looper until the condition holds; AssertionError after 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not met within 10 s");
            }
            Thread.sleep(20);
        }
    }
}
