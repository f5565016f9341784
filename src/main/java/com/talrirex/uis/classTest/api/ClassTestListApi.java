/*
 * Fetches a student's class test results over RPC and turns the "result" array of the reply into
 * ClassTestSubjectModel objects for the listener. The constructor sets the remote method name and
 * the base URL, which is read from developer preferences. handleSuccessResponse or
 * handleErrorResponse then passes the outcome to the listener, with this request as the source.
 */
package com.talrirex.uis.classTest.api;

import android.content.Context;

import com.talrirex.uis.circular.Circular;
import com.talrirex.uis.classTest.models.ClassTestSubjectModel;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassTestListApi extends RPCRequest {

    public ClassTestListApi(Context context, OnResponseListener listener) {
        super(context, listener);
        setMethod("getStudentClassTestDetails");
        setBaseUrl(DeveloperPreferencesUtils.getBaseUrlKnowledgeCentre(context) + "?" + 1);
    }


    @Override
    public void handleSuccessResponse(JSONObject jsonObject) {

        // If "result" is missing or not an array, this list stays empty, and the empty list is
        // still delivered as a success.
        ArrayList<ClassTestSubjectModel> testList = new ArrayList<>();

        JSONArray jsonArray = jsonObject.optJSONArray("result");
        if (jsonArray != null) {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                final JSONObject json = jsonArray.optJSONObject(i);
                if (json != null) {
                    final ClassTestSubjectModel classTestSubjectModel = new ClassTestSubjectModel(json);
                    // Subjects with an empty test list are dropped. A subject built from JSON
                    // always has a non-null list, so this size check cannot throw.
                    if (classTestSubjectModel.getTestList().size() > 0) {
                        testList.add(classTestSubjectModel);
                    }
                }
            }
        }

        listener.onSuccessResponse(this, testList);
    }

    @Override
    public void handleErrorResponse(ResponseError error) {
        listener.onErrorResponse(this, error);
    }

    @Override
    public int gatResponseType(JSONObject jsonObject) {
        // Every reply is reported as type 0, and the two error lookups below return null for any
        // type.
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


    public class CircularComparator implements Comparator<Circular> {

        @Override
        public int compare(Circular o1, Circular o2) {
            // The arguments are swapped, which reverses the comparison so the larger created date
            // sorts first.
            return o2.getCreatedDate().compareTo(o1.getCreatedDate());
        }
    }

}
