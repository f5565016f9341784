/*
 * Runs SyncUser against SchoolServer from an empty Realm and a cleared user, and checks what a
 * sync stores. sync() fires the request in the same order of calls as the splash screen. It
 * records the listener's outcome in a shared one-slot array and pumps the main looper until that
 * slot is set. The tests then read the stored user, students, school and families. One test edits
 * the server's data between two syncs, and another uses an unknown email to get the server's
 * error.
 */
package com.talrirex.uis.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.modals.Family;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.server.SchoolServer;
import com.talrirex.uis.school.modal.School;

import io.realm.Realm;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncUserTest {
    private SchoolServer server;
    /**
     * Holds "success", or "no user" when the error callback gets null, or else the ResponseError
     * itself; the callbacks write it on the main looper and waitUntil reads it.
     */
    private final Object[] outcome = new Object[1];

    @Before
    public void setUp() {
        // Each test starts as a fresh install, so every count below comes only from this test's
        // own syncs.
        User.getInstance().clearUser();
        Realm.getDefaultInstance().deleteAll();
        server = ServerSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Fires the sync as SplashScreenActivity does and waits for its outcome. */
    private Object sync() throws Exception {
        // Reset so that a second sync in the same test waits for its own outcome instead of
        // returning the previous one at once.
        outcome[0] = null;
        SyncUser syncUser = new SyncUser(RuntimeEnvironment.getApplication(), new RPCRequest.OnResponseListener() {
            @Override
            public void onSuccessResponse(RPCRequest request, Object response) {
                outcome[0] = "success";
            }

            @Override
            public void onErrorResponse(RPCRequest request, ResponseError error) {
                outcome[0] = error == null ? "no user" : error;
            }
        });
        // Uses the same order of calls as ServerSupport.signIn, so this test exercises the path
        // the other screen tests rely on.
        syncUser.willSendRequest();
        syncUser.setForceRequest(true);
        syncUser.fire();
        ServerSupport.waitUntil(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void syncStoresUserStudentsSchoolsAndFamily() throws Exception {
        User.getInstance().setEmailId("anil.nair@example.com");

        assertEquals("success", sync());

        assertEquals(1, User.getInstance().getId());
        assertEquals("Anil", User.getInstance().getFirstName());
        // The server lists two students for this user, with ids 101 and 102 as used in these
        // tests.
        assertEquals(2, Student.getAll().size());
        Student aarav = Student.getById(101L);
        assertEquals("Nair", aarav.getLastNname());
        assertEquals("Grade 3", aarav.getSchoolClass().getTitle());
        assertEquals("A", aarav.getDivision().getTitle());
        assertNotNull(Realm.getDefaultInstance().where(School.class).equalTo("id", 1).findFirst());
        assertEquals(2, Realm.getDefaultInstance().where(Family.class).findAll().size());
    }

    @Test
    public void secondSyncDropsAStudentTheServerNoLongerLists() throws Exception {
        User.getInstance().setEmailId("anil.nair@example.com");
        assertEquals("success", sync());
        // byId returns the server's live row, so removing an id from its array changes what the
        // next sync receives without restarting the server.
        JSONArray owned = server.byId("users", 1).getJSONArray("student_ids");
        owned.remove(1);

        // The second sync must also delete local students that are missing from the reply, not
        // only add and update the ones it gets.
        assertEquals("success", sync());

        assertEquals(1, Student.getAll().size());
        assertNull(Student.getById(102L));
    }

    @Test
    public void errorReplyReachesTheListenerWithTheServersTexts() throws Exception {
        // An email for which the server has no user.
        User.getInstance().setEmailId("nobody@example.com");

        ResponseError error = (ResponseError) sync();

        // A typed error with the server's title shows the reply's error reached the listener; a
        // null error would have made sync() return "no user" and fail the cast.
        assertEquals(RPCRequest.GSResponseType.SERVER_SIDE_ERROR, error.getErrorType());
        assertEquals("User not found", error.getErrorTitle());
    }
}
