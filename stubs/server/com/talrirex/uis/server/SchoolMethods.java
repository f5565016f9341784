package com.talrirex.uis.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the school's JSON-RPC server: finding a student to add to the account
 * (getSchoolList, getSchoolClasses, getClassStudents) and adding it (addStudent, which links the
 * student to the user's "student_ids" so the next syncUserDetails returns it), computed from the
 * data's "schools", "classes", "students" and "users".
 */
public final class SchoolMethods {

    private SchoolMethods() {
    }

    public static void register(final SchoolServer s) {
        s.register("getSchoolList", p -> schools(s));
        s.register("getSchoolClasses", p -> classes(s, p));
        s.register("getClassStudents", p -> students(s, p));
        s.register("addStudent", p -> addStudent(s, p));
    }

    /** Every school as a School object. */
    static JSONArray schools(SchoolServer s) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < s.list("schools").length(); i++) {
            result.put(CoreMethods.schoolJson(s.list("schools").getJSONObject(i)));
        }
        if (result.length() == 0) {
            throw SchoolServer.noRecords("No schools are listed yet.");
        }
        return result;
    }

    /** The classes of the school "school_id" as {id, name} (what the app's ClassModal reads). */
    static JSONArray classes(SchoolServer s, JSONObject params) throws JSONException {
        JSONObject school = school(s, params);
        JSONArray result = new JSONArray();
        for (JSONObject schoolClass : s.where("classes", "school_id", school.getLong("id"))) {
            result.put(new JSONObject().put("id", schoolClass.get("id")).put("name", schoolClass.optString("title")));
        }
        if (result.length() == 0) {
            throw SchoolServer.noRecords(school.optString("name") + " has no classes listed.");
        }
        return result;
    }

    /** The students of the class "class_id" of the school "school_id", as Student objects. */
    static JSONArray students(SchoolServer s, JSONObject params) throws JSONException {
        JSONObject school = school(s, params);
        JSONObject schoolClass = s.byId("classes", params.optLong("class_id"));
        if (schoolClass == null || schoolClass.optLong("school_id") != school.getLong("id")) {
            throw SchoolData.invalid(school.optString("name") + " has no class " + params.optString("class_id") + ".");
        }
        JSONArray result = new JSONArray();
        for (JSONObject student : s.where("students", "class_id", schoolClass.getLong("id"))) {
            result.put(CoreMethods.studentJson(s, student));
        }
        if (result.length() == 0) {
            throw SchoolServer.noRecords(schoolClass.optString("title") + " has no students listed.");
        }
        return result;
    }

    /** Links the student "student_id" of the school "school_id" to the user: {status, message, students}. */
    static JSONObject addStudent(SchoolServer s, JSONObject params) throws JSONException {
        JSONObject user = s.user(params);
        JSONObject school = school(s, params);
        JSONObject student = s.student(params.optLong("student_id"));
        if (student == null || student.optLong("school_id") != school.getLong("id")) {
            throw new RpcError("ERROR_INVALID_STUDENT", "Student not found",
                    "No student of " + school.optString("name") + " has the id " + params.optString("student_id") + ".");
        }
        if (user.optJSONArray("student_ids") == null) {
            user.put("student_ids", new JSONArray());
        }
        if (!s.studentsOf(user).contains(student)) {
            user.getJSONArray("student_ids").put(student.getLong("id"));
        }
        JSONObject json = CoreMethods.studentJson(s, student);
        return new JSONObject().put("status", "success").put("message", json.getString("name") + " was added to your account.")
                .put("students", new JSONArray().put(json));
    }

    private static JSONObject school(SchoolServer s, JSONObject params) {
        JSONObject school = s.school(params.optLong("school_id"));
        if (school == null) {
            throw SchoolData.invalid("No school has the id " + params.optString("school_id") + ".");
        }
        return school;
    }
}
