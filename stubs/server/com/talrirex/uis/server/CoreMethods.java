package com.talrirex.uis.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the school's JSON-RPC server: the core methods of the app's start
 * (getAppConfig, syncUserDetails), computed from the data's "config", "users", "family_members",
 * "students", "schools", "classes" and "divisions". The JSON builders for School, Student and
 * Family objects (the shapes the app's School/Student/Family constructors parse) are public for
 * other areas' handlers.
 */
public final class CoreMethods {

    private CoreMethods() {
    }

    public static void register(final SchoolServer s) {
        s.register("getAppConfig", p -> appConfig(s));
        s.register("syncUserDetails", p -> syncUserDetails(s, p));
    }

    /** {theme_color, ...} from the data's "config"; plus "school" when it names a single school. */
    static JSONObject appConfig(SchoolServer s) throws JSONException {
        JSONObject config = s.data().optJSONObject("config");
        if (config == null || config.optString("theme_color", "").isEmpty()) {
            throw new RpcError("ERROR_APP_NOT_CONFIGURED", "App not configured", "This app has no configuration on the server.");
        }
        JSONObject result = new JSONObject(config.toString());
        result.remove("single_school_id");
        long schoolId = config.optLong("single_school_id");
        if (schoolId != 0) {
            JSONObject school = s.school(schoolId);
            if (school == null) {
                throw new RpcError("ERROR_APP_NOT_CONFIGURED", "App not configured", "The app's school " + schoolId + " does not exist.");
            }
            result.put("school", schoolJson(school));
        }
        return result;
    }

    /** The request's user (by id, else email or mobile number) with family members and students. */
    static JSONObject syncUserDetails(SchoolServer s, JSONObject params) throws JSONException {
        JSONObject user = s.user(params);
        if (!"active".equals(user.optString("status", "active"))) {
            throw new RpcError("ERROR_USER_NOT_VERIFIED", "Account not verified",
                    "This account has not been verified yet. Enter the code sent to " + user.optString("email") + ".");
        }
        JSONObject result = copy(user, new JSONObject(), "id", "first_name", "last_name", "mobile_number",
                "date_of_birth", "email", "gender");
        JSONArray family = new JSONArray();
        for (JSONObject member : s.where("family_members", "user_id", user.getLong("id"))) {
            family.put(familyJson(member));
        }
        JSONArray students = new JSONArray();
        for (JSONObject student : s.studentsOf(user)) {
            students.put(studentJson(s, student));
        }
        return result.put("family_members", family).put("students", students);
    }

    /** A School object: id, name, code, school_short_name, logo, address, country_id, ... */
    public static JSONObject schoolJson(JSONObject school) throws JSONException {
        JSONObject json = copy(school, new JSONObject(), "id", "name", "code", "school_short_name", "country_id",
                "currency_code", "latitude", "longitude", "academic_year_id");
        return json.put("logo", school.opt("logo") == null ? JSONObject.NULL : school.opt("logo"))
                .put("address", school.opt("address") == null ? JSONObject.NULL : school.opt("address"));
    }

    /**
     * A Student object with its class, division and school, and the parent's mobile number (the
     * school's record, else the linked parent's) in full and masked for display. "photo" is left
     * out when there is none: the app would keep a JSON null as the text "null" and load it as a URL.
     */
    public static JSONObject studentJson(SchoolServer s, JSONObject student) throws JSONException {
        JSONObject json = copy(student, new JSONObject(), "id", "student_id", "first_name", "last_name", "email",
                "gender", "admission_number", "dob");
        if (!student.isNull("photo") && student.has("photo")) {
            json.put("photo", student.get("photo"));
        }
        json.put("name", (student.optString("first_name") + " " + student.optString("last_name")).trim());
        JSONObject schoolClass = s.byId("classes", student.optLong("class_id"));
        if (schoolClass != null) {
            json.put("class", copy(schoolClass, new JSONObject(), "id", "title"));
        }
        JSONObject division = s.byId("divisions", student.optLong("division_id"));
        if (division != null) {
            json.put("division", copy(division, new JSONObject(), "id", "title"));
        }
        JSONObject school = s.school(student.optLong("school_id"));
        if (school != null) {
            json.put("school", schoolJson(school));
        }
        String mobile = student.optString("parent_mobile_no", "");
        if (mobile.isEmpty()) {
            JSONObject parent = parentOf(s, student.getLong("id"));
            mobile = parent == null ? "" : parent.optString("mobile_number", "");
        }
        if (!mobile.isEmpty()) {
            json.put("parent_mobile_no", mobile);
            json.put("parent_display_mobile_no", mobile.length() <= 4 ? mobile
                    : mobile.substring(0, mobile.length() - 4).replaceAll("[0-9]", "*") + mobile.substring(mobile.length() - 4));
        }
        return json;
    }

    /** A Family object: id, name, relation, birthday (yyyy-MM-dd), blood_group, donate_blood. */
    public static JSONObject familyJson(JSONObject member) throws JSONException {
        return copy(member, new JSONObject(), "id", "name", "relation", "birthday", "blood_group", "donate_blood");
    }

    /** The first user whose "student_ids" holds this student, or null. */
    public static JSONObject parentOf(SchoolServer s, long studentId) {
        JSONArray users = s.list("users");
        for (int i = 0; i < users.length(); i++) {
            for (JSONObject student : s.studentsOf(users.optJSONObject(i))) {
                if (student.optLong("id") == studentId) {
                    return users.optJSONObject(i);
                }
            }
        }
        return null;
    }

    /** Copies the keys the source has (a JSON null too) into the target. */
    static JSONObject copy(JSONObject from, JSONObject to, String... keys) throws JSONException {
        for (String key : keys) {
            if (from.has(key)) {
                to.put(key, from.get(key));
            }
        }
        return to;
    }
}
