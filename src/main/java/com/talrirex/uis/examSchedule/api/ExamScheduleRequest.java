/*
 * Calls getStudentExamSchedules for all children and flattens the per-child answer into one list.
 * Each schedule is tagged with the Student looked up by its child's id. Any missing or mistyped
 * key stops parsing: the listener then gets an empty ResponseError and none of the schedules
 * parsed so far.
 */
package com.talrirex.uis.examSchedule.api;

import android.content.Context;

import com.talrirex.uis.examSchedule.modal.ExamSchedule;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the exam schedules of all the user's children: one entry per child {id, exam_schedules},
 * each schedule given its child's Student.
 */
public class ExamScheduleRequest extends RPCRequest {
    public ExamScheduleRequest(Context context, RPCRequest.OnResponseListener listener) {
        super(context, listener);
        setMethod("getStudentExamSchedules");
        addParam("children", Student.getAllStudentForAPI());
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        // Order follows the server, child by child and then each child's schedules; child A with
        // two schedules and child B with one give A1, A2, B1.
        ArrayList<ExamSchedule> data = new ArrayList<>();
        try {
            JSONArray children = response.getJSONArray("result");
            for (int i = 0; i < children.length(); i++) {
                JSONObject child = children.getJSONObject(i);
                // Looked up once per child, so every schedule of that child gets this same Student
                // object.
                Student student = Student.getById(child.getLong("id"));
                JSONArray schedules = child.getJSONArray("exam_schedules");
                for (int j = 0; j < schedules.length(); j++) {
                    ExamSchedule examSchedule = new ExamSchedule(schedules.getJSONObject(j));
                    examSchedule.setStudent(student);
                    data.add(examSchedule);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handleErrorResponse(new ResponseError());
            // Returning keeps the listener from also receiving the success call.
            return;
        }
        listener.onSuccessResponse(this, data);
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
    public String getErrorMessageFor(int type) {
        return null;
    }

    @Override
    public String getErrorTitleFor(int type) {
        return null;
    }
}
