/*
 * Holds one day's attendance record: its date, a day-of-month key, a date key and a present,
 * absent or none status. The JSON constructor fills every field from an API object and derives
 * both keys from the parsed date. The month helpers format the same date for grouping and for
 * display. Each step that fails is printed and skipped, so the constructor can return a partly
 * filled object.
 */
package com.talrirex.uis.attendance;

import android.text.format.DateFormat;

import com.talrirex.uis.utils.Utils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class Attendance {

    public enum AttendanceStatus {
        PRESENT("present"),
        ABSENT("absent"),
        NONE("none");

        private String text;

        AttendanceStatus(String text) {
            this.text = text;
        }

        public String getText() {
            return this.text;
        }

        /**
         * Matches the API text without regard to case, so "Present" gives PRESENT. Null or any
         * unknown text gives NONE rather than null.
         */
        public static AttendanceStatus fromString(String text) {
            if (text != null) {
                for (AttendanceStatus status : AttendanceStatus.values()) {
                    if (text.equalsIgnoreCase(status.text)) {
                        return status;
                    }
                }
            }
            return NONE;
        }
    }

    private Date date;
    private String dayKey;
    /**
     * Starts as NONE, so a record built without data, such as a grid blank, still has a status to
     * colour by.
     */
    public AttendanceStatus attendanceStatus = AttendanceStatus.NONE;
    public String key;

    public Attendance() {
    }

    public Attendance(String dayKey) {
        this.dayKey = dayKey;
    }

    /***
     * Constructor to convert JSON object into a Java class instance
     *
     * @param object (JSONObject)
     */
    public Attendance(JSONObject object) {
        try {
            date = Utils.getDateFromAPI(object.getString("date"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // For a date of 5 March 2017 this gives "5-3-2017". If formatting throws
            // NullPointerException, key stays null.
            key = DateFormat.format("d-M-yyyy", date).toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            // "d" has no leading zero and gives "5" for the 5th, which is the form the month grid
            // uses to look up days.
            dayKey = DateFormat.format("d", date).toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }

        try {
            attendanceStatus = AttendanceStatus.fromString(object.getString("attendance"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public AttendanceStatus getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(AttendanceStatus attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public String getDayKey() {
        return dayKey;
    }

    public void setDayKey(String dayKey) {
        this.dayKey = dayKey;
    }

    /**
     * For March 2017 this returns "20173", with no zero padding. It returns the empty string if
     * formatting throws NullPointerException.
     */
    public String getMonthKey() {
        try {
            return DateFormat.format("yyyyM", this.date).toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Gives text such as "MARCH 2017". The month name follows the device locale.
     */
    public String getMontToDisplay() {
        try {
            return DateFormat.format("MMMM yyyy", this.date).toString().toUpperCase();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return "";
        }
    }
}
