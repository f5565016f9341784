/*
 * Bean for one month page of attendance: the records received from the server plus the values a
 * calendar grid needs. Those are the weekday the month starts on, its first date, its length and a
 * title. Every value is set separately; nothing here derives one from another or checks them
 * against the records.
 */
package com.talrirex.uis.attendance;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.Parcel;

/**
 * One month page of attendance: the days that came from the server and where the month starts.
 */
@Parcel(Parcel.Serialization.BEAN)
public class AttendanceMonth {
    /**
     * Package-private with an empty default; addAttendance appends to whatever list is current, so
     * after setDaysList(null) an add throws NullPointerException.
     */
    ArrayList<Attendance> daysList = new ArrayList<>();
    private int firstWeekDay;
    private Date firstDayOfMonth;
    /**
     * Stored apart from daysList, so the list can hold fewer records than the month has days.
     */
    private int numberOfDaysInMonth;
    private String title;

    public AttendanceMonth() {
    }

    public void addAttendance(Attendance attendance) {
        daysList.add(attendance);
    }

    public ArrayList<Attendance> getDaysList() {
        return daysList;
    }

    public void setDaysList(ArrayList<Attendance> daysList) {
        this.daysList = daysList;
    }

    public int getFirstWeekDay() {
        return firstWeekDay;
    }

    public void setFirstWeekDay(int firstWeekDay) {
        this.firstWeekDay = firstWeekDay;
    }

    public Date getFirstDayOfMonth() {
        return firstDayOfMonth;
    }

    public void setFirstDayOfMonth(Date firstDayOfMonth) {
        this.firstDayOfMonth = firstDayOfMonth;
    }

    public int getNumberOfDaysInMonth() {
        return numberOfDaysInMonth;
    }

    public void setNumberOfDaysInMonth(int numberOfDaysInMonth) {
        this.numberOfDaysInMonth = numberOfDaysInMonth;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
