/*
 * Tests the recent-notifications list for two signed-in users, one with three items from different
 * modules and one with none. open builds the screen without making it visible and waits until the
 * fetch has run once and the swipe refresh indicator has stopped, so the list has settled. Nobody
 * is signed in during setUp because each test signs in its own user first.
 */
package com.talrirex.uis.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.circular.DiaryListActivity;
import com.talrirex.uis.server.SchoolServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {
    private SchoolServer server;

    @Before
    public void setUp() {
        server = ServerSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NotificationListActivity open() throws Exception {
        NotificationListActivity activity = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
        // Both conditions are needed: the call count can be reached before the reply has been
        // shown and the refresh stopped.
        ServerSupport.waitUntil(() -> server.calls("getRecentNotifications") == 1 && !swipe.isRefreshing());
        return activity;
    }

    @Test
    public void listsTheRecentNotificationsWithTheirModuleAndATapOpensIt() throws Exception {
        ServerSupport.signIn("anil.nair@example.com");
        NotificationListActivity activity = open();

        // The school id is sent as the string "1".
        assertEquals("1", server.lastParams("getRecentNotifications").getString("school_id"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("New homework: Draw the parts of a plant", "School closed on Monday",
                "New circular: Annual Day Performances"), Screens.rows(list, R.id.title));
        View row = list.getChildAt(0);
        assertEquals("Homework", ((TextView) ((ViewGroup) row.findViewById(R.id.module_tag)).getChildAt(0)).getText().toString());
        // Dates are shown relative to now, so only the word ago is checked.
        assertTrue(((TextView) row.findViewById(R.id.date)).getText().toString().contains("ago"));
        row.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiaryListActivity.class.getName(), opened.getComponent().getClassName());
        // A homework item opens the diary list with TYPE set to homework.
        assertEquals("homework", opened.getStringExtra("TYPE"));
    }

    @Test
    public void anEmptyListShowsNoNotifications() throws Exception {
        ServerSupport.signIn("priya.thomas@example.org");
        NotificationListActivity activity = open();

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // An empty reply leaves the adapter with no items and shows the no-notifications text in
        // the flash message.
        assertTrue(Screens.flash(activity.findViewById(R.id.flash_message)).contains(activity.getString(R.string.no_notifications)));
    }
}
