/*
 * Robolectric tests of MapsRouteActivity against a SchoolServer that ServerSupport starts and
 * signs a user into before each test, stopped again after it. Each test opens the screen and waits
 * for the map fragment to hand over its GoogleMap. It then polls with ServerSupport.waitUntil
 * until the path, markers, rows or dialog appear. Tests control what the screen sees by editing
 * server.list data or calling failNext, before the load or before a location poll.
 */
package com.talrirex.uis.transportation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.talrirex.uis.R;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.server.SchoolServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapsRouteActivityTest {
    private SchoolServer server;
    /**
     * Null until open() builds the activity, which is why tearDown checks it before pausing.
     */
    private ActivityController<MapsRouteActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = ServerSupport.startServer();
        ServerSupport.signIn("anil.nair@example.com");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause();
        }
        server.stop();
    }

    /** The route screen as the home tile opens it (no extra). */
    private MapsRouteActivity open() {
        controller = Robolectric.buildActivity(MapsRouteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapsRouteActivity.class)).setup().visible();
        return controller.get();
    }

    /**
     * Shared with MapsSetAlertActivityTest. getMapAsync reports the map through a callback, so the
     * map is stored in a one-element array the anonymous class can write to, and waitUntil polls
     * until that slot is filled. The activity must hold a SupportMapFragment under R.id.map, or
     * the cast or lookup fails.
     */
    static GoogleMap map(FragmentActivity activity) throws Exception {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        ServerSupport.waitUntil(() -> map[0] != null);
        return map[0];
    }

    /** The marker with this title, or for a null title the bus marker; null when none. */
    static Marker marker(GoogleMap map, String title) {
        // Returns the first match in getMarkers order; with a null title a marker matches by its
        // bus drawable rather than by title.
        for (Marker marker : map.getMarkers()) {
            if (title == null ? marker.getIcon().getResourceId() == R.drawable.ic_directions_bus_red_300_36dp
                    : title.equals(marker.getTitle())) {
                return marker;
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException when no marker matches, so callers wait for the marker to exist
     * first.
     */
    static int icon(GoogleMap map, String title) {
        return marker(map, title).getIcon().getResourceId();
    }

    /**
     * Collects the text of every TextView depth first, a parent before its children, appending to
     * found and returning that same list.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static List<String> rows(MapsRouteActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // A RecyclerView creates and binds its row views only during measure and layout, so the
        // list is laid out first at exactly 1080 px wide and at most 1920 px high; rows falling
        // below that height may be left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return texts(list, new ArrayList<String>());
    }

    @Test
    public void routeShowsPathSchoolChildrensStopsDriverAndBus() throws Exception {
        MapsRouteActivity activity = open();
        GoogleMap map = map(activity);
        // The asserts below wait for the pane to become visible, so they do not race the route
        // request.
        ServerSupport.waitUntil(() -> activity.findViewById(R.id.view_pane).getVisibility() == View.VISIBLE);

        List<LatLng> path = map.getPolylines().get(0).getPoints();
        assertEquals(6, path.size());
        assertEquals(76.3186, path.get(0).longitude, 1e-9);
        assertNotNull(marker(map, "Greenfield International School"));
        assertEquals(R.drawable.ic_children_stops, icon(map, "Elamkulam"));
        assertEquals(R.drawable.ic_children_stops, icon(map, "Kadavanthra"));
        // A stop without this user's children gets no marker on this screen, though the alert
        // screen shows one for it.
        assertNull(marker(map, "Vyttila Junction"));
        assertEquals("Rajesh Kumar", ((TextView) activity.findViewById(R.id.driver_name)).getText().toString());
        assertEquals("KL-07-BQ-4521", ((TextView) activity.findViewById(R.id.bus_no)).getText().toString());
    }

    @Test
    public void locationPollMovesTheBusAndUpdatesTheChildren() throws Exception {
        MapsRouteActivity activity = open();
        GoogleMap map = map(activity);
        // Waits for both the first bus position and the first check-ins, so the later changes can
        // be told apart from them.
        ServerSupport.waitUntil(() -> marker(map, null) != null && rows(activity).contains("Boarded"));
        assertEquals(76.3050, marker(map, null).getPosition().longitude, 1e-9);
        // New location and check-in records for bus service 1 are appended here and picked up by
        // the poll below.
        server.list("bus_locations").put(new JSONObject("{bus_service_id:1,latitude:9.9701,longitude:76.275,timestamp:1765955400}"));
        server.list("bus_checkins").put(new JSONObject("{bus_service_id:1,student_id:101,status:unboarded,timestamp:1765955400}"));
        server.list("bus_checkins").put(new JSONObject("{bus_service_id:1,student_id:102,status:absent,timestamp:1765955400}"));

        activity.getLocation();

        ServerSupport.waitUntil(() -> marker(map, null) != null && marker(map, null).getPosition().longitude == 76.275);
        // Four markers (the school, Elamkulam, Kadavanthra and the bus) show that the moved bus
        // replaced its old marker rather than adding a second.
        assertEquals(4, map.getMarkers().size());
        // Rows read name then status for each child: status unboarded shows as Got down and absent
        // shows as Absent.
        assertEquals("[Aarav Nair, Got down, Diya Nair, Absent]", rows(activity).toString());
    }

    @Test
    public void busSouthAndWestOfZeroIsDrawn() throws Exception {
        // Edits the first stored bus location before the screen opens, so the first load already
        // sees a negative latitude and longitude.
        server.list("bus_locations").getJSONObject(0).put("latitude", -1.2921).put("longitude", -36.8219);
        MapsRouteActivity activity = open();
        GoogleMap map = map(activity);

        ServerSupport.waitUntil(() -> marker(map, null) != null);

        assertEquals(-1.2921, marker(map, null).getPosition().latitude, 1e-9);
    }

    @Test
    public void serverErrorShowsTheDialog() throws Exception {
        // Makes the next getBusRoute request fail; the screen opened next is expected to report
        // this with the server error dialog.
        server.failNext("getBusRoute");
        open();

        ServerSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_error_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
