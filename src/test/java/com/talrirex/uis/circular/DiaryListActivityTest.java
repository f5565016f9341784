/*
 * Tests the list screen for one item type. The screen is loaded from a local server for every
 * child, and the spinner then narrows it to one child. open is shared with the detail test: it
 * starts the screen with a TYPE extra and waits until the list method has been called n times and
 * the swipe refresh has ended. titles reads the row titles, and choose selects a child by name and
 * waits until that child is the selection.
 */
package com.talrirex.uis.circular;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiaryListActivityTest {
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

    /** The screen a home tile opens for this type, once its load (call n of method) has answered. */
    static DiaryListActivity open(SchoolServer server, String type, String method, int n) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryListActivity.class).putExtra("TYPE", type);
        final DiaryListActivity activity = Robolectric.buildActivity(DiaryListActivity.class, intent).setup().get();
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
        ServerSupport.waitUntil(() -> server.calls(method) >= n && !swipe.isRefreshing());
        return activity;
    }

    static List<String> titles(DiaryListActivity activity) {
        return Screens.rows((RecyclerView) activity.findViewById(R.id.recycler_view), R.id.title);
    }

    private static void choose(DiaryListActivity activity, String child) throws Exception {
        final Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_nav);
        // Every position is checked, so if a name appears twice the last match is the one
        // selected.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (child.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // If no item matches the name, the selection does not change and this wait never holds.
        ServerSupport.waitUntil(() -> child.equals(spinner.getSelectedItem()));
    }

    @Test
    public void listsNewestFirstForAllChildrenThenOnlyTheChosenChild() throws Exception {
        // Circular 1 loses its description and circular 3 its created date, so the list must still
        // show rows missing either field.
        server.byId("circulars", 1).remove("description");
        server.byId("circulars", 3).remove("created_date");
        DiaryListActivity activity = open(server, "circular", "getSchoolsCircularList", 1);

        assertEquals("circular", server.lastParams("getSchoolsCircularList").getString("type"));
        // One request carries both children, and the type filter is done on the screen.
        assertEquals(2, server.lastParams("getSchoolsCircularList").getJSONArray("children").length());
        assertEquals(Arrays.asList("Science Fair Visit", "Annual Day Performances", "Picnic Consent"), titles(activity));

        choose(activity, "Aarav Nair");
        assertEquals(Arrays.asList("Annual Day Performances", "Picnic Consent"), titles(activity));
        // The first row of the chosen child shows an empty description.
        assertEquals("", Screens.rows((RecyclerView) activity.findViewById(R.id.recycler_view), R.id.description).get(0));
    }

    @Test
    public void aChildWithNoneShowsNoItems() throws Exception {
        DiaryListActivity activity = open(server, "classwork", "getSchoolDiaryList", 1);
        assertEquals(Arrays.asList("Fractions worksheet"), titles(activity));

        choose(activity, "Aarav Nair");

        assertEquals(0, titles(activity).size());
        // Removing the no-item message from the flash text leaves only the two separators, so that
        // message is the only text shown.
        assertEquals("||", Screens.flash(activity.findViewById(R.id.flash_message)).replace(
                activity.getString(R.string.no_item_for_selected_spinner), ""));
    }

    @Test
    public void serverErrorShowsItsTitleWithTryAgain() throws Exception {
        server.failNext("getSchoolDiaryList");

        DiaryListActivity activity = open(server, "diary", "getSchoolDiaryList", 1);

        assertEquals(0, titles(activity).size());
        String flash = Screens.flash(activity.findViewById(R.id.flash_message));
        // The greedy pattern replaces everything between the first and last "|" with a single one,
        // so "Server error|anything|Try again" becomes "Server error|Try again".
        assertEquals("Server error|Try again", flash.replaceAll("\\|.*\\|", "|"));
    }
}
