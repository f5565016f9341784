/*
 * Calls getStudentClassTestAnalysis and parses leniently. A missing or non-array "result" is
 * skipped, and so is any element that is not an object. The listener therefore always gets a list,
 * possibly empty, and parsing never turns into an error.
 */
package com.talrirex.uis.classTest.api;

import android.content.Context;

import com.talrirex.uis.classTest.models.ClassTestAnalysisModel;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the student's class-test charts and passes the listener one model per graph in the
 * "result" array.
 */
public class ClassTestAnalysisApi extends RPCRequest {

    public ClassTestAnalysisApi(Context context, OnResponseListener listener) {
        super(context, listener);
        // Only the method name is set; the constructor adds no parameters.
        setMethod("getStudentClassTestAnalysis");
    }

    @Override
    public void handleSuccessResponse(JSONObject jsonObject) {
        ArrayList<ClassTestAnalysisModel> graphs = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("result");
        // The null check sits in the loop condition, so a missing array means zero passes; for
        // example, [{...}, 5, {...}] yields two models because 5 is not an object.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.optJSONObject(i);
            if (json != null) {
                graphs.add(new ClassTestAnalysisModel(json));
            }
        }
        listener.onSuccessResponse(this, graphs);
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        listener.onErrorResponse(this, error);
    }

    @Override
    public int gatResponseType(JSONObject jsonObject) {
        return 0;
    }

    @Override
    public String getErrorMessageFor(int responseType) {
        return null;
    }

    @Override
    public String getErrorTitleFor(int responseType) {
        return null;
    }
}
