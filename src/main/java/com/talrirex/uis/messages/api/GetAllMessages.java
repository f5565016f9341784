/*
 * Requests a student's class-teacher messages and turns the reply into MessageModel objects for
 * the listener. The expected reply is an object whose result holds a messages array, and each
 * element becomes one MessageModel in array order. Errors are handed to the listener unchanged.
 */
package com.talrirex.uis.messages.api;

import android.content.Context;

import com.talrirex.uis.messages.model.MessageModel;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class-teacher thread of one student, newest first; the caller adds sender_type, sender_id
 * and school_id.
 */
public class GetAllMessages extends RPCRequest {
    public GetAllMessages(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("getStudentClassTeacherMessages");
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        // Created before parsing so the listener always gets a list, which is empty when result or
        // messages is missing.
        ArrayList<MessageModel> list = new ArrayList<>();
        // A parse failure keeps the rows read so far; success is reported either way.
        try {
            JSONArray rows = response.getJSONObject("result").getJSONArray("messages");
            for (int i = 0; i < rows.length(); i++) {
                list.add(new MessageModel(rows.getJSONObject(i)));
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

    @Override
    public int gatResponseType(JSONObject response) {
        // Returns 0 whatever the reply holds.
        return 0;
    }

    @Override
    public String getErrorMessageFor(int reasonType) {
        // Supplies no message text for any reason type.
        return null;
    }

    @Override
    public String getErrorTitleFor(int reasonType) {
        return null;
    }
}
