/*
 * Builds an RPC request for the getRecentNotifications method and turns a successful JSON reply
 * into a list of NotificationModal objects for the listener. The request is sent to the
 * knowledge-centre base URL with the default student's school id and the current user's id. Errors
 * go to the same listener unchanged.
 */
package com.talrirex.uis.notifications.api;

import android.content.Context;

import com.talrirex.uis.modals.User;
import com.talrirex.uis.notifications.modal.NotificationModal;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRequest extends RPCRequest {

    private String TAG = getClass().getName();

    public NotificationRequest(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("getRecentNotifications");
        setBaseUrl(DeveloperPreferencesUtils.getBaseUrlKnowledgeCentre(context)
                + "?2");
        // The constructor dereferences the default student and its school, so both must be set
        // before a request is built.
        addParam("school_id", User.getInstance().getDefaultStudet().getSchool()
                .getId());
        addParam("user_id", User.getInstance().getId());
    }

    @Override
    public int gatResponseType(JSONObject response) {
        // Every reply gets type 0, and both error lookups below return null for any type.
        return 0;
    }

    @Override
    public String getErrorMessageFor(int responseType) {
        return null;
    }

    @Override
    public String getErrorTitleFor(int responseType) {
        return null;
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        List<NotificationModal> list = new ArrayList<>();
        // If the "result" array is missing or an element is not an object, the exception is
        // printed. The listener still gets whatever was parsed before it, which may be an empty
        // list.
        try {
            JSONArray jsonArray = response.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                NotificationModal modal = new NotificationModal(jsonObject);
                list.add(modal);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onSuccessResponse(this, list);
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        listener.onErrorResponse(this, error);
    }

}
