package com.talrirex.uis.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the school's JSON-RPC server: a school's recent notifications (the
 * data's "notifications"), its about-us page ("about_us" with the school's record) and its
 * recognitions ("recognitions" with their images), each by the "school_id" sent.
 */
public final class SchoolInfoMethods {

    private SchoolInfoMethods() {
    }

    public static void register(final SchoolServer s) {
        s.register("getRecentNotifications", p -> notifications(s, p));
        s.register("getSchoolAboutUs", p -> aboutUs(s, p));
        s.register("getRecognition", p -> recognitions(s, p));
    }

    /** The school's notifications for this user, newest first; an empty feed is an empty array. */
    static JSONArray notifications(SchoolServer s, JSONObject params) throws JSONException {
        s.user(params);
        JSONArray result = new JSONArray();
        for (JSONObject n : newestFirst(s.where("notifications", "school_id", school(s, params).getLong("id")), "utc_time")) {
            result.put(CoreMethods.copy(n, new JSONObject().put("notification_id", n.optString("id")),
                    "title", "message", "module_type", "utc_time", "status"));
        }
        return result;
    }

    /** {school, cover_photo, about_us, phone, mobile, email, website, latitude, longitude}. */
    static JSONObject aboutUs(SchoolServer s, JSONObject params) throws JSONException {
        JSONObject school = school(s, params);
        List<JSONObject> pages = s.where("about_us", "school_id", school.getLong("id"));
        if (pages.isEmpty()) {
            throw SchoolServer.noRecords("This school has no about-us page yet.");
        }
        JSONObject result = CoreMethods.copy(pages.get(0), new JSONObject(), "cover_photo", "about_us", "phone",
                "mobile", "email", "website");
        return CoreMethods.copy(school, result.put("school", school.optString("name")), "latitude", "longitude");
    }

    /** The school's recognitions, newest first: {id, title, description, date, images[]}. */
    static JSONArray recognitions(SchoolServer s, JSONObject params) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject r : newestFirst(s.where("recognitions", "school_id", school(s, params).getLong("id")), "date")) {
            result.put(CoreMethods.copy(r, new JSONObject(), "id", "title", "description", "date", "images"));
        }
        if (result.length() == 0) {
            throw SchoolServer.noRecords("There are no recognitions yet.");
        }
        return result;
    }

    private static JSONObject school(SchoolServer s, JSONObject params) {
        JSONObject school = s.school(params.optLong("school_id"));
        if (school == null) {
            throw SchoolData.invalid("No school has the id \"" + params.opt("school_id") + "\".");
        }
        return school;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> records, final String key) {
        List<JSONObject> sorted = new ArrayList<>(records);
        Collections.sort(sorted, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.optString(key).compareTo(a.optString(key));
            }
        });
        return sorted;
    }
}
