/*
 * Fetches the school circular list for all of the user's children and merges it into one list of
 * circulars, sorted newest first, each carrying the students it was sent to. The constructor
 * points the call at the knowledge centre base URL with "?1" appended. It also sends the default
 * student's school code, the user id, an empty to_date and the children list. The type passed to
 * the constructor names the array read from each child entry of the response, so the caller
 * chooses which list is collected.
 */
package com.talrirex.uis.circular.api;

import android.content.Context;

import com.talrirex.uis.circular.Circular;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.DeveloperPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircularRequest extends RPCRequest {
    /**
     * Key of the per-child array read in handleSuccessResponse. It is set once, in the
     * constructor.
     */
    private String type = "";
    public CircularRequest(Context context, RPCRequest.OnResponseListener listener, String type) {
        super(context, listener);
        setMethod("getSchoolsCircularList");
        String baseUrl = DeveloperPreferencesUtils.getBaseUrlKnowledgeCentre(context) + "?1";
        setBaseUrl(baseUrl);
        addParam("school_code", User.getInstance().getDefaultStudet().getSchool().getCode());
        addParam("user_id", User.getInstance().getId());
        addParam("to_date", "");
        addParam("children", Student.getAllStudentForAPI());
        this.type = type;

    }
    /**
     *
     * This custom comparator sorts the circulars by created date, newest first.
     */
    public class CircularComparator implements Comparator<Circular> {

        @Override
        public int compare(Circular o1, Circular o2) {
            // Compares o2 with o1 to give descending order, newest first. An item without a
            // created date counts as the oldest.
            Long created1 = o1.getCreatedDate() == null ? 0L : o1.getCreatedDate();
            Long created2 = o2.getCreatedDate() == null ? 0L : o2.getCreatedDate();
            // With created dates o1 = 100 and o2 = 200, 200.compareTo(100) is positive, so o1
            // sorts after o2 and the newer item comes first.
            return  created2.compareTo(created1) ;
        }
    }
    /**
     * Dealing with Successful server Response
     *
     * @param response its a response instance of {@link JSONObject}.
     */
    @Override
    public void handleSuccessResponse(JSONObject response) {
        // Circulars are deduplicated by id across children. For example, child A with circulars 5
        // and 7 and child B with circular 7 give two items, with circular 7 listing students A and
        // B.
        ArrayList<Circular> data = new ArrayList<>();
        try {
            JSONObject result = response.getJSONObject("result");
            JSONArray children = result.getJSONArray("children");
            int childCount = children.length();
            for (int i = 0; i < childCount; i++) {
                JSONObject studentObj = children.getJSONObject(i);
                JSONArray circularList = studentObj.getJSONArray(type);
                Long studentId = studentObj.getLong("id");
                // Looks up the local Student by the id the server returned, so each circular can
                // record which children it concerns.
                Student student = Student.getById(studentId);
                for (int j = 0; j < circularList.length(); j++) {
                    JSONObject jsonObject = circularList.getJSONObject(j);
                    Long circularId = jsonObject.getLong("id");
                    Circular circularItem = null;
                    // Linear search over the circulars gathered so far, so merging costs grow with
                    // the square of the circular count.
                    for(Circular c: data){
                        if(c.getId().equals(circularId)){
                            circularItem = c;
                            break;
                        }
                    }
                    if(circularItem == null){
                        // Only the first occurrence of an id is parsed into a Circular. Later
                        // copies of it only add their student.
                        circularItem = new Circular(jsonObject);
                        data.add(circularItem);
                    }
                    circularItem.students.add(student);
                }
            }
        } catch (JSONException e) {
            // A parse failure stops both loops. Circulars gathered before it are still sorted and
            // delivered as a success.
            e.printStackTrace();
        }
        Collections.sort(data, new CircularComparator());
        listener.onSuccessResponse(this, data);
    }

    /**
     * Dealing with Error occurred during server Response
     *
     * @param error it will contain the errors occurred.
     */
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
