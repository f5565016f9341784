/*
 * Asks the account manager for the school list, with no parameters, and hands the listener an
 * ArrayList of School; SchoolSelectionActivity fires it and fills its adapter from the result.
 */
package com.talrirex.uis.school.api;

import android.content.Context;

import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Calls "getSchoolList" on the account manager base URL and reports the schools a student can be
 * added from.
 */
public class SchoolListRequest extends RPCRequest {

    public SchoolListRequest(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("getSchoolList");
        // The base URL is read from DeveloperPreferencesUtils when the request is built, so a
        // changed setting applies to the next request.
        setBaseUrl(DeveloperPreferencesUtils.getBaseUrlAccountManager(context));
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        ArrayList<School> schools = new ArrayList<>();
        JSONArray result = response.optJSONArray("result");
        // A missing "result" array ends in an empty list, still sent as a success rather than an
        // error, and entries that are not JSON objects are left out.
        for (int i = 0; result != null && i < result.length(); i++) {
            if (result.optJSONObject(i) != null) {
                schools.add(new School(result.optJSONObject(i)));
            }
        }
        listener.onSuccessResponse(this, schools);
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
    public String getErrorMessageFor(int type) {
        return null;
    }

    @Override
    public String getErrorTitleFor(int type) {
        return null;
    }
}
