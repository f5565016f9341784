/*
 * Sends the user's children to "getStudentTimetable" and turns each entry of the reply's "result"
 * array into a TimetableStudentModel, handing the listener the whole list.
 */
package com.talrirex.uis.timetable.api;

import android.content.Context;

import com.talrirex.uis.modals.Student;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.timetable.models.TimetableStudentModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the week timetable of each of the user's children.
 */
public class TimeTableRequest extends RPCRequest {
    public TimeTableRequest(Context context, RPCRequest.OnResponseListener listener) {
        super(context, listener);
        setMethod("getStudentTimetable");
        addParam("children", Student.getAllStudentForAPI());
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        ArrayList<TimetableStudentModel> data = new ArrayList<>();
        try {
            // getJSONArray and getJSONObject throw on a missing array or a non-object entry; any
            // such failure discards the partly built list and reports a default ResponseError
            // instead.
            JSONArray result = response.getJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
                data.add(new TimetableStudentModel(result.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handleErrorResponse(new ResponseError());
            // Without this return the listener would get both the error and a success.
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
