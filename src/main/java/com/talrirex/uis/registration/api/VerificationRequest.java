/*
 * Builds the "verifyUserCode" call to the account manager address and reports the reply's
 * "result.status" as one of the UserVerificationTypes outcomes. A status outside the enum, or a
 * reply lacking the field, is turned into UNKNOWN_ERROR and delivered through handleErrorResponse.
 * The success callback therefore only receives a valid constant.
 */
package com.talrirex.uis.registration.api;

import android.content.Context;

import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the emailed verification code ("code") of "email_id". Reply: {"status": one of
 * UserVerificationTypes}.
 */
public class VerificationRequest extends RPCRequest {

    /**
     * Names must match the server's status strings character for character, because valueOf does
     * an exact match.
     */
    public enum UserVerificationTypes {
        EMAIL_VERFICATION_FAILED,
        EMAIL_VERIFIED_SUCESSFULLY,
        USER_ALREADY_VERIFIED,
        CODE_EXPIRED
    }

    public VerificationRequest(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("verifyUserCode");
        setBaseUrl(DeveloperPreferencesUtils.getBaseUrlAccountManager(context));
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        try {
            JSONObject result = response.getJSONObject("result");
            listener.onSuccessResponse(this, UserVerificationTypes.valueOf(result.getString("status")));
        } catch (JSONException | IllegalArgumentException e) {
            // Marks the failure as UNKNOWN_ERROR before handing it to the error path.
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
