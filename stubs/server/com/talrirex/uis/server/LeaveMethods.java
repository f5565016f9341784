/*
 * Lists and saves rows of the data's "leave_requests". A save without leave_request_id first
 * checks the dates and reason, then checks that each named child is the user's, and appends one
 * pending row per child. A save with leave_request_id updates or cancels an existing row, but only
 * when that row's user_id is the caller's. Listing walks the list from its end, so the rows
 * appended last come first.
 */
package com.talrirex.uis.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the school's JSON-RPC server: leave requests, kept in the data's
 * "leave_requests" ({id, student_id, user_id, from_date, to_date, reason, status, show_status}).
 */
public final class LeaveMethods {

    private LeaveMethods() {
    }

    public static void register(final SchoolServer s) {
        s.register("getChildrenLeaveRequest", p -> list(s, p));
        s.register("saveStudentLeaveRequest", p -> save(s, p));
    }

    /** {student: [...]}: the leave requests of the children sent, newest first. */
    static JSONObject list(SchoolServer s, JSONObject params) throws JSONException {
        JSONArray rows = new JSONArray();
        List<JSONObject> students = s.requestStudents(params);
        JSONArray all = s.list("leave_requests");
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject leave = all.getJSONObject(i);
            for (JSONObject student : students) {
                if (student.getLong("id") == leave.getLong("student_id")) {
                    rows.put(CoreMethods.copy(leave, new JSONObject(), "id", "student_id", "from_date", "to_date",
                            "reason", "status", "show_status"));
                }
            }
        }
        if (rows.length() == 0) {
            throw SchoolServer.noRecords("No leave requests for these children.");
        }
        return new JSONObject().put("student", rows);
    }

    /**
     * Creates a "pending" request for each child sent; with leave_request_id, updates the dates,
     * reason and child of one of the user's requests ("update") or cancels it ("cancel").
     */
    static JSONObject save(SchoolServer s, JSONObject params) throws JSONException {
        JSONObject user = s.user(params);
        if (params.has("leave_request_id")) {
            JSONObject leave = s.byId("leave_requests", params.optLong("leave_request_id"));
            if (leave == null || leave.getLong("user_id") != user.getLong("id")) {
                throw new RpcError("ERROR_INVALID_LEAVE_REQUEST", "Leave request not found",
                        "No leave request of yours has the id " + params.optString("leave_request_id") + ".");
            }
            if ("cancel".equals(params.optString("update_flag"))) {
                leave.put("status", "cancel");
            } else if ("update".equals(params.optString("update_flag"))) {
                checkDates(params);
                leave.put("from_date", params.getString("from_date")).put("to_date", params.getString("to_date"))
                        .put("reason", reason(params)).put("student_id", ownStudents(s, user, params).get(0).getLong("id"));
            } else {
                throw SchoolData.invalid("\"update_flag\" must be \"update\" or \"cancel\".");
            }
            return new JSONObject().put("status", "SUCCESS").put("id", leave.getLong("id"));
        }
        checkDates(params);
        String reason = reason(params);
        JSONArray ids = new JSONArray();
        for (JSONObject student : ownStudents(s, user, params)) {
            JSONObject leave = new JSONObject().put("id", s.nextId("leave_requests")).put("student_id", student.getLong("id"))
                    .put("user_id", user.getLong("id")).put("from_date", params.getString("from_date"))
                    .put("to_date", params.getString("to_date")).put("reason", reason).put("status", "pending")
                    .put("show_status", "yes");
            s.list("leave_requests").put(leave);
            ids.put(leave.getLong("id"));
        }
        return new JSONObject().put("status", "SUCCESS").put("ids", ids);
    }

    /** The children the request names, each one the user's own; at least one. */
    private static List<JSONObject> ownStudents(SchoolServer s, JSONObject user, JSONObject params) {
        List<Long> ids = s.studentIds(params);
        List<JSONObject> students = s.requestStudents(params);
        if (ids.isEmpty()) {
            throw SchoolData.invalid("No child is named for the leave request.");
        }
        for (JSONObject student : students) {
            if (!s.studentsOf(user).contains(student)) {
                throw new RpcError("ERROR_INVALID_STUDENT", "Student not found",
                        "The student " + student.optLong("id") + " is not linked to your account.");
            }
        }
        return students;
    }

    private static String reason(JSONObject params) {
        String reason = params.optString("reason", "").trim();
        if (reason.isEmpty()) {
            throw SchoolData.invalid("A reason for the leave is needed.");
        }
        return reason;
    }

    /** from_date and to_date are yyyy-MM-dd and the to date is not before the from date. */
    private static void checkDates(JSONObject params) {
        Date from = date(params, "from_date");
        if (date(params, "to_date").before(from)) {
            throw new RpcError("ERROR_INVALID_DATES", "Invalid dates", "The to date is before the from date.");
        }
    }

    private static Date date(JSONObject params, String key) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(params.optString(key, ""));
        } catch (ParseException e) {
            throw SchoolData.invalid("\"" + key + "\" must be a date as yyyy-MM-dd.");
        }
    }
}
