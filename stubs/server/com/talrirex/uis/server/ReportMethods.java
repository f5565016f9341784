package com.talrirex.uis.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the school's JSON-RPC server: class tests, progress reports and fee
 * dues, computed from the data's "class_tests" (per class: subject, name, max_mark, marks by
 * student id), "report_exams" (per class: name, marks by student id as [{subject_id, subject,
 * mark}]), "progress_reports" (per student: present, absent, pdf_url) and "fee_dues" (per student).
 */
public final class ReportMethods {

    private ReportMethods() {
    }

    public static void register(final SchoolServer s) {
        s.register("getStudentClassTestDetails", p -> classTestDetails(s, p));
        s.register("getStudentClassTestAnalysis", p -> classTestAnalysis(s, p));
        s.register("getStudentProgressReport", p -> progressReport(s, p));
        s.register("getWSStudentFeeDues", p -> feeDues(s, p));
    }

    /** The student named by student_id, who must be of the school named by school_id. */
    static JSONObject student(SchoolServer s, JSONObject params) {
        JSONObject student = s.student(params.optLong("student_id"));
        if (student == null) {
            throw new RpcError("ERROR_INVALID_STUDENT", "Student not found", "No student has the id " + params.opt("student_id") + ".");
        }
        if (student.optLong("school_id") != params.optLong("school_id")) {
            throw SchoolData.invalid("Student " + student.optLong("id") + " is not of school " + params.opt("school_id") + ".");
        }
        return student;
    }

    /** The student's class tests grouped by subject, in the order of the data. */
    static Map<String, List<JSONObject>> testsBySubject(SchoolServer s, JSONObject student) {
        Map<String, List<JSONObject>> subjects = new LinkedHashMap<>();
        for (JSONObject test : s.where("class_tests", "class_id", student.optLong("class_id"))) {
            if (!subjects.containsKey(test.optString("subject"))) {
                subjects.put(test.optString("subject"), new ArrayList<JSONObject>());
            }
            subjects.get(test.optString("subject")).add(test);
        }
        if (subjects.isEmpty()) {
            throw SchoolServer.noRecords("No class tests have been held for this student yet.");
        }
        return subjects;
    }

    /** The student's mark in a test, or null when it has none. */
    static Object mark(JSONObject test, JSONObject student) {
        JSONObject marks = test.optJSONObject("marks");
        return marks == null || marks.isNull(student.optString("id")) ? null : marks.opt(student.optString("id"));
    }

