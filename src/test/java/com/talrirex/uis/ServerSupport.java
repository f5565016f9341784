package com.talrirex.uis;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.talrirex.uis.api.SyncUser;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.server.SchoolServer;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import java.util.concurrent.Callable;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONException;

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

    /**
     * Starts from a fresh install, then signs in the server's user with this email the way the
     * splash screen does (SyncUser), so the user and their students are stored.
     */
    public static void signIn(String email) throws Exception {
        User.getInstance().clearUser();
        Realm.getDefaultInstance().deleteAll();
        User.getInstance().setEmailId(email);
        final boolean[] done = new boolean[1];
        SyncUser syncUser = new SyncUser(RuntimeEnvironment.getApplication(), new RPCRequest.OnResponseListener() {
            @Override
            public void onSuccessResponse(RPCRequest request, Object response) {
                done[0] = true;
            }

            @Override
            public void onErrorResponse(RPCRequest request, ResponseError error) {
                throw new AssertionError("sign-in failed for " + email);
            }
        });
        syncUser.willSendRequest();
        syncUser.setForceRequest(true);
        syncUser.fire();
        waitUntil(() -> done[0]);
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

    /** Removes the server's rows whose key holds the value. */
    public static void removeRows(JSONArray rows, String key, long value) throws JSONException {
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (rows.getJSONObject(i).getLong(key) == value) {
                rows.remove(i);
            }
        }
    }
}
