/*
 * Asks the server's getSchoolAboutUs method for the default student's school and turns the
 * response's "result" object into an AboutUsModel for the listener; error responses go to the
 * listener unchanged.
 */
package com.talrirex.uis.aboutus.api;

import android.content.Context;

import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the about-us page of the default student's school.
 */
public class AboutUsRequest extends RPCRequest {

    public AboutUsRequest(Context context, RPCRequest.OnResponseListener listener) {
        super(context, listener);
        setMethod("getSchoolAboutUs");
        // This chain runs while the request is built, so a null default student or school throws
        // NullPointerException here, before anything is sent.
        addParam("school_id", User.getInstance().getDefaultStudet().getSchool().getId());
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        // Stays null when "result" is not an object; the screen then stays unfilled.
        AboutUsModel model = null;
        try {
            model = new AboutUsModel(response.getJSONObject("result"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onSuccessResponse(this, model);
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        listener.onErrorResponse(this, error);
    }

    /**
     * Every response gets type 0, and the error message and title lookups below return null for
     * any type.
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
