/*
 * Calls the "getStudentProgressReport" RPC method. On success it wraps the reply's "result" object
 * in a ProgressReportModel; on error it passes the error through unchanged. Both outcomes go to
 * the listener given at construction.
 */
package com.talrirex.uis.progressReport;

import android.content.Context;

import com.talrirex.uis.progressReport.models.ProgressReportModel;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import org.json.JSONObject;

/**
 * Fetches the student's progress report and passes the listener the "result" object as a
 * ProgressReportModel (null when the result is not an object).
 */
public class ProgressReportApi extends RPCRequest {

    public ProgressReportApi(Context context, OnResponseListener listener) {
        super(context, listener);
        // Set in the constructor, so every instance calls the same server method.
        setMethod("getStudentProgressReport");
    }

    @Override
    public void handleSuccessResponse(JSONObject jsonObject) {
        JSONObject result = jsonObject.optJSONObject("result");
        listener.onSuccessResponse(this, result == null ? null : new ProgressReportModel(result));
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        listener.onErrorResponse(this, error);
    }

    @Override
    public int gatResponseType(JSONObject jsonObject) {
        // Every response gets type 0, and no error message or title is given for any type.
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
