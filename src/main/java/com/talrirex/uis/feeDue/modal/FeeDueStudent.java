/*
 * Holds one student's fee dues, grouped into FeeDueSection groups by fee head. The JSON
 * constructor reads the id and then feeds each entry of the fee details array through addRow.
 * addRow finds or creates the section for the row's fee head, so sections appear in the order
 * their heads first occur.
 */
package com.talrirex.uis.feeDue.modal;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class FeeDueStudent {

    public  static final String PARCEL_KEY = "FeeDue_PARCEL_KEY";

    private Long id;
    private String studentName;
    private String className;
    private String academicYearName;
    private String syllabusName;
    private String admissionNumber;
    /**
     * Starts empty so the JSON constructor and addRow can append without a null check.
     */
    private ArrayList<FeeDueSection> sections = new ArrayList<>();

    public FeeDueStudent() {
    }

    public FeeDueStudent(JSONObject jsonObject) {

        try {
            // getLong throws when the key is missing or is not a number; the exception is ignored,
            // so the id stays null.
            setId(jsonObject.getLong("child_id"));
        } catch (JSONException ignored) {
        }

        // A JSONException or NullPointerException ends parsing at that row and keeps the sections
        // built so far.
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("fee_details");
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                addRow(new FeeDue(object));
            }
        } catch (JSONException | NullPointerException ignored) {
        }
    }

    /**
     * Adds the row to the section of its fee head, or to a new section after the others.
     */
    public void addRow(FeeDue feeDue) {
        // Example: rows with fee heads A, B, A produce two sections, A holding the first and third
        // rows and B holding the second.
        FeeDueSection section = null;

        for (FeeDueSection candidate : sections) {
            // TextUtils.equals treats two nulls as equal, so all rows without a fee head share one
            // section. The loop has no break, so if several sections share a title, the last one
            // gets the row.
            if (TextUtils.equals(candidate.getTitle(), feeDue.getFeeHead()))
                section = candidate;
        }
        if (section == null) {
            // No matching section was found; the new one takes the row's fee head as its title and
            // goes after the existing sections.
            section = new FeeDueSection();
            section.setTitle(feeDue.getFeeHead());
            sections.add(section);
        }

        section.addRow(feeDue);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAcademicYearName() {
        return academicYearName;
    }

    public void setAcademicYearName(String academicYearName) {
        this.academicYearName = academicYearName;
    }

    public String getSyllabusName() {
        return syllabusName;
    }

    public void setSyllabusName(String syllabusName) {
        this.syllabusName = syllabusName;
    }

    public String getAdmissionNumber() {
        return admissionNumber;
    }

    public void setAdmissionNumber(String admissionNumber) {
        this.admissionNumber = admissionNumber;
    }

    public ArrayList<FeeDueSection> getSections() {
        return sections;
    }

    public void setSections(ArrayList<FeeDueSection> sections) {
        this.sections = sections;
    }

}
