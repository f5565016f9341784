/*
 * Checks the about-us screen against the school data that SchoolServer serves. setUp starts a
 * fresh server and signs a registered parent in, so the screen's request goes out with a stored
 * user. The test waits on the main looper until the first phone button is filled, then asserts the
 * title, description and pager. After that it taps each contact view in turn and reads the intent
 * that tap started. Each tap must be read before the next one, because getNextStartedActivity
 * removes the intent it returns from the shadow's queue.
 */
package com.talrirex.uis.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Button;

import com.talrirex.uis.R;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    /**
     * A fresh server for each test, stopped in tearDown, so each test gets its own port and its
     * own copy of the data.
     */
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

    /**
     * Returns the intent the click started, or null if it started none, so a view whose handler
     * starts nothing fails at the next dereference.
     */
    private Intent tap(AboutUsActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheSchoolAndEachButtonSendsItsIntent() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Button phone = (Button) activity.findViewById(R.id.number_1);
        // The button is filled only after the server's reply has been delivered on the main
        // looper, so any assertion before this wait would see empty views.
        ServerSupport.waitUntil(() -> phone.getText().length() > 0);

        assertEquals("Greenfield International School", activity.getSupportActionBar().getTitle());
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.description)).getLastLoadData().data.contains("since 1998"));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.detailvw_pager)).getAdapter().getCount());

        Intent dial = tap(activity, R.id.number_1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0484-2345678", dial.getDataString());
        assertEquals("tel:9847012345", tap(activity, R.id.number_2).getDataString());
        // The started intent carries the send intent in its EXTRA_INTENT extra, the way a chooser
        // wraps it, so the action and recipient are read from the inner intent.
        Intent mail = tap(activity, R.id.email_id).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("office@greenfield.example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("http://greenfield.example.com", tap(activity, R.id.web_url).getDataString());
        Locale.setDefault(Locale.GERMANY); // a comma for the decimal point
        Intent map = tap(activity, R.id.navigate);
        // The expected URI keeps dots under the comma-decimal locale set above, with six decimals
        // for each coordinate, so the geo string has to be formatted without the default locale.
        assertEquals("geo:0,0?q=9.967400,76.245400(Greenfield International School)", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
    }
}
