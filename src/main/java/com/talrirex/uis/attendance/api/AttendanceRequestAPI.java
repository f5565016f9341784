/*
 * Calls the getChildrenAttendance RPC method and turns its reply into attendance records.
 * handleSuccessResponse walks each student's details array and sends every record through
 * setUpMap. setUpMap stores the record by key, adds it to an AttendanceMonth (built once per month
 * key and appended to months in first-seen order), counts absences and presences, and tracks the
 * earliest date. After parsing, the monthsTemp lookup is set to null and the listener receives
 * this object, so callers read list, months and the totals straight from it.
 */
package com.talrirex.uis.attendance.api;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.talrirex.uis.attendance.Attendance;
import com.talrirex.uis.attendance.AttendanceMonth;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceRequestAPI extends RPCRequest {

    /**
     * A later record with the same key replaces the earlier one here, yet setUpMap still adds it
     * to its month and to the totals.
     */
    public ArrayMap<String,Attendance> list = new ArrayMap<>();
    public ArrayMap<String ,Integer> absenceInMonth = new ArrayMap<>();
    public Integer totalAbsence = 0;
    public Integer totalPresence = 0;
    /**
     * Starts at construction time and only ever moves earlier, so it reflects a record date only
     * when that date precedes construction.
     */
    private  Date minDate = new Date();
    public ArrayList<AttendanceMonth> months = new ArrayList<>();

    /**
     * Month key to AttendanceMonth lookup, used while parsing so that each month's object is built
     * and added to months only once.
     */
    private ArrayMap<String, AttendanceMonth> monthsTemp = new ArrayMap<>();

    public AttendanceRequestAPI(Context context, RPCRequest.OnResponseListener listener) {
        super(context, listener);
        setMethod("getChildrenAttendance");
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        try {
            JSONArray result = response.getJSONArray("result");
            int n = result.length();

            for (int i = 0; i < n; ++i) {
                // Each student has its own try, so a malformed entry is logged and skipped while
                // the remaining students still load.
                try {
                    JSONObject student = result.getJSONObject(i);
                    JSONArray details = student.getJSONArray("details");
                    int detailCount = details.length();
                    for (int j = 0; j < detailCount; ++j) {
                        JSONObject jsonObject = details.getJSONObject(j);
                        Attendance attendance = new Attendance(jsonObject);
                        setUpMap(attendance);
                    }

                    // Builds a placeholder record for today with attendance "none", which gives
                    // the current month a page even when no data covers it. It is skipped when
                    // list already holds a record with the same key.
                    JSONObject jsonObject = new JSONObject();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    jsonObject.put("date",sdf.format(new Date()));
                    jsonObject.put("attendance","none");
                    Attendance attendance = new Attendance(jsonObject);
                    if(!list.containsKey(attendance.getKey())){
                        setUpMap(attendance);
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
            }
            monthsTemp = null;
            listener.onSuccessResponse(this,this);
        } catch (JSONException err) {
            err.printStackTrace();
            handleErrorResponse(new ResponseError());
        }
    }

    private void setUpMap(Attendance attendance) {
        list.put(attendance.getKey(),attendance);

        AttendanceMonth month;
        String monthKey = attendance.getMonthKey();
        if(monthsTemp.containsKey(monthKey)){
            month = monthsTemp.get(monthKey);
        }else {
            month = new AttendanceMonth();
            Calendar c = Calendar.getInstance();
            c.setTime(attendance.getDate());
             // Start Again from 1st Day of the month

            c.set(Calendar.DAY_OF_MONTH, 1);
            // Because the calendar now sits on day 1, the next two calls read the month's length
            // and the weekday it starts on. For example, a record on the 17th of a 30-day month
            // yields the 1st as first day and 30 as the day count.
            month.setFirstDayOfMonth(c.getTime());
            month.setNumberOfDaysInMonth(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            month.setFirstWeekDay(c.get(Calendar.DAY_OF_WEEK));
            month.setTitle(attendance.getMontToDisplay());
            months.add(month);
            monthsTemp.put(monthKey,month);
        }
        month.addAttendance(attendance);
        // Statuses other than ABSENT and PRESENT add to neither total.
        if (attendance.getAttendanceStatus() == Attendance.AttendanceStatus.ABSENT){
            totalAbsence++;
        }else if(attendance.getAttendanceStatus() == Attendance.AttendanceStatus.PRESENT){
            totalPresence++;
        }
        if(attendance.getDate().before(minDate)){
            minDate = attendance.getDate();
        }

    }
    private void preparePages (){
        Date min = minDate;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date max = calendar.getTime();
        for (int i =0; i<12;i++){
            Calendar c = Calendar.getInstance();
            c.setTime(min);
            c.add(Calendar.MONTH,1);
            min = c.getTime();
            if (min.after(max)) break;
        }
    }

    @Override
    public void handleErrorResponse(ResponseError response) {
        listener.onErrorResponse(this,response);
    }

    @Override
    public int gatResponseType(JSONObject response) {
        return 0;
    }

    @Override
    public String getErrorMessageFor(int errorCode) {
        return null;
    }

    @Override
    public String getErrorTitleFor(int errorCode) {
        return null;
    }

}
