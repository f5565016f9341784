/*
 * Calls getAcademicCalendar with all students in API form. It builds one AcademicCalenderSection
 * per element of the "result" array and fills in its title, year fields and events. Parsing is
 * all-or-nothing: a JSONException anywhere drops the sections already built. The listener's error
 * callback then gets an empty ResponseError instead of a partial list.
 */
package com.talrirex.uis.academicCalendar.api;

import android.content.Context;

import com.talrirex.uis.academicCalendar.modal.AcademicCalenderEvent;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderSection;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the academic calendar of the children's schools: one section per academic year, each with
 * its events. An empty result reaches the listener as an empty list.
 */
public class AcademicCalendarRequest extends RPCRequest {
    public AcademicCalendarRequest(Context context, RPCRequest.OnResponseListener listener) {
        super(context, listener);
        setMethod("getAcademicCalendar");
        addParam("children", Student.getAllStudentForAPI());
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        ArrayList<AcademicCalenderSection> sections = new ArrayList<>();
        try {
            // getJSONArray throws when "result" is missing or not an array, so that case becomes
            // an error rather than an empty list.
            JSONArray result = response.getJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
                JSONObject sectionObj = result.getJSONObject(i);
                AcademicCalenderSection section = new AcademicCalenderSection();
                // optString yields "" for a missing key, so these four strings are never null when
                // they come from this parser.
                section.setTitle(sectionObj.optString("title"));
                section.setAcademicYear(sectionObj.optString("academic_year"));
                section.setAcademicYearStartDate(sectionObj.optString("academic_year_start_date"));
                section.setAcademicYearEndDate(sectionObj.optString("academic_year_end_date"));
                // Unlike the strings, "events" is required: one section without it fails the whole
                // response.
                JSONArray events = sectionObj.getJSONArray("events");
                for (int j = 0; j < events.length(); j++) {
                    // A new section's rows start as an empty list, so events can be appended
                    // directly.
                    section.getRows().add(new AcademicCalenderEvent(events.getJSONObject(j)));
                }
                sections.add(section);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handleErrorResponse(new ResponseError());
            // Returning keeps the listener from also getting the success call.
            return;
        }
        listener.onSuccessResponse(this, sections);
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
    public String getErrorMessageFor(int type) {
        return null;
    }

    @Override
    public String getErrorTitleFor(int type) {
        return null;
    }
}
