package com.talrirex.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.server.SchoolServer;
import com.talrirex.uis.utils.AppConfig;
import com.talrirex.uis.utils.Utils;

import io.realm.Realm;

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
        AppConfigSync sync = new AppConfigSync(RuntimeEnvironment.getApplication(), new RPCRequest.OnResponseListener() {
            @Override
            public void onSuccessResponse(RPCRequest request, Object response) {
                done = true;
            }

            @Override
            public void onErrorResponse(RPCRequest request, ResponseError error) {
                done = true;
            }
        });
        sync.setForceRequest(true);
        sync.fire();
        ServerSupport.waitUntil(() -> done);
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
    public void aConfigWithoutSchoolLeavesTheFlagsAsTheyWere() throws Exception {
        Utils.getSharedPreferenceEdit().putBoolean("singleSchool", true).putInt("singleSchoolId", 2).commit();

        configSync();

        assertTrue(Utils.getSharedPreference().getBoolean("singleSchool", false));
        assertEquals(2, Utils.getSharedPreference().getInt("singleSchoolId", 0));
    }
}
