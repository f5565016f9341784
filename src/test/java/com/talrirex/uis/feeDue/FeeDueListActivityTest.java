/*
 * Tests the fee due list, which shows each child's dues in a section headed by the child's name.
 * The list is built from one request for both children, and a failed request shows the flash
 * message. The test also feeds the request's success handler directly to show that a due for an
 * unknown child is dropped. rows and texts flatten each laid-out row into its visible texts joined
 * by "|", and the detail test uses them too.
 */
package com.talrirex.uis.feeDue;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.feeDue.api.VFeeDueRequest;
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
public class FeeDueListActivityTest {
    private SchoolServer server;
    /**
     * Kept so tests can read its flash message and pass its listener to a hand-built request.
     */
    private FeeDueListActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerSupport.startServer();
        ServerSupport.signIn("anil.nair@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView start(int rows) throws Exception {
        activity = Robolectric.buildActivity(FeeDueListActivity.class).setup().visible().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The row count includes the child header rows, and exactly one call must have reached the
        // server.
        ServerSupport.waitUntil(() -> list.getAdapter().getItemCount() == rows && server.calls("getWSStudentFeeDues") == 1);
        return list;
    }

    /** Each row's visible texts joined by "|". */
    static List<String> rows(RecyclerView list) {
        // An exact 480 width and an unbounded height let the list lay out every row, so rows past
        // the first screen are also read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * A TextView gives its text only when VISIBLE, otherwise null; a group joins its children's
     * non-null texts with "|", and gives null if it has none. A visible empty TextView gives ""
     * rather than null, so it still adds a separator; a row with "Bus Fee", "3000.00" and a hidden
     * note gives "Bus Fee|3000.00".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
        }
        String joined = null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            joined = text == null ? joined : joined == null ? text : joined + "|" + text;
        }
        return joined;
    }

    private String flash(int id) {
        return ((TextView) activity.findViewById(R.id.flash_message).findViewById(id)).getText().toString();
    }

    @Test
    public void theDuesOfTwoChildrenInTheirSections() throws Exception {
        RecyclerView list = start(5);

        assertEquals(Arrays.asList("Aarav Nair",
                "Tuition Fee|12500.00|Term 3|10-Jan-2027|A late fee applies after 15 Jan",
                "Bus Fee|3000.00|Term 3|10-Jan-2027",
                "Diya Nair",
                "Tuition Fee|14000.00|Term 3|15-Jan-2027"), rows(list));
        // Both children go in one request.
        assertEquals(2, server.lastParams("getWSStudentFeeDues").getJSONArray("children").length());
    }

    @Test
    public void aChildTheServerHasNoDuesForGetsNoSection() throws Exception {
        // Removing the third due drops Diya's only due, so her section is gone and three rows
        // remain.
        server.list("fee_dues").remove(2);

        assertEquals(Arrays.asList("Aarav Nair", "Tuition Fee|12500.00|Term 3|10-Jan-2027|A late fee applies after 15 Jan",
                "Bus Fee|3000.00|Term 3|10-Jan-2027"), rows(start(3)));
    }

    @Test
    public void aDueOfAChildThatIsNotStoredIsLeftOut() throws Exception {
        RecyclerView list = start(5);

        // Child 999 is not a stored child, so its Lab Fee is dropped. The remaining entry replaces
        // the list rather than adding to it, leaving Diya's header and one row.
        new VFeeDueRequest(activity, activity.listener).handleSuccessResponse(new JSONObject("{\"result\": ["
                + "{\"child_id\": 999, \"fee_details\": [{\"fee_head\": \"Lab Fee\", \"amount\": \"500\"}]},"
                + "{\"child_id\": 102, \"fee_details\": [{\"fee_head\": \"Exam Fee\", \"amount\": \"900\"}]}]}"));

        assertEquals(Arrays.asList("Diya Nair", "Exam Fee|900"), rows(list));
    }

    @Test
    public void serverErrorShowsTheFlashMessageWithTryAgain() throws Exception {
        server.failNext("getWSStudentFeeDues");
        start(0);
        // The failure answers with no rows, so the flash title is polled instead of the row count.
        ServerSupport.waitUntil(() -> flash(R.id.title).length() > 0);

        assertEquals("Server error", flash(R.id.title));
        assertEquals("Try again", flash(R.id.re_try));
    }
}
