/*
 * Asks the account manager for one school's classes and hands the listener an ArrayList of
 * ClassModal, each built from one "result" entry.
 */
package com.talrirex.uis.school.api;

import android.content.Context;

import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.school.modal.ClassModal;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Calls "getSchoolClasses" on the account manager base URL and reports the school's classes.
 */
public class SchoolClassesRequest extends RPCRequest {

    public SchoolClassesRequest(Context context, OnResponseListener listener, School school) {
        super(context, listener);
        setMethod("getSchoolClasses");
        setBaseUrl(DeveloperPreferencesUtils.getBaseUrlAccountManager(context));
        // Only the school id is sent, and school must be non-null.
        addParam("school_id", school.getId());
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        ArrayList<ClassModal> classes = new ArrayList<>();
        JSONArray result = response.optJSONArray("result");
        // The loop ends at once when "result" is absent, giving an empty list reported as success;
        // a non-object entry such as a number or string is dropped, so three entries with one
        // string give two classes.
        for (int i = 0; result != null && i < result.length(); i++) {
            if (result.optJSONObject(i) != null) {
                classes.add(new ClassModal(result.optJSONObject(i)));
            }
        }
        listener.onSuccessResponse(this, classes);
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
