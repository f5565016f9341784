package com.talrirex.uis.server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the school's JSON-RPC server: bus tracking (getBusRoute,
 * getBusLocation, updateBusAlert), computed from the data's "bus_services" (with their "riders":
 * student and stop), "bus_routes", "bus_stops", "buses", "bus_drivers", "bus_locations" and
 * "bus_checkins" (latest by timestamp), and "bus_alerts" (the stops each user chose per service,
 * kept here). A "bus_service_id" of 0 names the service one of the user's children rides.
 */
public final class TransportMethods {

    private TransportMethods() {
    }

    public static void register(final SchoolServer s) {
        s.register("getBusRoute", p -> route(s, service(s, p), s.user(p)));
        s.register("getBusLocation", p -> location(s, s.user(p), service(s, p)));
        s.register("updateBusAlert", p -> updateAlert(s, s.user(p), service(s, p), p.optJSONArray("stop_ids")));
    }

    static JSONObject service(SchoolServer s, JSONObject params) {
        long id = params.optLong("bus_service_id");
        if (id != 0) {
            JSONObject service = s.byId("bus_services", id);
            if (service == null) {
                throw SchoolData.invalid("No bus service has the id " + id + ".");
            }
            return service;
        }
        JSONObject user = s.user(params);
        JSONArray services = s.list("bus_services");
        for (int i = 0; i < services.length(); i++) {
            if (!riders(s, services.optJSONObject(i), user).isEmpty()) {
                return services.optJSONObject(i);
            }
        }
        throw SchoolServer.noRecords("None of your children travels by a school bus.");
    }

    /** The service's riders ({student_id, stop_id}) who are the user's children. */
    static List<JSONObject> riders(SchoolServer s, JSONObject service, JSONObject user) {
        List<Long> children = new ArrayList<>();
        for (JSONObject student : s.studentsOf(user)) {
            children.add(student.optLong("id"));
        }
        List<JSONObject> found = new ArrayList<>();
        JSONArray riders = service.optJSONArray("riders");
        for (int i = 0; riders != null && i < riders.length(); i++) {
            if (children.contains(riders.optJSONObject(i).optLong("student_id"))) {
                found.add(riders.optJSONObject(i));
            }
        }
        return found;
    }

    /** {id, name, waypoints: [[lat, lng]], stops, children_stops, bus: {..., driver}}. */
    static JSONObject route(SchoolServer s, JSONObject service, JSONObject user) throws JSONException {
        JSONObject route = s.byId("bus_routes", service.optLong("route_id"));
        if (route == null) {
            throw SchoolServer.noRecords("This bus service has no route yet.");
        }
        JSONObject alert = alertOf(s, user, service);
        List<Long> alerted = alertIds(alert == null ? new JSONArray() : alert.getJSONArray("stop_ids"));
        List<Long> childStops = new ArrayList<>();
        for (JSONObject rider : riders(s, service, user)) {
            childStops.add(rider.optLong("stop_id"));
        }
        JSONArray stops = new JSONArray();
        JSONArray childrenStops = new JSONArray();
        for (JSONObject stop : s.where("bus_stops", "route_id", route.getLong("id"))) {
            JSONObject json = CoreMethods.copy(stop, new JSONObject(), "id", "name", "latitude", "longitude",
                    "expected_arrival_time");
            json.put("enable_alert", alerted.contains(stop.getLong("id"))).put("clickable", true);
            stops.put(json);
            if (childStops.contains(stop.getLong("id"))) {
                childrenStops.put(json);
            }
        }
        JSONObject result = CoreMethods.copy(route, new JSONObject(), "id", "name", "waypoints")
                .put("stops", stops).put("children_stops", childrenStops);
        JSONObject bus = s.byId("buses", service.optLong("bus_id"));
        if (bus != null) {
            JSONObject busJson = CoreMethods.copy(bus, new JSONObject(), "id", "reg_no", "code", "name", "photo");
            JSONObject driver = s.byId("bus_drivers", bus.optLong("driver_id"));
            if (driver != null) {
                busJson.put("driver", CoreMethods.copy(driver, new JSONObject(), "id", "name", "mobile", "photo"));
            }
            result.put("bus", busJson);
        }
        return result;
    }

    /** {location: {latitude, longitude, timestamp} (none without a fix), children: [{id, status, timestamp}]}. */
    static JSONObject location(SchoolServer s, JSONObject user, JSONObject service) throws JSONException {
        long serviceId = service.getLong("id");
        JSONObject result = new JSONObject();
        JSONObject fix = latest(s.where("bus_locations", "bus_service_id", serviceId), serviceId);
        if (fix != null) {
            result.put("location", CoreMethods.copy(fix, new JSONObject(), "latitude", "longitude", "timestamp"));
        }
        JSONArray children = new JSONArray();
        for (JSONObject rider : riders(s, service, user)) {
            long studentId = rider.optLong("student_id");
            JSONObject checkin = latest(s.where("bus_checkins", "student_id", studentId), serviceId);
            children.put(new JSONObject().put("id", studentId)
                    .put("status", checkin == null ? "not_boarded" : checkin.getString("status"))
                    .put("timestamp", checkin == null ? 0 : checkin.optLong("timestamp")));
        }
        return result.put("children", children);
    }

    /** Keeps at most two stops of the service's route as the user's alerts; replies the route. */
    static JSONObject updateAlert(SchoolServer s, JSONObject user, JSONObject service, JSONArray ids) throws JSONException {
        if (ids == null) {
            throw SchoolData.invalid("\"stop_ids\" must be an array of stop ids.");
        }
        if (ids.length() > 2) {
            throw SchoolData.invalid("At most two stops can have an alert.");
        }
        JSONArray kept = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject stop = s.byId("bus_stops", ids.optLong(i));
            if (stop == null || stop.optLong("route_id") != service.optLong("route_id")) {
                throw SchoolData.invalid("Stop " + ids.opt(i) + " is not on this bus route.");
            }
            kept.put(stop.getLong("id"));
        }
        JSONObject alert = alertOf(s, user, service);
        if (alert == null) {
            alert = new JSONObject().put("user_id", user.getLong("id")).put("bus_service_id", service.getLong("id"));
            s.list("bus_alerts").put(alert);
        }
        alert.put("stop_ids", kept);
        return route(s, service, user);
    }

    private static JSONObject alertOf(SchoolServer s, JSONObject user, JSONObject service) {
        for (JSONObject alert : s.where("bus_alerts", "user_id", user.optLong("id"))) {
            if (alert.optLong("bus_service_id") == service.optLong("id")) {
                return alert;
            }
        }
        return null;
    }

    private static List<Long> alertIds(JSONArray array) throws JSONException {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.getLong(i));
        }
        return ids;
    }

    /** The record of this service with the highest "timestamp", or null. */
    private static JSONObject latest(List<JSONObject> records, long serviceId) {
        JSONObject latest = null;
        for (JSONObject record : records) {
            if (record.optLong("bus_service_id") == serviceId
                    && (latest == null || record.optLong("timestamp") >= latest.optLong("timestamp"))) {
                latest = record;
            }
        }
        return latest;
    }
}
