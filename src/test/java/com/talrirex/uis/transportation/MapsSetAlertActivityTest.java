/*
 * Robolectric tests of MapsSetAlertActivity that reuse the map and marker helpers of
 * MapsRouteActivityTest, against a SchoolServer started and signed in for each test. One test goes
 * from the route screen's set-alert menu item into the alert screen, picks two stops and presses
 * done. It then checks the request sent and the route icons after the route screen reloads. The
 * others check that a third pick is refused with a toast, and that done sends nothing when the
 * route failed to load.
 */
package com.talrirex.uis.transportation;

import static com.talrirex.uis.transportation.MapsRouteActivityTest.icon;
import static com.talrirex.uis.transportation.MapsRouteActivityTest.map;
import static com.talrirex.uis.transportation.MapsRouteActivityTest.marker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.talrirex.uis.R;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapsSetAlertActivityTest {
    private SchoolServer server;
    /**
     * Only the test that starts from the route screen sets this; alert screens are built without
     * keeping their controllers.
     */
    private ActivityController<MapsRouteActivity> route;

    @Before
    public void setUp() throws Exception {
        server = ServerSupport.startServer();
        ServerSupport.signIn("anil.nair@example.com");
    }

    @After
    public void tearDown() {
        if (route != null) {
            route.pause();
        }
        server.stop();
    }

    @Test
    public void twoAlertsAreSentAndTheRouteShowsThemAlerted() throws Exception {
        // The extra value 1 is expected to come back as bus_service_id in the alert screen's
        // getBusRoute request.
        route = Robolectric.buildActivity(MapsRouteActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MapsRouteActivity.class).putExtra("detailArticleId", 1)).setup();
        ServerSupport.waitUntil(() -> route.get().findViewById(R.id.view_pane).getVisibility() == View.VISIBLE);
        shadowOf(route.get()).clickMenuItem(R.id.action_set_alert);
        // Robolectric records the started intent instead of launching it, so the alert screen is
        // built from that intent by hand.
        Intent intent = shadowOf(route.get()).getNextStartedActivity();
        MapsSetAlertActivity activity = Robolectric.buildActivity(MapsSetAlertActivity.class, intent).setup().get();
        GoogleMap map = map(activity);
        ServerSupport.waitUntil(() -> marker(map, "Elamkulam") != null);
        // lastParams reads the latest getBusRoute call, which is the alert screen's because the
        // route screen loaded before it.
        assertEquals("1", server.lastParams("getBusRoute").getString("bus_service_id"));
        assertNotNull(map.getCamera());

        map.click(marker(map, "Elamkulam"));
        map.click(marker(map, "Kadavanthra"));
        activity.findViewById(R.id.action_done).performClick();

        ServerSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The two clicked stops go out together as stop_ids.
        assertEquals("[2,3]", server.lastParams("updateBusAlert").getJSONArray("stop_ids").toString());
        MapsRouteActivity before = route.get();
        // Even a cancelled result is expected to make the route screen recreate itself. The wait
        // passes once route.get() returns a new instance, whose map must then be fetched again.
        shadowOf(before).receiveResult(intent, Activity.RESULT_CANCELED, null);
        ServerSupport.waitUntil(() -> route.get() != before);
        GoogleMap routeMap = map(route.get());
        ServerSupport.waitUntil(() -> marker(routeMap, "Elamkulam") != null);
        assertEquals(R.mipmap.ic_bus_alert_checked, icon(routeMap, "Elamkulam"));
        assertEquals(R.mipmap.ic_bus_alert_checked, icon(routeMap, "Kadavanthra"));
    }

    @Test
    public void aThirdAlertIsRefused() throws Exception {
        MapsSetAlertActivity activity = Robolectric.buildActivity(MapsSetAlertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapsSetAlertActivity.class)).setup().get();
        GoogleMap map = map(activity);
        ServerSupport.waitUntil(() -> marker(map, "Elamkulam") != null);

        // Vyttila Junction and Elamkulam take the two allowed alerts, so Kadavanthra is refused
        // with a toast and keeps its unchecked icon.
        map.click(marker(map, "Vyttila Junction"));
        map.click(marker(map, "Elamkulam"));
        map.click(marker(map, "Kadavanthra"));

        assertEquals("Max alert reach", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_bus_alert_unchecked, icon(map, "Kadavanthra"));
        assertEquals(R.mipmap.ic_bus_alert_checked, icon(map, "Elamkulam"));
    }

    @Test
    public void doneAfterTheRouteFailedSendsNothing() throws Exception {
        server.failNext("getBusRoute");
        MapsSetAlertActivity activity = Robolectric.buildActivity(MapsSetAlertActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapsSetAlertActivity.class)).setup().get();
        ServerSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        // The route never loaded, so no stop is known or selected, and done must not send
        // updateBusAlert at all.
        activity.findViewById(R.id.action_done).performClick();

        assertEquals(0, server.calls("updateBusAlert"));
    }
}
