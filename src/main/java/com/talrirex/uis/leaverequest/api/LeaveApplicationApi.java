package com.talrirex.uis.leaverequest.api;

import android.content.Context;

import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies for leave for the children sent (from_date, to_date, reason, children, added by the
 * caller), or with leave_request_id and update_flag ("update" / "cancel") changes one; the
 * listener gets the reply's status.
 */
public class LeaveApplicationApi extends RPCRequest {
    public LeaveApplicationApi(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("saveStudentLeaveRequest");
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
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
