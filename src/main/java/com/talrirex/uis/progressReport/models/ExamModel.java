/*
 * Builds one exam from JSON: its name, and each object of its "subjects" array turned into a
 * ProgressReportSubjectModel, in array order.
 */
package com.talrirex.uis.progressReport.models;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcel;

import java.util.ArrayList;

/**
 * One exam of the report: "exam_name" and its "subjects" with their marks.
 */
@Parcel(Parcel.Serialization.FIELD)
public class ExamModel {

    private String examName;
    /**
     * Starts empty, so an exam built from JSON with no subjects array has an empty list, not null.
     */
    private ArrayList<ProgressReportSubjectModel> subjects = new ArrayList<>();

    ExamModel() {
    }

    ExamModel(JSONObject jsonObject) {
        // A missing exam_name reads as an empty string.
        this.examName = jsonObject.optString("exam_name");
        JSONArray jsonArray = jsonObject.optJSONArray("subjects");
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            // Elements that are not objects are skipped, so [{...}, 5, {...}] gives two subjects.
            if (jsonArray.optJSONObject(i) != null) {
                subjects.add(new ProgressReportSubjectModel(jsonArray.optJSONObject(i)));
            }
        }
    }

    public String getExamName() {
        return examName;
    }

    public ArrayList<ProgressReportSubjectModel> getSubjects() {
        return subjects;
    }
}
