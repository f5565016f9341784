package com.talrirex.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.server.SchoolServer;
import com.talrirex.uis.utils.AppConfig;
import com.talrirex.uis.utils.Utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;

import io.realm.Realm;

import java.util.ArrayList;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigSyncTest {
    private SchoolServer server;
    private boolean done;
    private ResponseError failure;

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

    private void configSync() throws Exception {
        done = false;
        AppConfigSync sync = configRequest();
        sync.setForceRequest(true);
        sync.fire();
        ServerSupport.waitUntil(() -> done);
    }

    private AppConfigSync configRequest() {
        failure = null;
        return new AppConfigSync(RuntimeEnvironment.getApplication(), new RPCRequest.OnResponseListener() {
            @Override
            public void onSuccessResponse(RPCRequest request, Object response) {
                done = true;
            }

            @Override
            public void onErrorResponse(RPCRequest request, ResponseError error) {
                failure = error;
                done = true;
            }
        });
    }

    @Test
    public void recordsAndStoresTheSingleSchoolOfTheConfig() throws Exception {
        server.data().getJSONObject("config").put("single_school_id", 1);
        configSync();

        assertTrue(Utils.getSharedPreference().getBoolean("singleSchool", false));
        assertEquals(1, Utils.getSharedPreference().getInt("singleSchoolId", 0));
        assertEquals("Greenfield International School", AppConfig.getSingleSchool().getName());
    }

    @Test
    public void aConfigWithoutSchoolClearsTheSingleSchoolFlag() throws Exception {
        Utils.getSharedPreferenceEdit().putBoolean("singleSchool", true).putInt("singleSchoolId", 2).commit();

        configSync();

        assertFalse(Utils.getSharedPreference().getBoolean("singleSchool", false));
        assertNull(AppConfig.getSingleSchool());
    }

    @Test
    public void errorRepliesReachTheListenerAsErrors() throws Exception {
        AppConfigSync sync = configRequest();
        sync.didReceiveResponse(new JSONObject("{\"error\":{\"errorCode\":\"ERROR_SERVER\"}}"));
        assertEquals(RPCRequest.GSResponseType.UNKNOWN_ERROR, failure.getErrorType());

        // Volley reports a 401 as an AuthFailureError: the session is gone.
        sync.didReceiveErrorResponse(new AuthFailureError(new NetworkResponse(401, new byte[0], false, 0, new ArrayList<>())));
        assertEquals(RPCRequest.GSResponseType.INVALID_AUTHENTICATION, failure.getErrorType());
    }
}
