/*
 * Drives the expandable event list and then the event detail screen. The test waits for the first
 * load, then removes the first event from the server's list. It fires the swipe-to-refresh
 * listener directly and checks the reloaded rows as a single joined string. It then clicks the row
 * holding one title and reads event_id from the started intent. It builds the detail activity from
 * that intent and checks both the parameter the server received and the texts the screen shows.
 */
package com.talrirex.uis.academicCalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AcademicCalendarListActivityTest {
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
    public void aTappedEventOpensItsDetail() throws Exception {
        AcademicCalendarListActivity activity = Robolectric.buildActivity(AcademicCalendarListActivity.class).setup().visible().get();
        ExpandableListView list = activity.findViewById(R.id.listView);
        ServerSupport.waitUntil(() -> Screens.joined(list).contains("Christmas Celebration"));
        // Pulled to refresh once the first event is gone, each reused row shows its own day count.
        server.list("calendar_events").remove(0);
        // The listener sits in a private field of SwipeRefreshLayout, so calling its onRefresh
        // runs the same reload a pull gesture would, without simulating touches.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(R.id.swipe_container), "mListener").onRefresh();
        // The reload is known to be done when the removed title has vanished; a title that is in
        // both lists could not signal this.
        ServerSupport.waitUntil(() -> !Screens.joined(list).contains("School Reopens"));
        // Each row adds day|month|title|count|. A visible count view with empty text still adds
        // its bar, so the double bar after the last two titles shows those count views are visible
        // but empty.
        assertEquals("24|AUG|Onam Holidays|10 days|14|SEP|First Term Exams|12 days|20|NOV|Annual Sports Day||23|DEC|Christmas Celebration||",
                Screens.joined(list));
        // Clicks every top-level child whose texts include the title; in this data only one child
        // matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.joined(list.getChildAt(i)).contains("Christmas Celebration")) {
                list.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The default 0 makes a missing extra fail here instead of passing unnoticed.
        assertEquals(5L, intent.getLongExtra("event_id", 0));

        AcademicCalendarDetailActivity detail = Robolectric.buildActivity(AcademicCalendarDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title);
        ServerSupport.waitUntil(() -> title.getText().length() > 0);
        // lastParams holds the parameters of the latest call to that method; the id arrives as the
        // string "5".
        assertEquals("5", server.lastParams("getAcademicCalendarEvent").getString("event_id"));
        assertEquals("Christmas Celebration", title.getText().toString());
        assertEquals("Carols and a nativity play in the school hall from 10 AM.",
                ((TextView) detail.findViewById(R.id.description)).getText().toString().trim());
    }
}
