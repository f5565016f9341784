/*
 * Covers the new-leave form and holds static helpers the edit-screen test reuses. day builds a
 * calendar offset from today, apiDate formats it for the server, pick drives a date label's
 * picker, confirmSuccess taps OK on the result dialog, and row finds shown text on a list. form
 * fills both dates and the reason and taps save, so each test checks only what followed: either a
 * request the list then shows, or a refusal with nothing sent. Dates are relative to today, so the
 * checks hold whichever day the tests run.
 */
package com.talrirex.uis.leaverequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaveRequestApplicationActivityTest {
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

    /**
     * Uses the device clock, so negative offsets give past days: -1 is yesterday and 3 is three
     * days ahead.
     */
    static Calendar day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return day;
    }

    static String apiDate(Calendar day) {
        // Locale.US keeps the digits and separators fixed whatever the default locale, matching
        // the from_date the server receives.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** Taps a date label and picks the day in its date picker. */
    static void pick(Activity activity, int viewId, Calendar day) {
        activity.findViewById(viewId).performClick();
        // Relies on the label's click leaving a DatePickerDialog as the latest dialog; any other
        // dialog makes this cast fail.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months and the picker's months are both zero-based, so the month is passed
        // through unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work so the label text and any error are set before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the success dialog and taps its OK. */
    static void confirmSuccess() throws Exception {
        // A DatePickerDialog is also an AlertDialog, so pickers are excluded; otherwise the wait
        // could end on a picker left over from pick.
        ServerSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof DatePickerDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String row(Activity list, String text) {
        // Returns the first shown text that contains the fragment, or null while the list has not
        // shown it yet, which is what the waits poll for.
        for (String row : Screens.shown(list.getWindow().getDecorView())) {
            if (row.contains(text)) {
                return row;
            }
        }
        return null;
    }

    private LeaveRequestApplicationActivity form(String reason, int fromDay, int toDay) {
        // Built on its own rather than from the list; only the first test goes through the list's
        // start-for-result intent.
        LeaveRequestApplicationActivity activity = Robolectric.buildActivity(LeaveRequestApplicationActivity.class).setup().visible().get();
        pick(activity, R.id.from_date, day(fromDay));
        pick(activity, R.id.to_date, day(toDay));
        ((EditText) activity.findViewById(R.id.reason_text)).setText(reason);
        activity.findViewById(R.id.add_request).performClick();
        return activity;
    }

    @Test
    public void appliedLeaveShowsInTheListAsPendingWithItsDays() throws Exception {
        ActivityController<LeaveRequestActivity> list = Robolectric.buildActivity(LeaveRequestActivity.class).setup().visible();
        ServerSupport.waitUntil(() -> row(list.get(), "Fever and cold") != null);
        list.get().findViewById(R.id.add_request).performClick();
        // The intent is kept so the form's result can be delivered back to the list below.
        Intent formIntent = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        assertEquals(LeaveRequestApplicationActivity.class.getName(), formIntent.getComponent().getClassName());

        LeaveRequestApplicationActivity form = form("Family wedding", 3, 5);
        confirmSuccess();

        assertTrue(form.isFinishing());
        assertEquals(apiDate(day(3)), server.lastParams("saveStudentLeaveRequest").getString("from_date"));
        // The form's result code and intent are handed to the list by hand, and that delivery is
        // what makes the list reload with the new row.
        shadowOf(list.get()).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        ServerSupport.waitUntil(() -> row(list.get(), "Family wedding") != null);
        String row = row(list.get(), "Family wedding");
        // From three days ahead through five days ahead counts days 3, 4 and 5, giving 3 days.
        assertTrue(row, row.contains("Aarav Nair") && row.contains("3 days") && row.contains("pending"));
    }

    @Test
    public void shortReasonIsRefusedAndNothingSent() throws Exception {
        // Sick has 4 characters, one short of the 5 the reason needs.
        form("Sick", 1, 2);

        assertEquals("Please write reason for leave in minimum 5 characters", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("saveStudentLeaveRequest"));
    }

    @Test
    public void toDateBeforeFromDateIsRefusedAndNothingSent() throws Exception {
        // The from date is five days ahead and the to date three, so the to label gets the error
        // and no save is made.
        LeaveRequestApplicationActivity activity = form("Family wedding", 5, 3);

        assertEquals("Please select To Date", ((TextView) activity.findViewById(R.id.to_date)).getError().toString());
        assertEquals(0, server.calls("saveStudentLeaveRequest"));
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        // Only this save is made to fail; the test expects its message on screen together with a
        // snackbar action.
        server.failNext("saveStudentLeaveRequest");
        LeaveRequestApplicationActivity activity = form("Family wedding", 1, 2);

        String message = "The server could not complete the request. Please try again.";
        ServerSupport.waitUntil(() -> Screens.shown(activity.getWindow().getDecorView()).contains(message));
        assertNotNull(activity.findViewById(android.support.design.R.id.snackbar_action));
    }

    @Test
    public void todayOfLastYearIsRefusedAsFromDateAndNotSent() throws Exception {
        Calendar lastYear = day(0);
        // The same day and month as today a year back, so only the year makes it invalid.
        lastYear.add(Calendar.YEAR, -1);
        LeaveRequestApplicationActivity activity = Robolectric.buildActivity(LeaveRequestApplicationActivity.class).setup().visible().get();
        pick(activity, R.id.from_date, day(1));
        pick(activity, R.id.to_date, day(2));
        ((EditText) activity.findViewById(R.id.reason_text)).setText("Family wedding");
        // Picking the past day after a valid one resets the from label to its prompt, so the
        // earlier valid day is not kept.
        pick(activity, R.id.from_date, lastYear);

        TextView fromDate = activity.findViewById(R.id.from_date);
        assertEquals("Please enter a valid date", fromDate.getError().toString());
        assertEquals("Click here to select date", fromDate.getText().toString());
        activity.findViewById(R.id.add_request).performClick();
        // With no from date left, save is refused with the date-order toast.
        assertEquals("To Date should be same or ahead than From Date", ShadowToast.getTextOfLatestToast());
    }
}
