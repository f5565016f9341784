/*
 * Tests the progress report screen: exam marks per term, a bar chart per exam, an attendance pie
 * chart, and a toolbar item that opens the report PDF. laidOut measures and lays out a list so its
 * item views exist before they are read. The tests switch children through the toolbar spinner,
 * including after a recreate, and check that a child with no report empties the lists and the pie
 * and leaves the PDF item opening nothing.
 */
package com.talrirex.uis.progressReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressReportActivityTest {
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

    private static View laidOut(RecyclerView list, int index) {
        // The list creates item views only on layout; a fixed 2000 px width and unbounded height
        // let every item be laid out, so the index lookup does not miss rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        return list.getChildAt(index);
    }

    @Test
    public void examsGraphsAttendancePieAndThePdfItem() throws Exception {
        final ProgressReportActivity activity = Robolectric.buildActivity(ProgressReportActivity.class).setup().visible().get();
        final RecyclerView exams = activity.findViewById(R.id.recycler_view_exam_list);
        // Two exam items show that the current child's report has loaded.
        ServerSupport.waitUntil(() -> exams.getAdapter().getItemCount() == 2);

        // Index 1 is the second exam, Term 2, whose marks show one subject per line.
        View term2 = laidOut(exams, 1);
        assertEquals("Term 2", ((TextView) term2.findViewById(R.id.exam_name)).getText().toString());
        assertEquals("English: 82\nMathematics: 90\nEVS: 75", ((TextView) term2.findViewById(R.id.exam_marks)).getText().toString());
        BarChart graph = laidOut((RecyclerView) activity.findViewById(R.id.recycler_view_performance_graph_list), 0).findViewById(R.id.bar_chart);
        // Entry 1 of the first data set is the second subject's value, 85.
        assertEquals(85f, graph.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        // The x-axis formatter maps index 3 to the fourth subject's name.
        assertEquals("EVS", graph.getXAxis().getValueFormatter().getFormattedValue(3, null));
        PieEntry absent = ((PieChart) activity.findViewById(R.id.pie_chart)).getData().getDataSetByIndex(0).getEntryForIndex(1);
        // Pie entry 1 is the absent slice, with value 8.
        assertEquals("Absent 8.0", absent.getLabel() + " " + absent.getValue());

        // The PDF item appears only after the report loads, so the test waits for it before
        // selecting it.
        ServerSupport.waitUntil(() -> ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_view_pdf) != null);
        MenuItem pdf = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_view_pdf);
        // The item is selected through the activity's menu callback, as a tap on the toolbar item
        // would do.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, pdf);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://reports.example.com/GIS/190014-term2.pdf", viewer.getDataString());
    }

    @Test
    public void afterARecreateTheSwitcherStillLoadsTheOtherChildsReport() throws Exception {
        // Recreating before any check tests that the new instance wires up the spinner again.
        ProgressReportActivity activity = Robolectric.buildActivity(ProgressReportActivity.class).setup().visible().recreate().get();
        final RecyclerView exams = activity.findViewById(R.id.recycler_view_exam_list);
        ServerSupport.waitUntil(() -> exams.getAdapter().getItemCount() == 2);

        ((Spinner) activity.findViewById(R.id.spinner_nav)).setSelection(0);
        ServerSupport.waitUntil(() -> exams.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aChildWithoutAReportShowsOnlyTheMessage() throws Exception {
        // The entries at these positions are removed from the server's lists, leaving the child at
        // spinner position 0 without exams or a report.
        server.list("report_exams").remove(2);
        server.list("progress_reports").remove(1);
        final ProgressReportActivity activity = Robolectric.buildActivity(ProgressReportActivity.class).setup().visible().get();
        final RecyclerView exams = activity.findViewById(R.id.recycler_view_exam_list);
        // Also waiting for the PDF item makes sure the first child's report has fully loaded
        // before the switch.
        ServerSupport.waitUntil(() -> exams.getAdapter().getItemCount() == 2
                && ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_view_pdf) != null);
        Spinner spinner = activity.findViewById(R.id.spinner_nav);

        spinner.setSelection(0);
        View flash = activity.findViewById(R.id.flash_message);
        ServerSupport.waitUntil(() -> flash.getVisibility() == View.VISIBLE);
        // Switching clears the previous child's exams, graphs and pie instead of leaving them
        // shown.
        assertEquals(0, exams.getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view_performance_graph_list)).getAdapter().getItemCount());
        assertNull(((PieChart) activity.findViewById(R.id.pie_chart)).getData());
        MenuItem pdf = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_view_pdf);
        // With no report loaded, selecting the PDF item starts no activity.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, pdf);
        assertNull(shadowOf(activity).getNextStartedActivity());

        spinner.setSelection(1);
        // Switching back loads the first child's two exams again.
        ServerSupport.waitUntil(() -> exams.getAdapter().getItemCount() == 2);
    }
}
