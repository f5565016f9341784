/*
 * Sends updateStudentMessageSeen for one child and one teacher, and passes the reply's
 * result.status string to the listener.
 */
package com.talrirex.uis.messages.api;

import android.content.Context;

import com.talrirex.uis.messages.model.StudentTeacher;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks the teacher's messages of one child's chat as seen; the listener gets the reply's status.
 */
public class UpdateSeenRequest extends RPCRequest {
    public UpdateSeenRequest(Context context, StudentTeacher studentTeacher, OnResponseListener listener) {
        super(context, listener);
        setMethod("updateStudentMessageSeen");
        addParam("student_id", studentTeacher.getId());
        // SendMessage checks for a null teacher here and this request does not, so the
        // StudentTeacher passed in must have a teacher.
        addParam("teacher_id", studentTeacher.getTeacher().getId());
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        // Empty when the reply holds no status; the listener still reports it as a success.
        String status = "";
        try {
            status = response.getJSONObject("result").getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onSuccessResponse(this, status);
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        listener.onErrorResponse(this, error);
    }

    @Override
    public int gatResponseType(JSONObject response) {
        return 0;
    }

    @Override
    public String getErrorMessageFor(int reasonType) {
        return null;
    }

    @Override
    public String getErrorTitleFor(int reasonType) {
        return null;
    }
}
