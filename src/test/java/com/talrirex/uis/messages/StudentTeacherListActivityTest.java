/*
 * Checks the list of teachers for the signed-in parent's children, with unread counts, and the
 * chat a row opens. texts gathers every text shown in an activity's window and is reused by the
 * chat and thread tests. The open helper waits for the first row with its count, taps it and
 * returns the started intent. One test walks the opened history in order; the other checks that
 * opening the chat removes the count once the list shows again.
 */
package com.talrirex.uis.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StudentTeacherListActivityTest {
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

    static List<String> texts(Activity activity) {
        return Screens.shown(activity.getWindow().getDecorView());
    }

    /**
     * The first teacher's row text without a count; while messages are unread, the loaded row ends
     * in " | 2".
     */
    private static final String SREEJA = "Sreeja Menon | Aarav Nair · Class Teacher";

    /** Opens the teacher list, waits for its rows and taps Aarav's class teacher. */
    private Intent openSreejasChat(ActivityController<StudentTeacherListActivity> list) throws Exception {
        // The tap only lands once the row has loaded with its count.
        ServerSupport.waitUntil(() -> texts(list.get()).contains(SREEJA + " | 2"));
        ((RecyclerView) list.get().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        return shadowOf(list.get()).getNextStartedActivity();
    }

    @Test
    public void teacherListWithUnreadCountsOpensTheChatHistoryInOrder() throws Exception {
        ActivityController<StudentTeacherListActivity> list = Robolectric.buildActivity(StudentTeacherListActivity.class).setup().visible();
        Intent chat = openSreejasChat(list);
        assertTrue(texts(list.get()).contains("Rahul Varma | Diya Nair · Mathematics"));

        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().visible().get();
        ServerSupport.waitUntil(() -> texts(activity).contains("Sreeja Menon: Please send the project file by Friday."));

        List<String> texts = texts(activity);
        // Messages are checked by position: the teacher's note, then the parent's reply, then the
        // teacher's later request, oldest first.
        int first = texts.indexOf("Sreeja Menon: Aarav did well in the spelling test.");
        assertEquals("Anil: Thank you, ma'am.", texts.get(first + 1));
        assertEquals("Sreeja Menon: Please send the project file by Friday.", texts.get(first + 2));
    }

    @Test
    public void openingTheChatClearsItsUnreadCount() throws Exception {
        ActivityController<StudentTeacherListActivity> list = Robolectric.buildActivity(StudentTeacherListActivity.class).setup().visible();
        // The chat is only set up; creating it is what sends the seen update waited for below.
        Robolectric.buildActivity(ChatActivity.class, openSreejasChat(list)).setup();
        ServerSupport.waitUntil(() -> server.calls("updateStudentMessageSeen") == 1);

        list.pause().stop().start().resume();
        // The list entry must equal the row text with no count, which shows the count was cleared.
        ServerSupport.waitUntil(() -> texts(list.get()).contains(SREEJA));
    }
}
