/*
 * Builds an RPC call to getWSStudentFeeDues with the school code, the current user's id as
 * parent_id and the children list, and reports the reply to the listener. On success the "result"
 * array is walked and a list goes to onSuccessResponse. A JSONException while reading it goes
 * through handleErrorResponse instead.
 */
package com.talrirex.uis.feeDue.api;

import android.content.Context;

import com.talrirex.uis.feeDue.modal.FeeDue;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeDueRequest extends RPCRequest {

    public FeeDueRequest(Context context, OnResponseListener listener) {
        super(context, listener);
        // Parameters are read when the request is built, so a later change to preferences or user
        // does not reach this instance.
        setMethod("getWSStudentFeeDues");
        addParam("school_code", DeveloperPreferencesUtils.getSchoolCode(context));
        addParam("parent_id", User.getInstance().getId());
        addParam("children", Student.getAllStudentForAPI());
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        ArrayList<FeeDue> items = new ArrayList<FeeDue>();

        try{
            JSONArray jsonArray = response.getJSONArray("result");

            for (int i = 0, l = jsonArray.length(); i < l; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getInt throws when child_id is absent or not numeric, which sends the whole
                // reply to the error path; nothing is added to items, so the list handed on stays
                // empty.
                long childId = jsonObject.getInt("child_id");
            }
        }catch (JSONException err){
            err.printStackTrace();
            handleErrorResponse(new ResponseError());
            return;
        }

        listener.onSuccessResponse(this, items);
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        listener.onErrorResponse(this, error);
    }

    /**
     * Constant answers: response type 0, and no title or message for any error code.
     */
    @Override
    public int gatResponseType(JSONObject response) {
        return 0;
    }

    @Override
    public String getErrorMessageFor(int errorCode) {
        return null;
    }

    @Override
    public String getErrorTitleFor(int errorCode) {
        return null;
    }
}
