/*
 * Bean for one calendar section: the academic year's name and dates, a title, and its events. Rows
 * start as an empty list so AcademicCalendarRequest can append events right away. setRows may
 * still replace the list with null, as the parcel wrapper does for a count of -1.
 */
package com.talrirex.uis.academicCalendar.modal;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * One academic year of a school with its events (rows).
 */
@Parcel(Parcel.Serialization.BEAN)
public class AcademicCalenderSection {
    private String academicYear;
    private String academicYearEndDate;
    private String academicYearStartDate;
    private String title;
    /**
     * getRows hands out this live list, so appending through it changes the section itself.
     */
    private ArrayList<AcademicCalenderEvent> rows = new ArrayList<>();

    public AcademicCalenderSection() {
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public void setAcademicYear(String academicYear) {
        this.academicYear = academicYear;
    }

    public String getAcademicYearEndDate() {
        return academicYearEndDate;
    }

    public void setAcademicYearEndDate(String academicYearEndDate) {
        this.academicYearEndDate = academicYearEndDate;
    }

    public String getAcademicYearStartDate() {
        return academicYearStartDate;
    }

    public void setAcademicYearStartDate(String academicYearStartDate) {
        this.academicYearStartDate = academicYearStartDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<AcademicCalenderEvent> getRows() {
        return rows;
    }

    /**
     * Null is accepted; getRows then returns null.
     */
    public void setRows(ArrayList<AcademicCalenderEvent> rows) {
        this.rows = rows;
    }
}
