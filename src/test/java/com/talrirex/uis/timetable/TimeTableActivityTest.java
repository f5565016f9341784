/*
 * Checks the timetable grid for the signed-in account's children: days run across, period numbers
 * run down, and subjects are listed day by day. Screens.joined reads the texts under a view with a
 * bar after each one, so a view with no texts gives an empty string. Tests cover the normal week,
 * a server error, switching between a child without a timetable and one with, and a child stored
 * without a division.
 */
package com.talrirex.uis.timetable;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeTableActivityTest {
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

    @Test
    public void aChildsWeekWithDaysAcrossAndPeriodsDown() throws Exception {
        TimeTableActivity activity = Robolectric.buildActivity(TimeTableActivity.class).setup().visible().get();
        RecyclerView grid = activity.findViewById(R.id.gridView1);
        // The grid fills from the server reply after setup, so the test polls for its first cells.
        ServerSupport.waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals("Mon|Tue|Wed|", Screens.joined(activity.findViewById(R.id.days_layout)));
        assertEquals("1|2|3|", Screens.joined(activity.findViewById(R.id.period_index_layout)));
        // Nine cells for three days of three periods, listed day by day, so cells 0 to 2 are
        // Monday's periods 1 to 3.
        assertEquals("English|Mathematics|EVS|Malayalam|English|Art|Mathematics|Hindi|Games|", Screens.joined(grid));
        // Monday's second period sits below its first; Tuesday's first period beside it.
        assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(1).getLeft());
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(3).getTop());
    }

    @Test
    public void aServerErrorShowsItsMessageWithTryAgain() throws Exception {
        server.failNext("getStudentTimetable");
        TimeTableActivity activity = Robolectric.buildActivity(TimeTableActivity.class).setup().visible().get();
        View flash = activity.findViewById(R.id.flash_message);
        ServerSupport.waitUntil(() -> flash.getVisibility() == View.VISIBLE);
        // The flash message shows the title, the detail text and the Try again button, in that
        // order.
        assertEquals("Server error|The server could not complete the request. Please try again.|Try again|",
                Screens.joined(flash));
    }

    @Test
    public void aChildWithoutATimetableKeepsNoHeadersOfThePreviousChild() throws Exception {
        // Removing entry 1 of timetables leaves the child at spinner position 0 with no week. The
        // screen opens on a child that still has one.
        server.list("timetables").remove(1);
        TimeTableActivity activity = Robolectric.buildActivity(TimeTableActivity.class).setup().visible().get();
        RecyclerView grid = activity.findViewById(R.id.gridView1);
        ServerSupport.waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        Spinner spinner = activity.findViewById(R.id.spinner_nav);

        spinner.setSelection(0);
        // Switching to that child must clear the day and period headers as well as the grid, and
        // must show the no-data flash.
        ServerSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals("", Screens.joined(activity.findViewById(R.id.days_layout)));
        assertEquals("", Screens.joined(activity.findViewById(R.id.period_index_layout)));
        assertEquals(activity.getString(R.string.no_data_title), Screens.flash(activity.findViewById(R.id.flash_message)).split("\\|")[0]);

        spinner.setSelection(1);
        // Switching back refills all nine cells and the day header.
        ServerSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 9);
        assertEquals("Mon|Tue|Wed|", Screens.joined(activity.findViewById(R.id.days_layout)));
    }

    @Test
    public void aChildStoredWithoutDivisionLeavesTheOthersWeek() throws Exception {
        // Removing division_id and signing in again stores student 102 without a division. The
        // grid must still show the other child's full nine-cell week.
        server.byId("students", 102).remove("division_id");
        ServerSupport.signIn("anil.nair@example.com");
        TimeTableActivity activity = Robolectric.buildActivity(TimeTableActivity.class).setup().visible().get();
        RecyclerView grid = activity.findViewById(R.id.gridView1);
        ServerSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 9);
    }
}
