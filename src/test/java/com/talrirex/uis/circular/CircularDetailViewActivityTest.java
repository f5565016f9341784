/*
 * Tests the screen that shows a single circular, diary note, homework or class note, backed by a
 * local SchoolServer that is started and signed in before each test and stopped after it. An item
 * is reached in one of two ways. open taps its row in the list screen and waits until the server
 * has seen the item's acknowledge method once. byId starts the screen from an intent holding only
 * an id and waits until the title is filled. acknowledge taps the button, waits for the expected
 * alert and returns what the server last received, while per-method call counts show whether
 * anything more was sent.
 */
package com.talrirex.uis.circular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircularDetailViewActivityTest {
    /**
     * A fresh server for each test, so call counts and records edited by one test do not carry
     * into the next.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerSupport.startServer();
        // Every test runs as this signed-in parent, whose children own the items opened here.
        ServerSupport.signIn("anil.nair@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the item's row in the list of its type and opens the screen the row starts. */
    private CircularDetailViewActivity open(String type, String title, String ackMethod) throws Exception {
        // Only "circular" loads through getSchoolsCircularList; every other type, such as diary or
        // homework, loads through getSchoolDiaryList.
        String listMethod = type.equals("circular") ? "getSchoolsCircularList" : "getSchoolDiaryList";
        // Waiting for one call past the current count makes a second open wait for its own load
        // rather than one an earlier list already made.
        DiaryListActivity list = DiaryListActivityTest.open(server, type, listMethod, server.calls(listMethod) + 1);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        // If the title is not listed, indexOf gives -1 and getChildAt returns null, so the click
        // throws instead of opening another item.
        rows.getChildAt(DiaryListActivityTest.titles(list).indexOf(title)).performClick();
        // Robolectric only records the intent the tap started; it is checked here and then built
        // into a real activity on the next step.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(type, intent.getStringExtra("TYPE"));
        CircularDetailViewActivity activity = Robolectric.buildActivity(CircularDetailViewActivity.class, intent).setup().get();
        // Opening the item sends one call of its acknowledge method, the read receipt, so each
        // test starts with that call already counted.
        ServerSupport.waitUntil(() -> server.calls(ackMethod) >= 1);
        return activity;
    }

    /** Opens item id the way a link to it does ("detailArticleId"), once it is fetched and shown. */
    private CircularDetailViewActivity byId(int id, String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircularDetailViewActivity.class).putExtra("detailArticleId", id);
        // TYPE is added only when a type is given, so a null type leaves an intent carrying just
        // the id.
        CircularDetailViewActivity activity = Robolectric.buildActivity(CircularDetailViewActivity.class,
                type == null ? intent : intent.putExtra("TYPE", type)).setup().get();
        // The from field is empty until the fetch by id has answered.
        ServerSupport.waitUntil(() -> text(activity, R.id.from).length() > 0);
        return activity;
    }

    private JSONObject acknowledge(CircularDetailViewActivity activity, String ackMethod, String alert) throws Exception {
        activity.findViewById(R.id.acknowledge).performClick();
        ServerSupport.waitUntil(() -> alert.equals(Screens.alert()));
        // When the tap sends nothing, this returns the params of an earlier call, such as the read
        // receipt, not of the tap.
        return server.lastParams(ackMethod);
    }

    private static String text(CircularDetailViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheItemAndSendsTheReadReceiptOnce() throws Exception {
        CircularDetailViewActivity activity = open("diary", "Reading log for this week", "acknowledgeDiaryNote");

        assertEquals("Reading log for this week", text(activity, R.id.from));
        assertEquals("Read two pages every evening and sign the log.", text(activity, R.id.message).trim());
        assertEquals("Class : Grade 3", text(activity, R.id.class_name));
        // The subject tag is a container, and its first child holds the subject's name.
        assertEquals("English", ((TextView) ((ViewGroup) activity.findViewById(R.id.subject_tag)).getChildAt(0)).getText().toString());
        assertEquals(Arrays.asList("reading-log.jpg"),
                Screens.rows((RecyclerView) activity.findViewById(R.id.attachments_list), R.id.image_name));
        // A tap on a row that is being rebound opens nothing.
        RecyclerView attachments = (RecyclerView) activity.findViewById(R.id.attachments_list);
        attachments.getAdapter().notifyDataSetChanged();
        attachments.getChildAt(0).findViewById(R.id.book_image_frame).performClick();
        // No viewer was started for the attachment.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Opening the diary note was enough to hide its acknowledge button.
        assertEquals(View.GONE, activity.findViewById(R.id.acknowledge).getVisibility());
        assertEquals("read", server.lastParams("acknowledgeDiaryNote").getString("status"));
        // The receipt carries the id as a string, and its status is "read".
        assertEquals("5", server.lastParams("acknowledgeDiaryNote").getString("id"));

        // The list now shows it read, and opening it again sends no second receipt.
        DiaryListActivity list = DiaryListActivityTest.open(server, "diary", "getSchoolDiaryList", server.calls("getSchoolDiaryList") + 1);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        // The returned titles are not used, and the unread marker of row 0 is read from the list
        // after this call.
        Screens.rows(rows, R.id.title);
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.visibility_status).getVisibility());
        open("diary", "Reading log for this week", "acknowledgeDiaryNote");
        // The wait inside open already holds from the first receipt, so this pause gives any
        // second receipt time to reach the server before the count is checked.
        Thread.sleep(300);
        ServerSupport.waitUntil(() -> true);
        assertEquals(1, server.calls("acknowledgeDiaryNote"));
    }

    @Test
    public void acknowledgesTheChosenOption() throws Exception {
        CircularDetailViewActivity activity = open("circular", "Science Fair Visit", "acknowledgeCircular");
        // The second radio button maps to option id 22, which is the only value sent.
        activity.findViewById(R.id.radio2).performClick();

        JSONObject sent = acknowledge(activity, "acknowledgeCircular", "Success: Successfully Acknowledged");

        assertEquals("acknowledged", sent.getString("status"));
        assertEquals("[22]", sent.getJSONArray("selected_options").toString());
        assertEquals(View.GONE, activity.findViewById(R.id.acknowledge).getVisibility());
    }

    @Test
    public void acknowledgesSeveralOptions() throws Exception {
        CircularDetailViewActivity activity = open("circular", "Annual Day Performances", "acknowledgeCircular");
        activity.findViewById(R.id.checkbox1).performClick();
        activity.findViewById(R.id.checkbox3).performClick();

        JSONObject sent = acknowledge(activity, "acknowledgeCircular", "Success: Successfully Acknowledged");

        // Checkboxes 1 and 3 send ids 11 and 13, in that order.
        assertEquals("[11,13]", sent.getJSONArray("selected_options").toString());
        assertEquals(View.GONE, activity.findViewById(R.id.acknowledge).getVisibility());
    }

    @Test
    public void acknowledgesHomeworkWithAText() throws Exception {
        // Homework is acknowledged through the diary method, with the typed text sent as remarks.
        CircularDetailViewActivity activity = open("homework", "Draw the parts of a plant", "acknowledgeDiaryNote");
        ((EditText) activity.findViewById(R.id.acknowledge_text)).setText("All four parts are labelled.");

        JSONObject sent = acknowledge(activity, "acknowledgeDiaryNote", "Success: Successfully Acknowledged");

        assertEquals("All four parts are labelled.", sent.getString("remarks"));
        assertEquals("7", sent.getString("id"));
        assertEquals(View.GONE, activity.findViewById(R.id.acknowledge).getVisibility());
    }

    @Test
    public void noOptionOrAShortTextShowsItsAlertAndSendsNothing() throws Exception {
        CircularDetailViewActivity activity = open("circular", "Science Fair Visit", "acknowledgeCircular");
        // Tapping with no option chosen only shows the alert.
        acknowledge(activity, "acknowledgeCircular", "Failed attempt: Please select either of the options");

        activity = open("homework", "Draw the parts of a plant", "acknowledgeDiaryNote");
        ((EditText) activity.findViewById(R.id.acknowledge_text)).setText("Done");
        // "Done" has 4 characters, under the 10 the screen asks for.
        acknowledge(activity, "acknowledgeDiaryNote", "Failed attempt: Please enter your response in not less than 10 characters");

        assertEquals(1, server.calls("acknowledgeCircular"));
        // Each count of 1 is the read receipt from opening, so neither failed tap reached the
        // server.
        assertEquals(1, server.calls("acknowledgeDiaryNote"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.acknowledge).getVisibility());
    }

    @Test
    public void anItemFetchedByIdIsShownAndAcknowledged() throws Exception {
        // Without a TYPE it is a circular.
        CircularDetailViewActivity activity = byId(3, null);
        ((EditText) activity.findViewById(R.id.acknowledge_text)).setText("She will join the picnic.");
        assertEquals("3", acknowledge(activity, "acknowledgeCircular", "Success: Successfully Acknowledged").getString("id"));

        // A class note is fetched, read and acknowledged through the diary methods.
        server.byId("circulars", 7).put("type", "classnote");
        CircularDetailViewActivity note = byId(7, "classnote");
        ((EditText) note.findViewById(R.id.acknowledge_text)).setText("All four parts are labelled.");
        note.findViewById(R.id.acknowledge).performClick();
        ServerSupport.waitUntil(() -> note.findViewById(R.id.acknowledge).getVisibility() == View.GONE);
        // The two diary calls are the read receipt sent on opening and this acknowledgement.
        assertEquals(2, server.calls("acknowledgeDiaryNote"));

        // A single choice of seven options shows the six the screen has.
        JSONArray options = server.byId("circulars", 2).getJSONObject("acknowledgement").getJSONArray("custom_options");
        // Adds five options, ids 23 to 27; for example i = 6 gives id 26 titled "Option 6".
        for (int i = 3; i <= 7; i++) {
            options.put(new JSONObject().put("id", 20 + i).put("title", "Option " + i));
        }
        assertEquals("Option 6", text(byId(2, "circular"), R.id.radio6));
    }
}
