package com.talrirex.uis.transportation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.transportation.adapter.StopsListAdapter;
import com.talrirex.uis.transportation.api.MapsRoutesRequest;
import com.talrirex.uis.transportation.api.UpdateBusAlertRequest;
import com.talrirex.uis.transportation.modals.BusRoute;
import com.talrirex.uis.transportation.modals.Stops;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import org.json.JSONArray;

/**
 * Lets the user pick the stops of a bus route at which an alert should be raised.
 */
public class MapsSetAlertActivity extends BaseActivity
        implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, View.OnClickListener {

    private GoogleMap mMap;

    private PolylineOptions polylineOptions = new PolylineOptions();
    private ListView listView;
    private LatLng endLatLng;
    private int mBusServiceId;
    private BusRoute mBusRoute;
    private StopsListAdapter adapter;

    /**
     * Stores the route for the alert helpers below, draws it and fills the stop list.
     */
    private RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<BusRoute>() {

        @Override
        public void onSuccessResponse(RPCRequest rpcRequest, BusRoute busRoute) {
            mBusRoute = busRoute;
            List<LatLng> listLatLng = busRoute.getWaypoints();
            LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
            // Same sampling as the tracking screen: every 25th waypoint plus the last go into the
            // bounds, and every point goes into the polyline.
            for (int i = 0; i < listLatLng.size(); i++) {
                LatLng currentPoint = listLatLng.get(i);
                if (i % 25 == 0)
                    latLngBuilder.include(currentPoint);
                polylineOptions.add(currentPoint);
                endLatLng = currentPoint;
            }

            // Skipped when there are no waypoints, since building empty bounds throws.
            if (endLatLng != null) {
                latLngBuilder.include(endLatLng);
                LatLngBounds latLngBounds = latLngBuilder.build();
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
            }

            drawRoute();
            // Each stop's marker is tagged with its Stops, which onMarkerClick toggles.
            for (Stops stop : busRoute.getStops()) {
                if (stop.getLattitude() != null && stop.getLongitude() != null) {
                    Marker marker = mMap.addMarker(new MarkerOptions().position(new LatLng(stop.getLattitude(), stop.getLongitude()))
                            .title(stop.getName()));
                    marker.setIcon(BitmapDescriptorFactory.fromResource(stop.isEnableAlert() ? R.mipmap.ic_bus_alert_checked : R.mipmap.ic_bus_alert_unchecked));
                    marker.setTag(stop);
                }
            }
            adapter.setData(busRoute.getStops());
            hideProgressWheel(true);
        }

        @Override
        public void onErrorResponse(RPCRequest rpcRequest, ResponseError responseError) {
            hideProgressWheel(true);
            if (!isFinishing()) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MapsSetAlertActivity.this);
                alertDialog.setMessage("Did failed fetching root")
                        .setTitle("Failed");
                alertDialog.setPositiveButton("Ok", null);
                alertDialog.create().show();

            }
        }
    };

    public void drawPolyLine(PolylineOptions polylineOptions) {
        Polyline polyline = mMap.addPolyline(polylineOptions);
        polyline.setWidth(16);
        polyline.setColor(ContextCompat.getColor(this, R.color.polyline_color));
    }

    public void drawRoute() {
        try {
            drawPolyLine(polylineOptions);

            Student student = User.getInstance().getDefaultStudet();

            if (student != null && student.getSchool() != null) {
                try {
                    LatLng schoolLocation = new LatLng(student.getSchool().getLatitude(), student.getSchool().getLongitude());
                    Marker schoolMarker = mMap.addMarker(new MarkerOptions().position(schoolLocation)
                            .title(student.getSchool().getName()));
                    schoolMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.school_marker));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_set_alert);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        setTitle(getString(R.string.title_activity_maps_set_alert));
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // The id is read as a long extra and narrowed to int, giving 0 when absent.
        mBusServiceId = (int) getIntent().getLongExtra("detailArticleId", 0);
        findViewById(R.id.action_done).setOnClickListener(this);
        ListView listView =   (ListView) findViewById(R.id.listView);
        adapter = new StopsListAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Called when the map is ready to be used: registers the marker click listener
     * and loads the route from the server.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Marker taps go to onMarkerClick. The route is loaded only once the map exists, because
        // drawRoute uses mMap.
        if (mMap != null) {
            mMap.setOnMarkerClickListener(this);
        }
        loadFromServer();

    }

    private void loadFromServer() {
        showProgressWheel();
        MapsRoutesRequest request = new MapsRoutesRequest(this, listener);
        request.addParam("bus_service_id", mBusServiceId);
        request.debug = true;
        if (!isNetworkAvailable()) {
            request.setForceRequest(false);
        } else {
            request.setForceRequest(true);
        }
        request.fire();
    }

    /**
     * Sends the ids of every stop currently enabled, or an empty array when none are. mBusRoute
     * must already be loaded.
     */
    private void updateAlert(){
        showProgressWheel();
        UpdateBusAlertRequest request = new UpdateBusAlertRequest(this, updateListener);
        request.addParam("bus_service_id", mBusServiceId);
        request.addParam("stop_ids", getAlertStopIds());
        request.debug = true;
        if (!isNetworkAvailable()) {
            request.setForceRequest(false);
        } else {
            request.setForceRequest(true);
        }
        request.fire();
    }

    private RPCRequest.OnResponseListener updateListener = new RPCRequest.OnResponseListener<BusRoute>() {

        @Override
        public void onSuccessResponse(RPCRequest rpcRequest, BusRoute busRoute) {

            hideProgressWheel(true);
            // Skipped while finishing, since a dialog cannot be shown for a finishing activity.
            // Its Ok button closes the screen.
            if (!isFinishing()) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MapsSetAlertActivity.this);
                alertDialog.setMessage("Updated Successfully")
                        .setTitle("Success");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
                alertDialog.create().show();

            }
        }

        @Override
        public void onErrorResponse(RPCRequest rpcRequest, ResponseError responseError) {
            hideProgressWheel(true);
            if (!isFinishing()) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MapsSetAlertActivity.this);
                alertDialog.setMessage("Did failed updating alert")
                        .setTitle("Failed");
                alertDialog.setPositiveButton("Ok", null);
                alertDialog.create().show();

            }
        }
    };
    /**
     * Reflects the in-memory alert flags, including taps not yet saved. mBusRoute must already be
     * loaded.
     */
    private JSONArray getAlertStopIds(){
        JSONArray array = new JSONArray();
        for (Stops stop : mBusRoute.getStops()){
            if(stop.isEnableAlert()){
                array.put(stop.getId());
            }
        }
        return array;
    }
    /**
     * Only markers tagged with a Stops object toggle alerts. Returning true consumes the tap so
     * the map skips its default behaviour, while other markers return false and keep it.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object tag = marker.getTag();
        if (tag instanceof Stops) {
            Stops stop = (Stops) tag;
            // Non-clickable stops still consume the tap but stay unchanged.
            if (stop.isClickable()) {
                if (stop.isEnableAlert()) {
                    stop.setEnableAlert(false);
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_alert_unchecked));
                } else {
                    // Enabling is refused once two stops already have alerts. Disabling is always
                    // allowed.
                    if (isMaxAlertReach()) {
                        Toast toast = Toast.makeText(this, "Max alert reach", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 20, 20);
                        toast.show();
                    } else {
                        stop.setEnableAlert(true);
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_alert_checked));
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true as soon as two enabled stops are found, which caps alerts at two per route.
     */
    private boolean isMaxAlertReach() {
        int count = 0;
        for (Stops stop : mBusRoute.getStops()) {
            if (stop.isEnableAlert()) {
                count++;
                if (count >= 2) return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Done saves the current selection to the server, once the route and its stops have loaded.
        if (v.getId() == R.id.action_done && mBusRoute != null) {
            updateAlert();
        }
    }
}
