/*
 * Checks that settings saved on the developer options screen are the ones the next request uses.
 * The account manager base URL is first set to another address, so the request can reach the test
 * server only through the value typed on the screen and saved by the Done menu item. The server is
 * started inside the test, and tearDown stops it.
 */
package com.talrirex.uis.developerOption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.talrirex.uis.R;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.registration.api.EmailVerification;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.server.SchoolServer;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeveloperOptionActivityTest {
    private SchoolServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savedSettingsAreWhatTheNextRequestUsesAndABlankFieldKeepsItsValue() throws Exception {
        server = ServerSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        // Any address other than the server's will do; it is only there to be replaced.
        DeveloperPreferencesUtils.setBaseUrlAccountManager(context, "http://127.0.0.1:9/");
        Activity screen = Robolectric.buildActivity(DeveloperOptionActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.field_base_url_account_manager_api)).setText(server.url());
        ((EditText) screen.findViewById(R.id.field_school_code)).setText("SCH-7");
        ((EditText) screen.findViewById(R.id.field_app_code)).setText("APP-7");
        ((EditText) screen.findViewById(R.id.field_base_url_knowledge_centre)).setText("  ");
        // The Done menu item saves the fields.
        shadowOf(screen).clickMenuItem(R.id.action_done);
        // The listener ignores the answer, since the test only looks at what the server received.
        new EmailVerification(context, new RPCRequest.OnResponseListener() {
            public void onSuccessResponse(RPCRequest request, Object response) {
            }

            public void onErrorResponse(RPCRequest request, com.talrirex.uis.rpc.ResponseError error) {
            }
        }).fire();

        ServerSupport.waitUntil(() -> server.calls("verifyUserEmail") == 1);
        JSONObject sent = server.lastParams("verifyUserEmail");
        // Both codes typed on the screen are sent with the request.
        assertEquals("SCH-7 APP-7", sent.getString("school_code") + " " + sent.getString("app_code"));
        assertEquals(server.url(), DeveloperPreferencesUtils.getBaseUrlKnowledgeCentre(context));
    }
}
