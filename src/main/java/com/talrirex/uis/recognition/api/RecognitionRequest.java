/*
 * Builds the "getRecognition" RPC call for the default student's school and the app's user type,
 * and turns the reply's "result" array into RecognitionModel objects for the listener. Errors go
 * straight to the listener, and the response type and error text hooks add nothing of their own.
 */
package com.talrirex.uis.recognition.api;

import android.content.Context;

import com.talrirex.uis.modals.User;
import com.talrirex.uis.recognition.models.RecognitionModel;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.utils.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecognitionRequest extends RPCRequest{

    private ArrayList<RecognitionModel> recognitionModels = new ArrayList<>();

    public RecognitionRequest(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("getRecognition");

        // The school id is sent only when the default student has a school. Otherwise the request
        // goes out with just the user type.
        School studentSchool = User.getInstance().getDefaultStudet().getSchool();
        if (studentSchool != null) {
            addParam("school_id", studentSchool.getId());
        }

        addParam("user_type", AppConfig.getUserTypeString());
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        // A missing or non-array "result" and any non-object entries are skipped, so the listener
        // may receive an empty list.
        JSONArray jsonArray = response.optJSONArray("result");
        if (jsonArray != null) {
            for (int i=0 ; i<jsonArray.length() ; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    recognitionModels.add(new RecognitionModel(jsonObject));
                }
            }

        }

        listener.onSuccessResponse(this, recognitionModels);
    }

    @Override
    public int gatResponseType(JSONObject response) {
        return 0;
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        listener.onErrorResponse(this, error);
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
