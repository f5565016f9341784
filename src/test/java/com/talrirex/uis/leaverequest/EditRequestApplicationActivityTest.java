/*
 * Drives the edit screen for a stored leave request against the test server. The list activity is
 * opened and its first card tapped, and the intent that tap starts is used to build the edit
 * activity. Helpers for picking dates, confirming the success dialog and finding a shown row come
 * from the application-form test. The list controller is kept in a field because each check of the
 * list cycles it through pause, stop, restart and resume so it reloads after the edit.
 */
package com.talrirex.uis.leaverequest;

import static com.talrirex.uis.leaverequest.LeaveRequestApplicationActivityTest.confirmSuccess;
import static com.talrirex.uis.leaverequest.LeaveRequestApplicationActivityTest.pick;
import static com.talrirex.uis.leaverequest.LeaveRequestApplicationActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditRequestApplicationActivityTest {
    /**
     * Started anew in setUp before signing in, and stopped in tearDown after each test.
     */
    private SchoolServer server;
    /**
     * Set by openStoredRequest, so rowAfterReturn and the cancel test can only use it after that
     * helper has run.
     */
    private ActivityController<LeaveRequestActivity> list;

    @Before
    public void setUp() throws Exception {
        server = ServerSupport.startServer();
        ServerSupport.signIn("anil.nair@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the list and taps the card of the stored request (2026-11-02 to 2026-11-03). */
    private EditRequestApplicationActivity openStoredRequest() throws Exception {
        list = Robolectric.buildActivity(LeaveRequestActivity.class).setup().visible();
        // The card tap only works once the list has loaded the stored request, so the test waits
        // for its reason to be shown.
        ServerSupport.waitUntil(() -> row(list.get(), "Fever and cold") != null);
        ((RecyclerView) list.get().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // The edit activity is built from the intent the card tap started, not launched directly,
        // so it gets whatever extras the list puts in that intent.
        return Robolectric.buildActivity(EditRequestApplicationActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().visible().get();
    }

    /** Back on the list, which reloads on restart. */
    private String rowAfterReturn(String text) throws Exception {
        // Restarting is what makes the list reload; without this cycle the row would still show
        // its text from before the edit.
        list.pause().stop().restart().resume();
        ServerSupport.waitUntil(() -> row(list.get(), text) != null);
        return row(list.get(), text);
    }

    @Test
    public void editedReasonAndToDateShowInTheList() throws Exception {
        EditRequestApplicationActivity edit = openStoredRequest();
        // The stored request spans two consecutive days, and both ends are counted, giving 2 days.
        assertEquals("2 days", ((TextView) edit.findViewById(R.id.date_badge)).getText().toString());

        Calendar toDate = Calendar.getInstance();
        toDate.set(2026, Calendar.NOVEMBER, 5);
        // The to date moves three days later while the from date stays, so the inclusive count
        // goes from 2 to 4 days.
        pick(edit, R.id.to_date, toDate);
        ((EditText) edit.findViewById(R.id.reason_text)).setText("Fever, resting at home");
        edit.findViewById(R.id.add_request).performClick();
        confirmSuccess();

        // An edit goes through the same save call as a new request and is marked by its
        // update_flag.
        assertEquals("update", server.lastParams("saveStudentLeaveRequest").getString("update_flag"));
        String row = rowAfterReturn("Fever, resting at home");
        // The row keeps the unchanged from day and month, while the day count follows the new to
        // date.
        assertTrue(row, row.contains("02 | Nov") && row.contains("4 days"));
    }

    @Test
    public void cancelMarksTheRequestCancelled() throws Exception {
        EditRequestApplicationActivity edit = openStoredRequest();

        // Cancel is a menu item followed by a snackbar whose action confirms it; idling the main
        // looper lets the snackbar show before its action view is looked up.
        shadowOf(edit).clickMenuItem(R.id.cancel_leave);
        ShadowLooper.idleMainLooper();
        edit.findViewById(android.support.design.R.id.snackbar_action).performClick();
        confirmSuccess();

        // The server's request with id 1 now has status cancel, and the reloaded list is polled
        // until its row shows that status.
        assertEquals("cancel", server.byId("leave_requests", 1).getString("status"));
        list.pause().stop().restart().resume();
        ServerSupport.waitUntil(() -> String.valueOf(row(list.get(), "Fever and cold")).contains("cancel"));
    }

    @Test
    public void afterAFailedCancelARefusedFromDateIsNotSentAndSendUpdates() throws Exception {
        // The failure is armed before anything else, so it hits the cancel's save; the update
        // later in this test still goes through.
        server.failNext("saveStudentLeaveRequest");
        EditRequestApplicationActivity edit = openStoredRequest();
        shadowOf(edit).clickMenuItem(R.id.cancel_leave);
        ShadowLooper.idleMainLooper();
        edit.findViewById(android.support.design.R.id.snackbar_action).performClick();
        String failed = edit.getString(R.string.leave_request_no_internet);
        // Waiting for the no-internet message makes sure the failed cancel has finished before the
        // form is used again.
        ServerSupport.waitUntil(() -> Screens.shown(edit.getWindow().getDecorView()).contains(failed));

        // Yesterday is not accepted as a from date, so the save tap ends at the date-order toast
        // and nothing is sent.
        pick(edit, R.id.from_date, LeaveRequestApplicationActivityTest.day(-1));
        edit.findViewById(R.id.add_request).performClick();
        assertEquals("To Date should be same or ahead than From Date", ShadowToast.getTextOfLatestToast());

        // Tomorrow and the day after are valid, so the same screen now saves, still as an update
        // of the stored request.
        pick(edit, R.id.from_date, LeaveRequestApplicationActivityTest.day(1));
        pick(edit, R.id.to_date, LeaveRequestApplicationActivityTest.day(2));
        edit.findViewById(R.id.add_request).performClick();
        confirmSuccess();
        assertEquals("update", server.lastParams("saveStudentLeaveRequest").getString("update_flag"));
    }
}
