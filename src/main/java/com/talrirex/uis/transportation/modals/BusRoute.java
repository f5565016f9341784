package com.talrirex.uis.transportation.modals;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * The route of a bus service: its path (waypoints), its stops, the stops of the user's children
 * and the bus that runs it.
 */
@Parcel
public class BusRoute {
    List<Stops> childrenStops;
    Bus bus;
    String name;
    long id;
    ArrayList<Stops> stops;
    List<LatLng> waypoints;

    public BusRoute() {
    }

    /**
     * Waypoints come as [latitude, longitude] pairs; missing arrays give empty lists.
     */
    public BusRoute(JSONObject json) throws JSONException {
        id = json.optLong("id");
        name = json.optString("name", null);
        waypoints = new ArrayList<>();
        JSONArray points = json.optJSONArray("waypoints");
        for (int i = 0; points != null && i < points.length(); i++) {
            waypoints.add(new LatLng(points.getJSONArray(i).getDouble(0), points.getJSONArray(i).getDouble(1)));
        }
        stops = readStops(json.optJSONArray("stops"));
        childrenStops = readStops(json.optJSONArray("children_stops"));
        if (json.optJSONObject("bus") != null) {
            bus = new Bus(json.optJSONObject("bus"));
        }
    }

    private static ArrayList<Stops> readStops(JSONArray array) throws JSONException {
        ArrayList<Stops> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new Stops(array.getJSONObject(i)));
        }
        return list;
    }

    public List<Stops> getChildrenStops() {
        return childrenStops;
    }

    public Bus getBus() {
        return bus;
    }

    public ArrayList<Stops> getStops() {
        return stops;
    }

    public List<LatLng> getWaypoints() {
        return waypoints;
    }
}
