package com.talrirex.uis.transportation.api;

import android.content.Context;

import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Polls the latest position of a bus service's bus and the boarding status of the user's children
 * on it (the caller adds "bus_service_id"). The listener gets this request, with location (null
 * when the bus has none) and childrenJson (items {id, status, timestamp}).
 */
public class BusLocationRequest extends RPCRequest {
    public LatLng location;
    public JSONArray childrenJson;

    public BusLocationRequest(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("getBusLocation");
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        try {
            JSONObject result = response.getJSONObject("result");
            JSONObject point = result.optJSONObject("location");
            if (point != null) {
                location = new LatLng(point.getDouble("latitude"), point.getDouble("longitude"));
            }
            childrenJson = result.optJSONArray("children");
        } catch (JSONException e) {
            e.printStackTrace();
            handleErrorResponse(new ResponseError());
            return;
        }
        listener.onSuccessResponse(this, this);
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
