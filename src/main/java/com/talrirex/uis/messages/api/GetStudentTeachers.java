/*
 * Requests the teachers of the children returned by Student.getAllStudentForAPI and gives the
 * listener an ArrayList of StudentTeacher, one per element of result.teachers. The children
 * parameter is read once, when the request is built.
 */
package com.talrirex.uis.messages.api;

import android.content.Context;

import com.talrirex.uis.messages.model.StudentTeacher;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The teachers of all the user's children (one StudentTeacher per child and teacher, with the
 * unread count).
 */
public class GetStudentTeachers extends RPCRequest {
    public GetStudentTeachers(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("getStudentTeachers");
        addParam("children", Student.getAllStudentForAPI());
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        // Empty when nothing could be read; the listener is called either way.
        ArrayList<StudentTeacher> list = new ArrayList<>();
        // A parse failure keeps the rows read so far; success is reported either way.
        try {
            // The array is named teachers, unlike the messages array of the message requests; each
            // element becomes one row for StudentTeacherListAdapter.
            JSONArray rows = response.getJSONObject("result").getJSONArray("teachers");
            for (int i = 0; i < rows.length(); i++) {
                list.add(new StudentTeacher(rows.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onSuccessResponse(this, list);
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        // Failures pass to the listener unchanged.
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
