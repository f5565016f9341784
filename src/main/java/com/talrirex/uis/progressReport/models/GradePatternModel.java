/*
 * Holds a named grade pattern: an id and a list of GradeModel entries. It can be built from
 * values, empty for the parcel wrapper to fill, or from a JSON object whose nested grade objects
 * each become a GradeModel through its JSON constructor.
 */
package com.talrirex.uis.progressReport.models;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcel;

@SuppressWarnings("WeakerAccess, unused")
@Parcel(Parcel.Serialization.FIELD)
public class GradePatternModel {

    public static final String PARCEL_KEY = "GradePatternModel_PARCEL_KEY";

    private String gradePatternName;
    private long gradePatternId;
    /**
     * Starts as an empty list, but the value constructor, setGrades and the parcel reader can each
     * replace it, including with null.
     */
    private ArrayList<GradeModel> grades = new ArrayList<>();

    public GradePatternModel() {

    }

    /**
     * The given list is stored as is, not copied, so later changes the caller makes to it show up
     * through getGrades.
     */
    public GradePatternModel(String gradePatternName, long gradePatternId, ArrayList<GradeModel> grades) {
        this.gradePatternName = gradePatternName;
        this.gradePatternId = gradePatternId;
        this.grades = grades;
    }

    GradePatternModel(@NonNull JSONObject jsonObject) {

        gradePatternName = jsonObject.optString("grade_pattern_name");
        gradePatternId = jsonObject.optLong("grade_pattern_id");
        // The "grades" key is used when present; otherwise "grade_list" is used. If neither holds
        // an array, optJSONArray gives null and the helper returns an empty list.
        grades = getGrades(jsonObject.optJSONArray(jsonObject.has("grades") ? "grades" : "grade_list"));
    }

    @Override
    public String toString() {
        return getGradePatternName();
    }

    public String getGradePatternName() {
        return gradePatternName;
    }

    public void setGradePatternName(String gradePatternName) {
        this.gradePatternName = gradePatternName;
    }

    public long getGradePatternId() {
        return gradePatternId;
    }

    public void setGradePatternId(long gradePatternId) {
        this.gradePatternId = gradePatternId;
    }


    /**
     * Returns the stored list itself, so callers who change it change this model.
     */
    public ArrayList<GradeModel> getGrades() {
        return grades;
    }

    /**
     * Entries that are not JSON objects are skipped. For example, [{...}, 3, null] yields a single
     * grade.
     */
    private ArrayList<GradeModel> getGrades(JSONArray jsonArray) {
        ArrayList<GradeModel> items = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    items.add(new GradeModel(jsonObject));
                }
            }
        }
        return items;
    }

    public void setGrades(ArrayList<GradeModel> grades) {
        this.grades = grades;
    }
}
