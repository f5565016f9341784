/*
 * Drives the recognition list and details screens under Robolectric against a test server that is
 * started and signed in to before each test and stopped after it. One test waits for the list to
 * load two rows and taps the first. It then rebuilds the details screen from the intent the list
 * started and checks the text and image stepping. The other test makes the list request fail and
 * checks the flash message and the empty list.
 */
package com.talrirex.uis.recognition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecognitionListActivityTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        // Kept in a field so tearDown can stop it after each test.
        server = ServerSupport.startServer();
        ServerSupport.signIn("anil.nair@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aRecognitionOpensWithItsTextAndSteppableImages() throws Exception {
        RecognitionListActivity list = Robolectric.buildActivity(RecognitionListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        // The adapter fills from the server reply after setup returns, so the test polls until
        // both rows exist before it reads titles.
        ServerSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("State Science Olympiad winners", "Best Eco Club award"), Screens.rows(rows, R.id.title));

        // In Robolectric a click that starts an activity only records the intent, so the test
        // builds the details screen itself from that intent.
        rows.getChildAt(0).performClick();
        // Sent through a parcel, as between two screens.
        Parcel parcel = Parcel.obtain();
        shadowOf(list).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinding to position 0 lets createFromParcel read from the start of what writeToParcel
        // wrote. Without it, the read would begin at the end of the data.
        parcel.setDataPosition(0);
        RecognitionDetailsActivity detail = Robolectric.buildActivity(RecognitionDetailsActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();

        assertEquals("State Science Olympiad winners", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("Three of our students won gold at the state olympiad.",
                ((TextView) detail.findViewById(R.id.description)).getText().toString().trim());
        assertEquals("2026-11-28", ((TextView) detail.findViewById(R.id.date)).getText().toString());
        AdapterViewFlipper flipper = (AdapterViewFlipper) detail.findViewById(R.id.adapter_view_flipper);
        // The flipper holds three images. Two clicks on next move from child 0 to child 2, and one
        // click on previous moves back to child 1.
        assertEquals(3, flipper.getAdapter().getCount());
        detail.findViewById(R.id.action_next).performClick();
        detail.findViewById(R.id.action_next).performClick();
        assertEquals(2, flipper.getDisplayedChild());
        detail.findViewById(R.id.action_previous).performClick();
        assertEquals(1, flipper.getDisplayedChild());
    }

    @Test
    public void aServerErrorShowsItsMessageWithTryAgain() throws Exception {
        // Set before the activity is built, because building it sends the request this failure is
        // meant for.
        server.failNext("getRecognition");
        RecognitionListActivity list = Robolectric.buildActivity(RecognitionListActivity.class).setup().get();
        ServerSupport.waitUntil(() -> Screens.flash(list.findViewById(R.id.flash_message)).endsWith("Try again"));

        // The flash text joins its parts with a bar, so part 0 is the title. The wait above
        // already saw Try again as the last part.
        assertEquals("Server error", Screens.flash(list.findViewById(R.id.flash_message)).split("\\|")[0]);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
