/*
 * Checks the attendance screen for a parent with two children. It covers the totals, the month
 * pages whose grid cells are coloured by each day's record, and a spinner that switches child and
 * reloads. The system property set in setUp and cleared in tearDown changes Robolectric's spinner
 * selection for these tests only. cell() asks the current page's grid adapter for a single cell
 * and reports its day number together with its background colour, so a test can check one day
 * without reading the whole grid.
 */
package com.talrirex.uis.attendance;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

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
public class AttendanceViewActivityTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        // A spinner tells its listener after layout, as on a device, not inside setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = ServerSupport.startServer();
        ServerSupport.signIn("anil.nair@example.com");
    }

    @After
    public void tearDown() {
        // Cleared so the property does not carry over to other test classes run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        server.stop();
    }

    private static String text(AttendanceViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The cell of a day in the shown month page: its number and its colour. */
    private static String cell(ViewPager pager, int position) {
        // The page is taken from the adapter at the pager's current position, and its view must
        // already exist, so the pager must have shown that page first.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        GridView grid = page.getView().findViewById(R.id.grid_view);
        // Asks the adapter for a new view at the position instead of reading a grid child, so the
        // result does not depend on how the grid is laid out.
        View cell = grid.getAdapter().getView(position, null, grid);
        int color = ((ColorDrawable) cell.getBackground()).getColor();
        // Masking with 0xFFFFFF drops the alpha byte, so the opaque colour 0xFF4CAF50 prints as
        // "#4CAF50" after the day number and a space.
        return ((TextView) cell.findViewById(R.id.day)).getText() + String.format(" #%06X", color & 0xFFFFFF);
    }

    @Test
    public void aChildsTotalsAndMonthsThenTheOtherChildsAfterTheSwitcher() throws Exception {
        AttendanceViewActivity activity = Robolectric.buildActivity(AttendanceViewActivity.class).setup().visible().get();
        // With two children the screen loads twice at start (onCreate, then the spinner's first selection).
        View content = activity.findViewById(R.id.container_view);
        // Visibility alone could be met by the first reply before the second load arrives, so the
        // wait also requires both calls to have been made.
        ServerSupport.waitUntil(() -> server.calls("getChildrenAttendance") == 2 && content.getVisibility() == View.VISIBLE);
        assertEquals("17", text(activity, R.id.total_presence));
        assertEquals("3", text(activity, R.id.total_absence));
        ViewPager pager = activity.findViewById(R.id.attendance_pager);
        // Which month a page shows depends on the child's records; for this child, page 1 is the
        // month the label check expects.
        pager.setCurrentItem(1);
        ServerSupport.waitUntil(() -> text(activity, R.id.month_label).equals("NOVEMBER 2026"));
        // 1 November 2026 is a Sunday, so the grid has no leading blanks.
        assertEquals("2 #4CAF50", cell(pager, 1));
        // With no leading blanks, position is the day minus one: position 10 is day 11 and
        // position 13 is day 14.
        assertEquals("11 #F44336", cell(pager, 10));
        assertEquals("14 #FFFFFF", cell(pager, 13));

        Spinner spinner = activity.findViewById(R.id.spinner_nav);
        // With real spinner selection the listener runs after layout, which the looper pumping in
        // waitUntil provides; position 0 is the other child.
        spinner.setSelection(0);
        ServerSupport.waitUntil(() -> text(activity, R.id.total_presence).equals("4"));
        assertEquals("1", text(activity, R.id.total_absence));
        // The latest request names the selected child, id 102, as the first element of its
        // children array.
        assertEquals(102, server.lastParams("getChildrenAttendance").getJSONArray("children").getJSONObject(0).getLong("id"));
        // This child's pages begin at a different month, so page 0 now shows the month that page 1
        // showed for the first child.
        pager.setCurrentItem(0);
        ServerSupport.waitUntil(() -> text(activity, R.id.month_label).equals("NOVEMBER 2026"));
        assertEquals("6 #F44336", cell(pager, 5));
    }

    @Test
    public void aChildWithNoRecordsShowsTheServersMessage() throws Exception {
        // Replaces setUp's parent with one whose child has no attendance records on the server.
        ServerSupport.signIn("priya.thomas@example.org");
        AttendanceViewActivity activity = Robolectric.buildActivity(AttendanceViewActivity.class).setup().visible().get();
        View flash = activity.findViewById(R.id.flash_message);
        ServerSupport.waitUntil(() -> flash.getVisibility() == View.VISIBLE);
        // Title and subtitle come from the server's reply, and the retry button is visible as
        // well.
        assertEquals("No records|No attendance has been marked for this child yet.|Try again|", Screens.joined(flash));
    }
}
