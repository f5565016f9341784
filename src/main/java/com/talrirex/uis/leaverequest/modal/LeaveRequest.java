/*
 * Holds one leave request for the list and edit screens and converts dates between the formats
 * they use. The JSON constructor fills each field from its own key, so a missing key leaves only
 * that field at its default. It resolves the student by id through Student.getById and derives the
 * badge color from the status string. Parceler FIELD serialization writes the private fields
 * directly, including the derived color. The static helpers reformat date strings and return null
 * when parsing fails.
 */
package com.talrirex.uis.leaverequest.modal;

import android.util.Log;

import com.talrirex.uis.R;
import com.talrirex.uis.modals.Student;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel(Parcel.Serialization.FIELD)
public class LeaveRequest {
    /**
     * Intent extra key under which the list adapter puts the parceled request.
     */
    public static final String PARCEL_KEY = "LeaveRequest_PARCEL_KEY";

    private int id;
    private String from_date;
    private String to_date;
    private Student student;
    private String reason;
    private String statusString;
    /**
     * Holds a color resource id chosen by setStatusBadgeColor, not a color value.
     */
    private int statusBadgeColor;
    /**
     * The list adapter compares this with "no" to decide whether to hide the status badge.
     */
    private String showStatus;


    /**
     * Used when unparceling, which fills in the fields afterwards.
     */
    public LeaveRequest() {
    }

    public LeaveRequest(JSONObject row) {
        try {
            // Each key has its own try, so one missing or mistyped value does not stop the rest
            // from loading.
            this.setId(row.getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setFrom_date(row.getString("from_date"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setTo_date(row.getString("to_date"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setReason(row.getString("reason"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setStatusString(row.getString("status"));
            // Runs only after a status was read; if "status" is missing, statusBadgeColor stays 0
            // rather than black.
            this.setStatusBadgeColor();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A missing student_id leaves student null, and LeaveRequestAPI drops such rows.
            this.setStudent(row.getLong("student_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.setShowStatus(row.getString("show_status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public Student getStudent() {
        return student;
    }

    /**
     * The student is looked up by id, not read from the JSON, so it stays null when
     * Student.getById does not know that id.
     */
    public void setStudent(Long studentId) {
       this.student = Student.getById(studentId);
        Log.d("LeaveRequest",studentId.toString());
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    
    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }
    
    public void setStatusBadgeColor(){

            Log.d("LeaveRequest" , "Status string is: "+this.statusString);
        
        // Matching is exact and case sensitive, so "Pending" or an unknown status gets black.
        // rejected and cancel share dark red; acknowledge and accepted share dark green.
        switch(this.statusString) {
            case "pending" :
                Log.d("LeaveRequest" , "inside pending: ");
                statusBadgeColor =  R.color.android_orange;
                break;
            case "rejected" :
                Log.d("LeaveRequest" , "inside rejected: ");
                statusBadgeColor = R.color.android_red_dark;
                break;
            case "acknowledge" :
                Log.d("LeaveRequest" , "inside acknowledged: ");
                statusBadgeColor = R.color.android_green_dark;
                break;

            case "accepted" :
                Log.d("LeaveRequest" , "inside accepted: ");
                statusBadgeColor = R.color.android_green_dark;
                break;
            case "cancel" :
                Log.d("LeaveRequest" , "inside cancel: ");
                statusBadgeColor = R.color.android_red_dark;
                break;
            default:
                Log.d("LeaveRequest" , "inside default: ");
                statusBadgeColor =  R.color.black;
                break;
        }
    }

    public int getStatusBadgeColor(){
        Log.d("LeaveRequest" , "status badge color is: "+this.statusBadgeColor);
        return this.statusBadgeColor;
    }

    /**
     * Converts yyyy-MM-dd input to dd-MM-yyyy; any failure, including a null argument, is logged
     * and gives null.
     */
    public static String getListDisplayDate(String date) {

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Log.d("dd-MMM-yyyy format", date);
            Date parsedDate = inputFormat.parse(date);
            Log.d("Converted date is", parsedDate.toString());
            return outputFormat.format(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Converts slash-separated dd/MM/yyyy into the yyyy-MM-dd form that the list adapter parses;
     * input that cannot be parsed gives null.
     */
    public static String getDateForApi(String date) {

        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Log.d("dd-MM-yyyy format", date);
            Date parsedDate = inputFormat.parse(date);
            Log.d("Converted date is", parsedDate.toString());
            Log.d("result date is", outputFormat.format(parsedDate));
            return outputFormat.format(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }


    /**
     * Parses both arguments as dd-MMM-yyyy, with month abbreviations matched in the default
     * locale, and joins their Date.toString() values with a spaced dash. Only the start is
     * returned when toDate is null, and any failure returns null.
     */
    public static String getDetailDisplayDate(String fromDate , String toDate) {

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");

        try {

            Date fromBasicDate = outputFormat.parse(fromDate);
            if(toDate==null){
                return fromBasicDate.toString();
            }
            Date toBasicDate = outputFormat.parse(toDate);
            return fromBasicDate.toString() +"  -  "+toBasicDate.toString();

        }catch (ParseException e) {
            e.printStackTrace();
        }catch (Exception e1){
            return null;
        }
        return null;

    }



}