    /** [{subject_name, avg_max_mark, avg_obtained_mark, test_list: [{test_name, max_mark, obtained_mark}]}] */
    static JSONArray classTestDetails(SchoolServer s, JSONObject params) throws JSONException {
        JSONObject student = student(s, params);
        JSONArray result = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> subject : testsBySubject(s, student).entrySet()) {
            JSONArray tests = new JSONArray();
            int marked = 0, maxSum = 0, obtainedSum = 0;
            for (JSONObject test : subject.getValue()) {
                Object mark = mark(test, student);
                tests.put(new JSONObject().put("test_name", test.optString("name")).put("max_mark", test.optInt("max_mark"))
                        .put("obtained_mark", mark == null ? JSONObject.NULL : mark));
                if (mark != null) {
                    marked++;
                    maxSum += test.optInt("max_mark");
                    obtainedSum += ((Number) mark).intValue();
                }
            }
            result.put(new JSONObject().put("subject_name", subject.getKey())
                    .put("avg_max_mark", marked == 0 ? 0 : Math.round((float) maxSum / marked))
                    .put("avg_obtained_mark", marked == 0 ? JSONObject.NULL : Math.round((float) obtainedSum / marked))
                    .put("test_list", tests));
        }
        return result;
    }

    /**
     * [{graph_name, type, x_values, y_values}]: "Overall" (type "overall") with each subject's
     * marks in per cent, then one graph per subject (type "subject") with the marks of its tests.
     */
    static JSONArray classTestAnalysis(SchoolServer s, JSONObject params) throws JSONException {
        JSONObject student = student(s, params);
        JSONObject overall = graph("Overall", "overall");
        JSONArray result = new JSONArray().put(overall);
        for (Map.Entry<String, List<JSONObject>> subject : testsBySubject(s, student).entrySet()) {
            JSONObject graph = graph(subject.getKey(), "subject");
            int maxSum = 0, obtainedSum = 0;
            for (JSONObject test : subject.getValue()) {
                Object mark = mark(test, student);
                if (mark != null) {
                    graph.getJSONArray("x_values").put(test.optString("name"));
                    graph.getJSONArray("y_values").put(mark);
                    maxSum += test.optInt("max_mark");
                    obtainedSum += ((Number) mark).intValue();
                }
            }
            if (maxSum > 0) {
                overall.getJSONArray("x_values").put(subject.getKey());
                overall.getJSONArray("y_values").put(Math.round(100f * obtainedSum / maxSum));
                result.put(graph);
            }
        }
        if (result.length() == 1) {
            throw SchoolServer.noRecords("No class test of this student has been marked yet.");
        }
        return result;
    }

    static JSONObject graph(String name, String type) throws JSONException {
        return new JSONObject().put("graph_name", name).put("type", type)
                .put("x_values", new JSONArray()).put("y_values", new JSONArray());
    }

    /**
     * {exam_list: [{exam_name, subjects: [{id, name, mark}]}], performance_graphs: [{graph_name,
     * x_values, y_values}] (one per exam), attendance_graph: {present, absent}, pdf_url}.
     */
    static JSONObject progressReport(SchoolServer s, JSONObject params) throws JSONException {
        JSONObject student = student(s, params);
        JSONArray exams = new JSONArray();
        JSONArray graphs = new JSONArray();
        for (JSONObject exam : s.where("report_exams", "class_id", student.optLong("class_id"))) {
            JSONArray marks = exam.getJSONObject("marks").optJSONArray(student.optString("id"));
            if (marks == null) {
                continue;
            }
            JSONArray subjects = new JSONArray();
            JSONObject graph = new JSONObject().put("graph_name", exam.optString("name"))
                    .put("x_values", new JSONArray()).put("y_values", new JSONArray());
            for (int i = 0; i < marks.length(); i++) {
                JSONObject mark = marks.getJSONObject(i);
                subjects.put(new JSONObject().put("id", mark.optLong("subject_id")).put("name", mark.optString("subject"))
                        .put("mark", String.valueOf(mark.opt("mark"))));
                graph.getJSONArray("x_values").put(mark.optString("subject"));
                graph.getJSONArray("y_values").put(mark.opt("mark"));
            }
            exams.put(new JSONObject().put("exam_name", exam.optString("name")).put("subjects", subjects));
            graphs.put(graph);
        }
        List<JSONObject> reports = s.where("progress_reports", "student_id", student.optLong("id"));
        if (exams.length() == 0 && reports.isEmpty()) {
            throw SchoolServer.noRecords("There is no progress report for this student yet.");
        }
        JSONObject result = new JSONObject().put("exam_list", exams).put("performance_graphs", graphs);
        if (!reports.isEmpty()) {
            JSONObject report = reports.get(0);
            result.put("attendance_graph", new JSONObject().put("present", report.optInt("present")).put("absent", report.optInt("absent")));
            result.put("pdf_url", report.isNull("pdf_url") ? "" : report.optString("pdf_url"));
        }
        return result;
    }

    /** [{child_id, fee_details: [{fee_head, term_name, amount, due_as_on, other_remark}]}] for the children sent that have dues. */
    static JSONArray feeDues(SchoolServer s, JSONObject params) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject student : s.requestStudents(params)) {
            JSONArray details = new JSONArray();
            for (JSONObject due : s.where("fee_dues", "student_id", student.optLong("id"))) {
                details.put(CoreMethods.copy(due, new JSONObject(), "fee_head", "term_name", "amount", "due_as_on", "other_remark"));
            }
            if (details.length() > 0) {
                result.put(new JSONObject().put("child_id", student.optLong("id")).put("fee_details", details));
            }
        }
        if (result.length() == 0) {
            throw SchoolServer.noRecords("There are no fee dues for your children.");
        }
        return result;
    }
}
