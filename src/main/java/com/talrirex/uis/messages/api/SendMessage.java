/*
 * Builds a sendStudentMessage call from a StudentTeacher and a message text, and reports only the
 * reply's result.status string to the listener.
 */
package com.talrirex.uis.messages.api;

import android.content.Context;

import com.talrirex.uis.messages.model.StudentTeacher;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a message from the parent, as the child, to one of the child's teachers; the listener gets
 * the reply's status.
 */
public class SendMessage extends RPCRequest {
    public SendMessage(Context context, StudentTeacher studentTeacher, String message, OnResponseListener listener) {
        super(context, listener);
        setMethod("sendStudentMessage");
        // The parent sends as the child: the sender type is fixed to "student", and both sender_id
        // and student_id are the child's id.
        addParam("sender_type", "student");
        addParam("sender_id", studentTeacher.getId());
        addParam("student_id", studentTeacher.getId());
        // Without a teacher the message goes to the student's class teacher.
        if (studentTeacher.getTeacher() != null) {
            addParam("teacher_id", studentTeacher.getTeacher().getId());
        }
        addParam("message", message);
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        // Stays empty when the reply has no result.status, and the listener still gets a success
        // call, so a success call alone does not show that a status came back.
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
        // Transport or server errors go to the listener unchanged.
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
