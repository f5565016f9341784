/*
 * Builds the "verifyUserEmail" call to the account manager address with the school code already
 * attached, then turns the reply's "result.status" string into an EmailVerificationTypes value for
 * the listener. A reply that lacks that field, or holds a status outside the enum, is instead
 * marked UNKNOWN_ERROR on the request's error object and goes to the listener's error callback.
 */
package com.talrirex.uis.registration.api;

import android.content.Context;

import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the account manager whether the email ("email_id") is new, an active account or an
 * account still waiting for verification. Reply: {"status": one of EmailVerificationTypes}.
 */
public class EmailVerification extends RPCRequest {

    /**
     * Constant names must equal the status strings exactly, since valueOf matches them
     * case-sensitively.
     */
    public enum EmailVerificationTypes {
        NEW_USER,
        ACTIVE_USER,
        PENDING_USER
    }

    public EmailVerification(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("verifyUserEmail");
        setBaseUrl(DeveloperPreferencesUtils.getBaseUrlAccountManager(context));
        addParam("school_code", DeveloperPreferencesUtils.getSchoolCode(context));
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        try {
            JSONObject result = response.getJSONObject("result");
            // JSONException covers a missing "result" or "status"; IllegalArgumentException covers
            // a status string with no matching constant.
            listener.onSuccessResponse(this, EmailVerificationTypes.valueOf(result.getString("status")));
        } catch (JSONException | IllegalArgumentException e) {
            getError().setErrorType(GSResponseType.UNKNOWN_ERROR);
            handleErrorResponse(getError());
        }
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        // Forwards the error unchanged to the listener's error callback, including parse failures
        // turned into UNKNOWN_ERROR above.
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
