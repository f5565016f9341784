/*
 * Serves six RPC methods over the data's "circulars", split into a circular family and a diary
 * family by each item's "type". Listing, details and acknowledging all keep an item for a child
 * only when the school matches and, where the item has a class_id, the class matches too.
 * Acknowledging writes per-child records into "circular_statuses". itemJson reads those records
 * back, so any record marks the item read for that child, and the stored option ids set "selected"
 * on a copy of the acknowledgement.
 */
package com.talrirex.uis.server;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the school's JSON-RPC server: circulars, notice board, diary, class
 * works and homework (the data's "circulars", each with a "type", its "school_id" and an optional
 * "class_id"), and what parents write back about them ("circular_statuses": read or acknowledged,
 * with the chosen options or remarks, per item and child).
 */
public final class CircularMethods {

    static final List<String> CIRCULAR_TYPES = Arrays.asList("circular", "notice");
    static final List<String> DIARY_TYPES = Arrays.asList("diary", "classwork", "homework", "classnote");

    private CircularMethods() {
    }

    public static void register(final SchoolServer s) {
        s.register("getSchoolsCircularList", p -> list(s, p, CIRCULAR_TYPES));
        s.register("getSchoolDiaryList", p -> list(s, p, DIARY_TYPES));
        s.register("getSchoolsCircularDetails", p -> details(s, p, CIRCULAR_TYPES));
        s.register("getSchoolsDiaryDetails", p -> details(s, p, DIARY_TYPES));
        s.register("acknowledgeCircular", p -> acknowledge(s, p, CIRCULAR_TYPES));
        s.register("acknowledgeDiaryNote", p -> acknowledge(s, p, DIARY_TYPES));
    }

    /** {children: [{id, <type>: [items]}]} for the children sent, newest first. */
    static JSONObject list(SchoolServer s, JSONObject params, List<String> types) throws JSONException {
        String type = params.optString("type", "");
        if (!types.contains(type)) {
            throw SchoolData.invalid("Unknown type \"" + type + "\".");
        }
        JSONArray children = new JSONArray();
        int found = 0;
        for (JSONObject student : s.requestStudents(params)) {
            JSONArray items = new JSONArray();
            for (int i = 0; i < s.list("circulars").length(); i++) {
                JSONObject item = s.list("circulars").getJSONObject(i);
                if (type.equals(item.optString("type")) && addressedTo(item, student)) {
                    items.put(itemJson(s, item, student));
                    found++;
                }
            }
            children.put(new JSONObject().put("id", student.getLong("id")).put(type, items));
        }
        if (found == 0) {
            throw SchoolServer.noRecords("There is nothing here for your children yet.");
        }
        return new JSONObject().put("children", children);
    }

    /** One item by "id", as the first of the request's children it is for sees it. */
    static JSONObject details(SchoolServer s, JSONObject params, List<String> types) throws JSONException {
        JSONObject item = item(s, params, types);
        for (JSONObject student : s.requestStudents(params)) {
            if (addressedTo(item, student)) {
                return itemJson(s, item, student);
            }
        }
        throw SchoolServer.noRecords("This item is not for your children.");
    }

    /** Records "read" or "acknowledged" (with selected_options or remarks) for each child sent. */
    static JSONObject acknowledge(SchoolServer s, JSONObject params, List<String> types) throws JSONException {
        JSONObject item = item(s, params, types);
        String status = params.optString("status", "");
        if (!status.equals("read") && !status.equals("acknowledged")) {
            throw SchoolData.invalid("\"status\" must be read or acknowledged.");
        }
        JSONArray options = params.optJSONArray("selected_options");
        String remarks = params.optString("remarks", "");
        if (status.equals("acknowledged")) {
            JSONObject ack = item.optJSONObject("acknowledgement");
            if (ack == null) {
                throw SchoolData.invalid("This item asks for no acknowledgement.");
            }
            boolean withOptions = ack.optString("type").startsWith("custom_options");
            if (withOptions ? options == null || options.length() == 0 : remarks.trim().isEmpty()) {
                throw SchoolData.invalid(withOptions ? "Choose an option." : "Write a response.");
            }
        }
        List<JSONObject> students = s.requestStudents(params);
        if (students.isEmpty()) {
            throw SchoolData.invalid("No child was named.");
        }
        for (JSONObject student : students) {
            JSONObject record = status(s, item.getLong("id"), student.getLong("id"));
            if (record == null) {
                record = new JSONObject().put("circular_id", item.getLong("id")).put("student_id", student.getLong("id"));
                s.list("circular_statuses").put(record);
            }
            if (status.equals("acknowledged") || !record.has("status")) {
                record.put("status", status);
            }
            if (status.equals("acknowledged")) {
                record.put("selected_options", options == null ? new JSONArray() : options).put("remarks", remarks);
            }
        }
        return new JSONObject().put("status", status.equals("read") ? "READ_SUCCESSFULLY" : "ACKNOWLEDGED_SUCCESSFULLY");
    }

    private static JSONObject item(SchoolServer s, JSONObject params, List<String> types) {
        JSONObject item = s.byId("circulars", params.optLong("id"));
        if (item == null || !types.contains(item.optString("type"))) {
            throw new RpcError("ERROR_INVALID_ID", "Not found", "No such item: " + params.opt("id") + ".");
        }
        return item;
    }

    private static boolean addressedTo(JSONObject item, JSONObject student) {
        return item.optLong("school_id") == student.optLong("school_id")
                && (!item.has("class_id") || item.optLong("class_id") == student.optLong("class_id"));
    }

    private static JSONObject status(SchoolServer s, long itemId, long studentId) {
        for (JSONObject record : s.where("circular_statuses", "circular_id", itemId)) {
            if (record.optLong("student_id") == studentId) {
                return record;
            }
        }
        return null;
    }

    /** An item in the app's Circular shape, with this child's view status and chosen options. */
    static JSONObject itemJson(SchoolServer s, JSONObject item, JSONObject student) throws JSONException {
        JSONObject json = CoreMethods.copy(item, new JSONObject(), "id", "title", "description", "subject_name",
                "from_date", "to_date", "created_date", "created_by", "spotlight");
        JSONObject schoolClass = s.byId("classes", item.optLong("class_id"));
        if (schoolClass != null) {
            json.put("class_name", schoolClass.optString("title"));
        }
        JSONObject record = status(s, item.getLong("id"), student.getLong("id"));
        json.put("view_status", record == null ? "unread" : "read");
        if (item.optJSONObject("acknowledgement") != null) {
            JSONObject ack = new JSONObject(item.getJSONObject("acknowledgement").toString());
            JSONArray chosen = record == null ? null : record.optJSONArray("selected_options");
            JSONArray options = ack.optJSONArray("custom_options");
            for (int i = 0; options != null && chosen != null && i < options.length(); i++) {
                for (int j = 0; j < chosen.length(); j++) {
                    if (chosen.optLong(j) == options.getJSONObject(i).optLong("id")) {
                        options.getJSONObject(i).put("selected", true);
                    }
                }
            }
            json.put("acknowledgement", ack);
        }
        return json;
    }
}
