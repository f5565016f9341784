package com.talrirex.uis.timetable.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One child's week: day names, period names and the subjects day by day (each day's periods in
 * order), so subject (day d, period p) is at d * periods + p.
 */
public class TimetableStudentModel {
    private Long childId;
    private ArrayList<String> days = new ArrayList<>();
    private ArrayList<String> periods = new ArrayList<>();
    private ArrayList<String> timetablePeriods = new ArrayList<>();

    public TimetableStudentModel(JSONObject object) {
        childId = object.optLong("child_id");
        fill(days, object.optJSONArray("days"));
        fill(periods, object.optJSONArray("periods"));
        fill(timetablePeriods, object.optJSONArray("subjects"));
    }

    private static void fill(ArrayList<String> list, JSONArray array) {
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
    }

    public Long getChildId() {
        return childId;
    }

    public ArrayList<String> getDays() {
        return days;
    }

    public ArrayList<String> getPeriods() {
        return periods;
    }

    public ArrayList<String> getTimetablePeriods() {
        return timetablePeriods;
    }

    @Override
    public String toString() {
        return "TimetableStudentModel{childId=" + childId + ", days=" + days + ", periods=" + periods + "}";
    }
}
