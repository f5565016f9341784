package com.talrirex.uis.transportation.api;

import android.content.Context;

import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.transportation.modals.BusRoute;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the route of a bus service (the caller adds "bus_service_id"; 0 asks for the service of
 * the user's children) and hands the listener a BusRoute.
 */
public class MapsRoutesRequest extends RPCRequest {

    public MapsRoutesRequest(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("getBusRoute");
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
