/*
 * Calls getAcademicCalendarEvent and hands the listener the event parsed from the "result" object;
 * error responses pass through unchanged.
 */
package com.talrirex.uis.academicCalendar.api;

import android.content.Context;

import com.talrirex.uis.academicCalendar.modal.AcademicCalenderEvent;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one calendar event; the caller adds "event_id".
 */
public class AcademicCalendarDetailRequest extends RPCRequest {
    /**
     * Only the method is set here; the request carries no parameters until the caller adds them.
     */
    public AcademicCalendarDetailRequest(Context context, RPCRequest.OnResponseListener listener) {
        super(context, listener);
        setMethod("getAcademicCalendarEvent");
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        // Stays null when "result" is not an object; the screen ignores null.
        AcademicCalenderEvent event = null;
        try {
            event = new AcademicCalenderEvent(response.getJSONObject("result"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on both paths, so a parse failure arrives at the listener as a success with
        // null, not as an error.
        listener.onSuccessResponse(this, event);
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        listener.onErrorResponse(this, error);
    }

    /**
     * Type 0 for every response, and no message or title for any type.
     */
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
