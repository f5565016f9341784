/*
 * Tests the fee due detail screen, opened by tapping a child's section row in the fee due list.
 * The screen lists that child's dues under one heading per fee head. list starts the list screen
 * and waits for a row count that includes the child header rows. detail then returns the title of
 * the screen the tap opened, followed by its rows flattened by FeeDueListActivityTest.rows.
 */
package com.talrirex.uis.feeDue;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeeDueDetailViewActivityTest {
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

    /** The detail screen the tap opened: its title, then its rows. */
    private static List<String> detail() throws Exception {
        Activity detail = Screens.next();
        List<String> shown = new ArrayList<>();
        shown.add(((TextView) detail.findViewById(R.id.title)).getText().toString());
        // rows measures and lays out the list first, so every detail row is present.
        shown.addAll(FeeDueListActivityTest.rows((RecyclerView) detail.findViewById(R.id.recycler_view)));
        return shown;
    }

    /** The fee due list once it shows this many rows, laid out. */
    private static RecyclerView list(int rows) throws Exception {
        FeeDueListActivity activity = Robolectric.buildActivity(FeeDueListActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The count includes child header rows; with the stored data, 5 is two headers plus three
        // dues.
        ServerSupport.waitUntil(() -> list.getAdapter().getItemCount() == rows);
        // Called only to lay out every row, so getChildAt can reach rows below the first screen.
        FeeDueListActivityTest.rows(list);
        return list;
    }

    @Test
    public void aTappedSectionRowShowsThatChildsDuesByFeeHead() throws Exception {
        // Adds a second tuition due for student 101, so the list holds six rows.
        server.list("fee_dues").put(new JSONObject("{\"id\": 5, \"student_id\": 101, \"fee_head\": \"Tuition Fee\","
                + " \"term_name\": \"Term 4\", \"amount\": \"12500.00\", \"due_as_on\": \"2027-03-10\"}"));
        RecyclerView list = list(6);

        list.getChildAt(0).performClick();
        // Both tuition terms share one "Tuition Fee" heading in stored order, and "2027-03-10" is
        // shown as "10-Mar-2027".
        assertEquals(Arrays.asList("Aarav Nair", "Tuition Fee",
                "Term 3|Due on 10-Jan-2027|Amount 12500.00",
                "Term 4|Due on 10-Mar-2027|Amount 12500.00",
                "Bus Fee",
                "Term 3|Due on 10-Jan-2027|Amount 3000.00"), detail());

        // Aarav's header and his three dues take rows 0 to 3, so row 4 is Diya's header.
        list.getChildAt(4).performClick();
        assertEquals(Arrays.asList("Diya Nair", "Tuition Fee", "Term 3|Due on 15-Jan-2027|Amount 14000.00"), detail());
    }

    @Test
    public void aDueWithoutAFeeHeadKeepsTheDuesAfterIt() throws Exception {
        // The first due loses its fee head, so its heading shows as an empty string.
        server.list("fee_dues").getJSONObject(0).remove("fee_head");
        list(5).getChildAt(0).performClick();
        assertEquals(Arrays.asList("Aarav Nair", "", "Term 3|Due on 10-Jan-2027|Amount 12500.00",
                "Bus Fee", "Term 3|Due on 10-Jan-2027|Amount 3000.00"), detail());
    }
}
