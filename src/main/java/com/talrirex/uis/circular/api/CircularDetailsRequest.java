/*
 * Sends a request carrying the school code from developer preferences and turns the server's
 * "result" object into one Circular, which goes to the listener's success callback. Errors are
 * forwarded unchanged to the listener's error callback.
 */
package com.talrirex.uis.circular.api;

import android.content.Context;

import com.talrirex.uis.circular.Circular;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CircularDetailsRequest extends RPCRequest {
    private String type = "";

    public CircularDetailsRequest(Context context, RPCRequest.OnResponseListener listener) {
        super(context, listener);
        addParam("school_code", DeveloperPreferencesUtils.getSchoolCode(context));
    }

    /**
     * Dealing with Successful server Response
     *
     * @param response its a response instance of {@link JSONObject}.
     */
    @Override
    public void handleSuccessResponse(JSONObject response) {
        // Stays null when "result" is missing or the Circular constructor throws JSONException.
        // The listener then still gets a success callback, with null.
        Circular circular = null;
        try {
            JSONObject result = response.getJSONObject("result");
            circular = new Circular(result);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onSuccessResponse(this, circular);
    }

    /**
     * Dealing with Error occurred during server Response
     *
     * @param error it will contain the errors occurred.
     */
    @Override
    public void handleErrorResponse(ResponseError error) {
        // Forwards the error as received, with no mapping of its own.
        listener.onErrorResponse(this, error);
    }

    /**
     * Returns 0 for every response, as the other reason hooks here return null.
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
