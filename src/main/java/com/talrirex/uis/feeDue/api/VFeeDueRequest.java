/*
 * Requests fee dues for the current parent's children from getWSStudentFeeDues, sending the school
 * code, the user id as parent_id and the children list. The reply's "result" array holds one entry
 * per child, each with a child_id and a fee_details array. Each detail becomes a FeeDue linked to
 * the stored Student, and the flat list, in reply order, goes to the listener's success callback.
 * Any JSONException, including a missing key, abandons the parse and reports an error.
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

public class VFeeDueRequest extends RPCRequest {

    public VFeeDueRequest(Context context, OnResponseListener listener) {
        super(context, listener);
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
            for (int k = 0, l = jsonArray.length(); k < l; k++) {
                JSONObject feeDetailInfo = jsonArray.getJSONObject(k);
                // getLong keeps ids beyond the int range; a missing fee_details array throws and
                // ends the whole parse.
                long childId = feeDetailInfo.getLong("child_id");
                JSONArray feeDetails = feeDetailInfo.getJSONArray("fee_details");

                // Example: two children with 3 and 0 details give at most 3 items, all tagged with
                // the first child's Student.
                for (int i=0; i<feeDetails.length(); i++){

                    JSONObject jsonObject = feeDetails.getJSONObject(i);

                    // Each FeeDue is tagged with the Student whose id matches the enclosing
                    // child_id. Dues of a child that is not stored are skipped: the list needs
                    // the student for its sections.
                    Student student = Student.getById(childId);
                    if (student == null) {
                        continue;
                    }
                    // FeeDue's constructor catches its own missing keys, so within one detail only
                    // getJSONObject(i) can fail.
                    FeeDue eachFeeDueObject = new FeeDue(jsonObject);
                    eachFeeDueObject.setStudent(student);
                    items.add(eachFeeDueObject);
                }
            }

        }catch (JSONException err){
            // Parsing stops at the first JSONException, and the listener is told of an error.
            err.printStackTrace();
            handleErrorResponse(new ResponseError());
            return;
        }
        // Reached only when every entry parsed; an empty result array gives an empty list, not an
        // error.
        listener.onSuccessResponse(this, items);
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        listener.onErrorResponse(this, error);
    }

    /**
     * Constant answers: response type 0, and null title and message for every error code.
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
