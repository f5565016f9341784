/*
 * Sends an addStudent call to the account manager base URL, carrying the school id saved by
 * SchoolListAdapter.openSchool and the chosen student's id, and turns the reply into a Student.
 * The reply's result object holds status, message and a students array, and only the array's first
 * element is parsed. The listener gets that student on success, or the raw error otherwise.
 */
package com.talrirex.uis.school.api;

import android.content.Context;
import android.util.Log;

import com.talrirex.uis.modals.Student;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;
import com.talrirex.uis.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddStudentRequest extends RPCRequest {
    private  String TAG = "AddStudentRequest";

    String status;
    String message;
    public AddStudentRequest(Context context, OnResponseListener listener, Student student) {
        super(context, listener);

        setMethod("addStudent");
        setBaseUrl(DeveloperPreferencesUtils.getBaseUrlAccountManager(context));
        // Falls back to 0 when openSchool has never stored an id, so the request then sends
        // school_id 0.
        int schoolId = Utils.getSharedPreference().getInt("schoolIdForRegistration",0);
        addParam("school_id",schoolId);
        addParam("student_id",student.getId());
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {

        // A missing key or an empty array leaves student null, and the listener still gets a success
        // call with null.
        JSONObject result = null;
        Student student = null;
        ArrayList<Student> students = new ArrayList<>();
        try {

            result = response.getJSONObject("result");
            // status and message are kept in fields; if either key is missing it throws before the
            // students array is read, which leaves student null.
            status = result.getString("status");
            message = result.getString("message");
            JSONArray studentArray = result.getJSONArray("students");
            int arraySize = studentArray.length();
            Log.d(TAG, "Student array length: " +studentArray.length());

            // When the array holds several students, only index 0 is used and the rest are
            // dropped.
            JSONObject jsonObject = studentArray.getJSONObject(0);
            Log.d(TAG, "Student jsonobject is: " +jsonObject);

            student = new Student(jsonObject);


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Call back success of the request.
        listener.onSuccessResponse(this, student);
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        // Call back error of the request.
        listener.onErrorResponse(this, error);
    }

    @Override
    public int gatResponseType(JSONObject response) {
        // Every reply gets type 0 here, whatever it contains.
        return 0;
    }

    @Override
    public String getErrorTitleFor(int errorCode) {
        return null;
    }

    @Override
    public String getErrorMessageFor(int errorCode) {
        return null;
    }
}
