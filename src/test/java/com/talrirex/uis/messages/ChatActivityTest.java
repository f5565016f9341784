/*
 * Exercises the chat screen against the test server. startChat builds the intent a teacher-list
 * row would send, carrying a parcelled pairing of student 101 and teacher 201, and openChat also
 * waits for the stored history. send types into the chat view's input bar and taps its send
 * button, and tryAgain presses the flash message's retry control. Each test makes one server call
 * fail once and checks what the retry repeats.
 */
package com.talrirex.uis.messages;

import static com.talrirex.uis.messages.StudentTeacherListActivityTest.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talrirex.uis.R;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.messages.model.StudentTeacher;
import com.talrirex.uis.modals.Teacher;
import com.talrirex.uis.server.SchoolServer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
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

    /** Aarav's chat with his class teacher, as a teacher-list row opens it, before its history loads. */
    private ChatActivity startChat() {
        StudentTeacher studentTeacher = new StudentTeacher();
        studentTeacher.setId(101L);
        Teacher teacher = new Teacher();
        teacher.setId(201L);
        teacher.setName("Sreeja Menon");
        studentTeacher.setTeacher(teacher);
        // Parceler wraps the pairing so it can travel as an intent extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("StudentTeacher_PARCEL_KEY", Parcels.wrap(StudentTeacher.class, studentTeacher));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
    }

    private ChatActivity openChat() throws Exception {
        ChatActivity activity = startChat();
        ServerSupport.waitUntil(() -> texts(activity).contains("Anil: Thank you, ma'am."));
        return activity;
    }

    /** Waits for the flash message's "Try again", taps it and waits for the tap's delayed action. */
    private void tryAgain(ChatActivity activity) throws Exception {
        ServerSupport.waitUntil(() -> texts(activity).contains("Try again"));
        activity.findViewById(R.id.re_try).performClick();
        // The retry acts after a delay, so the looper is advanced by half a second rather than
        // just idled.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private void send(ChatActivity activity, String text) {
        // The chat view's second child is taken as the input bar, with the text field first and
        // the send button second; a layout change would break these indexes.
        ViewGroup inputBar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.chat_view)).getChildAt(1);
        ((EditText) inputBar.getChildAt(0)).setText(text);
        inputBar.getChildAt(1).performClick();
    }

    @Test
    public void sentMessageIsStoredAndInTheNextHistory() throws Exception {
        send(openChat(), "Will do, thank you.");
        // The new message is expected as messages row 4, stored with the student's id, 101, as
        // sender.
        ServerSupport.waitUntil(() -> server.calls("sendStudentMessage") == 1);

        JSONObject stored = server.byId("messages", 4);
        assertEquals("Will do, thank you.", stored.getString("message"));
        assertEquals(101, stored.getLong("sender_id"));
        // A fresh screen fetches the history again, so the sent message must have been kept on the
        // server.
        ChatActivity reopened = openChat();
        ServerSupport.waitUntil(() -> texts(reopened).contains("Anil: Will do, thank you."));
    }

    @Test
    public void aFailedSendIsSentAgainOnTryAgain() throws Exception {
        // Armed before opening, so the history loads normally and only the send fails.
        server.failNext("sendStudentMessage");
        ChatActivity activity = openChat();
        send(activity, "Will do, thank you.");

        tryAgain(activity);
        ServerSupport.waitUntil(() -> server.byId("messages", 4) != null);

        assertEquals("Will do, thank you.", server.byId("messages", 4).getString("message"));
    }

    @Test
    public void aFailedHistoryIsShownAndTryAgainLoadsIt() throws Exception {
        server.failNext("getStudentTeacherMessages");
        ChatActivity activity = startChat();
        ServerSupport.waitUntil(() -> texts(activity).contains("Try again"));
        // After two seconds the error flash is still fully opaque, so Try again is still there to
        // tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1f, activity.findViewById(R.id.flash_message).getAlpha(), 0f);

        tryAgain(activity);
        ServerSupport.waitUntil(() -> texts(activity).contains("Anil: Thank you, ma'am."));
    }

    @Test
    public void reloadAfterAFailedSeenUpdateShowsTheHistoryOnce() throws Exception {
        // Failing the seen update once makes the retry reload the chat, and a second seen call
        // confirms that reload ran.
        server.failNext("updateStudentMessageSeen");
        ChatActivity activity = openChat();

        tryAgain(activity);
        ServerSupport.waitUntil(() -> server.calls("updateStudentMessageSeen") == 2);

        // The reload replaces the shown history rather than appending it, so the message appears
        // exactly once.
        assertEquals(1, Collections.frequency(texts(activity), "Anil: Thank you, ma'am."));
    }
}
