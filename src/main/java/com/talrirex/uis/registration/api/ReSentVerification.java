/*
 * Builds the "resendVerificationCode" call to the account manager address and reports the reply's
 * "result.status" as a RegisterRequest.RegistrationResponseTypes value, whose
 * VERIFICATION_CODE_SENT constant covers this call. Unlike RegisterRequest and EmailVerification,
 * the constructor attaches no school code. A missing field or an unknown status is turned into
 * UNKNOWN_ERROR and sent to the error callback.
 */
package com.talrirex.uis.registration.api;

import android.content.Context;

import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for a new verification code for "email_id". Reply: {"status": "VERIFICATION_CODE_SENT"}.
 */
public class ReSentVerification extends RPCRequest {

    public ReSentVerification(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("resendVerificationCode");
        setBaseUrl(DeveloperPreferencesUtils.getBaseUrlAccountManager(context));
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        try {
            JSONObject result = response.getJSONObject("result");
            // The status is matched against RegisterRequest's enum, so any new status from this
            // call needs a constant there.
            listener.onSuccessResponse(this, RegisterRequest.RegistrationResponseTypes.valueOf(result.getString("status")));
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
