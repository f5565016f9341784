/*
 * Requests the leave requests for all stored students over RPC and turns the reply into
 * LeaveRequest objects. The constructor sets the method name and the children parameter. On
 * success, handleSuccessResponse reads result.student, builds a LeaveRequest from each element and
 * passes the list to the listener. Errors are forwarded to the listener unchanged.
 */
package com.talrirex.uis.leaverequest.api;

import android.content.Context;

import com.talrirex.uis.leaverequest.modal.LeaveRequest;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveRequestAPI extends RPCRequest{


    public LeaveRequestAPI(Context context, OnResponseListener onResponseListener) {
        super(context, onResponseListener);
        setMethod("getChildrenLeaveRequest");
        // The student list is read once when the request is built, so students added later are not
        // part of this call.
        addParam("children", Student.getAllStudentForAPI());
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        ArrayList<LeaveRequest> leaveRequestArrayList = new ArrayList<>();
        try {
            JSONObject result = response.getJSONObject("result");
            JSONArray users = result.getJSONArray("student");
            int length = users.length();
            for (int i = 0; i < length; i++) {
                JSONObject row = users.getJSONObject(i);
                LeaveRequest leaveRequest = new LeaveRequest(row);
                // A row naming a student not stored on this device has no card to show.
                if (leaveRequest.getStudent() != null) {
                    leaveRequestArrayList.add(leaveRequest);
                }
            }
        } catch (JSONException e) {
            // A malformed reply stops the loop but success is still reported, with the requests
            // parsed so far, or an empty list if result or student is missing.
            e.printStackTrace();
        }
        listener.onSuccessResponse(this, leaveRequestArrayList);

    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        listener.onErrorResponse(this , error );

    }

    @Override
    public int gatResponseType(JSONObject response) {
        return 0;
    }

    @Override
    public String getErrorMessageFor(int code) {
        return null;
    }

    @Override
    public String getErrorTitleFor(int code) {
        return null;
    }
}
