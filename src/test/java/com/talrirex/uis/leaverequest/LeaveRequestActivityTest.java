/*
 * Checks that the leave-request API leaves out a request whose student has been deleted from the
 * local Realm store. A second request is added to the server's list for student 102, that student
 * is deleted on the device, and the API is fired with a listener that collects each successful
 * reply. The test then expects the reply to hold only the request already on the server.
 */
package com.talrirex.uis.leaverequest;

import static org.junit.Assert.assertEquals;

import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.leaverequest.api.LeaveRequestAPI;
import com.talrirex.uis.leaverequest.modal.LeaveRequest;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.server.SchoolServer;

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
public class LeaveRequestActivityTest {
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

    /** A reply naming a student no longer stored on the device (removed while the list loads). */
    @Test
    public void requestOfAStudentNotOnTheDeviceIsLeftOut() throws Exception {
        // The extra row names student 102 and sits beside the request the server already holds.
        server.list("leave_requests").put(new JSONObject("{\"id\": 2, \"student_id\": 102, \"user_id\": 1,"
                + " \"from_date\": \"2026-11-10\", \"to_date\": \"2026-11-10\", \"reason\": \"Dentist visit\","
                + " \"status\": \"pending\", \"show_status\": \"yes\"}"));
        // A list so the lambda in the wait can see what the anonymous listener adds.
        final ArrayList<ArrayList<LeaveRequest>> got = new ArrayList<>();
        LeaveRequestAPI api = new LeaveRequestAPI(RuntimeEnvironment.getApplication(), new RPCRequest.OnResponseListener<ArrayList<LeaveRequest>>() {
            @Override
            public void onSuccessResponse(RPCRequest request, ArrayList<LeaveRequest> response) {
                got.add(response);
            }

            @Override
            public void onErrorResponse(RPCRequest request, ResponseError error) {
            }
        });
        Realm realm = Realm.getDefaultInstance();
        // Deleting from Realm needs an open write transaction, and it is committed before the call
        // so the API finds the student gone.
        realm.beginTransaction();
        Student.getById(102L).deleteFromRealm();
        realm.commitTransaction();

        api.fire();
        ServerSupport.waitUntil(() -> !got.isEmpty());

        // Of the two requests on the server only one comes back, and it is the one whose student
        // still exists.
        assertEquals(1, got.get(0).size());
        assertEquals("Fever and cold", got.get(0).get(0).getReason());
    }
}
