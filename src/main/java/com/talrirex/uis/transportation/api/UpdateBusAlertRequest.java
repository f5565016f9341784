package com.talrirex.uis.transportation.api;

import android.content.Context;

import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.transportation.modals.BusRoute;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the stops of a bus service at which the user wants an alert (the caller adds
 * "bus_service_id" and "stop_ids"); the reply is the route with its stops' alerts, as a BusRoute.
 */
public class UpdateBusAlertRequest extends RPCRequest {

    public UpdateBusAlertRequest(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("updateBusAlert");
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        try {
            listener.onSuccessResponse(this, new BusRoute(response.getJSONObject("result")));
        } catch (JSONException e) {
            e.printStackTrace();
            handleErrorResponse(new ResponseError());
        }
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
