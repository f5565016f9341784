package com.talrirex.uis.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the school's JSON-RPC server: the calendar area (academic calendar, exam
 * schedule, attendance, timetable), computed from the data's "calendar_academic_years",
 * "calendar_events", "exam_schedules", "attendance_days" and "timetables" for the request's
 * children (or the user's children when it names none).
 */
public final class CalendarMethods {

    private CalendarMethods() {
    }

    public static void register(final SchoolServer s) {
        s.register("getAcademicCalendar", p -> academicCalendar(s, p));
        s.register("getAcademicCalendarEvent", p -> academicCalendarEvent(s, p));
        s.register("getStudentExamSchedules", p -> examSchedules(s, p));
        s.register("getChildrenAttendance", p -> attendance(s, p));
        s.register("getStudentTimetable", p -> timetable(s, p));
    }

    /**
     * One section per academic year of the children's schools that has events, the events sorted by
     * from_date; a year without events gives no section (so [] when none has any).
     */
    static JSONArray academicCalendar(SchoolServer s, JSONObject params) throws JSONException {
        JSONArray sections = new JSONArray();
        List<Long> years = new ArrayList<>();
        for (JSONObject student : children(s, params)) {
            JSONObject school = s.school(student.optLong("school_id"));
            long yearId = school == null ? 0 : school.optLong("academic_year_id");
            List<JSONObject> events = new ArrayList<>();
            for (JSONObject event : s.where("calendar_events", "academic_year_id", yearId)) {
                if (event.optLong("school_id") == school.optLong("id")) {
                    events.add(event);
                }
            }
            JSONObject year = s.byId("calendar_academic_years", yearId);
            if (year == null || events.isEmpty() || years.contains(yearId)) {
                continue;
            }
            years.add(yearId);
            JSONArray rows = new JSONArray();
            for (JSONObject event : sorted(events, "from_date")) {
                rows.put(event(event));
            }
            sections.put(new JSONObject().put("title", school.optString("name")).put("academic_year", year.optString("title"))
                    .put("academic_year_start_date", year.optString("start_date"))
                    .put("academic_year_end_date", year.optString("end_date")).put("events", rows));
        }
        return sections;
    }

    /** The event "event_id" (a whole number) of one of the user's children's schools. */
    static JSONObject academicCalendarEvent(SchoolServer s, JSONObject params) throws JSONException {
        long id;
        try {
            id = Long.parseLong(params.optString("event_id", "").trim());
        } catch (NumberFormatException e) {
            throw SchoolData.invalid("\"event_id\" must be an event id, not \"" + params.optString("event_id", "") + "\".");
        }
        JSONObject event = s.byId("calendar_events", id);
        for (JSONObject student : children(s, params)) {
            if (event != null && event.optLong("school_id") == student.optLong("school_id")) {
                return event(event);
            }
        }
        throw SchoolServer.noRecords("No calendar event has the id " + id + ".");
    }

    /** Per child {id, exam_schedules}: the schedules of the child's school and class by from_date. */
    static JSONArray examSchedules(SchoolServer s, JSONObject params) throws JSONException {
        JSONArray result = new JSONArray();
        int found = 0;
        for (JSONObject student : children(s, params)) {
            JSONArray schedules = new JSONArray();
            for (JSONObject exam : sorted(s.where("exam_schedules", "class_id", student.optLong("class_id")), "from_date")) {
                if (exam.optLong("school_id") == student.optLong("school_id")) {
                    JSONObject json = CoreMethods.copy(exam, new JSONObject(), "id", "title", "description", "from_date",
                            "to_date", "spotlight", "exam_details");
                    schedules.put(json.put("school", new JSONObject().put("id", exam.optLong("school_id"))));
                    found++;
                }
            }
            result.put(new JSONObject().put("id", student.getLong("id")).put("exam_schedules", schedules));
        }
        if (found == 0) {
            throw SchoolServer.noRecords("No exam schedule has been published for your children yet.");
        }
        return result;
    }

    /**
     * Per child {id, details: [{date, attendance}]}, oldest first, from the child's months of
     * "attendance_days" ({student_id, month "yyyy-MM", present: [days], absent: [days]}).
     */
    static JSONArray attendance(SchoolServer s, JSONObject params) throws JSONException {
        JSONArray result = new JSONArray();
        int found = 0;
        for (JSONObject student : children(s, params)) {
            List<JSONObject> days = new ArrayList<>();
            for (JSONObject month : s.where("attendance_days", "student_id", student.getLong("id"))) {
                for (String status : new String[]{"present", "absent"}) {
                    JSONArray list = month.optJSONArray(status);
                    for (int i = 0; list != null && i < list.length(); i++) {
                        String date = String.format("%s-%02d", month.getString("month"), list.getInt(i));
                        days.add(new JSONObject().put("date", date).put("attendance", status));
                    }
                }
            }
            found += days.size();
            result.put(new JSONObject().put("id", student.getLong("id")).put("details", new JSONArray(sorted(days, "date"))));
        }
        if (found == 0) {
            throw SchoolServer.noRecords("No attendance has been marked for this child yet.");
        }
        return result;
    }

    /**
     * Per child {child_id, days, periods, subjects}: the timetable of the child's class and division,
     * subjects day by day ("subjects"[day][period] flattened); empty lists when it has none.
     */
    static JSONArray timetable(SchoolServer s, JSONObject params) throws JSONException {
        JSONArray result = new JSONArray();
        int found = 0;
        for (JSONObject student : children(s, params)) {
            JSONObject week = null;
            for (JSONObject t : s.where("timetables", "division_id", student.optLong("division_id"))) {
                if (t.optLong("class_id") == student.optLong("class_id")) {
                    week = t;
                }
            }
            JSONArray subjects = new JSONArray();
            JSONArray byDay = week == null ? new JSONArray() : week.getJSONArray("subjects");
            for (int d = 0; d < byDay.length(); d++) {
                for (int p = 0; p < byDay.getJSONArray(d).length(); p++) {
                    subjects.put(byDay.getJSONArray(d).getString(p));
                }
            }
            found += week == null ? 0 : 1;
            result.put(new JSONObject().put("child_id", student.getLong("id"))
                    .put("days", week == null ? new JSONArray() : week.getJSONArray("days"))
                    .put("periods", week == null ? new JSONArray() : week.getJSONArray("periods")).put("subjects", subjects));
        }
        if (found == 0) {
            throw SchoolServer.noRecords("No timetable has been published for your children yet.");
        }
        return result;
    }

    /** The request's children; a request naming none from a user without children is refused. */
    private static List<JSONObject> children(SchoolServer s, JSONObject params) {
        List<JSONObject> students = s.requestStudents(params);
        if (students.isEmpty()) {
            throw SchoolServer.noRecords("There are no children linked to this account.");
        }
        return students;
    }

    private static JSONObject event(JSONObject event) throws JSONException {
        return CoreMethods.copy(event, new JSONObject(), "event_id", "title", "description", "from_date", "to_date", "bg_color")
                .put("event_id", event.getLong("id"));
    }

    private static List<JSONObject> sorted(List<JSONObject> records, final String key) {
        List<JSONObject> copy = new ArrayList<>(records);
        Collections.sort(copy, (a, b) -> a.optString(key).compareTo(b.optString(key)));
        return copy;
    }
}
