/*
 * Plain bean holding a syllabus name, an academic-year name and that year's sections. Parceler's
 * BEAN mode moves it through getters and setters, so each property keeps its public pair.
 */
package com.talrirex.uis.academicCalendar.modal;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * A syllabus's academic year and its sections.
 */
@Parcel(Parcel.Serialization.BEAN)
public class AcademicCalendar {
    private String syllabusName;
    /**
     * Null until setSection is called, unlike a section's rows, which start as an empty list.
     */
    private ArrayList<AcademicCalenderSection> section;
    private String academicYearName;

    public AcademicCalendar() {
    }

    public String getSyllabusName() {
        return syllabusName;
    }

    public void setSyllabusName(String syllabusName) {
        this.syllabusName = syllabusName;
    }

    public ArrayList<AcademicCalenderSection> getSection() {
        return section;
    }

    public void setSection(ArrayList<AcademicCalenderSection> section) {
        this.section = section;
    }

    public String getAcademicYearName() {
        return academicYearName;
    }

    public void setAcademicYearName(String academicYearName) {
        this.academicYearName = academicYearName;
    }
}
