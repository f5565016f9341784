package com.talrirex.uis.server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Part of the stand-in for the school's JSON-RPC server: the school's data (school-data.json, one
 * array per kind: "schools", "students", "users", ...) and the lookups every area's handlers use to
 * compute their replies from it and from the request's params. SchoolServer extends it, so a
 * handler calls these on the server it was registered with.
 */
public class SchoolData {

    private final JSONObject data;

    SchoolData(JSONObject data) {
        this.data = data;
    }

    /** The whole loaded data; handlers read it and keep what the app writes in it. */
    public JSONObject data() { return data; }

    public static RpcError invalid(String message) { return new RpcError("ERROR_INVALID_PARAMS", "Invalid request", message); }

    /** The data's array of one kind ("students", "circulars", ...), created empty when missing. */
    public JSONArray list(String kind) {
        if (data.optJSONArray(kind) == null) {
            try {
                data.put(kind, new JSONArray());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return data.optJSONArray(kind);
    }

    /** Records of a kind whose key holds the value, e.g. where("classes", "school_id", 1). */
    public List<JSONObject> where(String kind, String key, long value) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray array = list(kind);
        for (int i = 0; i < array.length(); i++) {
            JSONObject record = array.optJSONObject(i);
            if (record != null && record.has(key) && record.optLong(key, Long.MIN_VALUE) == value) {
                found.add(record);
            }
        }
        return found;
    }

    /** The record of a kind with this "id", or null. */
    public JSONObject byId(String kind, long id) {
        List<JSONObject> found = where(kind, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** One more than the highest "id" of a kind (1 for none): the id for a record the app creates. */
    public long nextId(String kind) {
        long max = 0;
        for (int i = 0; i < list(kind).length(); i++) {
            max = Math.max(max, list(kind).optJSONObject(i).optLong("id"));
        }
        return max + 1;
    }

    public JSONObject student(long id) { return byId("students", id); }

    public JSONObject school(long id) { return byId("schools", id); }

    /**
     * The user a request is from: by user_id / parent_id when non-zero, else by email_id
     * (ignoring case) or mobile_number (digits only; either side may carry the dialling code); or null.
     */
    public JSONObject findUser(JSONObject params) {
        long id = params.optLong("user_id") != 0 ? params.optLong("user_id") : params.optLong("parent_id");
        if (id != 0) {
            return byId("users", id);
        }
        String email = params.optString("email_id", "").trim();
        String mobile = params.optString("mobile_number", "").replaceAll("[^0-9]", "");
        for (int i = 0; i < list("users").length(); i++) {
            JSONObject user = list("users").optJSONObject(i);
            String own = user.optString("mobile_number", "").replaceAll("[^0-9]", "");
            if ((!email.isEmpty() && email.equalsIgnoreCase(user.optString("email")))
                    || (mobile.length() >= 7 && own.length() >= 7 && (own.endsWith(mobile) || mobile.endsWith(own)))) {
                return user;
            }
        }
        return null;
    }

    /** As findUser, but an unknown user gets an error reply. */
    public JSONObject user(JSONObject params) {
        JSONObject user = findUser(params);
        if (user == null) {
            throw new RpcError("ERROR_USER_NOT_FOUND", "User not found",
                    "No parent account matches this user id, email address or mobile number.");
        }
        return user;
    }

    /** The students linked to a user (the user's "student_ids"). */
    public List<JSONObject> studentsOf(JSONObject user) {
        List<JSONObject> students = new ArrayList<>();
        JSONArray ids = user.optJSONArray("student_ids");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (student(ids.optLong(i)) != null) {
                students.add(student(ids.optLong(i)));
            }
        }
        return students;
    }

    /**
     * The student ids a request names in "children", "students" or "student_id": an array (or a
     * string holding one) of {id, school_id, ...} objects or of ids, or a single id.
     */
    public List<Long> studentIds(JSONObject params) {
        List<Long> ids = new ArrayList<>();
        for (String key : new String[]{"children", "students", "student_id"}) {
            Object value = params.opt(key);
            try {
                if (value instanceof String && ((String) value).trim().matches("[\\[{][\\s\\S]*")) {
                    value = new JSONTokener((String) value).nextValue();
                }
            } catch (JSONException e) {
                throw invalid("\"" + key + "\" is not valid JSON.");
            }
            addIds(value, ids);
        }
        return ids;
    }

    /** The students a request names (see studentIds), or the user's students when it names none. */
    public List<JSONObject> requestStudents(JSONObject params) {
        List<Long> ids = studentIds(params);
        if (ids.isEmpty()) {
            JSONObject user = findUser(params);
            return user == null ? new ArrayList<JSONObject>() : studentsOf(user);
        }
        List<JSONObject> students = new ArrayList<>();
        for (long id : ids) {
            if (student(id) == null) {
                throw new RpcError("ERROR_INVALID_STUDENT", "Student not found", "No student has the id " + id + ".");
            }
            students.add(student(id));
        }
        return students;
    }

    private static void addIds(Object value, List<Long> ids) {
        if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                addIds(((JSONArray) value).opt(i), ids);
            }
        } else if (value instanceof JSONObject) {
            addIds(((JSONObject) value).opt("id"), ids);
        } else if (value instanceof Number || (value instanceof String && !((String) value).trim().isEmpty())) {
            try {
                long id = value instanceof Number ? ((Number) value).longValue() : Long.parseLong(((String) value).trim());
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            } catch (NumberFormatException e) {
                throw invalid("\"" + value + "\" is not a student id.");
            }
        }
    }
}
