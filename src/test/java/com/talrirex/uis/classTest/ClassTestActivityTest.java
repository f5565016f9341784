/*
 * Tests the class test screen: an expandable list of subjects with their test rows, a spinner to
 * switch child, an analysis tab of charts, and the flash message for an empty or failed load.
 * start builds the visible activity and returns its adapter before any data arrives, so each test
 * polls that adapter or the flash text until the load against the local server has answered. row
 * inflates one group or child view and joins its name and mark.
 */
package com.talrirex.uis.classTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.classTest.models.ClassTestSubjectModel;
import com.talrirex.uis.server.SchoolServer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassTestActivityTest {
    private SchoolServer server;
    /**
     * Set by start and read by flash and by the tests that reach into the screen.
     */
    private ClassTestActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerSupport.startServer();
        ServerSupport.signIn("anil.nair@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ExpandableListAdapter start() {
        activity = Robolectric.buildActivity(ClassTestActivity.class).setup().visible().get();
        return ((ExpandableListView) activity.findViewById(R.id.recycler_view)).getExpandableListAdapter();
    }

    /** "name mark" of a subject row (child -1) or of one of its test rows. */
    private static String row(ExpandableListAdapter adapter, int group, int child) {
        // A negative child selects the subject's group view; views are built with no parent.
        View v = child < 0 ? adapter.getGroupView(group, true, null, null) : adapter.getChildView(group, child, false, null, null);
        // For example, "English" and "22/25" give "English 22/25"; an empty mark leaves a trailing
        // space, as in "Unit Test 2 ".
        return ((TextView) v.findViewById(R.id.subject_name)).getText() + " " + ((TextView) v.findViewById(R.id.mark)).getText();
    }

    private String flash(int id) {
        return ((TextView) activity.findViewById(R.id.flash_message).findViewById(id)).getText().toString();
    }

    @Test
    public void subjectsWithTheirTestMarksThenAnotherChildAfterTheSwitcher() throws Exception {
        final ExpandableListAdapter adapter = start();
        ServerSupport.waitUntil(() -> adapter.getGroupCount() == 2);

        assertEquals("English 22/25", row(adapter, 0, -1));
        assertEquals("Unit Test 2 23/25", row(adapter, 0, 1));
        assertEquals("Mathematics 42/50", row(adapter, 1, -1));
        assertEquals("Unit Test 2 ", row(adapter, 1, 1));
        // The first load is for the student with id 101.
        assertEquals("101", server.lastParams("getStudentClassTestDetails").getString("student_id"));

        Spinner spinner = activity.findViewById(R.id.spinner_nav);
        // Selecting whichever position is not current switches child no matter which one the
        // spinner starts on.
        spinner.setSelection(spinner.getSelectedItemPosition() == 0 ? 1 : 0);
        ServerSupport.waitUntil(() -> "Science 18/20".equals(row(adapter, 0, -1)));
        assertEquals("Dictation 8/10", row(adapter, 1, 0));
    }

    @Test
    public void aSubjectsTestListShowsItsTestsAndTheSwitcherReloadsIt() throws Exception {
        ExpandableListAdapter subjects = start();
        ServerSupport.waitUntil(() -> subjects.getGroupCount() == 2);
        // The handler is called directly with the first subject's tests, and idling the main
        // looper lets the screen replace its adapter.
        activity.onItemSelected(((ClassTestSubjectModel) subjects.getGroup(0)).getTestList());
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter is read again because the list now holds a different one.
        final ExpandableListAdapter tests = ((ExpandableListView) activity.findViewById(R.id.recycler_view)).getExpandableListAdapter();
        assertEquals("Unit Test 2 23/25", row(tests, 1, -1));

        ((Spinner) activity.findViewById(R.id.spinner_nav)).setSelection(0);
        // The wait polls the adapter read after the change, so it holds only if the spinner reload
        // fills that same adapter with the other child's subjects.
        ServerSupport.waitUntil(() -> "Science 18/20".equals(row(tests, 0, -1)));
    }

    @Test
    public void analysisTabChartsHoldTheServersGraphValues() throws Exception {
        start();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 is the analysis tab; idling runs the switch to it.
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        ServerSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // An exact 480 width and an unbounded height make the list lay out all three chart rows,
        // so each can be read as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());

        BarChart overall = list.getChildAt(0).findViewById(R.id.bar_chart);
        // In the overall chart, entries 0 and 1 are 88 and 84.
        assertEquals(88f, overall.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals(84f, overall.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        // X value 2 is labelled with the third subject's name.
        assertEquals("Mathematics", overall.getXAxis().getValueFormatter().getFormattedValue(2, null));
        LineChart english = list.getChildAt(1).findViewById(R.id.line_chart);
        assertEquals(View.VISIBLE, english.getVisibility());
        // The second point of the English line is 23, the same mark as the "23/25" test row.
        assertEquals(23f, english.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
    }

    @Test
    public void aChildWithNoTestsGetsTheNoDataMessage() throws Exception {
        // Signing in as this parent replaces the one from setUp, and her child has no tests.
        ServerSupport.signIn("priya.thomas@example.org");
        ExpandableListAdapter adapter = start();
        ServerSupport.waitUntil(() -> !flash(R.id.title).isEmpty());

        assertEquals("No class tests have been held for this student yet.", flash(R.id.sub_title));
        // With no data there is nothing to retry, so the retry text stays empty.
        assertEquals("", flash(R.id.re_try));
        assertEquals(0, adapter.getGroupCount());
    }

    @Test
    public void serverErrorShowsTheFlashMessageAndTryAgainReloads() throws Exception {
        server.failNext("getStudentClassTestDetails");
        final ExpandableListAdapter adapter = start();
        ServerSupport.waitUntil(() -> !flash(R.id.title).isEmpty());
        assertEquals("Server error", flash(R.id.title));
        assertEquals("Try again", flash(R.id.re_try));

        activity.findViewById(R.id.re_try).performClick();
        // Runs main-looper work posted up to 500 ms ahead, so a delayed reload started by the tap
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ServerSupport.waitUntil(() -> adapter.getGroupCount() == 2);
    }
}
