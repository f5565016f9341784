/*
 * Builds a student's report from a JSON reply: exams, performance graphs, an optional attendance
 * graph and a PDF address. Both lists start empty and gain only the entries that are JSON objects,
 * so JSON construction never leaves them null. The package-private no-argument constructor is the
 * one ProgressReportModel$$Parcelable calls before it sets the fields directly.
 */
package com.talrirex.uis.progressReport.models;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcel;

import java.util.ArrayList;

/**
 * A student's progress report: "exam_list", "performance_graphs", "attendance_graph" (absent
 * leaves it null) and "pdf_url" (empty when there is no PDF).
 */
@Parcel(Parcel.Serialization.FIELD)
public class ProgressReportModel {

    /**
     * Starts empty, so a missing "exam_list" gives an empty list; only the parcel reader can set
     * it to null.
     */
    private ArrayList<ExamModel> examList = new ArrayList<>();
    private ArrayList<GraphModel> performanceGraphModels = new ArrayList<>();
    private AttendanceGraphModel attendanceGraph;
    private String pdfUrl;

    ProgressReportModel() {
    }

    public ProgressReportModel(JSONObject jsonObject) {
        JSONArray exams = jsonObject.optJSONArray("exam_list");
        for (int i = 0; exams != null && i < exams.length(); i++) {
            // Entries that are not objects, such as a number or JSON null, are skipped rather than
            // added as empty exams.
            if (exams.optJSONObject(i) != null) {
                examList.add(new ExamModel(exams.optJSONObject(i)));
            }
        }
        JSONArray graphs = jsonObject.optJSONArray("performance_graphs");
        for (int i = 0; graphs != null && i < graphs.length(); i++) {
            if (graphs.optJSONObject(i) != null) {
                performanceGraphModels.add(new GraphModel(graphs.optJSONObject(i)));
            }
        }
        if (jsonObject.optJSONObject("attendance_graph") != null) {
            attendanceGraph = new AttendanceGraphModel(jsonObject.optJSONObject("attendance_graph"));
        }
        // isNull is true both for a missing key and for JSON null, and both give ""; any other
        // value goes through optString, so a number comes back in string form.
        this.pdfUrl = jsonObject.isNull("pdf_url") ? "" : jsonObject.optString("pdf_url");
    }

    public ArrayList<ExamModel> getExamList() {
        return examList;
    }

    public ArrayList<GraphModel> getPerformanceGraphModels() {
        return performanceGraphModels;
    }

    public AttendanceGraphModel getAttendanceGraph() {
        return attendanceGraph;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }
}
