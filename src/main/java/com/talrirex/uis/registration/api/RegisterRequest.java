/*
 * Builds the "registerUser" call to the account manager address with the school code attached, and
 * converts the reply's "result.status" into a RegistrationResponseTypes value for the listener. A
 * reply without that field, or with a status not among the constants, becomes UNKNOWN_ERROR on the
 * request's error object and is routed through handleErrorResponse.
 */
package com.talrirex.uis.registration.api;

import android.content.Context;

import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the user (first_name, last_name, isd_code, mobile_no, email_id, country_id) as waiting
 * for verification; the server sends a code to the email. Reply: {"status": "USER_REGISTERED"}.
 */
public class RegisterRequest extends RPCRequest {

    /**
     * Shared with ReSentVerification, which maps its replies onto VERIFICATION_CODE_SENT, so
     * renaming a constant changes how both calls parse.
     */
    public enum RegistrationResponseTypes {
        USER_REGISTERED,
        VERIFICATION_CODE_SENT
    }

    public RegisterRequest(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("registerUser");
        setBaseUrl(DeveloperPreferencesUtils.getBaseUrlAccountManager(context));
        addParam("school_code", DeveloperPreferencesUtils.getSchoolCode(context));
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        try {
            JSONObject result = response.getJSONObject("result");
            // valueOf is case-sensitive, so a status of "user_registered" would fail and be
            // reported as UNKNOWN_ERROR.
            listener.onSuccessResponse(this, RegistrationResponseTypes.valueOf(result.getString("status")));
        } catch (JSONException | IllegalArgumentException e) {
            getError().setErrorType(GSResponseType.UNKNOWN_ERROR);
            handleErrorResponse(getError());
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
