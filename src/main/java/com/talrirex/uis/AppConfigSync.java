/*
 * Fetches the app configuration through the shared RPC base class; the constructor sets the method
 * name and the overridden handlers process the answer. The success handler writes the
 * single-school flag and id into shared preferences, then notifies the listener with a null
 * result. The listener is also notified when a JSONException or NullPointerException was caught
 * during parsing.
 */
package com.talrirex.uis;

import android.content.Context;

import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RPC "getAppConfig"; records in shared preferences whether the config names a single school, and
 * its id, and stores that school.
 */
public class AppConfigSync extends RPCRequest {

    public AppConfigSync(Context context, OnResponseListener listener) {
        super(context, listener);
        this.setMethod("getAppConfig");
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        try {

            JSONObject result = response.getJSONObject("result");

            // The value is not kept, but getString throws JSONException when theme_color is
            // missing, which skips every preference write below while still reaching the listener
            // call.
            result.getString("theme_color");

            try {
                // A missing "school" key gives null here, which clears the singleSchool flag.
                JSONObject school = result.optJSONObject("school");

                if(school!=null)
                {
                    Utils.getSharedPreferenceEdit().putBoolean("singleSchool",true);
                    Utils.getSharedPreferenceEdit().apply();
                    // Parsed before its id is read, so the stored id matches the School record
                    // added next.
                    School schoolObj = new School(school);
                    // Kept so that AppConfig.getSingleSchool() finds it.
                    School.addSchool(schoolObj);
                    Utils.getSharedPreferenceEdit().putInt("singleSchoolId",schoolObj.getId());
                    Utils.getSharedPreferenceEdit().apply();

                }
                else
                {
                    Utils.getSharedPreferenceEdit().putBoolean("singleSchool",false);
                    Utils.getSharedPreferenceEdit().apply();
                }


            } catch (NullPointerException e)
            {

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }

        // Reached after either catch as well, so the caller is told of success even when nothing
        // was written.
        listener.onSuccessResponse(this, null);
    }

    @Override
    public int gatResponseType(JSONObject json) {
        return 0;
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        // Errors are passed to the listener unchanged.
        this.listener.onErrorResponse(this, error);
    }

    @Override
    public String getErrorTitleFor(int errorNumber) {
        return null;
    }

    @Override
    public String getErrorMessageFor(int errorNumber) {
        return null;
    }
}
