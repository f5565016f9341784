/*
 * Tests the class-teacher thread screen, which fetches its messages in a poll about a second after
 * it opens. open builds the screen and advances the looper by that second so the first fetch has
 * started. The tests check the thread, header and sending for the selected child, the refusal of
 * an empty message, and switching the child spinner between a child without a class teacher and
 * one whose thread is empty.
 */
package com.talrirex.uis.messages;

import static com.talrirex.uis.messages.StudentTeacherListActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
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

    /** Opens the thread and lets its first poll (a second later) run. */
    private MessageListActivity open() {
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void classTeacherThreadShowsTheTeacherAndMessagesAndSendsATypedOne() throws Exception {
        MessageListActivity activity = open();
        ServerSupport.waitUntil(() -> texts(activity).contains("Aarav did well in the spelling test."));
        // Messages are fetched with the student's id, 101, sent as the string sender_id.
        assertEquals("101", server.lastParams("getStudentClassTeacherMessages").getString("sender_id"));
        assertEquals("Sreeja Menon", ((TextView) activity.findViewById(R.id.teacherName)).getText().toString());
        // Matched as one exact text, including the two spaces before the dash.
        assertTrue(texts(activity).contains("Grade 3 A  - Class Teacher"));

        ((EditText) activity.findViewById(R.id.message)).setText("Can we meet on Monday?");
        activity.findViewById(R.id.action_send).performClick();

        // A cleared input shows the send finished; the stored row then carries the class teacher's
        // id, 201.
        ServerSupport.waitUntil(() -> ((EditText) activity.findViewById(R.id.message)).getText().length() == 0);
        assertEquals(201, server.byId("messages", 4).getLong("teacher_id"));
        ServerSupport.waitUntil(() -> texts(activity).contains("Can we meet on Monday?"));
    }

    @Test
    public void emptyMessageIsRefused() throws Exception {
        MessageListActivity activity = open();

        // Nothing is typed, so the field gets an error and no send call is made.
        activity.findViewById(R.id.action_send).performClick();

        assertEquals("Please enter a message", ((EditText) activity.findViewById(R.id.message)).getError().toString());
        assertEquals(0, server.calls("sendStudentMessage"));
    }

    @Test
    public void aChildWithoutClassTeacherIsToldAndThePreviousThreadGoes() throws Exception {
        MessageListActivity activity = open();
        ServerSupport.waitUntil(() -> texts(activity).contains("Aarav did well in the spelling test."));
        Spinner spinner = activity.findViewById(R.id.spinner_nav);

        // Spinner position 0 is the child without a class teacher; position 1 is the child whose
        // thread loads.
        spinner.setSelection(0);
        ServerSupport.waitUntil(() -> texts(activity).contains("No teacher allocated for your student."));
        assertFalse(texts(activity).contains("Sreeja Menon"));
        assertFalse(texts(activity).contains("Aarav did well in the spelling test."));
        // The send bar is hidden while no teacher is assigned and shown again once one is.
        assertEquals(View.GONE, activity.findViewById(R.id.sendMessageLinear).getVisibility());

        // A new term: Aarav's thread with his class teacher is empty.
        ServerSupport.removeRows(server.list("messages"), "student_id", 101);
        spinner.setSelection(1);
        ServerSupport.waitUntil(() -> texts(activity).contains("Sreeja Menon"));
        assertFalse(texts(activity).contains("No teacher allocated for your student."));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sendMessageLinear).getVisibility());
    }
}
