/*
 * Builds an RPC call to acknowledgeCircular carrying the school code from developer preferences
 * and the current user's id. It passes the "status" string from the server's result object to the
 * listener's success callback. Server errors reach the listener's error callback unchanged.
 */
package com.talrirex.uis.circular.api;

import android.content.Context;

import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AcknowledgeRequest extends RPCRequest {
    public AcknowledgeRequest(Context context, RPCRequest.OnResponseListener listener) {
        super(context, listener);
        setMethod("acknowledgeCircular");
        addParam("school_code", DeveloperPreferencesUtils.getSchoolCode(context));
        addParam("user_id", User.getInstance().getId());
    }

    /**
     * Dealing with Successful server Response
     *
     * @param response its a response instance of {@link JSONObject}.
     */
    @Override
    public void handleSuccessResponse(JSONObject response) {
        // Starts empty, so a response missing "result" or "status" still gives the listener a
        // string rather than null.
        String resp = "";
        try {
            JSONObject result = response.getJSONObject("result");
            resp = result.getString("status");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so a JSON parse failure is only logged and the listener still gets
        // a success callback, with the empty string.
        listener.onSuccessResponse(this, resp);
    }

    /**
     * Dealing with Error occurred during server Response
     *
     * @param error it will contain the errors occurred.
     */
    @Override
    public void handleErrorResponse(ResponseError error) {
        listener.onErrorResponse(this, error);
    }

    /**
     * Returns 0 for every response.
     */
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
